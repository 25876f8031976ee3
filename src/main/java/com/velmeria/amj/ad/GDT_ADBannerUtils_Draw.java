/*
 * Loads one full-width, auto-height native express ad for a position ID and places it in a
 * container the caller supplies. loadExpressBannerAd builds the request and its listener. The
 * listener's onADLoaded swaps the previous ad view for the new one: a non-video ad is shown at
 * once, and a video ad only after onVideoCached. The current view is kept in mNativeExpressADView
 * so that the next load can destroy it. Load and render failures empty and hide the container, and
 * a container tag implementing ADPosterView.OnADShouldShowListener is told when an ad is added.
 */
package com.velmeria.amj.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dueeeke.videocontroller.component.ADPosterView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;
import com.velmeria.amj.tzyCommon.global.CustomEventStatisticsUtils;
import com.velmeria.amj.tzyCommon.global.RecordBugEngine;

import java.util.List;

/**
 *    说明：广点通展示信息流广告(短视频）
 */
public class GDT_ADBannerUtils_Draw {

	private String mAdPositionDesc = "";
	/**
	 * Ad view this instance currently owns. Each onADLoaded destroys it before replacing it, so
	 * one instance holds at most one live view from its loads.
	 */
	private NativeExpressADView mNativeExpressADView;

	public GDT_ADBannerUtils_Draw(String adPosition) {
		mAdPositionDesc = adPosition;
	}

	/**
	 * Returns a new instance on every call and caches nothing, so each caller's loads track only
	 * their own previous view.
	 */
	public static GDT_ADBannerUtils_Draw getObject(String adPosition) {
		return new GDT_ADBannerUtils_Draw(adPosition);
	}

	/**
	 * The container must not be null, because onADLoaded uses it directly and any exception there
	 * is only recorded. Only the first returned view is used.
	 */
	public void loadExpressBannerAd(final Context context, final String posId,
									final ViewGroup container, final ADLoadRomUtils.OnAdCallBackListener onAdCallBackListener) {

		// FULL_WIDTH with AUTO_HEIGHT lets the view take the container's width and a height the
		// SDK chooses.
		ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);

		NativeExpressAD adManager = new NativeExpressAD(context, adSize, posId,
				new NativeExpressAD.NativeExpressADListener() {
					@Override
					public void onADLoaded(List<NativeExpressADView> viewList) {
						try {
							if (mNativeExpressADView != null) {
								mNativeExpressADView.destroy();
							}
							// An earlier onNoAD or onRenderFail may have hidden and emptied the
							// container, so it is made visible and cleared before the new view
							// goes in.
							if (container.getVisibility() != View.VISIBLE) {
								container.setVisibility(View.VISIBLE);
							}
							if (container.getChildCount() > 0) {
								container.removeAllViews();
							}

							// Only the first view is taken. An empty list throws here, and the
							// catch below records the exception.
							mNativeExpressADView = viewList.get(0);
							// 2：视频类广告，需等视频缓存完成后再展示
							if (mNativeExpressADView.getBoundData().getAdPatternType() == 2) {
								// Every media callback is empty except onVideoCached, which does
								// the same insertion, render and show notification as the
								// non-video branch.
								mNativeExpressADView.setMediaListener(new NativeExpressMediaListener() {
									@Override
									public void onVideoInit(NativeExpressADView nativeExpressADView) {
									}

									@Override
									public void onVideoLoading(NativeExpressADView nativeExpressADView) {
									}

									@Override
									public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
									}

									@Override
									public void onVideoStart(NativeExpressADView nativeExpressADView) {

									}

									@Override
									public void onVideoPause(NativeExpressADView nativeExpressADView) {

									}

									@Override
									public void onVideoComplete(NativeExpressADView nativeExpressADView) {

									}

									@Override
									public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {

									}

									@Override
									public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {

									}

									@Override
									public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
									}

									@Override
									public void onVideoCached(NativeExpressADView view) {
										if (view != null) {
											if (container.getChildCount() > 0) {
												container.removeAllViews();
											}
											// Switches to the view the SDK passes back, which is
											// the one that gets attached and rendered.
											mNativeExpressADView = view;
											container.setVisibility(View.VISIBLE);
											container.addView(mNativeExpressADView);
											mNativeExpressADView.render();

											// The container's tag acts as an optional hook. Only a
											// tag implementing OnADShouldShowListener is notified,
											// and any other tag is ignored.
											Object object = container.getTag();
											if (object != null && object instanceof ADPosterView.OnADShouldShowListener) {
												ADPosterView.OnADShouldShowListener listener = (ADPosterView.OnADShouldShowListener) object;
												listener.onADShow(container);
											}
										}
									}
								});
								// Starts caching the video. The view is not added to the container
								// until onVideoCached fires.
								mNativeExpressADView.preloadVideo();

							} else {
								container.setVisibility(View.VISIBLE);
								container.addView(mNativeExpressADView);
								// 调用 render 方法后广告才会渲染
								mNativeExpressADView.render();

								// Same container-tag notification as in onVideoCached.
								Object object = container.getTag();
								if (object != null && object instanceof ADPosterView.OnADShouldShowListener) {
									ADPosterView.OnADShouldShowListener listener = (ADPosterView.OnADShouldShowListener) object;
									listener.onADShow(container);
								}
							}
						} catch (Exception e) {
							// An exception at any step, including an empty list, is recorded, and
							// the container is left as far as the swap got.
							RecordBugEngine.recordBug(e);
						}
					}

