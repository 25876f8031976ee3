/*
 * Implements IRewardVideoFun on top of the CSJ rewarded video SDK. loadingRewardVideo checks its
 * preconditions and then calls requestLoadRewardVideo, which builds an AdSlot and starts the SDK
 * load. The load and cache callbacks hand the ad to rewardLoad, which stores it in
 * mttRewardVideoAd and attaches the interaction listener. showRewardVideo plays the stored ad and
 * clears it, or starts a new load when none is ready. Load and playback errors go through
 * onRewardError, which counts failures in rewardFailTimes and retries. A verified reward notifies
 * the caller's listener and preloads the next ad; tearDown resets the count and drops the ad and
 * the listener.
 */
package com.velmeria.amj.ad;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.velmeria.amj.global.UserModel;
import com.velmeria.amj.tzyCommon.global.Constants;
import com.velmeria.amj.tzyCommon.global.CustomEventStatisticsUtils;
import com.velmeria.amj.tzyCommon.global.RecordBugEngine;
import com.velmeria.amj.tzyCommon.utils.SPUtils;
import com.velmeria.amj.tzyCommon.utils.ToastUtils;

/**
 * 广告奖励
 *
 * 加载广告 入口
 */
public class CSJ_RewardVideoUtils implements IRewardVideoFun {
    private String rewardVideoCodeId = Constants.CSJ_KEY.getIdCsjRewardNormal();

    /**
     * Holds the ad from a load or cache callback until showRewardVideo plays it; null means no ad
     * is ready.
     */
    private TTRewardVideoAd mttRewardVideoAd;

    /**
     * May be null; every use is null-checked, so clearing it in tearDown silences the later SDK
     * callbacks toward the caller.
     */
    private OnRewardEventListener mOnRewardEventListener;

    //广告加载失败的次数
    private int rewardFailTimes = 0;

    private CSJ_RewardVideoUtils(String rewardVideoCodeId, OnRewardEventListener onRewardEventListener) {
        this.rewardVideoCodeId = rewardVideoCodeId;
        mOnRewardEventListener = onRewardEventListener;
    }

    /**
     * Each call builds a separate instance with its own stored ad, listener and failure count.
     */
    public static CSJ_RewardVideoUtils getObject(String rewardVideoCodeId, OnRewardEventListener onRewardEventListener) {
        return new CSJ_RewardVideoUtils(rewardVideoCodeId, onRewardEventListener);
    }

    /**
     * 获取广告的位置信息
     *
     * @return
     */
    private static String getADPositionDesc() {
        return ADLoadRomUtils.getAdPositionDesc(ADLoadRomUtils.PLATFORM_CSJ, 5889);
    }

    /**
     * 加载广告
     *
     * @param isExpress
     */
    @Override
    public void loadingRewardVideo(final Activity activity, final boolean isExpress) {
        // Each guard returns silently when the activity is null or destroyed, ads are switched off
        // for the user, or the slot id is empty; the caller gets no sign that the load was
        // skipped.
        try {
            if (activity == null) {
                return;
            }
            if (activity.isDestroyed()) {
                return;
            }
            if (!UserModel.getInstance().isShowAd()) {//controlAd 为1的时候则不播放广告
                return;
            }
            if (TextUtils.isEmpty(rewardVideoCodeId)) {
                return;
            }

            TTAdManager ttAdManager = TTAdManagerHolder.get();
            //申请必要的权限
            TTAdManagerHolder.get().requestPermissionIfNecessary(activity);
            //创建TTAdNative对象,用于调用广告请求接口
            TTAdNative ttAdNative = ttAdManager.createAdNative(activity);

            // Orientation is fixed at 1 for every load started from here.
            requestLoadRewardVideo(activity, ttAdNative, 1, isExpress);
        } catch (Exception e) {
            RecordBugEngine.recordBug(e);
        }
    }

