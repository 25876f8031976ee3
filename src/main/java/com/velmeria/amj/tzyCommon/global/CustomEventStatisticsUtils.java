/*
 * Sends one custom event with a single value to Umeng analytics.
 */
package com.velmeria.amj.tzyCommon.global;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 自定义统计事件，交给友盟统计
 */
public class CustomEventStatisticsUtils {

    public static void onEventStatistics(Context context, String eventId, String value) {
        MobclickAgent.onEvent(context, eventId, value);
    }
}