					@Override
					public void onRenderFail(NativeExpressADView adView) {
						// Logs under both the general and the banner failure keys, then empties
						// and hides the container. The caller's listener is not called here.
						String msg = mAdPositionDesc+ "加载失败，，失败原因 : "+"Render渲染失败";
						CustomEventStatisticsUtils.onEventStatistics(context, "LOAD_AD_FAIL_1030", msg);
						CustomEventStatisticsUtils.onEventStatistics(context, "LOAD_AD_BANNER_FAIL_1030", msg);

						if (container != null) {
							container.removeAllViews();
							container.setVisibility(View.GONE);
						}
					}

					@Override
					public void onRenderSuccess(NativeExpressADView adView) {
						String msg = "渲染：" + mAdPositionDesc;
						CustomEventStatisticsUtils.onEventStatistics(context, "LOAD_AD_BANNER_EVENT_1030", msg);
					}

					@Override
					public void onADExposure(NativeExpressADView nativeExpressADView) {
						String msg = "展示：" + mAdPositionDesc;
						CustomEventStatisticsUtils.onEventStatistics(context, "LOAD_AD_SUCCESS_1030", msg);
						CustomEventStatisticsUtils.onEventStatistics(context, "LOAD_AD_BANNER_EVENT_1030", msg);
						// onAdShow is called with false on every exposure.
						if (onAdCallBackListener != null) {
							onAdCallBackListener.onAdShow(false);
						}
					}

					@Override
					public void onADClicked(NativeExpressADView nativeExpressADView) {
						String msg = "点击：" + mAdPositionDesc;
						CustomEventStatisticsUtils.onEventStatistics(context, "LOAD_AD_BANNER_EVENT_1030", msg);
						// A click reaches the caller as onAdClose, the same call onADClosed makes.
						if (onAdCallBackListener != null) {
							onAdCallBackListener.onAdClose();
						}
					}

					@Override
					public void onADClosed(NativeExpressADView nativeExpressADView) {
						if (onAdCallBackListener != null) {
							onAdCallBackListener.onAdClose();
						}
					}

					@Override
					public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
					}

					@Override
					public void onNoAD(AdError adError) {

						try {
							// Unlike a render failure, a failed load also calls onAdError on the
							// caller's listener, and does so before logging.
							if (container != null) {
								container.removeAllViews();
								container.setVisibility(View.GONE);
							}
							if (onAdCallBackListener != null) {
								onAdCallBackListener.onAdError();
							}
							// For example, position label "home" with code 1234 and message "none"
							// gives "home加载失败，，失败原因 : onNoAD, error code: 1234, error msg: none".
							String msg = mAdPositionDesc+ "加载失败，，失败原因 : "+
									String.format("onNoAD, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg());
							CustomEventStatisticsUtils.onEventStatistics(context, "LOAD_AD_FAIL_1030", msg);
							CustomEventStatisticsUtils.onEventStatistics(context, "LOAD_AD_BANNER_FAIL_1030", msg);
						} catch (Exception e) {
							RecordBugEngine.recordBug(e);
						}
					}
				});

		// Feed video plays muted and the detail page plays with sound. The policy value 1 is
		// passed as is.
		VideoOption.Builder builder = new VideoOption.Builder();
		builder.setAutoPlayPolicy(1);
		builder.setAutoPlayMuted(true);
		builder.setDetailPageMuted(false);
		adManager.setVideoOption(builder.build());
		adManager.setMinVideoDuration(0);	//可指定广告最小视频时长，单位为秒
		adManager.setMaxVideoDuration(0);	//可指定广告最大视频时长，单位为秒
		// Asks for a single ad, which matches the viewList.get(0) in onADLoaded.
		adManager.loadAD(1);
	}
}
