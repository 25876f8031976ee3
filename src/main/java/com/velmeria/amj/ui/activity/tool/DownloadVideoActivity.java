/*
 * Lists the episodes passed in the launch extras in a five-column grid. Once a reward-video credit
 * is available, it shows the chosen episode's name and address in a dialog. initViewData sets the
 * title, closes the page when the list is null or empty, copies the list, builds the adapter and
 * preloads the rewarded video. initListener attaches its click listener to that adapter, so it
 * relies on initViewData having created it. Clicking an episode makes it the only marked item and,
 * 600 ms later, runs the same credit gate the ad's close callback uses. The four source tabs
 * recolour themselves and clear the marks.
 */
package com.velmeria.amj.ui.activity.tool;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmeria.amj.R;
import com.velmeria.amj.ad.ADLoadRomUtils;
import com.velmeria.amj.ad.IRewardVideoFun;
import com.velmeria.amj.ad.OnRewardEventListener;
import com.velmeria.amj.adapter.MovieEpisodeAdapter;
import com.velmeria.amj.basic.BaseActivity;
import com.velmeria.amj.global.UserModel;
import com.velmeria.amj.tzyCommon.adapter.BaseRecycleViewAdapter;
import com.velmeria.amj.tzyCommon.bean.MediaEpisodesBean;
import com.velmeria.amj.tzyCommon.global.CustomEventStatisticsUtils;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

/**
 * 剧集下载
 */
@EActivity(R.layout.activity_download_video)
public class DownloadVideoActivity extends BaseActivity {

    //Tip ： 标题
    @ViewById
    TextView tv_activity_title;
    //Tip ： 自定义空布局 视图
    @ViewById
    View cl_empty_view;
    //Tip ： 列表控件
    @ViewById
    RecyclerView rv_resources_video;

    //Tip ： 资源站切换
    @ViewById
    TextView tv_resources_0, tv_resources_1, tv_resources_2, tv_resources_3;

    //核心适配器
    private MovieEpisodeAdapter mMovieEpisodeAdapter;
    //选中的剧集
    private MediaEpisodesBean mEpisodeDetailBean;
    //剧集列表
    private final List<MediaEpisodesBean> mMjEpisodeList = new ArrayList<>();


    //影视剧集列表
    @Extra
    ArrayList<MediaEpisodesBean> mEpisodeDetailBeanList;
    //影视剧集名称
    @Extra
    String mVideoTitle;
    @Extra
    boolean mAmjVideoRes;


    @Override
    protected void initViewData() {
        // A title longer than 15 characters is shown alone, and a shorter one gets the " · 下载"
        // suffix. For example, a 16-character title stays bare, while a 10-character title becomes
        // 10 characters plus the suffix.
        if (TextUtils.isEmpty(mVideoTitle)) {
            tv_activity_title.setText("下载");
        } else {
            if (mVideoTitle.length() > 15) {
                tv_activity_title.setText(mVideoTitle);
            } else {
                tv_activity_title.setText(mVideoTitle + " · 下载");
            }
        }

        // Ends the page before the adapter or the reward video is created.
        if (mEpisodeDetailBeanList == null || mEpisodeDetailBeanList.isEmpty()) {
            toastWarning("数据异常");
            finish();
            return;
        }

        /*初始化剧集列表*/
        CustomEventStatisticsUtils.onEventStatistics(this, "MOVIE_DOWNLOAD_EVENT_1030", "用户点击，进入下载页面");
        // Only the list is copied; the bean objects are shared with the extra, so setChoose
        // changes are visible through both.
        mMjEpisodeList.addAll(mEpisodeDetailBeanList);
        initEpisodeView();

        // Reward loading starts only after a non-empty episode list has been accepted.
        initRewardAD();
    }

