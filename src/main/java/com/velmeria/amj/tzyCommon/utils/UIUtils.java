/*
 * Reads the package name and the installed version from PackageManager, with empty fallbacks.
 */
package com.velmeria.amj.tzyCommon.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.content.pm.PackageInfoCompat;

import com.velmeria.amj.tzyCommon.engine.BaseUtils;

/**
 * 应用版本与包名
 */
public class UIUtils {

    public static String getPackageName() {
        return BaseUtils.getContext().getPackageName();
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null ? "" : info.versionName;
    }

    public static long getVersionCode() {
        PackageInfo info = packageInfo();
        // The compat call combines the major and minor version code into one long on all API
        // levels.
        return info == null ? 0 : PackageInfoCompat.getLongVersionCode(info);
    }

    private static PackageInfo packageInfo() {
        try {
            return BaseUtils.getContext().getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
