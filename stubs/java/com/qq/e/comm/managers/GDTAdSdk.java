// Stand-in for the GDT ad SDK (com.qq.e, not served): no network, no real ads.
// SDK entry: stores the app id, holds the test hook that makes loads fail, and builds the placeholder view.
package com.qq.e.comm.managers;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

public class GDTAdSdk {
    /** Test hook: 0 = loads succeed; otherwise every load reports this code and {@link #loadErrorMessage}. */
    public static volatile int loadErrorCode;
    public static volatile String loadErrorMessage;
    private static volatile String sAppId;

    /**
     * The context is ignored here.
     */
    public static void init(Context context, String appId) {
        sAppId = appId;
    }

    /** Stand-in internal: the error a load reports now, or null when loads succeed. */
    public static AdError loadError() {
        int code = loadErrorCode;
        return code == 0 ? null : new AdError(code, loadErrorMessage);
    }

    /** Stand-in internal: the plain "AD" view shown in place of an ad. */
    public static TextView placeholder(Context context) {
        TextView v = new TextView(context);
        v.setText("AD");
        v.setGravity(Gravity.CENTER);
        v.setTextColor(Color.WHITE);
        v.setBackgroundColor(0xFF607D8B);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return v;
    }
}
