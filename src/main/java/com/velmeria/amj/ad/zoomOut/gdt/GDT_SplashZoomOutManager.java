/*
 * Process-wide holder for a GDT splash ad and the views that outlive the splash page, together
 * with a zoom-out flag.
 */
package com.velmeria.amj.ad.zoomOut.gdt;

import android.view.View;

import com.qq.e.ads.splash.SplashAD;

/**
 * 广点通开屏缩放：保存开屏结束后仍要用到的广告与视图
 */
public class GDT_SplashZoomOutManager {
    /**
     * A single eagerly created instance that all callers share.
     */
    private static final GDT_SplashZoomOutManager INSTANCE = new GDT_SplashZoomOutManager();

    private boolean mZoomOut;
    private SplashAD mSplashAD;
    private View mSplashView;
    private View mDecorView;

    public static GDT_SplashZoomOutManager getInstance() {
        return INSTANCE;
    }

    public void setZoomOut(boolean zoomOut) {
        mZoomOut = zoomOut;
    }

    public void setSplashInfo(SplashAD splashAD, View splashView, View decorView) {
        mSplashAD = splashAD;
        mSplashView = splashView;
        mDecorView = decorView;
    }

    /**
     * Releases the ad and views, but mZoomOut is left as it is.
     */
    public void clearStaticData() {
        mSplashAD = null;
        mSplashView = null;
        mDecorView = null;
    }
}
