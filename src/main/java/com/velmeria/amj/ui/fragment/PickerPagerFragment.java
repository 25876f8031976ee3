/*
 * Filter page with four selections (tag, region, type, sort), each picked from a string-array
 * resource in a single-choice dialog. Any pick, or the filter button, reloads page 1 through
 * NaviEngine with all four values plus paging. Results go into a 3-column VlayoutContentAdapter
 * grid that replaces on page 1 and appends otherwise. Pull-down reloads page 1, and pull-up asks
 * for mRequestPageNum + 1, which moves only when a list arrives. The menu button posts
 * OPEN_MINE_MENU, and the close button finishes the host activity.
 */
package com.velmeria.amj.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velmeria.amj.R;
import com.velmeria.amj.adapter.VlayoutContentAdapter;
import com.velmeria.amj.bean.MineMenuBusBean;
import com.velmeria.amj.engine.NaviEngine;
import com.velmeria.amj.global.UserModel;
import com.velmeria.amj.tzyCommon.bean.AmjDetailBean;
import com.velmeria.amj.tzyCommon.bean.AmjDetailListBean;
import com.velmeria.amj.tzyCommon.bean.BaseResponse;
import com.velmeria.amj.tzyCommon.engine.BaseUtils;
import com.velmeria.amj.tzyCommon.global.CustomEventStatisticsUtils;
import com.velmeria.amj.ui.activity.SearchMovieActivity_;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 筛选页：标签、地区、类型、排序筛选统一搜索，结果为 3 列宫格，下拉刷新第 1 页，上拉追加下一页。
 * 视图、点击与参数由 PickerPagerFragment_ 绑定
 */
public class PickerPagerFragment extends BaseRestFragment {

    //Tip ： 参数：是否显示关闭按钮；地区、类型、排序的初始值（之后保存当前选择）
    boolean sIsShowFinish;
    String mScreeningCountry;
    String mScreeningTV;
    String mCurrentStatus;

    ImageView iv_mine_menu, iv_pager_finish;

    TextView tv_select_tag, tv_select_region, tv_select_type, tv_select_sort;

    SmartRefreshLayout rl_refresh_root;

    RecyclerView rv_picker_content;

    //当前标签
    private String mTag;
    /**
     * Backing list for the grid, changed only through the adapter's setPageData.
     */
    private final List<AmjDetailBean> mContentList = new ArrayList<>();
    private VlayoutContentAdapter mContentAdapter;

    @Override
    protected boolean onCreateLoadNetData() {
        return true;
    }

    @Override
    protected boolean onResumeRefreshData() {
        return false;
    }

    @Override
    protected void initViewData() {
        // 3 列宫格，每页 6 行
        mRequestPageSize = 18;
        // The close button shows only when the caller asked for it through sIsShowFinish.
        iv_pager_finish.setVisibility(sIsShowFinish ? View.VISIBLE : View.GONE);
        // 未给出的筛选取各自列表的第一项（"全部" / "最热"）
        mTag = orFirst(mTag, R.array.picker_tags);
        mScreeningCountry = orFirst(mScreeningCountry, R.array.picker_regions);
        mScreeningTV = orFirst(mScreeningTV, R.array.picker_types);
        mCurrentStatus = orFirst(mCurrentStatus, R.array.picker_sorts);
        // Runs after the defaults are filled, so no label starts out blank.
        showFilters();
        mContentAdapter = new VlayoutContentAdapter(mActivity, mContentList, 3);
        rv_picker_content.setLayoutManager(new GridLayoutManager(mContext, 3));
        rv_picker_content.setAdapter(mContentAdapter);
    }

