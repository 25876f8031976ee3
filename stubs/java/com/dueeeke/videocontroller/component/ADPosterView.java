// Stand-in for the dkplayer video player library (com.dueeeke, not served): only the ad-poster show callback.
package com.dueeeke.videocontroller.component;

import android.view.View;

public final class ADPosterView {

    private ADPosterView() {
    }

    public interface OnADShouldShowListener {
        void onADShow(View container);
    }
}
