/*
 * Loads a GDT unified banner into a container the caller supplies, replacing any banner already in
 * it. The listener records statistics and forwards error, show and close events to the optional
 * OnAdCallBackListener. GDT_BANNER_FAIL_TIMES is shared across all instances and positions; a
 * successful exposure resets it, and too many failures empty and hide the container. A context
 * that is not an Activity makes the call do nothing.
 */
package com.velmeria.amj.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.velmeria.amj.tzyCommon.global.CustomEventStatisticsUtils;
import com.velmeria.amj.tzyCommon.global.RecordBugEngine;

/**
 * 广点通 广告-Banner
 */
public class GDT_ADBannerUtils_Banner {

    /**
     * Static, so failures at one banner position count toward hiding banners at every other
     * position.
     */
    public static int GDT_BANNER_FAIL_TIMES = 0;//失败的次数

    //广告的坑位，说明
    private String mAdPositionDesc = "";

    public GDT_ADBannerUtils_Banner(String adPositionDesc) {
        mAdPositionDesc = adPositionDesc;
    }

    public static GDT_ADBannerUtils_Banner getObject(String adPositionDesc) {
        return new GDT_ADBannerUtils_Banner(adPositionDesc);
    }

    /**
     * @param context--当前的Activity
     * @param posId--广告的位置的ID
     * @param bannerContainer--广告的容器
     * @param onAdCallBackListener
     */
    public void loadExpressBannerAd(final Context context, String posId, final ViewGroup bannerContainer, final ADLoadRomUtils.OnAdCallBackListener onAdCallBackListener) {
        // For any context that is not an Activity, no view is created and the listener gets no
        // callback.
        if (context instanceof Activity) {
            UnifiedBannerView bv = new UnifiedBannerView((Activity) context, posId, new UnifiedBannerADListener() {

                @Override
                public void onNoAD(AdError adError) {
                    try {
                        String errorMsg = mAdPositionDesc + "加载失败，，失败原因 : " + String.format("onNoAD, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg());
                        //自定义的统计事件
                        CustomEventStatisticsUtils.onEventStatistics(context, "LOAD_AD_FAIL_1030", errorMsg);
                        CustomEventStatisticsUtils.onEventStatistics(context, "LOAD_AD_BANNER_FAIL_1030", errorMsg);

                        if (onAdCallBackListener != null) {
                            onAdCallBackListener.onAdError();
                        }

                        //记录失败次数
                        if (GDT_BANNER_FAIL_TIMES > 3) {//失败次数大于3次，隐藏Banner
                            String msg2 = mAdPositionDesc + "加载失败，次数大于3次，不再重试";

                            //自定义的统计事件
                            CustomEventStatisticsUtils.onEventStatistics(context, "LOAD_AD_FAIL_1030", msg2);
                            CustomEventStatisticsUtils.onEventStatistics(context, "LOAD_AD_BANNER_FAIL_1030", msg2);

                            if (bannerContainer != null) {
                                bannerContainer.removeAllViews();
                                bannerContainer.setVisibility(View.GONE);
                            }
                        } else {
                            GDT_BANNER_FAIL_TIMES++;
                        }
                    } catch (Exception e) {
                        RecordBugEngine.recordBug(e);
                    }
                }

                @Override
                public void onADReceive() {
                }

                @Override
                public void onADExposure() {
                    //自定义的统计事件
                    CustomEventStatisticsUtils.onEventStatistics(context, "LOAD_AD_SUCCESS_1030", "展示：" + mAdPositionDesc);
                    CustomEventStatisticsUtils.onEventStatistics(context, "LOAD_AD_BANNER_EVENT_1030", "展示：" + mAdPositionDesc);
                    // The reset lets the next failure sequence start a fresh count.
                    GDT_BANNER_FAIL_TIMES = 0;//失败的次数，设置为0

                    if (onAdCallBackListener != null) {
                        onAdCallBackListener.onAdShow(false);
                    }
                }

                @Override
                public void onADClosed() {
                    //当广告打开浮层被关闭时，回调该方法

                    //自定义的统计事件
                    CustomEventStatisticsUtils.onEventStatistics(context, "LOAD_AD_SUCCESS_1030", "关闭：" + mAdPositionDesc);
                    CustomEventStatisticsUtils.onEventStatistics(context, "LOAD_AD_BANNER_EVENT_1030", "关闭：" + mAdPositionDesc);

                    // Hides the container rather than removing the banner, so the view stays
                    // attached until the next load clears it.
                    if (bannerContainer != null) {
                        bannerContainer.requestLayout();
                        bannerContainer.setVisibility(View.GONE);
                    }

                    if (onAdCallBackListener != null) {
                        onAdCallBackListener.onAdClose();
                    }
                }

                @Override
                public void onADClicked() {

                    //自定义的点击统计事件
                    CustomEventStatisticsUtils.onEventStatistics(context, "LOAD_AD_BANNER_EVENT_1030", "点击：" + mAdPositionDesc);

                    // A click is also reported to the caller as onAdClose.
                    if (onAdCallBackListener != null) {
                        onAdCallBackListener.onAdClose();
                    }
                }

                @Override
                public void onADLeftApplication() {
                }

            });
            // Destroys and clears any previous banner so that only the new view is in the container
            // and the old one stops refreshing.
            for (int i = 0; i < bannerContainer.getChildCount(); i++) {
                if (bannerContainer.getChildAt(i) instanceof UnifiedBannerView) {
                    ((UnifiedBannerView) bannerContainer.getChildAt(i)).destroy();
                }
            }
            bannerContainer.removeAllViews();

            // 每30秒轮播刷新
            bv.setRefresh(30);

            // Android 11 及以上按屏幕宽度设置固定尺寸
            RelativeLayout.LayoutParams bannerLp = null;
            // Context.getDisplay needs Android 11, so older versions add the banner with default
            // layout params.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                bannerLp = getUnifiedBannerLayoutParams(context);
                if (bannerLp == null) {
                    bannerContainer.addView(bv);
                } else {
                    bannerContainer.addView(bv, bannerLp);
                }
            } else {
                bannerContainer.addView(bv);
            }
            // The load starts only after the view is attached to the container; results arrive
            // through the listener above.
            bv.loadAD();
        }
    }

    private RelativeLayout.LayoutParams getUnifiedBannerLayoutParams(Context context) {
        try {
            Point screenSize = new Point();
            context.getDisplay().getSize(screenSize);
            // Height is the screen width divided by 6.4 and rounded: a 1080-pixel-wide screen
            // gives 1080 / 6.4 = 168.75, so 169 pixels. On any exception it returns null, and the
            // caller then adds the view without params.
            return new RelativeLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4f));
        } catch (Exception e) {
            RecordBugEngine.recordBug(e);
        }
        return null;
    }
}
