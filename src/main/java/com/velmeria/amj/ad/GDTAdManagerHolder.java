/*
 * Initializes the GDT ad SDK at most once, guarded by the static sGDTInit flag. It skips
 * initialization while no GDT app id is configured or the user has not agreed to the privacy
 * terms, so the flag stays false and a later call can retry. Any exception is swallowed.
 */
package com.velmeria.amj.ad;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.velmeria.amj.global.UserModel;
import com.velmeria.amj.tzyCommon.global.Constants;

import java.util.HashMap;
import java.util.Map;

public class GDTAdManagerHolder {

    public static volatile boolean sGDTInit;

    public static void init(Context context) {
        doInit(context);
    }

    private static void doInit(Context context) {
        try {
            if (TextUtils.isEmpty(Constants.FX_KEY.getIdGdtApp())) {
                return;
            }
            if (!sGDTInit) {
                if (!UserModel.getInstance().getUserPrivacyAgree()) {//未同意，则直接返回
                    return;
                }
                String appId = Constants.FX_KEY.getIdGdtApp();
                if(TextUtils.isEmpty(appId)){
                    appId = "temp";
                }
                // Sets the channel and mediation tool, and registers TTAdManagerHolder's class
                // name as the preload adapter under key "TT". The flag is set only after all these
                // calls succeed.
                GDTAdSdk.init(context, appId);
                GlobalSetting.setChannel(9);
                GlobalSetting.setEnableMediationTool(true);
                Map<String, String> map = new HashMap<>();
                map.put("TT", TTAdManagerHolder.class.getName());
                GlobalSetting.setPreloadAdapters(map);
                sGDTInit = true;
            }
        } catch (Exception e) {
        }
    }
}
