// Stand-in for the Umeng statistics SDK (com.umeng, a reporting service): events are written to the log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public final class MobclickAgent {
    private static volatile PageMode sPageMode = PageMode.AUTO;

    private MobclickAgent() {
    }

    public enum PageMode {
        AUTO, MANUAL
    }

    public static void setPageCollectionMode(PageMode mode) {
        if (mode != null) sPageMode = mode;
    }

    public static void onEvent(Context context, String eventId, String value) {
        Log.i("MobclickAgent", eventId + " = " + value);
    }
}
