// Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk, not served): no network, no real ads.
// Here: a plain "AD" view; onAdShow once attached, onAdSkip on click, onAdTimeOver after 3000 ms.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TTSplashAd {
    private static final long COUNTDOWN_MS = 3000;

    private final TextView mView;
    private AdInteractionListener mListener;
    private ISplashClickEyeListener mClickEyeListener;
    private boolean mShown;
    private boolean mEnded;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(Context context) {
        mView = new TextView(context);
        mView.setText("AD");
        mView.setTextColor(Color.WHITE);
        mView.setGravity(Gravity.CENTER);
        mView.setBackgroundColor(Color.DKGRAY);
        mView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public View getSplashView() {
        return mView;
    }

    public void setSplashClickEyeListener(ISplashClickEyeListener listener) {
        mClickEyeListener = listener;
        if (listener != null) {
            listener.isSupportSplashClickEye(false);
        }
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        mListener = listener;
        if (listener == null) {
            return;
        }
        // Any tap on the view ends the ad as a skip, and onAdClicked is never called, unlike the
        // CSJ SDK, where tapping the ad reports a click.
        mView.setOnClickListener(v -> end(true));
        if (mView.isAttachedToWindow()) {
            TTAdSdk.post(this::show, 0);
        } else {
            mView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    show();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    private void show() {
        if (mShown || mListener == null) {
            return;
        }
        mShown = true;
        mListener.onAdShow(mView, 0);
        TTAdSdk.post(() -> end(false), COUNTDOWN_MS);
    }

    private void end(boolean skipped) {
        if (mEnded || mListener == null) {
            return;
        }
        mEnded = true;
        if (skipped) {
            mListener.onAdSkip();
        } else {
            mListener.onAdTimeOver();
        }
    }
}
