// Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk, not served): no network, no real ads.
// Here: TTSplashAd only ever reports isSupportSplashClickEye(false).
package com.bytedance.sdk.openadsdk;

public interface ISplashClickEyeListener {
    void onSplashClickEyeAnimationStart();

    void onSplashClickEyeAnimationFinish();

    boolean isSupportSplashClickEye(boolean isSupport);
}
