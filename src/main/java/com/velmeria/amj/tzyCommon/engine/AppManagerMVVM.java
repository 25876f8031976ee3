/*
 * Keeps a stack of live Activities, added and removed through synchronized calls.
 */
package com.velmeria.amj.tzyCommon.engine;

import android.app.Activity;

import java.util.Stack;

/**
 * 存活 Activity 的栈，由 Application 的生命周期回调维护
 */
public class AppManagerMVVM {
    private static final AppManagerMVVM INSTANCE = new AppManagerMVVM();
    private final Stack<Activity> mActivityStack = new Stack<>();

    public static AppManagerMVVM getAppManager() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        // The contains check stops the same Activity from being pushed twice.
        if (activity != null && !mActivityStack.contains(activity)) {
            mActivityStack.push(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        // Removing an Activity that is not held does nothing. Every added Activity stays
        // referenced until this is called.
        mActivityStack.remove(activity);
    }
}
