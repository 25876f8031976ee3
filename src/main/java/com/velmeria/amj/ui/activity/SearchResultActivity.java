/*
 * Keyword search list, paged through searchKeyword and shown in a linear NewsListAdapter list with
 * the keyword as title. Page 1 loads on start and on pull-down; pull-up asks for mPageNum + 1. The
 * reply is a bare list with no last-page flag, so the end is judged by size: a short page turns
 * pull-up off. Indicators stop on error and on completion.
 */
package com.velmeria.amj.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velmeria.amj.R;
import com.velmeria.amj.adapter.NewsListAdapter;
import com.velmeria.amj.basic.BaseActivity;
import com.velmeria.amj.engine.IHttpServiceInstance;
import com.velmeria.amj.global.UserModel;
import com.velmeria.amj.tzyCommon.bean.AmjDetailBean;
import com.velmeria.amj.tzyCommon.utils.ActivityUtils;
import com.velmeria.amj.tzyCommon.utils.RxUtils;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索结果：按关键词分页列出（下拉刷新、上拉追加），点击进入详情，没有结果时显示空提示
 */
@EActivity(R.layout.activity_search_result)
public class SearchResultActivity extends BaseActivity {

    /**
     * Also the threshold for more pages: 20 items returned keeps pull-up on, while 7 turns it off;
     * a full last page is followed by an empty one, which then turns it off.
     */
    private static final int PAGE_SIZE = 20;

    @Extra
    String mKeyword;

    @ViewById
    SmartRefreshLayout rl_refresh_root;

    @ViewById
    RecyclerView rv_search_result;

    @ViewById
    TextView tv_search_empty;

    /**
     * Changed only through the adapter's setPageData (page 1 replaces, other pages append); the
     * empty hint reads its size.
     */
    private final List<AmjDetailBean> mResultList = new ArrayList<>();
    private NewsListAdapter mResultAdapter;
    /**
     * Advanced only when data arrives, so a failed pull-up retries the same next page.
     */
    private int mPageNum = 1;

    @Override
    protected void initViewData() {
        tv_pager_title.setText(mKeyword);
        mResultAdapter = new NewsListAdapter(mActivity, mResultList);
        rv_search_result.setLayoutManager(new LinearLayoutManager(mContext));
        rv_search_result.setAdapter(mResultAdapter);
    }

    @Override
    protected void initListener() {
        mResultAdapter.setOnItemClickListener((item, holder, position, viewType) ->
                UserModel.getInstance().startAmjDetailActivity(mActivity, item));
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
     * 请求第 page 页：第 1 页替换列表，其余追加；不满一页即没有更多
     */
    private void request(int page) {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("keyword", mKeyword);
        paramMap.put("pageNum", page);
        paramMap.put("pageSize", PAGE_SIZE);
        IHttpServiceInstance.getRestAPIService().searchKeyword(paramMap)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(response -> {
                    if (ActivityUtils.isDestroy(mActivity) || response == null) return;
                    List<AmjDetailBean> data = response.getData();
                    // Null data changes nothing, including the empty hint.
                    if (data == null) return;
                    mResultAdapter.setPageData(page, data);
                    mPageNum = page;
                    rl_refresh_root.setEnableLoadMore(data.size() >= PAGE_SIZE);
                    // Checks the whole list, not this page, so an empty later page does not cover
                    // earlier results with the hint.
                    tv_search_empty.setVisibility(mResultList.isEmpty() ? View.VISIBLE : View.GONE);
                }, e -> finishRefresh(), this::finishRefresh);
    }

    private void finishRefresh() {
        rl_refresh_root.finishRefresh();
        rl_refresh_root.finishLoadMore();
    }
}