    @Override
    protected void initListener() {
        // A tap logs a statistics event and then opens the detail page.
        mContentAdapter.setOnItemClickListener((item, holder, position, viewType) -> {
            CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "APP_BUTTON_CLICK_EVENT_1030", "筛选Pager-海报被点击");
            UserModel.getInstance().startAmjDetailActivity(mActivity, item);
        });
        rl_refresh_root.setOnRefreshListener(refreshLayout -> requestContent(1));
        rl_refresh_root.setOnLoadMoreListener(refreshLayout -> requestContent(mRequestPageNum + 1));
    }

    @Override
    protected void otherOperates() {
    }

    @Override
    protected void loadData4NetWork() {
        requestContent(1);
    }

    protected void iv_mine_menu() {
        LiveEventBus.get("OPEN_MINE_MENU").post(new MineMenuBusBean());
    }

    /**
     * Closes the whole host activity, not just this page.
     */
    protected void iv_pager_finish() {
        mActivity.finish();
    }

    protected void ll_search_root() {
        CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "APP_BUTTON_CLICK_EVENT_1030", "筛选Pager-搜索按钮被点击");
        SearchMovieActivity_.intent(mActivity).start();
    }

    protected void ll_select_tag() {
        // Each picker writes back into its own field through the lambda; choose then shows the new
        // value and reloads.
        choose(R.array.picker_tags, mTag, value -> mTag = value);
    }

    protected void ll_select_region() {
        choose(R.array.picker_regions, mScreeningCountry, value -> mScreeningCountry = value);
    }

    protected void ll_select_type() {
        choose(R.array.picker_types, mScreeningTV, value -> mScreeningTV = value);
    }

    protected void ll_select_sort() {
        choose(R.array.picker_sorts, mCurrentStatus, value -> mCurrentStatus = value);
    }

    protected void ll_start_navi() {
        CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "APP_BUTTON_CLICK_EVENT_1030", "筛选Pager-筛选按钮被点击");
        // Reloads page 1 with the current selections, as a dialog pick also does.
        requestContent(1);
    }

    /**
     * Null or "" becomes entry 0 of the array; any other value is kept even when it is not in the
     * array.
     */
    private String orFirst(String value, int arrayId) {
        return TextUtils.isEmpty(value) ? getResources().getStringArray(arrayId)[0] : value;
    }

    private void showFilters() {
        tv_select_tag.setText(mTag);
        tv_select_region.setText(mScreeningCountry);
        tv_select_type.setText(mScreeningTV);
        tv_select_sort.setText(mCurrentStatus);
    }

    /**
     * 单选列表：选中即保存、显示并从第 1 页重新请求
     */
    private void choose(int arrayId, String current, Consumer<String> onChosen) {
        String[] items = getResources().getStringArray(arrayId);
        new AlertDialog.Builder(mActivity)
                .setSingleChoiceItems(items, Arrays.asList(items).indexOf(current), (dialog, which) -> {
                    dialog.dismiss();
                    // items[which] is the tapped entry; the lambda stores it in the matching
                    // field.
                    onChosen.accept(items[which]);
                    showFilters();
                    // Starts again at page 1 because the pages already shown belong to the
                    // previous filter.
                    requestContent(1);
                })
                .show();
    }

    /**
     * 请求第 page 页：第 1 页替换宫格，其余追加；成功后才记下页码，最后一页关闭加载更多
     */
    private void requestContent(int page) {
        // A fresh map each time, so all four filters are read again on every request.
        HashMap<String, Object> paramMap = getParamMap();
        paramMap.put("tag", mTag);
        paramMap.put("region", mScreeningCountry);
        paramMap.put("type", mScreeningTV);
        paramMap.put("sort", mCurrentStatus);
        paramMap.put("pageNum", page);
        // 18 items per page, set in initViewData to fill six grid rows.
        paramMap.put("pageSize", mRequestPageSize);
        NaviEngine.unifiedSearchRequest(paramMap, new NaviEngine.UnifiedSearchResponse() {
            @Override
            public void onResponse(BaseResponse<AmjDetailListBean> response) {
                // Skips replies that arrive after the page or its view is gone.
                if (isDestroy() || rl_refresh_root == null || response == null) return;
                AmjDetailListBean data = response.getData();
                if (data == null || data.getList() == null) return;
                mContentAdapter.setPageData(page, data.getList());
                mRequestPageNum = page;
                // The server's last-page flag turns pull-up off; a new page-1 load that is not the
                // last page turns it back on.
                rl_refresh_root.setEnableLoadMore(!data.isLastPage());
            }

            @Override
            public void onError(Throwable throwable) {
                finishRefresh();
            }

            @Override
            public void onComplete() {
                finishRefresh();
            }
        });
    }

    private void finishRefresh() {
        // Guarded because onError or onComplete can arrive after the view is destroyed.
        if (rl_refresh_root != null) {
            rl_refresh_root.finishRefresh();
            rl_refresh_root.finishLoadMore();
        }
    }
}
