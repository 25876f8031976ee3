/*
 * Reads device brand, model, Android version, build user and the Android id.
 */
package com.velmeria.amj.tzyCommon.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.velmeria.amj.tzyCommon.engine.BaseUtils;

/**
 * 设备信息
 */
public class SystemUtils {

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceUser() {
        return Build.USER;
    }

    public static String getDeviceId() {
        return getAndroidId(BaseUtils.getContext());
    }

    public static String getAndroidId(Context context) {
        // context must be non-null. getDeviceId supplies the global context from BaseUtils.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