    /**
     * 请求激励视频广告
     */
    private void initRewardAD() {
        // The listener follows the same pattern as the wireless display page: a finished view adds
        // a credit, and closing the ad retries the gate.
        mIRewardVideoFun = ADLoadRomUtils.getRewardVideoObject(mActivity,
                5889,
                5890,
                1,
                new OnRewardEventListener() {
                    @Override
                    public void onAdClose_amj() {
                        // When cutRewardVideoNumber returns true, the stored episode's address is
                        // shown; when it returns false, the video is shown again under the
                        // "download_ticket_add" tag.
                        if (UserModel.getInstance().cutRewardVideoNumber()) {
                            showDownLoadUrl();
                        } else {
                            if (mIRewardVideoFun != null) {
                                mIRewardVideoFun.showRewardVideo(DownloadVideoActivity.this,"download_ticket_add");
                            }
                        }
                    }

                    @Override
                    public void onVideoError_amj(int code, String message, boolean isExpressAd) {

                    }

                    @Override
                    public void onVideoReward_amj() {
                        // Adds to the counter that both onAdClose_amj and the click runnable
                        // check.
                        UserModel.getInstance().addRewardVideoNumber();
                    }
                });

        // The video is preloaded so it can be shown on the first episode click.
        mIRewardVideoFun.loadingRewardVideo(this, true);
    }

