// Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk, not served): no network, no real ads.
// Here: each load posts one placeholder ad (or onError when TTAdSdk.loadErrorCode != 0) on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdNative {
    private final Context mContext;

    TTAdNative(Context context) {
        mContext = context;
    }

    public interface CommonListener {
        void onError(int code, String message);
    }

    public interface SplashAdListener extends CommonListener {
        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface RewardVideoAdListener extends CommonListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener extends CommonListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    /** The timeout is unused: the placeholder arrives at once. */
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        if (!failed(listener)) {
            TTAdSdk.post(() -> listener.onSplashAdLoad(TTAdSdk.splashAdMissing ? null : new TTSplashAd(mContext)), 0);
        }
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        if (!failed(listener)) {
            TTAdSdk.post(() -> {
                TTRewardVideoAd ad = new TTRewardVideoAd();
                listener.onRewardVideoAdLoad(ad);
                listener.onRewardVideoCached();
                listener.onRewardVideoCached(ad);
            }, 0);
        }
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        if (!failed(listener)) {
            TTAdSdk.post(() -> {
                TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
                listener.onFullScreenVideoAdLoad(ad);
                listener.onFullScreenVideoCached();
                listener.onFullScreenVideoCached(ad);
            }, 0);
        }
    }

    /** Posts onError and returns true when the test hook asks loads to fail (or there is no listener). */
    private static boolean failed(CommonListener listener) {
        if (listener == null) {
            return true;
        }
        final int code = TTAdSdk.loadErrorCode;
        if (code == 0) {
            return false;
        }
        final String message = TTAdSdk.loadErrorMessage;
        TTAdSdk.post(() -> listener.onError(code, message), 0);
        return true;
    }
}
