// Stand-in for the GDT ad SDK (com.qq.e, not served): no network, no real ads.
// Splash callbacks for an ad that can shrink into a floating view when it ends.
package com.qq.e.ads.splash;

public interface SplashADZoomOutListener extends SplashADListener {
    void onZoomOut();
    void onZoomOutPlayFinish();
    boolean isSupportZoomOut();
}
