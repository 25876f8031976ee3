// Stand-in for the GDT ad SDK (com.qq.e, not served): no network, no real ads.
// Banner view: shows a placeholder and, with a refresh interval, reloads while attached to a window.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final UnifiedBannerADListener mListener;
    private final Runnable mRefresh = this::refresh;
    private int mRefreshSeconds;
    private boolean mLoaded;

    /**
     * The activity is used only for the placeholder view and posId is ignored in this stub, while
     * the GDT banner requests its ad for that posId.
     */
    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        mListener = listener;
        addView(GDTAdSdk.placeholder(activity));
    }

    /** Seconds between reloads; 0 = no refresh. */
    public void setRefresh(int seconds) {
        mRefreshSeconds = seconds;
    }

    public void loadAD() {
        mLoaded = true;
        AdError error = GDTAdSdk.loadError();
        mMain.post(() -> {
            if (error != null) {
                mListener.onNoAD(error);
            } else {
                mListener.onADReceive();
                mListener.onADExposure();
            }
        });
        scheduleRefresh();
    }

    public void destroy() {
        mLoaded = false;
        mMain.removeCallbacks(mRefresh);
    }

    private void scheduleRefresh() {
        mMain.removeCallbacks(mRefresh);
        if (mRefreshSeconds > 0) {
            mMain.postDelayed(mRefresh, mRefreshSeconds * 1000L);
        }
    }

    private void refresh() {
        if (isAttachedToWindow()) {
            loadAD();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mLoaded) {
            scheduleRefresh();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mMain.removeCallbacks(mRefresh);
        super.onDetachedFromWindow();
    }
}
