/*
 * Tells whether an Activity can still be worked on safely.
 */
package com.velmeria.amj.tzyCommon.utils;

import android.app.Activity;

public class ActivityUtils {

    /**
     * Activity 为空、正在结束或已销毁
     */
    public static boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
