/*
 * Renders the bean passed as an extra at once, then fetches mediaDetail by that bean's id,
 * replaces the bean with the server's copy and renders again. Both steps use showDetail, which
 * needs the episode adapter to exist first. Download passes a copy of the current episodes and the
 * title to DownloadVideoActivity_; cast opens DisplayWifiActivity_.
 */
package com.velmeria.amj.ui.activity.mj;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmeria.amj.R;
import com.velmeria.amj.adapter.MovieEpisodeAdapter;
import com.velmeria.amj.basic.BaseActivity;
import com.velmeria.amj.engine.IHttpServiceInstance;
import com.velmeria.amj.tzyCommon.bean.AmjDetailBean;
import com.velmeria.amj.tzyCommon.bean.MediaEpisodesBean;
import com.velmeria.amj.tzyCommon.global.GlideApp;
import com.velmeria.amj.tzyCommon.utils.ActivityUtils;
import com.velmeria.amj.tzyCommon.utils.RxUtils;
import com.velmeria.amj.ui.activity.tool.DisplayWifiActivity_;
import com.velmeria.amj.ui.activity.tool.DownloadVideoActivity_;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 影视详情：先显示传入的标题、海报、简介，再请求详情补全剧集；可进入下载与投屏
 */
@EActivity(R.layout.activity_amj_detail)
public class AmjDetailActivity extends BaseActivity {

    @Extra
    AmjDetailBean mAmjDetailBean;

    @ViewById
    ImageView iv_detail_cover;

    @ViewById
    TextView tv_detail_desc;

    @ViewById
    RecyclerView rv_detail_episodes;

    /**
     * One list object held by the adapter; showDetail refills it in place so the adapter sees the
     * change.
     */
    private final List<MediaEpisodesBean> mEpisodeList = new ArrayList<>();
    private MovieEpisodeAdapter mEpisodeAdapter;

    @Override
    protected void initViewData() {
        // Every later step reads this bean, so without it the screen closes at once.
        if (mAmjDetailBean == null) {
            toastWarning("数据异常");
            finish();
            return;
        }
        mEpisodeAdapter = new MovieEpisodeAdapter(mActivity, mEpisodeList);
        // Episodes are laid out five per row.
        rv_detail_episodes.setLayoutManager(new GridLayoutManager(mContext, 5));
        rv_detail_episodes.setAdapter(mEpisodeAdapter);
        showDetail();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void OtherOperates() {
    }

    @Override
    protected void loadData4NetWork() {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("id", mAmjDetailBean.getId());
        IHttpServiceInstance.getRestAPIService().mediaDetail(paramMap)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(response -> {
                    // A reply without data keeps the passed bean on screen.
                    if (ActivityUtils.isDestroy(mActivity) || response == null || response.getData() == null) return;
                    // The whole bean is replaced, so title, description, cover and episodes all
                    // come from the server copy.
                    mAmjDetailBean = response.getData();
                    showDetail();
                }, e -> toastWarning("详情加载失败，请稍后重试"));
    }

    private void showDetail() {
        tv_pager_title.setText(mAmjDetailBean.getTitle());
        tv_detail_desc.setText(mAmjDetailBean.getDesc());
        GlideApp.with(this).load(mAmjDetailBean.getCover()).into(iv_detail_cover);
        // A bean without episodes leaves the shown list as it is, so a reply lacking episodes does
        // not clear the passed ones.
        if (mAmjDetailBean.getEpisodes() != null) {
            mEpisodeList.clear();
            mEpisodeList.addAll(mAmjDetailBean.getEpisodes());
            mEpisodeAdapter.notifyDataSetChanged();
        }
    }

    @Click
    void tv_detail_download() {
        // A new ArrayList gives the next screen a snapshot that is independent of the list this
        // adapter refills.
        DownloadVideoActivity_.intent(this).mEpisodeDetailBeanList(new ArrayList<>(mEpisodeList))
                .mVideoTitle(mAmjDetailBean.getTitle()).mAmjVideoRes(true).start();
    }

    @Click
    void tv_detail_cast() {
        DisplayWifiActivity_.intent(this).start();
    }
}
