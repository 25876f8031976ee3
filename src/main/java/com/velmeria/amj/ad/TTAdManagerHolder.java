/*
 * Initialises the ByteDance TTAdSdk and exposes its TTAdManager. init proceeds only when an app id
 * is configured and sCsjInit is still false. The flag is written only by the init callbacks, true
 * on success and false on failure, so calling init again after a failure retries it. buildConfig
 * supplies the app id, the app name and a TTCustomController whose answers on location, phone
 * state, Wi-Fi and external storage all follow the user's stored privacy agreement.
 */
package com.velmeria.amj.ad;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTLocation;
import com.velmeria.amj.R;
import com.velmeria.amj.global.UserModel;
import com.velmeria.amj.tzyCommon.engine.BaseUtils;
import com.velmeria.amj.tzyCommon.global.Constants;
import com.velmeria.amj.tzyCommon.global.CustomEventStatisticsUtils;
import com.velmeria.amj.tzyCommon.global.RecordBugEngine;

/**
 * 穿山甲广告管理
 */

public class TTAdManagerHolder {

    /**
     * Volatile so that a value written by the init callbacks is seen by a later init call on
     * another thread.
     */
    public static volatile boolean sCsjInit;

    public static TTAdManager get() {
        // Does not consult sCsjInit, so callers get the manager whether or not init has succeeded.
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        doInit(context);
    }

    private static void doInit(Context context) {
        try {
            // With no configured app id, the SDK is not initialised and nothing is logged.
            if (TextUtils.isEmpty(Constants.CSJ_KEY.getIdCsjApp())) {
                return;
            }

            // Calls made before success() has fired still reach TTAdSdk.init, since only that
            // callback sets the flag.
            if (!sCsjInit) {
                TTAdSdk.init(context, buildConfig(context), new TTAdSdk.InitCallback() {
                    @Override
                    public void success() {
                        CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "CSJ_INIT_EVENT_1030", "穿山甲初始化成功");
                        sCsjInit = true;
                    }

                    @Override
                    public void fail(int code, String msg) {
                        CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "CSJ_INIT_EVENT_1030", "穿山甲初始化失败，" + "code : " + code + " message : " + msg);
                        // Clearing the flag lets a later init call try again.
                        sCsjInit = false;
                    }
                });
            }
        }catch (Exception e){
            RecordBugEngine.recordBug(e);
        }
    }

    private static TTAdConfig buildConfig(Context context) {
        String idCsjApp = Constants.CSJ_KEY.getIdCsjApp();
        String appId = TextUtils.isEmpty(idCsjApp) ? "temp" : idCsjApp;

        // The builder fixes debug off, async init on and single-process use, and the network type
        // list is passed as given.
        return new TTAdConfig.Builder()
                .appId(appId)
                .appName(context.getResources().getString(R.string.app_name))
                .useTextureView(false)
                .titleBarTheme(-1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(false)
                .directDownloadNetworkType(4, 2, 3, 5, 6)
                .supportMultiProcess(false)
                .needClearTaskReset()
                .asyncInit(true)
                .customController(new TTCustomController() {
                    @Override
                    public boolean isCanUseLocation() {
                        // Location, phone state, Wi-Fi and external-write access are allowed only
                        // after the user has agreed to the privacy statement.
                        return UserModel.getInstance().getUserPrivacyAgree();
                    }

                    @Override
                    public TTLocation getTTLocation() {
                        // A new TTLocation is built from the stored coordinates on every call.
                        double latitude = UserModel.getInstance().getLatitude();
                        double longitude = UserModel.getInstance().getLongitude();
                        return new TTLocation(latitude, longitude);
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return UserModel.getInstance().getUserPrivacyAgree();
                    }

                    @Override
                    public String getDevImei() {
                        // Answers the IMEI query with the Android ID from UserModel.
                        return UserModel.getInstance().getAndroidId(BaseUtils.getContext());
                    }

                    @Override
                    public boolean isCanUseWifiState() {
                        return UserModel.getInstance().getUserPrivacyAgree();
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return UserModel.getInstance().getUserPrivacyAgree();
                    }

                    @Override
                    public String getDevOaid() {
                        return UserModel.getInstance().getDevOaid();
                    }
                })
                .build();
    }

}
