/*
 * Typed read and write helpers over one private SharedPreferences file. They need BaseUtils.init
 * to have run.
 */
package com.velmeria.amj.tzyCommon.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.velmeria.amj.tzyCommon.engine.BaseUtils;

/**
 * SharedPreferences 读写
 */
public class SPUtils {
    private static final String PREF_NAME = "amj_pref";

    /**
     * Each call fetches the file again. Android caches SharedPreferences per name, so every call
     * sees the same instance.
     */
    private static SharedPreferences pref() {
        return BaseUtils.getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static int getPref(String key, int defValue) {
        return pref().getInt(key, defValue);
    }

    public static void storePref(String key, int value) {
        // apply writes in the background and returns at once. A read right after it already sees
        // the new value in memory.
        pref().edit().putInt(key, value).apply();
    }

    public static boolean getPref(String key, boolean defValue) {
        return pref().getBoolean(key, defValue);
    }

    public static void storePref(String key, boolean value) {
        pref().edit().putBoolean(key, value).apply();
    }

    public static String getPref(String key, String defValue) {
        return pref().getString(key, defValue);
    }

    public static void storePref(String key, String value) {
        pref().edit().putString(key, value).apply();
    }
}
