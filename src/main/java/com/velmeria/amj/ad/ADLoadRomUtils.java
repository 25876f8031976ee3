/*
 * Routes ad requests to the CSJ or GDT loaders. showAD turns a position code into an ad kind with
 * kindOf, using gdtPos when it is non-zero and csjPos otherwise. It drops every kind except splash
 * when UserModel says ads are off, picks a platform with platformOf, and hands off to the matching
 * loader or splash page. getRewardVideoObject makes the same platform choice for reward video.
 * Both read shared state from UserModel: the configured platform and the sSplashADFail flag.
 * getAdPositionDesc builds the label that the GDT loaders receive.
 */
package com.velmeria.amj.ad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.velmeria.amj.global.UserModel;
import com.velmeria.amj.tzyCommon.global.Constants;
import com.velmeria.amj.tzyCommon.global.RecordBugEngine;
import com.velmeria.amj.tzyCommon.utils.ActivityUtils;

/**
 * 广告分发：按广告位与平台把请求交给穿山甲或广点通。
 * type：1 线上参数配置的平台，2 穿山甲，3 广点通。
 * 广告位：10086/10087/10088 开屏，4814/4815 插屏，5889/5890 激励视频，10012 横幅，10013 信息流。
 */
public class ADLoadRomUtils {
    /**
     * These platform codes double as the type argument, and any type other than these two means
     * the configured platform is used.
     */
    public static final int PLATFORM_CSJ = 2;
    public static final int PLATFORM_GDT = 3;
    //开屏页以此请求码返回结果
    public static final int REQUEST_SPLASH = 4814;

    /**
     * These values index KIND_NAMES, so the order of the constants and of the names must match.
     */
    private static final int KIND_UNKNOWN = 0, KIND_SPLASH = 1, KIND_INTERACTION = 2, KIND_REWARD = 3,
            KIND_BANNER = 4, KIND_FEED = 5;
    private static final String[] KIND_NAMES = {"未知", "开屏", "插屏", "激励视频", "横幅", "信息流"};

    public interface OnAdCallBackListener {
        void onAdShow(boolean isShow);

        void onAdClose();

        void onAdError();
    }

    /**
     * 展示开屏（以 4814 请求码打开开屏页）、插屏、横幅或信息流广告；广告关闭时不做任何事。
     * 横幅、信息流只有广点通，忽略 type。
     */
    public static void showAD(Context context, ViewGroup container, int csjPos, int gdtPos, int type) {
        // A null context is ignored, and no loader is called.
        if (context == null) {
            return;
        }
        try {
            // Example: the interstitial call passes csjPos 4814 and gdtPos 4815, so 4815 is used
            // and maps to KIND_INTERACTION. A banner call with 0 and 10012 gives KIND_BANNER. An
            // unknown code gives KIND_UNKNOWN and falls through every branch below, so nothing
            // loads.
            int kind = kindOf(gdtPos != 0 ? gdtPos : csjPos);
            // 开屏页同时承担隐私授权，关闭广告时也要打开（开屏页自己判断是否展示广告）
            if (kind != KIND_SPLASH && !UserModel.getInstance().isShowAd()) {
                return;
            }
            if (kind == KIND_SPLASH || kind == KIND_INTERACTION) {
                // Splash and interstitial need a live Activity. With an Application or other
                // non-Activity context, or an Activity that ActivityUtils.isDestroy reports as
                // destroyed, the call does nothing.
                if (!(context instanceof Activity) || ActivityUtils.isDestroy((Activity) context)) {
                    return;
                }
                Activity activity = (Activity) context;
                // Only a splash request can be swapped to the other platform after a failed
                // splash. Any platform code other than PLATFORM_CSJ takes the GDT path.
                boolean csj = platformOf(type, kind == KIND_SPLASH) == PLATFORM_CSJ;
                if (kind == KIND_SPLASH) {
                    if (csj) {
                        // The splash page is opened for result with REQUEST_SPLASH, so the
                        // caller's handler for that code runs when the page ends.
                        SplashActivity_CSJ_.intent(activity).startForResult(REQUEST_SPLASH);
                    } else {
                        SplashActivity_GDT_.intent(activity)
                                .mAdPositionDesc(getAdPositionDesc(PLATFORM_GDT, gdtPos))
                                .startForResult(REQUEST_SPLASH);
                    }
                    return;
                }
                if (csj) {
                    CSJ_ADInteractionUtils_Draw.getObject()
                            .loadExpressInteractionAd(activity, Constants.CSJ_KEY.getIdCsjInteraction());
                } else {
                    GDT_ADInteractionUtils.getObject(getAdPositionDesc(PLATFORM_GDT, gdtPos))
                            .loadExpressInteractionAd(activity, Constants.FX_KEY.getIdGdtInteraction());
                }
            } else if (kind == KIND_BANNER && container != null) {
                // Banner and feed ignore type and always use GDT, and a null container makes them
                // do nothing. No close or error listener is passed to the loader.
                GDT_ADBannerUtils_Banner.getObject(getAdPositionDesc(PLATFORM_GDT, gdtPos))
                        .loadExpressBannerAd(context, Constants.FX_KEY.getIdGdtBanner(), container, null);
            } else if (kind == KIND_FEED && container != null) {
                GDT_ADBannerUtils_Draw.getObject(getAdPositionDesc(PLATFORM_GDT, gdtPos))
                        .loadExpressBannerAd(context, Constants.FX_KEY.getIdGdtFeed(), container, null);
            }
        } catch (Exception e) {
            // Any exception from the loaders is recorded and swallowed, so callers never see a
            // failure.
            RecordBugEngine.recordBug(e);
        }
    }

