/*
 * Writes a caught throwable and its stack trace to the error log.
 */
package com.velmeria.amj.tzyCommon.global;

import android.util.Log;

/**
 * 记录捕获到的异常（写入日志）
 */
public class RecordBugEngine {
    private static final String TAG = "RecordBugEngine";

    public static void recordBug(Throwable throwable) {
        // String.valueOf gives "null" rather than throwing when the throwable is null.
        Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
