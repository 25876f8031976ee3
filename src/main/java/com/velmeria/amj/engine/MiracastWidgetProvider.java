/*
 * Home-screen widget that opens the wireless display screen when tapped. On each update it builds
 * one launch intent, flagged as coming from the widget. It then attaches that intent as the click
 * action to every widget instance.
 */
package com.velmeria.amj.engine;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.velmeria.amj.R;
import com.velmeria.amj.ui.activity.tool.DisplayWifiActivity;
import com.velmeria.amj.ui.activity.tool.DisplayWifiActivity_;

/**
 * 无线投屏桌面小部件，点击打开投屏页
 */
public class MiracastWidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // FLAG_ACTIVITY_NEW_TASK is required because the launch comes from the home screen rather
        // than from an Activity of this app.
        Intent intent = new Intent(context, DisplayWifiActivity_.class)
                .putExtra(DisplayWifiActivity.EXTRA_WIDGET_LAUNCH, true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across updates and
        // refreshes its extras. Newer Android versions require the immutability flag to be stated.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // One PendingIntent is shared by every widget id, so all instances open the same screen
        // the same way.
        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_miracast);
            views.setOnClickPendingIntent(R.id.tv_widget_miracast, pendingIntent);
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }
}
