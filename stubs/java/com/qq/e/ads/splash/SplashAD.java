// Stand-in for the GDT ad SDK (com.qq.e, not served): no network, no real ads.
// Splash ad: shows a placeholder in the container and counts down 3 s on the main thread.
package com.qq.e.ads.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

public class SplashAD {
    private static final int SHOW_MS = 3000;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Context mContext;
    private final SplashADListener mListener;
    private View mAdView;
    private long mLeftMs = SHOW_MS;
    private boolean mFinished;

    /**
     * posId and fetchDelay are ignored; the placeholder is shown at once, with no fetch to wait
     * for.
     */
    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        mContext = context;
        mListener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        AdError error = container == null ? new AdError(4001, "container is null") : GDTAdSdk.loadError();
        if (error != null) {
            mHandler.post(() -> mListener.onNoAD(error));
            return;
        }
        mAdView = GDTAdSdk.placeholder(mContext);
        mAdView.setOnClickListener(v -> {
            if (finish()) {
                mListener.onADClicked();
                mListener.onADDismissed();
            }
        });
        container.addView(mAdView);
        mHandler.post(() -> {
            // The expiry is always 30 minutes after the current elapsed-realtime clock, not a
            // value tied to any fetched ad.
            mListener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000L);
            mListener.onADPresent();
            mListener.onADExposure();
            tick();
        });
    }

    private void tick() {
        // Stops quietly once the placeholder was removed (e.g. the page cleared its container).
        if (mFinished || mAdView.getParent() == null) {
            return;
        }
        if (mLeftMs > 0) {
            mListener.onADTick(mLeftMs);
            mLeftMs -= 1000;
            mHandler.postDelayed(this::tick, 1000);
        } else if (finish()) {
            if (mListener instanceof SplashADZoomOutListener
                    && ((SplashADZoomOutListener) mListener).isSupportZoomOut()) {
                ((SplashADZoomOutListener) mListener).onZoomOut();
            } else {
                mListener.onADDismissed();
            }
        }
    }

    private boolean finish() {
        if (mFinished) {
            return false;
        }
        mFinished = true;
        mHandler.removeCallbacksAndMessages(null);
        return true;
    }

    /** The stand-in draws nothing, so there is no snapshot. */
    public Bitmap getZoomOutBitmap() {
        return null;
    }
}
