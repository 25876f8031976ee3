// Stand-in for the GDT ad SDK (com.qq.e, not served): no network, no real ads.
// Interstitial ad: an image placeholder whose callbacks are posted on the main thread.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final UnifiedInterstitialADListener mListener;
    private volatile boolean mClosed;
    UnifiedInterstitialMediaListener mMediaListener;
    VideoOption mVideoOption;
    int mMinVideoDuration;
    int mMaxVideoDuration;

    /**
     * The activity and posId are ignored in this stub; the GDT SDK requests the interstitial for
     * that posId and shows it in that activity.
     */
    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        mListener = listener;
    }

    public void loadAD() {
        AdError error = GDTAdSdk.loadError();
        mHandler.post(() -> {
            if (mClosed) {
                return;
            }
            if (error != null) {
                mListener.onNoAD(error);
                return;
            }
            mListener.onADReceive();
            if (!mClosed) {
                mListener.onRenderSuccess();
            }
        });
    }

    public void show() {
        mHandler.post(() -> {
            if (!mClosed) {
                mListener.onADOpened();
                mListener.onADExposure();
            }
        });
    }

    public void close() {
        mClosed = true;
    }

    public void destroy() {
        close();
    }

    /** 1 = image; the placeholder is never a video (2). */
    public int getAdPatternType() {
        return 1;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener listener) {
        mMediaListener = listener;
    }

    public void setVideoOption(VideoOption option) {
        mVideoOption = option;
    }

    public void setMinVideoDuration(int seconds) {
        mMinVideoDuration = seconds;
    }

    public void setMaxVideoDuration(int seconds) {
        mMaxVideoDuration = seconds;
    }
}
