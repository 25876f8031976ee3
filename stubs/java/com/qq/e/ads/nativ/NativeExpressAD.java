// Stand-in for the GDT ad SDK (com.qq.e, not served): no network, no real ads.
// Express (feed) ad loader: delivers one placeholder view on the main thread.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.List;

public class NativeExpressAD {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Context mContext;
    private final NativeExpressADListener mListener;
    VideoOption mVideoOption;
    int mMinVideoDuration;
    int mMaxVideoDuration;

    /**
     * The adSize and posId are ignored in this stub; the GDT loader requests ads for that posId at
     * that size.
     */
    public NativeExpressAD(Context context, ADSize adSize, String posId, NativeExpressADListener listener) {
        mContext = context;
        mListener = listener;
    }

    /** Delivers a single ad whatever the count. */
    public void loadAD(int count) {
        AdError error = GDTAdSdk.loadError();
        mHandler.post(() -> {
            if (error != null) {
                mListener.onNoAD(error);
            } else {
                mListener.onADLoaded(Collections.singletonList(new NativeExpressADView(mContext, mListener)));
            }
        });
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

    public interface NativeExpressADListener {
        void onNoAD(AdError error);
        void onADLoaded(List<NativeExpressADView> views);
        void onRenderFail(NativeExpressADView view);
        void onRenderSuccess(NativeExpressADView view);
        void onADExposure(NativeExpressADView view);
        void onADClicked(NativeExpressADView view);
        void onADClosed(NativeExpressADView view);
        void onADLeftApplication(NativeExpressADView view);
    }
}
