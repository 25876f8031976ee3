// Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk, not served): no network, no real ads.
// Here: a placeholder whose show does nothing.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd {
    TTFullScreenVideoAd() {
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String scenesName) {
    }
}