    private void requestLoadRewardVideo(final Activity activity, final TTAdNative ttAdNative, final int orientation, final boolean isExpress) {
        try {
            AdSlot adSlot;
            // The express form differs only by declaring an accepted 500x500 view size; both forms
            // send the user account as the user id and as media extra.
            if (isExpress) {
                adSlot = new AdSlot.Builder()
                        .setCodeId(rewardVideoCodeId)
                        .setSupportDeepLink(true)
                        .setExpressViewAcceptedSize(500, 500)
                        .setUserID(UserModel.getInstance().getUserAccount())//用户id
                        .setMediaExtra(UserModel.getInstance().getUserAccount())//附加参数
                        .setOrientation(orientation)//期望视频的播放方向
                        .build();
            } else {
                adSlot = new AdSlot.Builder()
                        .setCodeId(rewardVideoCodeId)
                        .setSupportDeepLink(true)
                        .setUserID(UserModel.getInstance().getUserAccount())//用户id
                        .setMediaExtra(UserModel.getInstance().getUserAccount())//附加参数
                        .setOrientation(orientation)//期望视频的播放方向
                        .build();
            }

            ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

                @Override
                public void onError(int code, String message) {
                    onRewardError(activity, rewardVideoCodeId, code, message, isExpress);
                }

                //广告视频的素材加载完毕
                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ad) {//当广告加载成功时的回调方法

                    if (ad == null) {
                        return;
                    }
                    //缓存广告，播放的时候直接使用缓存的广告
                    rewardLoad(ad, activity, isExpress, ttAdNative);
                }

                @Override
                public void onRewardVideoCached() {
                }

                /**
                 * 广告视频本地加载已经完毕，同样缓存该广告
                 * @param ad 已经loaded的Ad
                 */
                @Override
                public void onRewardVideoCached(TTRewardVideoAd ad) {
                    if (ad == null) {
                        return;
                    }
                    rewardLoad(ad, activity, isExpress, ttAdNative);
                }
            });
        } catch (Exception e) {
            RecordBugEngine.recordBug(e);
        }
    }

    @Override
    public void showRewardVideo(Activity activity, String fromWhere) {
        try {
            if (!UserModel.getInstance().isShowAd()) {//controlAd 为1的时候则不播放广告
                return;
            }
            // Clearing the field right after the show call means each stored ad is played at most
            // once through this method.
            if (mttRewardVideoAd != null) {
                mttRewardVideoAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "play video : " + fromWhere);

                mttRewardVideoAd = null;
            } else {
                ToastUtils.showWarningToast("缓冲中，稍等一下");
                // When TTAdManagerHolder reports the SDK as not initialized, the listener's reward
                // callback fires at once and no load is attempted.
                if (!TTAdManagerHolder.sCsjInit) {
                    if (mOnRewardEventListener != null) {
                        mOnRewardEventListener.onVideoReward_amj();
                    }
                    return;
                }
                // The reload only stores the new ad; it plays only when showRewardVideo is called
                // again.
                loadingRewardVideo(activity, true);
            }
        } catch (Exception e) {
            RecordBugEngine.recordBug(e);
        }
    }

    private void rewardLoad(TTRewardVideoAd ttRewardVideoAd, final Activity activity, final boolean isExpress, final TTAdNative ttAdNative) {
        // Overwrites whatever ad was stored before, so only the newest loaded ad is reachable from
        // showRewardVideo.
        mttRewardVideoAd = ttRewardVideoAd;

        //设置广告互动监听回调
        mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onAdShow() {
                // A successful show sets the failure count back to zero, so onRewardError's retry
                // budget starts over.
                rewardFailTimes = 0;

                CustomEventStatisticsUtils.onEventStatistics(activity, "LOAD_AD_REQUEST_1030", "笼统统计 请求广告加载的次数：" + getADPositionDesc());
                CustomEventStatisticsUtils.onEventStatistics(activity, "LOAD_AD_REWARD_EVENT_1030", "播放：" + getADPositionDesc());
            }

            @Override
            public void onAdVideoBarClick() {
                CustomEventStatisticsUtils.onEventStatistics(activity, "LOAD_AD_REWARD_EVENT_1030", "onAdVideoBarClick：" + getADPositionDesc());
            }

            @Override
            public void onAdClose() {//广告被用户关闭后的回调。
                CustomEventStatisticsUtils.onEventStatistics(activity, "LOAD_AD_REWARD_EVENT_1030", "关闭：" + getADPositionDesc());
                if (mOnRewardEventListener != null) {
                    mOnRewardEventListener.onAdClose_amj();
                }
            }

            @Override
            public void onVideoComplete() {
                CustomEventStatisticsUtils.onEventStatistics(activity, "LOAD_AD_REWARD_EVENT_1030", "播放完成" + getADPositionDesc());
            }

            @Override
            public void onVideoError() {
                // Playback errors use the same path as load errors, so they count against the same
                // budget and also start a reload.
                onRewardError(activity, rewardVideoCodeId, 123, "onError: onVideoError", isExpress);
            }

            /**
             * 广告奖励验证回调
             * @param rewardVerify 是否有效
             * @param rewardAmount 奖励的数量
             * @param rewardName 奖励的名称
             * @param errorCode 服务端校验时的错误码
             * @param error  服务端的错误信息
             */
            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String error) {
                try {
                    if (mOnRewardEventListener == null) {
                        return;
                    }
                    if (rewardVerify) {
                        //奖励有效
                        CustomEventStatisticsUtils.onEventStatistics(activity, "LOAD_AD_SUCCESS_1030", "奖励：" + getADPositionDesc());
                        CustomEventStatisticsUtils.onEventStatistics(activity, "LOAD_AD_REWARD_EVENT_1030", "奖励：" + getADPositionDesc());

                        mOnRewardEventListener.onVideoReward_amj();//广告奖励

                        // After the reward is granted, a plain (non-express) ad is preloaded so
                        // the next showRewardVideo can play at once.
                        requestLoadRewardVideo(activity, ttAdNative, 1, false);//重新加载
                    } else {
                        //奖励无效，重新观看
                        CustomEventStatisticsUtils.onEventStatistics(activity, "LOAD_AD_REWARD_EVENT_1030", "奖励无效：" + getADPositionDesc());
                        CustomEventStatisticsUtils.onEventStatistics(activity, "LOAD_AD_REWARD_FAIL_1030", "onRewardVerify() 奖励无效，重新观看");
                        CustomEventStatisticsUtils.onEventStatistics(activity, "LOAD_AD_FAIL_1030", "onRewardVerify() 奖励无效，重新观看");
                        // showRewardVideo cleared the field after the last show, so unless another
                        // ad has been stored since, this call shows the waiting toast and starts a
                        // reload.
                        showRewardVideo(activity, "retry");
                    }
                } catch (Exception e) {
                    RecordBugEngine.recordBug(e);
                }
            }

            @Override
            public void onSkippedVideo() {//跳过视频
                CustomEventStatisticsUtils.onEventStatistics(activity, "LOAD_AD_REWARD_EVENT_1030", "跳过：" + getADPositionDesc());
            }

            // Left empty; the reward is delivered only from onRewardVerify.
            @Override
            public void onRewardArrived(boolean b, int i, Bundle bundle) {

            }
        });

        // Every download callback is a no-op; the listener is set but reacts to nothing.
        mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }
        });
    }

    /**
     * Counts consecutive failures. From 0, the first three calls raise the count to 1, 2 and 3 and
     * retry each time. At 3, the call only records the event and raises the count to 4. From 4 on,
     * every call also shows the fallback ad and raises the count again. A show in onAdShow or
     * tearDown resets the count to zero.
     */
    private void onRewardError(Activity activity, String rewardVideoCodeId, int code, String message, boolean isExpress) {
        try {
            if (!UserModel.getInstance().isShowAd()) {//controlAd 为1的时候则不播放广告
                return;
            }

            if (rewardFailTimes >= 3) {
                String errorMsg = getADPositionDesc() + "请求失败，超过请求次数，失败原因 : onError: " + code + ", " + message;
                //自定义的统计事件
                CustomEventStatisticsUtils.onEventStatistics(activity, "LOAD_AD_FAIL_1030", errorMsg);
                CustomEventStatisticsUtils.onEventStatistics(activity, "LOAD_AD_REWARD_FAIL_1030", errorMsg);
                // Needs a count above 3, so the fallback only starts on the fifth consecutive
                // failure, one call after the limit message is first recorded.
                if (UserModel.getInstance().isShowAd() && rewardFailTimes > 3) {
                    ADLoadRomUtils.showAD(activity, null, 10086, 10087, 1);
                    // Writes 1 only while the preference still holds its default of 0, so later
                    // failures leave it unchanged.
                    if (SPUtils.getPref("reward_video_last_play_times_tzy", 0) == 0) {
                        SPUtils.storePref("reward_video_last_play_times_tzy", 1);
                    }
                }
                rewardFailTimes++;
            } else {
                rewardFailTimes += 1;
                String errorMsg = getADPositionDesc() + "请求失败，第" + rewardFailTimes + "次重试，失败原因 : onError: " + code + ", " + message;
                //自定义的统计事件
                CustomEventStatisticsUtils.onEventStatistics(activity, "LOAD_AD_FAIL_1030", errorMsg);
                CustomEventStatisticsUtils.onEventStatistics(activity, "LOAD_AD_REWARD_FAIL_1030", errorMsg);
                // Each retry flips isExpress, so attempts alternate between the express and plain
                // slot forms. The retry goes through loadingRewardVideo, so all its guards apply
                // again.
                loadingRewardVideo(activity, !isExpress);
            }
        } catch (Exception e) {
            RecordBugEngine.recordBug(e);
        }
    }

    @Override
    public void tearDown() {
        rewardFailTimes = 0;
        mttRewardVideoAd = null;
        this.mOnRewardEventListener = null;
    }
}