    /**
     * 激励视频对象：type 1 取配置的平台，2 穿山甲，3 广点通
     */
    public static IRewardVideoFun getRewardVideoObject(Activity activity, int csjPos, int gdtPos, int type,
                                                       OnRewardEventListener listener) {
        // Unlike showAD, this method has no ads-off check and no try/catch, so the caller always
        // gets an object and sees any exception.
        if (platformOf(type, false) == PLATFORM_CSJ) {
            return CSJ_RewardVideoUtils.getObject(Constants.CSJ_KEY.getIdCsjRewardNormal(), listener);
        }
        return GDT_RewardVideoUtils.getObject(listener, Constants.FX_KEY.getIdGdtRewardMain(),
                getAdPositionDesc(PLATFORM_GDT, gdtPos));
    }

    /**
     * 广告位描述，如 “穿山甲-开屏-10086”
     */
    public static String getAdPositionDesc(int platform, int pos) {
        // Example: (3, 10013) gives "广点通-信息流-10013". An unknown platform, or an unknown position
        // code (kindOf returns 0), puts "未知" in that slot.
        String name = platform == PLATFORM_CSJ ? "穿山甲" : platform == PLATFORM_GDT ? "广点通" : "未知";
        return name + "-" + KIND_NAMES[kindOf(pos)] + "-" + pos;
    }

    /**
     * type 2/3 直接指定平台；否则用配置的平台，开屏上次失败（sSplashADFail）时换另一家
     */
    private static int platformOf(int type, boolean splash) {
        if (type == PLATFORM_CSJ || type == PLATFORM_GDT) {
            return type;
        }
        int configured = UserModel.getInstance().getAdPlatform();
        // Example: with CSJ configured and sSplashADFail set, the result is GDT; with GDT or any
        // other value configured, the result is CSJ. Non-splash requests never swap.
        if (splash && UserModel.getInstance().sSplashADFail) {
            return configured == PLATFORM_CSJ ? PLATFORM_GDT : PLATFORM_CSJ;
        }
        return configured;
    }

    /**
     * Each group of codes, such as 10086 to 10088, maps to one KIND_ constant.
     */
    private static int kindOf(int pos) {
        switch (pos) {
            case 10086:
            case 10087:
            case 10088:
                return KIND_SPLASH;
            case 4814:
            case 4815:
                return KIND_INTERACTION;
            case 5889:
            case 5890:
                return KIND_REWARD;
            case 10012:
                return KIND_BANNER;
            case 10013:
                return KIND_FEED;
            default:
                return KIND_UNKNOWN;
        }
    }
}
