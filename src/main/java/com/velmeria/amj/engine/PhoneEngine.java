/*
 * Reports device, app-version and network details as custom statistics events through
 * CustomEventStatisticsUtils. requestPhoneInfo sends two or three events and runs at most once per
 * process because of a static flag. requestAuditInfo sends two events on every call, with the
 * event IDs keyed by the app's version code. Both methods catch any exception, pass it to
 * RecordBugEngine and return normally.
 */
package com.velmeria.amj.engine;

import com.velmeria.amj.global.UserModel;
import com.velmeria.amj.tzyCommon.engine.BaseUtils;
import com.velmeria.amj.tzyCommon.global.CustomEventStatisticsUtils;
import com.velmeria.amj.tzyCommon.global.RecordBugEngine;
import com.velmeria.amj.tzyCommon.utils.NetworkUtil;
import com.velmeria.amj.tzyCommon.utils.SystemUtils;
import com.velmeria.amj.tzyCommon.utils.UIUtils;

import java.text.SimpleDateFormat;

public class PhoneEngine {

    /**
     * Set in the finally block, so it becomes true after the first attempt even if that attempt
     * threw; a failed report is not retried for the rest of the process.
     */
    private static boolean sInit;

    /**
     * 上报设备、应用版本与网络状态信息，只执行一次
     */
    public static void requestPhoneInfo() {
        if (sInit) {
            return;
        }
        try {
            String brand = SystemUtils.getDeviceBrand();
            String deviceModel = SystemUtils.getDeviceModel();
            String androidVersion = SystemUtils.getDeviceAndroidVersion();
            String deviceUser = SystemUtils.getDeviceUser();
            String deviceId = SystemUtils.getDeviceId();
            // Values are joined by string concatenation, so a null from SystemUtils shows up as
            // the text "null" instead of failing.
            CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(),
                    "PHONE_DEVICES_USER_1030",
                    "手机品牌：" + brand + " 手机型号：" + deviceModel + " 手机系统：" + androidVersion + " 手机用户：" + deviceUser +
                            " 设备ID：" + deviceId);
            String umengChannel = UserModel.getInstance().getUmengChannel();
            String appName = UserModel.getInstance().getAppName();
            String versionName = UIUtils.getVersionName();
            long versionCode = UIUtils.getVersionCode();
            String packageName = UIUtils.getPackageName();
            CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(),
                    "PHONE_VERSION_USER_1030",
                    "手机品牌：" + brand + " 渠道：" + umengChannel + " 应用名称：" +
                            appName + " 包名：" + packageName + " 版本名称：" + versionName + " 版本号：" + versionCode);
            // Only states 0, 1 and 2 send a lifecycle event (no network, mobile data, Wi-Fi per
            // the messages); any other value falls through and sends nothing.
            int netWorkState = NetworkUtil.getNetWorkState(BaseUtils.getContext());
            switch (netWorkState) {
                case 0:
                    CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(),
                            "APP_LIFE_CYCLE_1030",
                            "APP被开启：手机网络不可用");
                    break;
                case 1:
                    CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(),
                            "APP_LIFE_CYCLE_1030",
                            "APP被开启：自费流量");
                    break;
                case 2:
                    CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(),
                            "APP_LIFE_CYCLE_1030",
                            "APP被开启：无线Wi-Fi");
                    break;
            }
        } catch (Exception e) {
            RecordBugEngine.recordBug(e);
        } finally {
            // Runs whether or not the reporting succeeded, closing the once-only gate checked at
            // the top.
            sInit = true;
        }
    }

    /**
     * @param time    时间戳
     * @param address 手机定位详细市区信息
     */
    public static void requestAuditInfo(long time, String province, String city, String address) {
        try {
            String umengChannel = UserModel.getInstance().getUmengChannel();
            String versionName = UIUtils.getVersionName();
            long versionCode = UIUtils.getVersionCode();
            // format(Object) receives the boxed long as epoch milliseconds and renders it in the
            // default time zone as year-month-day digits, a dash, then 24-hour hour and minute.
            String timeStr = new SimpleDateFormat("yyyyMMdd-HH:mm").format(time);
            // Appending the version code gives each release its own event ID; versionCode 25
            // yields "MARKET_AUDIT_25" here and "MARKET_AUDIT_DETAIL_25" below. The short event
            // omits the address, and the detail event carries it.
            CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "MARKET_AUDIT_" + versionCode,
                    "渠道：" + umengChannel + " 版本：" + versionName + " 时间：" + timeStr +
                    " 省份：" + province + " 城市：" + city);
            CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "MARKET_AUDIT_DETAIL_" + versionCode,
                    " 渠道：" + umengChannel + " 版本：" + versionName + " 时间：" + timeStr +
                    " 地址：" + address);
        } catch (Exception e) {
            RecordBugEngine.recordBug(e);
        }
    }
}
