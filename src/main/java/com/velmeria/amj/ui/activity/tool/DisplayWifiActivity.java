/*
 * Opens the system's wireless display settings page once a reward-video credit is available.
 * initViewData logs the page entry and preloads a rewarded video. Both the start button and the
 * ad's close callback check UserModel.cutRewardVideoNumber(): when it returns true they call
 * displayWifi, and otherwise they show the video again. displayWifi first sends an update
 * broadcast to the placed MiracastWidgetProvider widgets. It then launches a system-owned activity
 * for the Wi-Fi display action, or else for the cast action.
 */
package com.velmeria.amj.ui.activity.tool;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.velmeria.amj.R;
import com.velmeria.amj.ad.ADLoadRomUtils;
import com.velmeria.amj.ad.IRewardVideoFun;
import com.velmeria.amj.ad.OnRewardEventListener;
import com.velmeria.amj.basic.BaseActivity;
import com.velmeria.amj.engine.MiracastWidgetProvider;
import com.velmeria.amj.global.UserModel;
import com.velmeria.amj.tzyCommon.global.CustomEventStatisticsUtils;
import com.velmeria.amj.tzyCommon.global.RecordBugEngine;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

import java.util.List;

/**
 * 无线投屏
 */
@EActivity(R.layout.activity_display_wifi)
public class DisplayWifiActivity extends BaseActivity {

    /**
     * 无线投屏
     */
    public static final String ACTION_WIFI_DISPLAY_SETTINGS = "android.settings.WIFI_DISPLAY_SETTINGS";
    /**
     * 系统投屏设置
     */
    public static final String ACTION_CAST_SETTINGS = "android.settings.CAST_SETTINGS";

    /**
     * 无线投屏页面进入方式 该页面参数常量
     */
    public static final String EXTRA_WIDGET_LAUNCH = "widget_launch";

    /**
     * Created in initRewardAD and cleared in onDestroy, which is why every use is null-checked.
     */
    private IRewardVideoFun mIRewardVideoFun;

    @Override
    protected void initViewData() {
        CustomEventStatisticsUtils.onEventStatistics(this, "DISPLAY_WIFI_EVENT_1030", "用户点击，进入投屏页面");
        initRewardAD();
    }

    @Override
    protected void OtherOperates() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void loadData4NetWork() {
    }

    private void initRewardAD() {
        // The listener links the ad to the credit counter: a finished view adds a credit, and
        // closing the ad runs the same gate as the start button.
        mIRewardVideoFun = ADLoadRomUtils.getRewardVideoObject(mActivity,
                5889,
                5890,
                1,
                new OnRewardEventListener() {
                    @Override
                    public void onAdClose_amj() {
                        // When cutRewardVideoNumber returns true, the settings page opens; when it
                        // returns false, the video is shown again so the user can earn a credit.
                        if (UserModel.getInstance().cutRewardVideoNumber()) {
                            displayWifi();
                        } else {
                            if (mIRewardVideoFun != null) {
                                mIRewardVideoFun.showRewardVideo(DisplayWifiActivity.this,"wifi_ticket_add");
                            }
                        }
                    }

                    @Override
                    public void onVideoError_amj(int code, String message, boolean isExpressAd) {

                    }

                    @Override
                    public void onVideoReward_amj() {
                        // This is the only place in this class that adds to the counter checked in
                        // onAdClose_amj and tv_display_wifi.
                        UserModel.getInstance().addRewardVideoNumber();
                    }
                });

        // Loading begins as soon as the page opens, before any click.
        mIRewardVideoFun.loadingRewardVideo(this, true);
    }

