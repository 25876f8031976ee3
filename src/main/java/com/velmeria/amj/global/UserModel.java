/*
 * Process-wide singleton for runtime state: the privacy consent flag, the device OAID, the last
 * location, splash and background flags, the home carousel list and a count of earned
 * rewarded-video uses. Ad settings are read from Umeng remote config when asked. The one exception
 * is the splash probability, which is read once when the singleton is built. Consent and the saved
 * account live in SharedPreferences through SPUtils, so they survive restarts. Everything else is
 * in memory only.
 */
package com.velmeria.amj.global;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.cconfig.UMRemoteConfig;
import com.velmeria.amj.R;
import com.velmeria.amj.tzyCommon.bean.AmjDetailBean;
import com.velmeria.amj.tzyCommon.engine.BaseUtils;
import com.velmeria.amj.tzyCommon.utils.SPUtils;
import com.velmeria.amj.tzyCommon.utils.SystemUtils;
import com.velmeria.amj.ui.activity.mj.AmjDetailActivity_;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户与应用运行状态：隐私授权、线上参数、定位、广告标记、激励视频次数
 */
public class UserModel {
    public static final int AD_PLATFORM_CSJ = 2;
    public static final int AD_PLATFORM_GDT = 3;
    private static final String KEY_PRIVACY_AGREE = "user_privacy_agree";
    private static final String KEY_USER_ACCOUNT = "user_account";

    /**
     * Lazily created with double-checked locking. volatile keeps a half-built instance from being
     * seen by other threads.
     */
    private static volatile UserModel sInstance;

    public volatile boolean sAPPBackGround;
    public volatile boolean sAPPInitSplashFinish;
    public volatile boolean sSplashADFail;
    public volatile boolean sSplashADTooHigh;
    //开屏页“点击”提示出现的概率，线上参数
    public int configHooliganismCsjSplashProbability;
    //首页轮播数据
    public final List<AmjDetailBean> mTopAmjList = new ArrayList<>();

    private volatile String mDevOaid;
    private volatile double mLatitude;
    private volatile double mLongitude;
    //激励视频奖励次数
    private int mRewardVideoNumber;

    private UserModel() {
        // Read only once, so a later remote config update does not change this field for the life
        // of the process.
        configHooliganismCsjSplashProbability = getConfigInt("hooliganismCsjSplashProbability", 0);
    }

    public static UserModel getInstance() {
        if (sInstance == null) {
            synchronized (UserModel.class) {
                if (sInstance == null) {
                    sInstance = new UserModel();
                }
            }
        }
        return sInstance;
    }

    public boolean getUserPrivacyAgree() {
        return SPUtils.getPref(KEY_PRIVACY_AGREE, false);
    }

    public void setUserPrivacyAgree(boolean agree) {
        SPUtils.storePref(KEY_PRIVACY_AGREE, agree);
    }

    public String getDevOaid() {
        return mDevOaid;
    }

    public void setDevOaid(String devOaid) {
        mDevOaid = devOaid;
    }

    /**
     * 线上参数 controlAd 为 1 时不展示广告
     */
    public boolean isShowAd() {
        // A missing key gives null and ads are shown. Only the exact string "1" hides them.
        return !"1".equals(UMRemoteConfig.getInstance().getConfigValue("controlAd"));
    }

    /**
     * 线上参数 adPlatform：2 穿山甲，3 广点通（默认 2）
     */
    public int getAdPlatform() {
        // Any value other than 3 falls back to 2. For example, "5" gives 2, "abc" fails to parse
        // and gives 2, and " 3 " is trimmed and gives 3.
        return getConfigInt("adPlatform", AD_PLATFORM_CSJ) == AD_PLATFORM_GDT ? AD_PLATFORM_GDT : AD_PLATFORM_CSJ;
    }

    private static int getConfigInt(String key, int defValue) {
        try {
            String value = UMRemoteConfig.getInstance().getConfigValue(key);
            // An empty or null value and an unparseable number both return the default instead of
            // throwing.
            return TextUtils.isEmpty(value) ? defValue : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public boolean isCsjChannel() {
        return "csj".equals(getUmengChannel());
    }

    public String getUmengChannel() {
        return BaseUtils.getContext().getString(R.string.umeng_channel);
    }

    public String getAppName() {
        return BaseUtils.getContext().getString(R.string.app_name);
    }

    /**
     * 已保存的账号，没有则用 Android id
     */
    public String getUserAccount() {
        String account = SPUtils.getPref(KEY_USER_ACCOUNT, "");
        // An empty stored account counts as absent, so the Android id stands in until a non-empty
        // account is saved.
        return TextUtils.isEmpty(account) ? getAndroidId(BaseUtils.getContext()) : account;
    }

    public String getAndroidId(Context context) {
        return SystemUtils.getAndroidId(context);
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    /**
     * The two coordinates are written one after the other, not as one atomic step.
     */
    public void setLocation(double latitude, double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public void startAmjDetailActivity(Context context, AmjDetailBean amjDetailBean) {
        // A null context or bean is ignored silently, so the caller gets no signal that nothing
        // opened.
        if (context == null || amjDetailBean == null) {
            return;
        }
        AmjDetailActivity_.intent(context).mAmjDetailBean(amjDetailBean).start();
    }

    /**
     * The counter is synchronized with cutRewardVideoNumber, so it never drops below zero. For
     * example, after two adds, three cuts return true, true, false.
     */
    public synchronized void addRewardVideoNumber() {
        mRewardVideoNumber++;
    }

    /**
     * 有奖励次数时用掉一次
     *
     * @return 是否用掉了一次
     */
    public synchronized boolean cutRewardVideoNumber() {
        if (mRewardVideoNumber <= 0) {
            return false;
        }
        mRewardVideoNumber--;
        return true;
    }
}
