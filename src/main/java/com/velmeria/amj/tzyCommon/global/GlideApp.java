/*
 * Static wrapper that forwards to Glide.get and Glide.with.
 */
package com.velmeria.amj.tzyCommon.global;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Glide 入口（手写外观，直接委托给 Glide）
 */
public final class GlideApp {

    /**
     * The private constructor blocks instances. Only the static methods are used.
     */
    private GlideApp() {
    }

    public static Glide get(Context context) {
        return Glide.get(context);
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