    /**
     * 剧集点击监听
     */
    @Override
    protected void initListener() {

        // Works on mMovieEpisodeAdapter, which initEpisodeView creates during initViewData.
        mMovieEpisodeAdapter.setOnItemClickListener(new BaseRecycleViewAdapter.OnItemClickListener<MediaEpisodesBean, MovieEpisodeAdapter.MovieEpisodeHolder>() {
            @Override
            public void onItemClick(MediaEpisodesBean item, MovieEpisodeAdapter.MovieEpisodeHolder holder, int position, int viewType) {

                // A null item is ignored, leaving the earlier selection and mark as they were.
                if (item == null) {
                    return;
                }

                // Stored before the delay. The runnable and showDownLoadUrl read the field when
                // they run, so after two quick clicks both runnables use the later episode.
                mEpisodeDetailBean = item;

                // Only this item stays marked; earlier selections are cleared.
                for (MediaEpisodesBean episode : mMjEpisodeList) {
                    episode.setChoose(false);
                }
                item.setChoose(true);
                // A full refresh, because the newly marked item and the previously marked one both
                // change.
                mMovieEpisodeAdapter.notifyDataSetChanged();

                // Each click posts its own runnable, which fires after 600 ms on the grid view's
                // handler.
                rv_resources_video.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (UserModel.getInstance().cutRewardVideoNumber()) {
                            showDownLoadUrl();
                        } else {
                            if (mIRewardVideoFun != null) {
                                mIRewardVideoFun.showRewardVideo(DownloadVideoActivity.this,"download_ticket_add");
                            }

                            // This event is logged only when the video route is taken, not when a
                            // credit lets the address show directly.
                            CustomEventStatisticsUtils.onEventStatistics(DownloadVideoActivity.this, "MOVIE_DOWNLOAD_EVENT_1030", "意图下载产生的激励视频");
                        }
                    }
                }, 600);

            }
        });

    }

    /**
     * 展示下载地址
     */
    private void showDownLoadUrl() {
        // This is reached from the reward gate. With no chosen episode it shows a warning, otherwise
        // the chosen episode's address.
        if (mEpisodeDetailBean == null) {
            toastWarning("抱歉，该剧资源审核中，请尝试其他资源通道");
        } else {
            // The dialog title is the episode name and the message is its address; the positive
            // button has no listener, so it just dismisses the dialog.
            new AlertDialog.Builder(this).setTitle(mEpisodeDetailBean.getName())
                    .setMessage(mEpisodeDetailBean.getUrl()).setPositiveButton("确定", null).show();
        }
    }

    /**
     * 初始化剧集列表
     */
    private void initEpisodeView() {
        // The adapter holds the same list instance that setChoose updates before each
        // notifyDataSetChanged.
        mMovieEpisodeAdapter = new MovieEpisodeAdapter(mActivity, mMjEpisodeList);
        // Five columns per row.
        GridLayoutManager epiGridLayoutManager = new GridLayoutManager(mContext, 5);
        rv_resources_video.setLayoutManager(epiGridLayoutManager);
        rv_resources_video.setNestedScrollingEnabled(false);
        rv_resources_video.setAdapter(mMovieEpisodeAdapter);
    }

    /**
     * 展示空布局
     */
    private void requestEmptyView() {
        // The empty view is visible exactly when mMjEpisodeList is empty, and the grid is shown in
        // the opposite case.
        cl_empty_view.setVisibility(mMjEpisodeList.isEmpty() ? View.VISIBLE : View.GONE);
        rv_resources_video.setVisibility(mMjEpisodeList.isEmpty() ? View.GONE : View.VISIBLE);
        // Clears every mark, so switching source removes the highlight; mEpisodeDetailBean keeps
        // its value.
        for (MediaEpisodesBean mediaEpisodesBean : mMjEpisodeList) {
            mediaEpisodesBean.setChoose(false);
        }
        // Guards the refresh in case the adapter has not yet been built by initEpisodeView.
        if (mMovieEpisodeAdapter != null) {
            mMovieEpisodeAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 关闭界面
     */
    @Click
    protected void fl_activity_close() {
        finish();
    }

    /**
     * 切换资源站
     */
    @Click({R.id.tv_resources_0, R.id.tv_resources_1, R.id.tv_resources_2, R.id.tv_resources_3})
    protected void tv_resources_switch(View view) {
        // The tapped tab turns blue and the other three take the light colour, so one tab at a
        // time is highlighted.
        switch (view.getId()) {
            case R.id.tv_resources_0:
                tv_resources_0.setTextColor(getResources().getColor(R.color.blue_24A5FF));
                tv_resources_1.setTextColor(getResources().getColor(R.color.rgb_237_244_255));
                tv_resources_2.setTextColor(getResources().getColor(R.color.rgb_237_244_255));
                tv_resources_3.setTextColor(getResources().getColor(R.color.rgb_237_244_255));
                break;
            case R.id.tv_resources_1:
                tv_resources_0.setTextColor(getResources().getColor(R.color.rgb_237_244_255));
                tv_resources_1.setTextColor(getResources().getColor(R.color.blue_24A5FF));
                tv_resources_2.setTextColor(getResources().getColor(R.color.rgb_237_244_255));
                tv_resources_3.setTextColor(getResources().getColor(R.color.rgb_237_244_255));
                break;
            case R.id.tv_resources_2:
                tv_resources_0.setTextColor(getResources().getColor(R.color.rgb_237_244_255));
                tv_resources_1.setTextColor(getResources().getColor(R.color.rgb_237_244_255));
                tv_resources_2.setTextColor(getResources().getColor(R.color.blue_24A5FF));
                tv_resources_3.setTextColor(getResources().getColor(R.color.rgb_237_244_255));
                break;
            case R.id.tv_resources_3:
                tv_resources_0.setTextColor(getResources().getColor(R.color.rgb_237_244_255));
                tv_resources_1.setTextColor(getResources().getColor(R.color.rgb_237_244_255));
                tv_resources_2.setTextColor(getResources().getColor(R.color.rgb_237_244_255));
                tv_resources_3.setTextColor(getResources().getColor(R.color.blue_24A5FF));
                break;
        }
        // Runs after every tab click. The episode list itself is not changed here; only visibility
        // and the marks are reset.
        requestEmptyView();
    }

    /**
     * Assigned in initRewardAD and released in onDestroy; the listener and click runnable
     * null-check it before use.
     */
    private IRewardVideoFun mIRewardVideoFun;

    @Override
    protected void onDestroy() {
        // tearDown is followed by nulling so later callbacks skip showRewardVideo.
        if (mIRewardVideoFun != null) {
            mIRewardVideoFun.tearDown();
            mIRewardVideoFun = null;
        }
        super.onDestroy();
    }

    @Override
    protected void loadData4NetWork() {
    }

    @Override
    protected void OtherOperates() {
    }

}
