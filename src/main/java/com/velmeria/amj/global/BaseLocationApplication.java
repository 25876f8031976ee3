/*
 * Sets up process-wide services when the application starts. attachBaseContext runs first,
 * installing multidex and storing a context. onCreate then calls setApplication, which initialises
 * BaseUtils, activity tracking, pull-to-refresh defaults, Glide and the video player, and finally
 * privacyServiceInit. Inside privacyServiceInit, the analytics, location and phone-report steps
 * check UserModel's privacy-agree flag, while the two ad SDK inits do not. UserModel's
 * sAPPBackGround flag links onTrimMemory, which sets it, to onActivityResumed, which clears it, to
 * report returns to the foreground. getResources is overridden to pin the font scale.
 */
package com.velmeria.amj.global;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.dueeeke.videoplayer.ijk.IjkPlayerFactory;
import com.dueeeke.videoplayer.player.VideoViewConfig;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshInitializer;
import com.velmeria.amj.R;
import com.velmeria.amj.ad.ADLoadRomUtils;
import com.velmeria.amj.ad.GDTAdManagerHolder;
import com.velmeria.amj.ad.TTAdManagerHolder;
import com.velmeria.amj.engine.AMapLocationEngine;
import com.velmeria.amj.engine.PhoneEngine;
import com.velmeria.amj.tzyCommon.engine.AppManagerMVVM;
import com.velmeria.amj.tzyCommon.engine.BaseUtils;
import com.velmeria.amj.tzyCommon.global.CustomEventStatisticsUtils;
import com.velmeria.amj.tzyCommon.global.GlideApp;
import com.velmeria.amj.tzyCommon.utils.ProgressManagerImpl;
import com.velmeria.amj.ui.activity.HomeMediaActivity;
import com.velmeria.amj.ui.activity.SearchResultActivity;
import com.velmeria.amj.ui.activity.mj.AmjDetailActivity;
import com.velmeria.amj.ui.view.refresh.DeliveryHeader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.cconfig.RemoteConfigSettings;
import com.umeng.cconfig.UMRemoteConfig;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import org.androidannotations.annotations.EApplication;

import java.util.List;

@EApplication
public class BaseLocationApplication extends Application {
    /**
     * Holds the base context from attachBaseContext until onCreate replaces it with the
     * Application instance itself.
     */
    public static Context mContext;

    /**
     * @describe 隐私权限相关初始化
     */
    public static void privacyServiceInit() {
        // Analytics is set up first, before initPhoneInfo sends its statistics events. Being
        // public and static, this method can run more than once; only PhoneEngine's own flag stops
        // a repeat report.
        initUmengMtj();

        initWebView();

        // The ad SDK inits run whatever the privacy-agree flag says; only the analytics, location
        // and phone-report steps check it.
        initCSJ();
        initGDT();
        initAMapLocation();
        initPhoneInfo();
    }

    private static void initWebView() {
    }

    private static void initXSY() {
    }

    /**
     * 穿山甲初始化
     */
    private static void initCSJ() {
        TTAdManagerHolder.init(BaseUtils.getContext());
    }

    /**
     * 广点通初始化
     */
    private static void initGDT() {
        GDTAdManagerHolder.init(BaseUtils.getContext());
    }

    /**
     * bugly初始化
     */
    private static void initBugly() {
        UserModel.getInstance().getUserPrivacyAgree();
    }

