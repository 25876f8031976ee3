/*
 * News list page. requestNews sends page parameters from getParamMap to newsList and hands the
 * list to NewsListAdapter, which replaces on page 1 and appends otherwise. Page 1 loads once after
 * the views are created and not again on resume; pull-down reloads page 1, and pull-up asks for
 * mRequestPageNum + 1. The menu button posts OPEN_MINE_MENU for the host activity; the search
 * button logs an event and opens SearchMovieActivity_.
 */
package com.velmeria.amj.ui.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velmeria.amj.adapter.NewsListAdapter;
import com.velmeria.amj.bean.MineMenuBusBean;
import com.velmeria.amj.tzyCommon.bean.AmjDetailBean;
import com.velmeria.amj.tzyCommon.bean.AmjNewsListBean;
import com.velmeria.amj.tzyCommon.engine.BaseUtils;
import com.velmeria.amj.tzyCommon.global.CustomEventStatisticsUtils;
import com.velmeria.amj.tzyCommon.utils.RxUtils;
import com.velmeria.amj.ui.activity.SearchMovieActivity_;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 资讯页：文章列表，下拉刷新第 1 页，上拉追加下一页。视图与点击由 NewsPagerFragment_ 绑定
 */
public class NewsPagerFragment extends BaseRestFragment {

    SmartRefreshLayout rl_refresh_root;

    RecyclerView rv_news_list;

    /**
     * Backing list owned through the adapter after initViewData.
     */
    private final List<AmjDetailBean> mNewsList = new ArrayList<>();
    private NewsListAdapter mNewsListAdapter;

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
        mNewsListAdapter = new NewsListAdapter(mActivity, mNewsList);
        rv_news_list.setLayoutManager(new LinearLayoutManager(mContext));
        rv_news_list.setAdapter(mNewsListAdapter);
    }

    @Override
    protected void initListener() {
        rl_refresh_root.setOnRefreshListener(refreshLayout -> requestNews(1));
        rl_refresh_root.setOnLoadMoreListener(refreshLayout -> requestNews(mRequestPageNum + 1));
    }

    @Override
    protected void otherOperates() {
    }

    @Override
    protected void loadData4NetWork() {
        requestNews(1);
    }

    protected void iv_mine_menu() {
        // HomeMediaActivity observes this key and shows the tool menu; this fragment keeps no menu
        // of its own.
        LiveEventBus.get("OPEN_MINE_MENU").post(new MineMenuBusBean());
    }

    protected void ll_search_root() {
        CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "APP_BUTTON_CLICK_EVENT_1030", "资讯Pager-搜索按钮被点击");
        SearchMovieActivity_.intent(mActivity).start();
    }

    /**
     * 请求第 page 页：第 1 页替换列表，其余追加；成功后才记下页码，最后一页关闭加载更多
     */
    private void requestNews(int page) {
        HashMap<String, Object> paramMap = getParamMap();
        paramMap.put("pageNum", page);
        // The page size stays at the base default of 10 here.
        paramMap.put("pageSize", mRequestPageSize);
        getHttpService().newsList(paramMap)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(response -> {
                    // The null check on rl_refresh_root skips replies that arrive after the view
                    // is gone.
                    if (isDestroy() || rl_refresh_root == null || response == null) return;
                    AmjNewsListBean data = response.getData();
                    // A missing list leaves the page number unchanged, so the next pull-up retries
                    // the same page.
                    if (data == null || data.getList() == null) return;
                    mNewsListAdapter.setPageData(page, data.getList());
                    mRequestPageNum = page;
                    rl_refresh_root.setEnableLoadMore(!data.isLastPage());
                }, e -> finishRefresh(), this::finishRefresh);
    }

    private void finishRefresh() {
        // onComplete can run after the view is torn down, hence the guard.
        if (rl_refresh_root != null) {
            rl_refresh_root.finishRefresh();
            rl_refresh_root.finishLoadMore();
        }
    }
}
