/*
 * Builds the home screen as a single RecyclerView whose rows come from a vlayout DelegateAdapter
 * that holds a stack of sub-adapters. initViewData registers a fixed run of blocks and records how
 * many there are: banner, an optional ad, navigation buttons, a load-more button, a star title and
 * a star row. requestHomeData then appends three adapters for each recommended theme after those
 * blocks, and when ads are on it also adds an ad after the second theme of each page. Banner and
 * star data live in lists the adapters were built on, so the network callbacks refill those lists
 * in place and then notify. Pull-down resets the page to 1, which trims the list back to the fixed
 * blocks, while pull-up requests the next page and appends it.
 */
package com.velmeria.amj.ui.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.velmeria.amj.R;
import com.velmeria.amj.adapter.VlayoutBannerPagerAdapter;
import com.velmeria.amj.adapter.VlayoutContentAdapter;
import com.velmeria.amj.adapter.VlayoutLoadMoreAdapter;
import com.velmeria.amj.adapter.VlayoutTitleAdapter;
import com.velmeria.amj.adapter.VlayoutVideoStarLineAdapter;
import com.velmeria.amj.adapter.VlayoutVideoTypeAdapter;
import com.velmeria.amj.adapter.VlayoutViewADAdapter;
import com.velmeria.amj.adapter.VlayoutYLoadMoreAdapter;
import com.velmeria.amj.bean.MineMenuBusBean;
import com.velmeria.amj.bean.VlayoutTitleBean;
import com.velmeria.amj.engine.NaviEngine;
import com.velmeria.amj.global.UserModel;
import com.velmeria.amj.tzyCommon.QMUI.QMUIStatusBarHelper;
import com.velmeria.amj.tzyCommon.adapter.BaseRecycleViewAdapter;
import com.velmeria.amj.tzyCommon.bean.AmjDetailBean;
import com.velmeria.amj.tzyCommon.bean.AmjDetailListBean;
import com.velmeria.amj.tzyCommon.bean.BaseResponse;
import com.velmeria.amj.tzyCommon.engine.BaseUtils;
import com.velmeria.amj.tzyCommon.global.CustomEventStatisticsUtils;
import com.velmeria.amj.tzyCommon.utils.RandomUtils;
import com.velmeria.amj.tzyCommon.utils.RxUtils;
import com.velmeria.amj.ui.activity.NaviMovieActivity_;
import com.velmeria.amj.ui.activity.SearchMovieActivity_;
import com.velmeria.amj.ui.activity.ThemeDetailActivity_;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

@EFragment(R.layout.view_fragment_home_pager)
public class HomePagerFragment extends BaseRestFragment {

    @ViewById
    SmartRefreshLayout rl_refresh_root;

    @ViewById
    RecyclerView rv_home_list;

    /**
     * Holds the real order of blocks on screen. Theme blocks are added to its tail and trimmed
     * from its tail, so adapter index order matches screen order from top to bottom.
     */
    private DelegateAdapter mParentAdapter;

    /**
     * Passed to the banner adapter at construction. requestBanner clears and refills this same
     * object rather than replacing it, so the adapter keeps seeing the current banners.
     */
    private final List<AmjDetailBean> mBannerList = new ArrayList<>();
    private VlayoutBannerPagerAdapter mVlayoutBannerPagerAdapter;

    /**
     * The outer list holds at most one inner list, the current page of stars. requestStarData
     * clears it before adding, so the star block never grows a second row.
     */
    private final List<List<AmjDetailBean>> mStarLineList = new ArrayList<>();
    private VlayoutVideoStarLineAdapter mVlayoutVideoStarLineAdapter;

    /**
     * A staging list used only while initViewData builds the fixed blocks. It is handed to
     * setAdapters and then cleared, and theme blocks bypass it by going straight to
     * mParentAdapter.
     */
    private final List<DelegateAdapter.Adapter> mDelegateAdapterList = new LinkedList<>();

    // Number of fixed blocks; theme blocks come after them.
    private int mFixedAdapterCount;

    @Override
    protected int bannerPositionADType() {
        return 10012;
    }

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
        // requestHomeData sends this as pageSize. A full page of three themes therefore adds nine
        // adapters, or ten when the ad after the second theme is shown.
        mRequestPageSize = 3;
        //配置通用的RecyclerView配置
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        mParentAdapter = new DelegateAdapter(layoutManager, false);

        // The staging list must be filled before setAdapters reads it. Its size must also be
        // captured before the clear on the next lines, because after the clear it would be 0.
        initAllTypeView();

