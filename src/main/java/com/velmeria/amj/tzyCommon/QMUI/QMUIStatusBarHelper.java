/*
 * Switches the status bar text and icons between white and black for an Activity, using
 * WindowInsetsControllerCompat. Both public methods reach the same helper and differ only in the
 * flag they pass.
 */
package com.velmeria.amj.tzyCommon.QMUI;

import android.app.Activity;

import androidx.core.view.WindowInsetsControllerCompat;

/**
 * 状态栏字体颜色：DarkMode 白色字体，LightMode 黑色字体
 */
public class QMUIStatusBarHelper {

    public static void setStatusBarDarkMode(Activity activity) {
        setLightStatusBars(activity, false);
    }

    public static void setStatusBarLightMode(Activity activity) {
        setLightStatusBars(activity, true);
    }

    private static void setLightStatusBars(Activity activity, boolean light) {
        // An Activity with no window yet is ignored, so calling this too early has no effect.
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        new WindowInsetsControllerCompat(activity.getWindow(), activity.getWindow().getDecorView())
                .setAppearanceLightStatusBars(light);
    }
}
