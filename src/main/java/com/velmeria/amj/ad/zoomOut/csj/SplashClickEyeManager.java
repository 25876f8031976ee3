/*
 * Process-wide holder that keeps a CSJ splash ad and its views alive after the splash page ends,
 * plus a flag saying whether that follow-up display is supported.
 */
package com.velmeria.amj.ad.zoomOut.csj;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * 穿山甲开屏点睛：保存开屏结束后仍要用到的广告与视图
 */
public class SplashClickEyeManager {
    /**
     * The instance is created eagerly, so every caller reads and writes the same fields.
     */
    private static final SplashClickEyeManager INSTANCE = new SplashClickEyeManager();

    private boolean mSupportSplashClickEye;
    private TTSplashAd mSplashAd;
    private View mSplashView;
    private View mDecorView;

    public static SplashClickEyeManager getInstance() {
        return INSTANCE;
    }

    public void setSupportSplashClickEye(boolean support) {
        mSupportSplashClickEye = support;
    }

    public boolean isSupportSplashClickEye() {
        return mSupportSplashClickEye;
    }

    public void setSplashInfo(TTSplashAd splashAd, View splashView, View decorView) {
        mSplashAd = splashAd;
        mSplashView = splashView;
        mDecorView = decorView;
    }

    /**
     * Drops only the ad and view references, and mSupportSplashClickEye keeps its value until it
     * is set again.
     */
    public void clearSplashStaticData() {
        mSplashAd = null;
        mSplashView = null;
        mDecorView = null;
    }
}
