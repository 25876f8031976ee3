/*
 * Shows short toasts with the application context. Warning and success currently look the same.
 */
package com.velmeria.amj.tzyCommon.utils;

import android.widget.Toast;

import com.velmeria.amj.tzyCommon.engine.BaseUtils;

public class ToastUtils {

    public static void showWarningToast(String msg) {
        show(msg);
    }

    public static void showSuccessToast(String msg) {
        show(msg);
    }

    private static void show(String msg) {
        // Toast needs a thread with a Looper, so call this from the main thread.
        Toast.makeText(BaseUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
