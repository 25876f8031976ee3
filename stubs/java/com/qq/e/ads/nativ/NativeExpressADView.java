// Stand-in for the GDT ad SDK (com.qq.e, not served): no network, no real ads.
// Express ad view: a placeholder image ad; render() reports success and exposure on the main thread.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.pi.AdData;

public class NativeExpressADView extends FrameLayout {
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final NativeExpressAD.NativeExpressADListener mListener;
    private NativeExpressMediaListener mMediaListener;
    private volatile boolean mDestroyed;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        mListener = listener;
        addView(GDTAdSdk.placeholder(context));
    }

    /** Pattern type 1: image. */
    public AdData getBoundData() {
        return () -> 1;
    }

    public void setMediaListener(NativeExpressMediaListener listener) {
        mMediaListener = listener;
    }

    public void render() {
        mMain.post(() -> {
            if (!mDestroyed) {
                mListener.onRenderSuccess(this);
                mListener.onADExposure(this);
            }
        });
    }

    public void preloadVideo() {
        mMain.post(() -> {
            if (!mDestroyed && mMediaListener != null) {
                mMediaListener.onVideoCached(this);
            }
        });
    }

    public void destroy() {
        mDestroyed = true;
        mMain.removeCallbacksAndMessages(null);
    }
}
