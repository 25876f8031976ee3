// Stand-in for the Umeng statistics SDK (com.umeng, a reporting service): init calls only record the
// application context; the OAID is derived locally from ANDROID_ID. Nothing is sent anywhere.
package com.umeng.commonsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static final String TAG = "UMConfigure";
    private static volatile Context sContext;
    private static volatile boolean sLogEnabled;

    private UMConfigure() {
    }

    public static void setLogEnabled(boolean enabled) {
        sLogEnabled = enabled;
    }

    public static void preInit(Context context, String appKey, String channel) {
        keep(context);
        if (sLogEnabled) Log.d(TAG, "preInit " + appKey + " " + channel);
    }

    /**
     * pushSecret is ignored and deviceType is only logged.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        keep(context);
        if (sLogEnabled) Log.d(TAG, "init " + appKey + " " + channel + " " + deviceType);
    }

    /** 异步返回设备标识：由 ANDROID_ID 生成的 UUID，在主线程回调。 */
    public static void getOaid(Context context, final OnGetOaidListener listener) {
        if (listener == null) return;
        Context ctx = context != null ? context : sContext;
        String androidId = null;
        if (ctx != null) {
            androidId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        byte[] seed = (androidId == null ? "" : androidId).getBytes(StandardCharsets.UTF_8);
        final String oaid = UUID.nameUUIDFromBytes(seed).toString();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onGetOaid(oaid);
            }
        });
    }

    /** Context captured by preInit/init (application context), or null before either ran. */
    public static Context getContext() {
        return sContext;
    }

    private static void keep(Context context) {
        if (context != null) {
            Context app = context.getApplicationContext();
            sContext = app != null ? app : context;
        }
    }
}
