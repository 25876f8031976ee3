// Stand-in for the GDT ad SDK (com.qq.e, not served): no network, no real ads.
// Rewarded video: "loads" and "plays" at once, posting the callbacks on the main thread.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class RewardVideoAD {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final RewardVideoADListener mListener;
    private volatile boolean mShown;

    /**
     * posId and volumeOn are ignored; no ad is requested or played.
     */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        mListener = listener;
    }

    public void loadAD() {
        AdError error = GDTAdSdk.loadError();
        mHandler.post(() -> {
            if (error != null) {
                mListener.onError(error);
            } else {
                mListener.onADLoad();
                mListener.onVideoCached();
            }
        });
    }

    public boolean hasShown() {
        return mShown;
    }

    /**
     * The activity is ignored, and no screen is opened.
     */
    public void showAD(Activity activity) {
        mShown = true;
        mHandler.post(() -> {
            mListener.onADShow();
            mListener.onADExpose();
            Map<String, Object> reward = new HashMap<>();
            reward.put("transId", UUID.randomUUID().toString());
            mListener.onReward(reward);
            mListener.onVideoComplete();
            mListener.onADClose();
        });
    }
}
