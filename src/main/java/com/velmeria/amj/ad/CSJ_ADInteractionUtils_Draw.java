/*
 * Loads a CSJ full-screen video ad for one slot id and plays it as soon as the SDK reports it
 * cached, so there is no separate show call. The listener keeps the ad in mTtFullScreenVideoAd
 * between the load and cache callbacks. It clears the field once the ad is shown or the activity
 * has been destroyed. A load error records two statistics events and passes the slot on to
 * ADLoadRomUtils.showAD on the GDT platform.
 */
package com.velmeria.amj.ad;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.velmeria.amj.tzyCommon.global.CustomEventStatisticsUtils;
import com.velmeria.amj.tzyCommon.global.RecordBugEngine;
import com.velmeria.amj.tzyCommon.utils.ActivityUtils;

/**
 * 穿山甲广告 插页
 */
public class CSJ_ADInteractionUtils_Draw {

    /**
     * Returns a new instance on every call, so separate loads never share the stored ad.
     */
    public static CSJ_ADInteractionUtils_Draw getObject() {
        return new CSJ_ADInteractionUtils_Draw();
    }

    //广告开屏 插页
    private TTFullScreenVideoAd mTtFullScreenVideoAd;

    /**
     * Nothing is returned. The outcome arrives only through the callbacks below, which can run
     * after the activity is gone, so each of them checks for a destroyed activity first.
     */
    public void loadExpressInteractionAd(Activity activity, String codeId) {
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        TTAdNative ttAdNative = ttAdManager.createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) // 广告位id
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)//允许deeplink
                .setOrientation(1)//期望视频的播放方向
                .build();
        //加载插页广告
        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                try {
                    String errorMsg = getADPositionDesc() + "广告加载失败，失败原因：load error：" + code + " msg： " + message;
                    //自定义的统计事件
                    CustomEventStatisticsUtils.onEventStatistics(activity, "LOAD_AD_FAIL_1030", errorMsg);
                    CustomEventStatisticsUtils.onEventStatistics(activity, "LOAD_AD_INT_FAIL_1030", errorMsg);
                    // Falls back to the GDT platform with no container, passing 4814 (the id
                    // getADPositionDesc also uses) and 4815.
                    ADLoadRomUtils.showAD(activity, null, 4814, 4815, ADLoadRomUtils.PLATFORM_GDT);
                } catch (Exception e) {
                    RecordBugEngine.recordBug(e);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // A destroyed activity cannot show the ad, so the reference is dropped instead of
                // being kept for the cache callback.
                if (ActivityUtils.isDestroy(activity)) {
                    mTtFullScreenVideoAd = null;
                    return;
                }
                mTtFullScreenVideoAd = ad;
            }

            @Override
            public void onFullScreenVideoCached() {
                // The no-argument cache callback only clears state; showing happens in the
                // overload that receives the ad.
                if (ActivityUtils.isDestroy(activity)) {
                    mTtFullScreenVideoAd = null;
                    return;
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                if (ActivityUtils.isDestroy(activity)) {
                    mTtFullScreenVideoAd = null;
                    return;
                }
                mTtFullScreenVideoAd = ad;
                if (mTtFullScreenVideoAd == null) {
                    return;
                }
                // Clearing the field after showing keeps this instance from showing the same ad
                // again if another callback arrives.
                mTtFullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                mTtFullScreenVideoAd = null;
            }
        });
    }

    private static String getADPositionDesc() {
        return ADLoadRomUtils.getAdPositionDesc(ADLoadRomUtils.PLATFORM_CSJ, 4814);
    }
}