        mParentAdapter.setAdapters(mDelegateAdapterList);
        // This is 6 when isShowAd was true during initAllTypeView and 5 otherwise. The page-1 trim
        // in requestHomeData keeps exactly this many adapters.
        mFixedAdapterCount = mDelegateAdapterList.size();
        mDelegateAdapterList.clear();
        //为recyclerView 设置layoutManger  这是必须的
        rv_home_list.setLayoutManager(layoutManager);
        rv_home_list.setAdapter(mParentAdapter);
    }

    /**
     * The call order sets the vertical order of the fixed blocks. The ad block is included only if
     * isShowAd is true at this moment, which is what makes the fixed count vary between 5 and 6.
     */
    private void initAllTypeView() {
        // Clearing first stops a repeated call from stacking duplicate fixed blocks in front of
        // the new ones.
        mDelegateAdapterList.clear();
        initBannerView();
        if (UserModel.getInstance().isShowAd()) {
            initADView();
        }
        initNaviButtonView();
        initLoadMoreView();
        initStarTitle();
        initStarLineView();
    }

    private void initBannerView() {
        mVlayoutBannerPagerAdapter = new VlayoutBannerPagerAdapter(mContext, mBannerList);
        mDelegateAdapterList.add(mVlayoutBannerPagerAdapter);
    }

    private void initADView() {
        // The adapter is given one empty bean as its only item.
        List<AmjDetailBean> list = new ArrayList<>();
        list.add(new AmjDetailBean());
        VlayoutViewADAdapter adapter = new VlayoutViewADAdapter(mActivity, list);
        mDelegateAdapterList.add(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Unlike initADView, this adds straight to mParentAdapter, so it can place an ad among theme
     * blocks after setup. Such ads sit past mFixedAdapterCount and are removed together with the
     * themes on a page-1 reload.
     */
    private void initADView2() {
        List<AmjDetailBean> list = new ArrayList<>();
        list.add(new AmjDetailBean());
        VlayoutViewADAdapter adapter = new VlayoutViewADAdapter(mActivity, list);
        mParentAdapter.addAdapter(adapter);
    }

    private void initNaviButtonView() {
        // A single empty bean is the only item handed to the navigation-button adapter. Its button
        // click is routed to hooliganismClickBanner.
        List<AmjDetailBean> list = new ArrayList<>();
        list.add(new AmjDetailBean());
        VlayoutVideoTypeAdapter adapter = new VlayoutVideoTypeAdapter(mActivity, list);
        mDelegateAdapterList.add(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnButtonClickListener(new VlayoutVideoTypeAdapter.OnButtonClickListener() {
            @Override
            public void OnButtonClick() {
                hooliganismClickBanner();
            }
        });
    }

    private void initLoadMoreView() {
        // The load-more block is fixed and sits above the star title. Its button, like the
        // navigation block's, calls hooliganismClickBanner.
        List<AmjDetailBean> list = new ArrayList<>();
        list.add(new AmjDetailBean());
        VlayoutLoadMoreAdapter adapter = new VlayoutLoadMoreAdapter(mActivity, list);
        mDelegateAdapterList.add(adapter);
        adapter.setOnButtonClickListener(new VlayoutLoadMoreAdapter.OnButtonClickListener() {
            @Override
            public void OnButtonClick() {
                hooliganismClickBanner();
            }
        });
    }

    private void initStarTitle() {
        List<VlayoutTitleBean> list = new ArrayList<>();
        VlayoutTitleBean titleBean = new VlayoutTitleBean();
        titleBean.setTitleName("热门影星");
        titleBean.setTextColor(getResColor(R.color.rgb_app_color_start));
        titleBean.setTitleIcon(R.mipmap.ic_actor_star);
        titleBean.setFunIcon(R.mipmap.ic_arrow_right);
        // A tap records a statistics event, then opens NaviMovieActivity with the same label the
        // title shows as its type.
        titleBean.setOnTiTleClickListener(new VlayoutTitleBean.OnTiTleClickListener() {
            @Override
            public void onTitleClick(VlayoutTitleBean vlayoutTitleBean) {
                CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "APP_BUTTON_CLICK_EVENT_1030", "首页Pager-热门影星按钮被点击");
                NaviMovieActivity_.intent(mActivity).mCurrentType("热门影星").start();
                hooliganismClickBanner();
            }
        });
        list.add(titleBean);
        VlayoutTitleAdapter adapter = new VlayoutTitleAdapter(mActivity, list);
        mDelegateAdapterList.add(adapter);
    }

    /**
     * This adapter and mStarLineList share one list object, so updating that list changes this
     * row.
     */
    private void initStarLineView() {
        mVlayoutVideoStarLineAdapter = new VlayoutVideoStarLineAdapter(mActivity, mStarLineList);
        mDelegateAdapterList.add(mVlayoutVideoStarLineAdapter);
    }

    @Override
    protected void otherOperates() {

    }

    @Override
    protected void initListener() {


        // The banner adapter is created in initViewData; this check only attaches the click
        // handler if it exists.
        if (mVlayoutBannerPagerAdapter != null) {
            mVlayoutBannerPagerAdapter.setOnBannerClickListener(new VlayoutBannerPagerAdapter.OnBannerClickListener() {
                @Override
                public void onBannerClick(AmjDetailBean itemBindBean, int position) {
                    // Two events are logged for one tap: one carries the banner position in its
                    // text, and the other is the shared button-click event used by the other
                    // home-page controls.
                    CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "APP_VIEWPAGER_CLICK_EVENT_1030", "首页-轮播图被点击：" + position);
                    CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "APP_BUTTON_CLICK_EVENT_1030", "首页Pager-轮播图被点击");
                    UserModel.getInstance().startAmjDetailActivity(mActivity, itemBindBean);
                    hooliganismClickBanner();
                }
            });
        }

        // Pull-down refreshes banners and themes but not stars, so the star row keeps its randomly
        // chosen page until the next initial load.
        rl_refresh_root.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The page must be reset before requestHomeData runs, because its onNext checks
                // for page 1 to decide whether to drop the old theme blocks.
                mRequestPageNum = 1;
                requestBanner();
                requestHomeData();
            }
        });

        rl_refresh_root.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The header is closed first, then the page is advanced before the request reads
                // it. If the request fails, onError steps the page back: for example, a failed
                // page 2 returns the counter to 1, and the next pull-up asks for page 2 again.
                finishRefresh();
                mRequestPageNum++;
                requestHomeData();
            }
        });
    }

    @Override
    protected void loadData4NetWork() {
        // All three requests run independently and each calls finishRefresh when it ends, so
        // whichever finishes first stops the indicators.
        requestBanner();
        requestStarData();
        requestHomeData();
    }

    @Click
    protected void iv_mine_menu() {
        // Posts an empty bean on the "OPEN_MINE_MENU" channel; this fragment does not open the
        // menu itself.
        LiveEventBus.get("OPEN_MINE_MENU").post(new MineMenuBusBean());
    }

    @Click
    protected void ll_search_root() {
        CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "APP_BUTTON_CLICK_EVENT_1030", "首页Pager-搜索按钮被点击");
        SearchMovieActivity_.intent(mActivity).start();
    }


    /**
     * Loads the banner items. A destroyed fragment, a null response or null data leaves the
     * previous banners untouched. A non-null empty list clears both the shared UserModel list and
     * mBannerList.
     */
    private void requestBanner() {
        HashMap<String, Object> paramMap = getParamMap();
        getHttpService().viewpager(paramMap)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Observer<BaseResponse<List<AmjDetailBean>>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<List<AmjDetailBean>> mediaListBean) {
                        if (isDestroy()) return;
                        if (mediaListBean == null) return;
                        List<AmjDetailBean> data = mediaListBean.getData();
                        if (data == null) return;

                        // The same items are copied into UserModel's mTopAmjList, so that list
                        // mirrors the banners last shown here.
                        UserModel.getInstance().mTopAmjList.clear();
                        UserModel.getInstance().mTopAmjList.addAll(data);
                        mBannerList.clear();
                        mBannerList.addAll(data);
                        if (mVlayoutBannerPagerAdapter != null) {
                            mVlayoutBannerPagerAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        finishRefresh();
                    }

                    @Override
                    public void onComplete() {
                        finishRefresh();
                    }
                });
    }

    /**
     * Ends both the pull-down and pull-up animations in one call. The null check covers calls made
     * when the view is not bound.
     */
    private void finishRefresh() {
        if (rl_refresh_root != null) {
            rl_refresh_root.finishRefresh();
            rl_refresh_root.finishLoadMore();
        }
    }

    /**
     * Requests eight actors from a page number equal to RandomUtils.returnNumber(4) + 1, so the
     * star row can differ between loads. A null or empty list keeps the previous row.
     */
    private void requestStarData() {
        HashMap<String, Object> paramMap = getParamMap();
        paramMap.put("pageSize", 8);
        paramMap.put("pageNum", RandomUtils.returnNumber(4) + 1);//随机页码
        getHttpService().actorStar(paramMap)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Observer<BaseResponse<AmjDetailListBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<AmjDetailListBean> starListBean) {
                        if (starListBean == null) return;
                        AmjDetailListBean data = starListBean.getData();
                        if (data == null) return;
                        List<AmjDetailBean> list = data.getList();
                        if (list == null || list.isEmpty()) return;
                        // Clearing before adding keeps the outer list at a single row, which the
                        // star-line adapter reads through the same list object.
                        mStarLineList.clear();
                        mStarLineList.add(list);
                        if (mVlayoutVideoStarLineAdapter != null) {
                            mVlayoutVideoStarLineAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        finishRefresh();
                    }
                });
    }

    /**
     * Requests one page of themes, with its size taken from mRequestPageSize and its number from
     * mRequestPageNum.
     */
    private void requestHomeData() {
        HashMap<String, Object> paramMap = getParamMap();
        paramMap.put("pageSize", mRequestPageSize);
        paramMap.put("pageNum", mRequestPageNum);
        getHttpService().homeRecommend(paramMap)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Observer<BaseResponse<List<AmjDetailListBean>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<List<AmjDetailListBean>> mediaListBean) {
                        if (isDestroy()) return;
                        if (mediaListBean == null) return;
                        List<AmjDetailListBean> data = mediaListBean.getData();
                        if (data == null) return;
                        // Page 1 (first load or pull-down) replaces the theme blocks instead of
                        // appending them after the ones already shown.
                        if (mRequestPageNum == 1) {
                            // Removing from the tail works because theme blocks and their ads are
                            // always appended after the fixed blocks. For example, with 6 fixed
                            // blocks and a page 1 of three themes plus an ad, there are 16
                            // adapters, and this loop removes 10.
                            while (mParentAdapter.getAdaptersCount() > mFixedAdapterCount) {
                                mParentAdapter.removeLastAdapter();
                            }
                        }
                        // An empty page turns pull-up off, so no further pages are requested past
                        // the end. The next non-empty response turns it back on.
                        rl_refresh_root.setEnableLoadMore(!data.isEmpty());
                        // Here i is the position within this page, not across all loaded themes.
                        // On page 2 the first theme again gets the case 0 style, and an ad again
                        // follows its second theme.
                        for (int i = 0; i < data.size(); i++) {
                            AmjDetailListBean amjDetailListBean = data.get(i);
                            List<VlayoutTitleBean> list = new ArrayList<>();
                            VlayoutTitleBean titleBean = new VlayoutTitleBean();
                            titleBean.setTextSize(18);
                            titleBean.setTitleName(amjDetailListBean.getTheme());
                            // The first three themes of each page get their own icon and colour.
                            // Any later theme gets the default pair.
                            switch (i) {
                                case 0:
                                    titleBean.setTitleIcon(R.mipmap.ic_hot_recommend2);
                                    titleBean.setTextColor(getResColor(R.color.rgb_app_color_end));
                                    break;
                                case 1:
                                    titleBean.setTitleIcon(R.mipmap.ic_hot_recommend3);
                                    titleBean.setTextColor(getResColor(R.color.rgb_250_184_116));
                                    break;
                                case 2:
                                    titleBean.setTitleIcon(R.mipmap.ic_hot_recommend4);
                                    titleBean.setTextColor(getResColor(R.color.rgb_238_122_152));
                                    break;
                                default:
                                    titleBean.setTitleIcon(R.mipmap.ic_hot_recommend);
                                    titleBean.setTextColor(getResColor(R.color.rgb_20_20_21));
                                    break;
                            }
                            titleBean.setFunIcon(R.mipmap.ic_arrow_right);
                            // The listener captures this iteration's amjDetailListBean, so each
                            // title opens ThemeDetailActivity for its own theme.
                            titleBean.setOnTiTleClickListener(new VlayoutTitleBean.OnTiTleClickListener() {
                                @Override
                                public void onTitleClick(VlayoutTitleBean vlayoutTitleBean) {
                                    ThemeDetailActivity_.intent(mActivity).themeParam(amjDetailListBean.getTheme()).start();
                                    hooliganismClickBanner();
                                }
                            });
                            list.add(titleBean);
                            VlayoutTitleAdapter adapter = new VlayoutTitleAdapter(mActivity, list);
                            // This is the same list object given to the grid adapter below.
                            // onLoadNext refills it in place and then notifies that adapter.
                            List<AmjDetailBean> contentThemeList = amjDetailListBean.getList();
                            VlayoutContentAdapter vlayoutContentAdapter = new VlayoutContentAdapter(mActivity, contentThemeList, 3);
                            vlayoutContentAdapter.setOnItemClickListener(new BaseRecycleViewAdapter.OnItemClickListener<AmjDetailBean, VlayoutContentAdapter.VideoContentHolder>() {
                                @Override
                                public void onItemClick(AmjDetailBean itemBindBean, VlayoutContentAdapter.VideoContentHolder viewHolder, int position, int type) {
                                    CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "APP_BUTTON_CLICK_EVENT_1030", "首页Pager-N宫格海报被点击");
                                    UserModel.getInstance().startAmjDetailActivity(mActivity, itemBindBean);
                                    hooliganismClickBanner();
                                }
                            });
                            // The footer adapter is built on the title list created above, so the
                            // footer and the title share one data list.
                            VlayoutYLoadMoreAdapter vlayoutYLoadMoreAdapter = new VlayoutYLoadMoreAdapter(mActivity, list);
                            vlayoutYLoadMoreAdapter.setOnLoadClickListener(new VlayoutYLoadMoreAdapter.OnLoadClickListener() {
                                @Override
                                public void onLoadNext() {
                                    // Fetches six items of this theme from the page stored in the
                                    // theme bean's nextPage, which advances on each successful
                                    // tap.
                                    HashMap<String, Object> paramMap = getParamMap();
                                    paramMap.put("theme", amjDetailListBean.getTheme());
                                    paramMap.put("pageNum", amjDetailListBean.getNextPage());
                                    paramMap.put("pageSize", 6);
                                    paramMap.put("withDesc", false);
                                    NaviEngine.unifiedSearchRequest(paramMap, new NaviEngine.UnifiedSearchResponse() {

                                        @Override
                                        public void onResponse(BaseResponse<AmjDetailListBean> mediaListBean) {

                                            if (isDestroy()) return;
                                            if (rl_refresh_root == null) return;
                                            if (mediaListBean == null) return;
                                            AmjDetailListBean data = mediaListBean.getData();
                                            if (data == null) return;
                                            List<AmjDetailBean> list = data.getList();
                                            if (list == null) return;
                                            // On the last page, nextPage is reset to 1 so the next
                                            // tap cycles back to the start. For example, if
                                            // nextPage is 3 and the server reports page 3 as the
                                            // last page, the following tap asks for page 1.
                                            if (data.isLastPage()) {
                                                amjDetailListBean.setNextPage(1);
                                            } else {
                                                amjDetailListBean.setNextPage(data.getNextPage());
                                            }
                                            // The grid's items are replaced rather than appended,
                                            // so it shows only the latest batch of six.
                                            contentThemeList.clear();
                                            contentThemeList.addAll(list);
                                            vlayoutContentAdapter.notifyDataSetChanged();
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // Only the refresh indicators are stopped here;
                                            // neither mRequestPageNum nor nextPage changes on
                                            // failure.
                                            finishRefresh();
                                        }

                                        @Override
                                        public void onComplete() {
                                            finishRefresh();
                                        }
                                    });
                                }

                                @Override
                                public void onLoadMore() {
                                    ThemeDetailActivity_.intent(mActivity).themeParam(amjDetailListBean.getTheme()).start();
                                }
                            });
                            // Each theme adds, in order, its title, its grid and its footer, and
                            // an optional ad follows after that.
                            mParentAdapter.addAdapter(adapter);
                            mParentAdapter.addAdapter(vlayoutContentAdapter);
                            mParentAdapter.addAdapter(vlayoutYLoadMoreAdapter);
                            // An ad is added only when the page has at least two themes, and it
                            // goes after the second theme's footer.
                            if (i == 1) {//第二个主题之后插入广告
                                if (UserModel.getInstance().isShowAd()) {
                                    initADView2();
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed load-more steps back, so the next one asks for the same page.
                        if (mRequestPageNum > 1) {
                            // Page 1 is never stepped below 1, because a failed refresh has no
                            // earlier page to return to.
                            mRequestPageNum--;
                        }
                        finishRefresh();
                    }

                    @Override
                    public void onComplete() {
                        finishRefresh();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dark status-bar mode is applied on every resume, not just once at creation.
        QMUIStatusBarHelper.setStatusBarDarkMode(mActivity);
    }


    @Override
    public void onDestroy() {
        // Ad adapters shown in the list, fixed and between themes, release their ad views before
        // the base fragment is torn down.
        for (int i = 0; mParentAdapter != null && i < mParentAdapter.getAdaptersCount(); i++) {
            // Walking mParentAdapter, rather than the cleared staging list, reaches both the fixed
            // ad and any ads added between themes by initADView2.
            DelegateAdapter.Adapter adapter = mParentAdapter.findAdapterByIndex(i);
            if (adapter instanceof VlayoutViewADAdapter) {
                ((VlayoutViewADAdapter) adapter).destroyADView();
            }
        }
        super.onDestroy();
    }


    private void hooliganismClickBanner() {
    }

}
