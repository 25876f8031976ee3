/*
 * Shared base for paged grid screens. A subclass supplies one filter name and value, and this
 * class sends them with pageNum and pageSize through NaviEngine into a 3-column grid. Page 1 loads
 * from loadData4NetWork and on pull-down; pull-up asks for mPageNum + 1. mPageNum moves only when
 * a response with a list arrives. The refresh indicators stop in onError and onComplete, not in
 * onResponse.
 */
package com.velmeria.amj.ui.activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velmeria.amj.adapter.VlayoutContentAdapter;
import com.velmeria.amj.basic.BaseActivity;
import com.velmeria.amj.engine.NaviEngine;
import com.velmeria.amj.global.UserModel;
import com.velmeria.amj.tzyCommon.bean.AmjDetailBean;
import com.velmeria.amj.tzyCommon.bean.AmjDetailListBean;
import com.velmeria.amj.tzyCommon.bean.BaseResponse;
import com.velmeria.amj.tzyCommon.utils.ActivityUtils;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 统一搜索分页宫格（导航页、主题详情共用，布局 activity_search_grid）：按一个筛选条件请求，
 * 3 列，下拉刷新第 1 页，上拉追加下一页；标题为筛选值
 */
@EActivity
public abstract class SearchGridActivity extends BaseActivity {

    @ViewById
    SmartRefreshLayout rl_refresh_root;

    @ViewById
    RecyclerView rv_grid_content;

    /**
     * Backing list handed to the adapter, which changes it through setPageData.
     */
    private final List<AmjDetailBean> mGridList = new ArrayList<>();
    private VlayoutContentAdapter mGridAdapter;
    /**
     * Last page actually loaded; for example, after page 2 arrives, pull-up requests page 3.
     */
    private int mPageNum = 1;

    /**
     * 筛选参数名（type / theme）
     */
    protected abstract String filterKey();

    /**
     * 筛选值，也是标题
     */
    protected abstract String filterValue();

    /**
     * 宫格点击：默认进入详情
     */
    protected void onItemClick(AmjDetailBean item) {
        UserModel.getInstance().startAmjDetailActivity(mActivity, item);
    }

    @Override
    protected void initViewData() {
        tv_pager_title.setText(filterValue());
        // The column count 3 matches the span count of the GridLayoutManager below.
        mGridAdapter = new VlayoutContentAdapter(mActivity, mGridList, 3);
        rv_grid_content.setLayoutManager(new GridLayoutManager(mContext, 3));
        rv_grid_content.setAdapter(mGridAdapter);
    }

    @Override
    protected void initListener() {
        // Routed through the overridable onItemClick, so NaviMovieActivity can redirect taps.
        mGridAdapter.setOnItemClickListener((item, holder, position, viewType) -> onItemClick(item));
        rl_refresh_root.setOnRefreshListener(refreshLayout -> request(1));
        rl_refresh_root.setOnLoadMoreListener(refreshLayout -> request(mPageNum + 1));
    }

    @Override
    protected void OtherOperates() {
    }

    @Override
    protected void loadData4NetWork() {
        request(1);
    }

    /**
     * 请求第 page 页：第 1 页替换宫格，其余追加；成功后才记下页码，最后一页关闭加载更多
     */
    private void request(int page) {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put(filterKey(), filterValue());
        paramMap.put("pageNum", page);
        // 18 items fill six rows of 3 columns.
        paramMap.put("pageSize", 18);
        NaviEngine.unifiedSearchRequest(paramMap, new NaviEngine.UnifiedSearchResponse() {
            @Override
            public void onResponse(BaseResponse<AmjDetailListBean> response) {
                // The reply can arrive after the screen has closed; views are not touched then.
                if (ActivityUtils.isDestroy(mActivity) || response == null) return;
                AmjDetailListBean data = response.getData();
                // A missing list leaves the grid, the page number and the load-more state
                // unchanged, so the next pull-up asks for the same page.
                if (data == null || data.getList() == null) return;
                mGridAdapter.setPageData(page, data.getList());
                mPageNum = page;
                // The server's last-page flag turns pull-up off; a later page-1 refresh that is
                // not the last page turns it back on.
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

    /**
     * Stops both indicators because the request does not track which gesture started it.
     */
    private void finishRefresh() {
        rl_refresh_root.finishRefresh();
        rl_refresh_root.finishLoadMore();
    }
}
