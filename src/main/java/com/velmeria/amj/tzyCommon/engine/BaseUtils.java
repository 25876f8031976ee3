/*
 * Keeps one application-wide Context so that static helpers can work without a Context parameter.
 */
package com.velmeria.amj.tzyCommon.engine;

import android.content.Context;

/**
 * 全局 Context 持有者，Application 启动时 init 一次
 */
public class BaseUtils {
    private static Context sContext;

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        // The application context is preferred so that no Activity is kept alive.
        sContext = app != null ? app : context;
    }

    public static Context getContext() {
        // Returns null until init has run.
        return sContext;
    }
}
