// Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk, not served): no network, no real ads.
// Here: init always succeeds; loads fail only when a test sets loadErrorCode.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    /** Test hook: non-zero makes every load report onError(loadErrorCode, loadErrorMessage). 0 = loads succeed. */
    public static volatile int loadErrorCode;
    public static volatile String loadErrorMessage;
    /** Test hook: true makes a splash load report success with no ad object. */
    public static volatile boolean splashAdMissing;

    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        if (callback != null) {
            post(callback::success, 0);
        }
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    static void post(Runnable r, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMs);
    }
}
