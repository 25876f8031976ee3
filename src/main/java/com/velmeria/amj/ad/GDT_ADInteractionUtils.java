/*
 * Loads one interstitial ad for a position ID and shows it in the given context, which must be an
 * Activity because it is cast on entry. Each call closes and destroys the interstitial from an
 * earlier call on this instance before building a new one. When the ad arrives, a non-video ad is
 * shown at once and a video ad is shown from onVideoCached. Both paths skip show when
 * ActivityUtils reports the activity destroyed. Exposure, click and close are logged, and a failed
 * load is logged and then handed to ADLoadRomUtils.showAD for another platform.
 */
package com.velmeria.amj.ad;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.velmeria.amj.tzyCommon.global.CustomEventStatisticsUtils;
import com.velmeria.amj.tzyCommon.global.RecordBugEngine;
import com.velmeria.amj.tzyCommon.utils.ActivityUtils;

import java.util.Locale;

/**
 *    说明：广点通插页广告
 */
public class GDT_ADInteractionUtils {

	private String mAdPositionDesc = "";
	/**
	 * The callbacks read this field rather than the ad object they belong to, so they act on
	 * whichever interstitial the field currently holds.
	 */
	private UnifiedInterstitialAD mUnifiedInterstitialAD;

	public GDT_ADInteractionUtils(String adPosition) {
		mAdPositionDesc = adPosition;
	}

	public static GDT_ADInteractionUtils getObject(String adPosition) {
		return new GDT_ADInteractionUtils(adPosition);
	}

	public void loadExpressInteractionAd(final Context context, final String posId) {

		// Tears down the interstitial from a previous call before a new one replaces it.
		if (mUnifiedInterstitialAD != null) {
			mUnifiedInterstitialAD.close();
			mUnifiedInterstitialAD.destroy();
			mUnifiedInterstitialAD = null;
		}
		// Throws ClassCastException if the context is not an Activity, and nothing in this method
		// catches it.
		final Activity activity = (Activity) context;
		mUnifiedInterstitialAD = new UnifiedInterstitialAD(activity, posId,

				new UnifiedInterstitialADListener() {
					@Override
					public void onADReceive() {

						// Nothing can be shown or checked once the field has been cleared.
						if (mUnifiedInterstitialAD == null) {
							return;
						}
						// 2：视频类广告
						if (mUnifiedInterstitialAD.getAdPatternType() == 2) {
							// The media listener has no behaviour. A video ad is shown from
							// onVideoCached.
							mUnifiedInterstitialAD.setMediaListener(new UnifiedInterstitialMediaListener() {
								@Override
								public void onVideoReady(long l) {

								}

								@Override
								public void onVideoStart() {

								}

								@Override
								public void onVideoPause() {

								}

								@Override
								public void onVideoComplete() {

								}

								@Override
								public void onVideoError(AdError adError) {
								}

								@Override
								public void onVideoPageOpen() {

								}

								@Override
								public void onVideoPageClose() {
								}

								@Override
								public void onVideoInit() {

								}

								@Override
								public void onVideoLoading() {

								}
							});
						}
						try {
							// Video ads are shown from onVideoCached. Others are shown here,
							// only while the activity is alive; otherwise dropped without notice.
							if (mUnifiedInterstitialAD != null && mUnifiedInterstitialAD.getAdPatternType() != 2) {
								if (!ActivityUtils.isDestroy(activity)) {
									mUnifiedInterstitialAD.show();
								}
							}
						} catch (Exception e) {
							RecordBugEngine.recordBug(e);
						}
					}
					@Override
					public void onVideoCached() {
						try {
							// Video ads are shown from here once caching finishes, under the
							// same activity check.
							if (mUnifiedInterstitialAD != null) {
								if (!ActivityUtils.isDestroy(activity)) {
									mUnifiedInterstitialAD.show();
								}
							}
						} catch (Exception e) {
							RecordBugEngine.recordBug(e);
						}
					}
					// Only exposure is logged under the success key. Click and close go to the
					// interstitial event key alone.
					@Override
					public void onADExposure() {
						String msg = "展示：" + mAdPositionDesc;
						CustomEventStatisticsUtils.onEventStatistics(context, "LOAD_AD_SUCCESS_1030", msg);
						CustomEventStatisticsUtils.onEventStatistics(context, "LOAD_AD_INT_EVENT_1030", msg);
					}

					@Override
					public void onADClicked() {

						String msg = "点击：" + mAdPositionDesc;
						CustomEventStatisticsUtils.onEventStatistics(context, "LOAD_AD_INT_EVENT_1030", msg);
					}

					@Override
					public void onADClosed() {

						String msg = "关闭：" + mAdPositionDesc;
						CustomEventStatisticsUtils.onEventStatistics(context, "LOAD_AD_INT_EVENT_1030", msg);
					}

					@Override
					public void onADLeftApplication() {
					}

					@Override
					public void onNoAD(AdError adError) {
						try {
							// With label "home", code 1234 and message "none", this gives
							// "home广告加载失败，失败原因：load error：onNoAD, error code: 1234, error msg:
							// none", formatted in the default locale.
							String msg = mAdPositionDesc+"广告加载失败，失败原因："+"load error："+
									String.format(Locale.getDefault(),"onNoAD, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg());
							// After logging under both failure keys, the code falls back to
							// ADLoadRomUtils.showAD with a null second argument and PLATFORM_CSJ.
							// The numeric arguments are passed through as is.
							CustomEventStatisticsUtils.onEventStatistics(context, "LOAD_AD_FAIL_1030", msg);
							CustomEventStatisticsUtils.onEventStatistics(context, "LOAD_AD_INT_FAIL_1030", msg);

							// 加载失败时改用其他广告请求
							ADLoadRomUtils.showAD(context, null, 4814, 4815, ADLoadRomUtils.PLATFORM_CSJ);

						} catch (Exception e) {
							e.printStackTrace();
							RecordBugEngine.recordBug(e);
						}
					}

					@Override
					public void onADOpened() {

					}

					@Override
					public void onRenderSuccess() {

					}

					@Override
					public void onRenderFail() {

					}
				});

		// Same video settings as the native banner: muted autoplay in the ad and sound on the
		// detail page.
		VideoOption option = new VideoOption.Builder()
				.setAutoPlayMuted(true)
				.setDetailPageMuted(false)
				.setAutoPlayPolicy(1)
				.build();
		mUnifiedInterstitialAD.setVideoOption(option);
		mUnifiedInterstitialAD.setMinVideoDuration(0);	//可指定广告最小视频时长，单位为秒
		mUnifiedInterstitialAD.setMaxVideoDuration(0);	//可指定广告最大视频时长，单位为秒

		// Requests a single interstitial. Showing happens only through the listener above.
		mUnifiedInterstitialAD.loadAD();
	}
}
