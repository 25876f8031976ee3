/*
 * Loads and shows rewarded video ads for one position ID and passes reward, close and error on to
 * an OnRewardEventListener. loadingRewardVideo only builds a RewardVideoAD with its listener.
 * showRewardVideo calls loadAD, and onADLoad then shows the ad on the activity if it has not been
 * shown yet. After each show, onADShow builds a new RewardVideoAD so that the next showRewardVideo
 * has an unused one. tearDown drops the ad and listener references.
 */
package com.velmeria.amj.ad;

import android.app.Activity;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.velmeria.amj.global.UserModel;
import com.velmeria.amj.tzyCommon.engine.BaseUtils;
import com.velmeria.amj.tzyCommon.global.Constants;
import com.velmeria.amj.tzyCommon.global.CustomEventStatisticsUtils;
import com.velmeria.amj.tzyCommon.utils.ToastUtils;

import java.util.Map;

/**
 *    说明：广点通激励视频广告
 */
public class GDT_RewardVideoUtils implements IRewardVideoFun {

	/**
	 * Each instance keeps the position ID it was created with.
	 */
	private String mCodeId = Constants.FX_KEY.getIdGdtRewardMain();
	private OnRewardEventListener mOnRewardEventListener;
	private RewardVideoAD mRewardVideoAD;
	/**
	 * Counts errors for the failure message only. It resets to zero whenever an ad is shown.
	 */
	private int rewardFailTimes = 0;

	/**
	 * 广告位置描述
	 */
	private String mAdPositionDesc = "";

	private GDT_RewardVideoUtils(OnRewardEventListener onRewardEventListener, String adPosition) {
		mOnRewardEventListener = onRewardEventListener;
		mAdPositionDesc = adPosition;
	}

	/**
	 * The only way to create an instance. posId replaces the default mCodeId taken from Constants.
	 */
	public static GDT_RewardVideoUtils getObject(OnRewardEventListener onRewardEventListener, String posId, String adPosition) {
		GDT_RewardVideoUtils utils = new GDT_RewardVideoUtils(onRewardEventListener, adPosition);
		utils.mCodeId = posId;
		return utils;
	}

	/**
	 * Builds the ad without loading it. isExpress does not affect the request; it is only passed
	 * back through onVideoError_amj and into reloads.
	 */
	@Override
	public void loadingRewardVideo(final Activity activity, boolean isExpress) {
		// The ad is built on the application context from BaseUtils, while shows and statistics
		// use the activity passed in.
		mRewardVideoAD = new RewardVideoAD(BaseUtils.getContext(), mCodeId, new RewardVideoADListener() {
			@Override
			public void onADLoad() {
				// If the field was cleared, a new ad is built with isExpress true and nothing is
				// shown.
				if (mRewardVideoAD == null) {
					loadingRewardVideo(activity, true);
					return;
				}
				if (!mRewardVideoAD.hasShown()) {// 广告已加载且未展示过才展示，否则重新加载
					String msg = "加载："+ mAdPositionDesc;
					CustomEventStatisticsUtils.onEventStatistics(activity, "LOAD_AD_REWARD_EVENT_1030", msg);
					mRewardVideoAD.showAD(activity);
				}else{
					// Rebuilds without loading, so a later showRewardVideo call is needed before
					// anything plays.
					loadingRewardVideo(activity, isExpress);
				}
			}

			@Override
			public void onVideoCached() {
			}

			@Override
			public void onADShow() {
				rewardFailTimes=0;
				String msg = "展示：" + mAdPositionDesc;
				CustomEventStatisticsUtils.onEventStatistics(activity, "LOAD_AD_REWARD_EVENT_1030", msg);
				// Prepares the next ad while this one is on screen by replacing mRewardVideoAD.
				// The new ad's listener captures the same activity.
				loadingRewardVideo(activity, isExpress);
			}

			@Override
			public void onADExpose() {
			}

			@Override
			public void onReward(Map<String, Object> map) {

				String msg = "奖励：" + mAdPositionDesc;
				CustomEventStatisticsUtils.onEventStatistics(activity, "LOAD_AD_SUCCESS_1030", msg);
				CustomEventStatisticsUtils.onEventStatistics(activity, "LOAD_AD_REWARD_EVENT_1030", msg);
				if (mOnRewardEventListener != null) {
					mOnRewardEventListener.onVideoReward_amj();
				}
			}

			@Override
			public void onADClick() {

				String msg = "点击：" + mAdPositionDesc;
				CustomEventStatisticsUtils.onEventStatistics(activity, "LOAD_AD_REWARD_EVENT_1030", msg);
			}

			@Override
			public void onVideoComplete() {

				String msg = "完成：" + mAdPositionDesc;
				CustomEventStatisticsUtils.onEventStatistics(activity, "LOAD_AD_REWARD_EVENT_1030", msg);
			}

			@Override
			public void onADClose() {
				if (mOnRewardEventListener != null) {
					mOnRewardEventListener.onAdClose_amj();
				}
			}

			@Override
			public void onError(AdError adError) {
				// All errors are ignored when UserModel reports ads off. Otherwise the user's
				// reward-video count goes up, the caller is told, and the failure is logged.
				if (!UserModel.getInstance().isShowAd()) {
					return;
				}
				if (UserModel.getInstance().isShowAd()) {
					UserModel.getInstance().addRewardVideoNumber();
				}
				if (mOnRewardEventListener != null) {
					mOnRewardEventListener.onVideoError_amj(adError.getErrorCode(), adError.getErrorMsg(), isExpress);
				}
				rewardFailTimes++;
				// For example, the first error with code 1234 and message "none" reads
				// "广点通激励视频请求失败，第1次重试，失败原因 : onError: 1234, none".
				final String msg = "广点通激励视频请求失败，第" + rewardFailTimes + "次重试，失败原因 : " + "onError: " + adError.getErrorCode() + ", " + adError.getErrorMsg();
				CustomEventStatisticsUtils.onEventStatistics(activity, "LOAD_AD_FAIL_1030", msg);
				CustomEventStatisticsUtils.onEventStatistics(activity, "LOAD_AD_REWARD_EVENT_1030", msg);
			}
		}, true);
	}

	@Override
	public void showRewardVideo(Activity activity, String fromWhere) {

		// Loading happens here. An unshown ad is loaded and then shown from onADLoad. Otherwise a
		// toast appears and a new ad is built, so the user must try again.
		if (mRewardVideoAD != null && !mRewardVideoAD.hasShown()) {
			mRewardVideoAD.loadAD();
		} else {
			ToastUtils.showWarningToast("缓冲中，请稍后再试");
			loadingRewardVideo(activity, true);
		}
	}

	@Override
	public void tearDown() {
		// Only drops references and makes no SDK call. Callbacks still pending find null fields.
		mRewardVideoAD = null;
		mOnRewardEventListener = null;
	}
}
