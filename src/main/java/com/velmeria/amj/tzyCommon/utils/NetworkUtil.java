/*
 * Reports the active network as a small integer code using the older NetworkInfo API.
 */
package com.velmeria.amj.tzyCommon.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 当前网络类型
 */
public class NetworkUtil {
    public static final int NETWORK_OTHER = -1;
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_MOBILE = 1;
    public static final int NETWORK_WIFI = 2;

    /**
     * @return 0 无网络，1 移动网络，2 Wi-Fi，-1 其他已连接的网络（如以太网）
     */
    @SuppressWarnings("deprecation")
    public static int getNetWorkState(Context context) {
        // A null context or missing service ends up as "no network" rather than an exception.
        ConnectivityManager cm = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that is present but not connected counts as none.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NETWORK_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NETWORK_MOBILE;
            // Any other connected type, for example Ethernet or Bluetooth, gives -1.
            default:
                return NETWORK_OTHER;
        }
    }
}