    private void displayWifi() {
        // The widgets are refreshed before either settings lookup, so it happens even if no
        // settings page opens.
        updateWidget();
        Intent wifiSettingsIntent = new Intent(ACTION_WIFI_DISPLAY_SETTINGS);
        Intent castSettingsIntent = new Intent(ACTION_CAST_SETTINGS);

        // Wi-Fi display settings are tried first, then cast settings. A successful launch returns
        // early; a failed one (caught in startSettingsActivity) goes on to the cast fallback. If
        // neither action resolves to a system activity, the method ends with no message.
        ResolveInfo wifiRI = getSystemResolveInfo(wifiSettingsIntent);
        if (wifiRI != null) {
            try {
                Intent wifiIntent = new Intent();
                // The explicit component targets the resolved system activity, not whatever else
                // might match the action.
                wifiIntent.setClassName(wifiRI.activityInfo.applicationInfo.packageName, wifiRI.activityInfo.name);
                if (startSettingsActivity(wifiIntent)) {
                    return;
                }
            } catch (Exception e) {
                // Exceptions while reading the ResolveInfo fields or building the intent land
                // here: a warning is shown, the event and exception are recorded, and control
                // moves on to the cast attempt.
                toastWarning("部分机型还在适配中，请留意后续更新或尝试下方教程");
                CustomEventStatisticsUtils.onEventStatistics(this, "DISPLAY_WIFI_EVENT_1030", "投屏失败");
                RecordBugEngine.recordBug(e);
            }
        }

        ResolveInfo castRI = getSystemResolveInfo(castSettingsIntent);
        if (castRI != null) {
            try {
                Intent castIntent = new Intent();
                castIntent.setClassName(castRI.activityInfo.applicationInfo.packageName, castRI.activityInfo.name);
                // The boolean result is not checked; the method returns after this call either
                // way.
                startSettingsActivity(castIntent);
                return;
            } catch (Exception e) {
                toastWarning("部分机型还在适配中，请留意后续更新或尝试下方教程");
                CustomEventStatisticsUtils.onEventStatistics(this, "DISPLAY_WIFI_EVENT_1030", "投屏失败");
                RecordBugEngine.recordBug(e);
            }
        }
    }

    /**
     * 更新投屏 Widget的数据
     */
    private void updateWidget() {
        // An explicit broadcast to MiracastWidgetProvider carrying the standard widget update
        // action.
        Intent updateWidget = new Intent(DisplayWifiActivity.this, MiracastWidgetProvider.class);
        updateWidget.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplication());
        int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(getApplication(), MiracastWidgetProvider.class));
        // An empty array still passes this check, so the broadcast is sent even when no widget is
        // placed.
        if (ids != null) {
            updateWidget.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(updateWidget);
        }
    }

    /**
     * 查找能处理该意图的系统应用页面
     */
    private ResolveInfo getSystemResolveInfo(Intent it) {
        PackageManager packageManager = this.getPackageManager();
        // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT.
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(it, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resolveInfos) {
            try {
                ApplicationInfo appInfo = packageManager.getApplicationInfo(resolveInfo.activityInfo.packageName, 0);
                // The first result in query order whose app carries FLAG_SYSTEM is returned. For
                // example, with results [non-system, system], the second is returned.
                if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    return resolveInfo;
                }
            } catch (Exception e) {
                // A failed lookup for one package is reported and recorded, and the loop moves on
                // to the next candidate. Null is returned when no candidate qualifies.
                toastWarning("部分机型还在适配中，请留意后续更新或尝试下方教程");
                CustomEventStatisticsUtils.onEventStatistics(this, "DISPLAY_WIFI_EVENT_1030", "投屏失败 " + e.getMessage());
                RecordBugEngine.recordBug(e);
            }
        }
        return null;
    }

    private boolean startSettingsActivity(Intent it) {
        // NEW_TASK starts the settings page in its own task. CLEAR_TOP clears activities above an
        // existing instance of that activity in its task.
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            startActivity(it);
            // The success toast and event come only after startActivity returns without throwing.
            toastSuccess("请打开开关，扫描即将开始，请耐心等待");
            CustomEventStatisticsUtils.onEventStatistics(this, "DISPLAY_WIFI_EVENT_1030", "成功开启系统投屏页面");
            return true;
        } catch (Exception e) {
            toastWarning("部分机型还在适配中，请留意后续更新或尝试下方教程");
            CustomEventStatisticsUtils.onEventStatistics(this, "DISPLAY_WIFI_EVENT_1030", "投屏失败");
            RecordBugEngine.recordBug(e);
            return false;
        }
    }


    @Click
    protected void fl_activity_close() {
        finish();
    }

    @Click
    protected void tv_display_wifi() {
        // After logging the click, the same credit gate as onAdClose_amj is applied.
        CustomEventStatisticsUtils.onEventStatistics(this, "DISPLAY_WIFI_EVENT_1030", "用户点击，开始投屏按钮");
        if (UserModel.getInstance().cutRewardVideoNumber()) {
            displayWifi();
        } else {
            if (mIRewardVideoFun != null) {
                mIRewardVideoFun.showRewardVideo(this,"wifi_ticket_add");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Nulling the field after tearDown makes the listener's null checks skip showRewardVideo
        // for any callback that arrives later.
        if (mIRewardVideoFun != null) {
            mIRewardVideoFun.tearDown();
            mIRewardVideoFun = null;
        }
        super.onDestroy();
    }
}