    /**
     * 友盟初始化
     */
    private static void initUmengMtj() { //NOSONAR
        // With consent, analytics gets remote config, full init and OAID reporting; without it,
        // only preInit runs.
        if (UserModel.getInstance().getUserPrivacyAgree()) {
            UMConfigure.setLogEnabled(false);
            initCloudParams();

            UMConfigure.preInit(BaseUtils.getContext(), "YOUR_UMENG_APP_KEY", null);
            UMConfigure.init(BaseUtils.getContext(), "YOUR_UMENG_APP_KEY", null, UMConfigure.DEVICE_TYPE_PHONE, "");
            //获取设备 oaid 并上报
            UMConfigure.getOaid(BaseUtils.getContext(), new OnGetOaidListener() {
                @Override
                public void onGetOaid(String oaid) {
                    UserModel.getInstance().setDevOaid(oaid);
                    CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(),
                            "ANDROID_DEVICE_OAID_1030",
                            UserModel.getInstance().getDevOaid());
                }
            });
        } else {
            UMConfigure.preInit(BaseUtils.getContext(), "YOUR_UMENG_APP_KEY", null);
        }
        // Applied in both branches, so automatic page collection is set regardless of consent.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    private static void initCloudParams() {
        //开启友盟线上参数功能
        UMRemoteConfig remoteConfig = UMRemoteConfig.getInstance();
        // Remote parameters update automatically, and the XML resource supplies the default
        // values.
        remoteConfig.setConfigSettings(new RemoteConfigSettings.Builder().setAutoUpdateModeEnabled(true).build());
        remoteConfig.setDefaults(R.xml.umeng_cloud_config_params);
    }

    /**
     * 百度统计初始化
     */
    private static void initBaiDuMtj() { //NOSONAR

    }

    /**
     * TalkingData统计
     */
    private static void initTalkingData() {
    }

    /**
     * 高德定位
     */
    private static void initAMapLocation() {
        // Location starts only after consent; without it, AMapLocationEngine is not initialised
        // here.
        if (UserModel.getInstance().getUserPrivacyAgree()) {
            AMapLocationEngine.getInstance().initAMapLocation(BaseUtils.getContext());
        }
    }

    /**
     * 上报设备信息
     */
    private static void initPhoneInfo() {
        if (UserModel.getInstance().getUserPrivacyAgree()) {
            PhoneEngine.requestPhoneInfo();
        }
    }

    private static void initLecast() {
    }

    private void initLeakCanary() {
    }


    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        // Called after mContext is switched to this Application, so BaseUtils.init receives the
        // application instance.
        setApplication(this);
        fixWebViewSuffix();
    }

    /**
     * Any exception stops the remaining steps and is only printed. For example, if initVideoPlayer
     * threw, startWatchDogLocker and privacyServiceInit would never run.
     */
    public synchronized void setApplication(Application application) {
        try {
            initLeakCanary();
            // Must come before every later step that calls BaseUtils.getContext, such as
            // GlideApp.get and the ad and analytics inits.
            BaseUtils.init(mContext);
            //管理所有activity
            initActivityManager(application);
            //下拉刷新框架
            initSmartRefreshLayout();
            //初始化 Glide
            GlideApp.get(BaseUtils.getContext());
            //初始化视频加载器
            initVideoPlayer();
            startWatchDogLocker();
            //隐私相关服务初始化
            privacyServiceInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initActivityManager(Application application) {
        // Adding on create and removing on destroy keeps AppManagerMVVM's list in step with live
        // activities.
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                AppManagerMVVM.getAppManager().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Only these three activity types clear the background flag. Resuming any other
                // activity leaves the flag set, so the event and ad fire on the next resume of one
                // of the three.
                if (UserModel.getInstance().sAPPBackGround) {
                    if (activity instanceof HomeMediaActivity ||
                            activity instanceof SearchResultActivity ||
                            activity instanceof AmjDetailActivity) {
                        UserModel.getInstance().sAPPBackGround = false;
                        CustomEventStatisticsUtils.onEventStatistics(getApplicationContext(), "APP_LIFE_CYCLE_1030", "APP被唤醒到前台");
                        ADLoadRomUtils.showAD(activity, null, 10086, 10088, 1);
                    }
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppManagerMVVM.getAppManager().removeActivity(activity);
            }
        });
    }

    private void initVideoPlayer() {
        // Applied globally through VideoViewManager, so every player view created later uses the
        // IjkPlayer core and these defaults.
        VideoViewConfig config = VideoViewConfig.newBuilder()
                .setLogEnabled(false)
                .setPlayerFactory(IjkPlayerFactory.create())//IjkPlayer 内核
                .setEnableOrientation(false)//不根据重力方向自动进入/退出全屏
                .setEnableAudioFocus(true)//开启音频焦点管理
                .setScreenScaleType(0)//默认尺寸
                .setAdaptCutout(true)//适配刘海屏
                .setPlayOnMobileNetwork(false)//移动网络下提示
                .setProgressManager(new ProgressManagerImpl())
                .build();
        VideoViewManager.setConfig(config);
    }

    private void initSmartRefreshLayout() {
        // Needed so vector drawables can load from resources on older platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        //设置全局的默认配置
        SmartRefreshLayout.setDefaultRefreshInitializer(new DefaultRefreshInitializer() {
            @Override
            public void initialize(Context context, RefreshLayout layout) {
                layout.setEnableAutoLoadMore(true);
                layout.setEnableOverScrollDrag(false);
                layout.setEnableOverScrollBounce(true);
                layout.setEnableLoadMoreWhenContentNotFull(true);
                layout.setEnableScrollContentWhenRefreshed(true);
                layout.setPrimaryColorsId(R.color.rgb_240_240_240, R.color.rgb_255_255_255);
                layout.setFooterMaxDragRate(3);
                layout.setFooterHeight(50);
                layout.getLayout().setTag("tzy");
            }
        });
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                DeliveryHeader ballPulseHeader = new DeliveryHeader(context);
                // getResources here is this class's override, so the header is built with the
                // pinned font scale.
                ballPulseHeader.setBackgroundColor(getResources().getColor(R.color.rgb_240_240_240));
                return ballPulseHeader;
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new BallPulseFooter(context);
            }
        });
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only TRIM_MEMORY_UI_HIDDEN, which signals that the app's UI is no longer visible, is
        // handled. It marks the app as backgrounded for onActivityResumed and marks splash setup
        // as finished.
        switch (level) {
            case TRIM_MEMORY_UI_HIDDEN:
                UserModel.getInstance().sAPPBackGround = true;
                UserModel.getInstance().sAPPInitSplashFinish = true;
                CustomEventStatisticsUtils.onEventStatistics(this, "APP_LIFE_CYCLE_1030", "app被最小化到后台");
                break;
        }
    }

    /**
     * 固定字体缩放比例，避免系统字体大小变化导致界面缩放
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        //这里设置字体大小不变
        configuration.fontScale = 1;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext, before onCreate loads classes that may live in secondary
        // dex files.
        MultiDex.install(this);
        mContext = base;
        // Falls back to getApplicationContext when no base context was supplied.
        if (base == null) {
            mContext = getApplicationContext();
        }
    }

    private void fixWebViewSuffix() {
    }

    public String getProcessName(Context cxt) {
        if (cxt == null) {
            return null;
        }
        // Scans the running processes for this process's pid and returns its name; the result is
        // null if the context is null or no entry matches.
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == android.os.Process.myPid()) {
                return procInfo.processName;
            }
        }
        return null;
    }

    public String getString(String processName, String defValue) {
        // Returns defValue when processName is null or empty, otherwise processName unchanged.
        return TextUtils.isEmpty(processName) ? defValue : processName;
    }

    private static void startWatchDogLocker() {

    }
}
