/*
 * Shows a full-screen splash ad from the TTAdNative SDK and then finishes with a result code for
 * the caller. Startup first checks the stored privacy consent. Without consent it opens a privacy
 * screen for result, and the ad load resumes from onPrivacyResult. The load either skips straight
 * to an exit, or places the loaded splash view in the container and waits for a skip, countdown
 * end, timeout or error; each of these ends in goToMainActivity. Flags on the UserModel singleton
 * carry rate-limit and failure state from one splash load to the next.
 */
package com.velmeria.amj.ad;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.MainThread;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.ISplashClickEyeListener;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.velmeria.amj.ad.zoomOut.csj.SplashClickEyeManager;
import com.velmeria.amj.basic.BaseActivity;
import com.velmeria.amj.global.UserModel;
import com.velmeria.amj.tzyCommon.global.Constants;
import com.velmeria.amj.tzyCommon.global.CustomEventStatisticsUtils;
import com.velmeria.amj.tzyCommon.global.RecordBugEngine;
import com.velmeria.amj.tzyCommon.utils.ActivityUtils;
import com.velmeria.amj.ui.activity.user.PrivacyStatementActivity;
import com.velmeria.amj.ui.activity.user.PrivacyStatementActivity_;

public class SplashActivity_CSJ extends BaseActivity {
    FrameLayout fl_csj_container;
    TextView tv_app_name;
    View tv_click_ad;


    /**
     * Load timeout in milliseconds, passed to loadSplashAd; if no ad arrives in time the SDK calls
     * onTimeout, which exits at once.
     */
    private final int AD_TIME_OUT = 4000;
    public static final int SPLASH_CSJ_AD_FINISH_NORMAL = 1;//特指穿山甲启动页广告
    public static final int SPLASH_CSJ_AD_FINISH_ZOOMOUT = 2;
    public static final int SPLASH_CSJ_AD_FINISH_DOUBLE = 3;
    /**
     * Set in onStop so that returning to this screen, for example after an ad click opened another
     * page, finishes it in onResume; onPrivacyResult clears it because opening the privacy screen
     * also stops this one.
     */
    private boolean mForceGoMain;

    private final boolean mIsExpress = false; //是否请求模板广告
    /**
     * Ad slot id; the default comes from Constants, and the generated subclass overwrites it from
     * the mSplashPosId intent extra when present. An empty id means no ad is requested.
     */
    String mSplashPosId = Constants.CSJ_KEY.getIdCsjSplashNormal();

    @Override
    public boolean isLightMode() {
        return true;
    }

    @Override
    protected boolean onCreateShowBannerAD() {
        return false;
    }

    private static String getADPositionDesc(){
        return ADLoadRomUtils.getAdPositionDesc(ADLoadRomUtils.PLATFORM_CSJ, 10086);
    }

    @Override
    protected boolean onCreateShowInteractionAD() {
        return false;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void loadData4NetWork() {
    }

    @Override
    protected void initViewData() {
        // Starting point of the flow: sets the app name, then either loads the ad or asks for
        // privacy consent first.
        try {
            tv_app_name.setText(UserModel.getInstance().getAppName());
            checkAndRequestPermission();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkAndRequestPermission() {
        //隐私弹窗
        if (UserModel.getInstance().getUserPrivacyAgree()) {
            loadSplashAd();
        } else {
            // Request code 5889 is routed by the subclass's onActivityResult to onPrivacyResult.
            PrivacyStatementActivity_.intent(this).startForResult(5889);
        }
    }


    @Override
    protected void onResume() {
        if (mForceGoMain) {
            // Checked before super.onResume, so a user coming back from another screen is sent on
            // instead of seeing the splash again.
            goToMainActivity();
        }
        super.onResume();
    }

    @Override
    protected void OtherOperates() {
    }

    @Override
    protected void onStop() {
        super.onStop();
        mForceGoMain = true;
    }

    private void loadSplashAd() {
        // With ads switched off or no slot id, the screen leaves after the subclass's delay
        // without contacting the SDK.
        if (!UserModel.getInstance().isShowAd() || TextUtils.isEmpty(mSplashPosId)) {
            delayGoToMainActivity();
            return;
        }

        // This flag is set by an earlier load error with code 20001 and cleared by the next ad
        // that shows; while it is set, the request is skipped entirely.
        if (UserModel.getInstance().sSplashADTooHigh) {
            CustomEventStatisticsUtils.onEventStatistics(this, "LOAD_AD_SPLASH_FAIL_1030", getADPositionDesc()+"过于频繁，主动停止");
            delayGoToMainActivity();
            return;
        }

        // Reset before every load so that a zoom-out flag left by an earlier ad cannot stop
        // goToMainActivity from clearing the stored splash data.
        SplashClickEyeManager.getInstance().setSupportSplashClickEye(false);

        TTAdManager ttAdManager = TTAdManagerHolder.get();
        //创建TTAdNative对象,用于调用TT广告加载和展示相关的API,参数activity必须使用上下文context，否则可能会出现广告无法展示等问题
        TTAdNative ttAdNative = ttAdManager.createAdNative(this);
        //创建广告请求参数AdSlot,注意其中的setImageAcceptedSize请求原始图片的大小，单位像素，SDK会按照这个尺寸比例去拉取，为了保证拉取的广告素材不变形
        //建议直接按照设备的屏幕分辨率去请求。例如当前设备的手机分辨率为1920*1080，那么这里直接填1920*1080，SDK会按照这个尺寸的长宽比去拉取图片，为了清晰度，会按照您的实际大小调大一定的分辨率去拉取。
        //注意,开发者可以针对自己的需求设计开屏的宽高。SDK会按照您的尺寸比例去拉取合适的广告
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mSplashPosId)
                .setImageAcceptedSize(1080, 1920)
                .build();
        //请求广告，对请求回调的广告作渲染处理
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            @MainThread
            public void onError(int code, String message) {
                try {
                    String errorMsg = "穿山甲开屏页广告加载失败，失败原因 : load error : " + code + ", " + message;
                    CustomEventStatisticsUtils.onEventStatistics(SplashActivity_CSJ.this, "LOAD_AD_FAIL_1030", errorMsg);
                    CustomEventStatisticsUtils.onEventStatistics(SplashActivity_CSJ.this, "LOAD_AD_SPLASH_FAIL_1030", errorMsg);
                    if (code == 20001) {
                        UserModel.getInstance().sSplashADTooHigh = true;
                    }

                    //失败时轮流切换到其他广告源
                    if (UserModel.getInstance().sSplashADFail){
                        UserModel.getInstance().sSplashADFail = false;
                    }else{
                        UserModel.getInstance().sSplashADFail = true;
                        ADLoadRomUtils.showAD(mActivity, null, 10086, 10087, ADLoadRomUtils.PLATFORM_GDT);
                    }
                    // The screen still leaves after the delay, whether or not a fallback ad was
                    // started.
                    delayGoToMainActivity();
                } catch (Exception e) {
                    RecordBugEngine.recordBug(e);
                }
            }

            @Override
            @MainThread
            public void onTimeout() {
                CustomEventStatisticsUtils.onEventStatistics(SplashActivity_CSJ.this, "LOAD_AD_SPLASH_EVENT_1030", "超时：" + getADPositionDesc());
                // Exits without the delay used on the error path.
                goToMainActivity();
            }

            @Override
            @MainThread
            public void onSplashAdLoad(TTSplashAd ad) {
                // A null ad finishes the screen at once, since back is ignored here.
                if (ad == null) {
                    goToMainActivity();
                    return;
                }
                //获取SplashView
                View splashView = ad.getSplashView();
                //添加cilckEye样式变化以及回调
                initSplashClickEyeData(ad, splashView);

                // The view is attached only while the activity is alive; a missing view or
                // container exits instead, although the click-eye info was already registered just
                // above.
                if (splashView != null && fl_csj_container != null && !ActivityUtils.isDestroy(SplashActivity_CSJ.this)) {
                    fl_csj_container.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    fl_csj_container.addView(splashView);
                } else {
                    goToMainActivity();
                }

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        CustomEventStatisticsUtils.onEventStatistics(SplashActivity_CSJ.this, "LOAD_AD_SPLASH_EVENT_1030", "点击：" + getADPositionDesc());
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        try {
                            CustomEventStatisticsUtils.onEventStatistics(SplashActivity_CSJ.this, "LOAD_AD_SUCCESS_1030", "展示：" + getADPositionDesc());
                            CustomEventStatisticsUtils.onEventStatistics(SplashActivity_CSJ.this, "LOAD_AD_SPLASH_EVENT_1030", "展示：" + getADPositionDesc());
                            // The overlay appears only outside the CSJ channel and only when the
                            // configured probability is above zero.
                            if (tv_click_ad != null && !UserModel.getInstance().isCsjChannel() && UserModel.getInstance().configHooliganismCsjSplashProbability > 0) {
                                tv_click_ad.setVisibility(View.VISIBLE);
                            }
                            // A successful show lifts the rate-limit block that onError sets.
                            UserModel.getInstance().sSplashADTooHigh = false;
                        } catch (Exception e) {
                            RecordBugEngine.recordBug(e);
                        }

                    }

                    @Override
                    public void onAdSkip() {
                        CustomEventStatisticsUtils.onEventStatistics(SplashActivity_CSJ.this, "LOAD_AD_SPLASH_EVENT_1030", "跳过：" + getADPositionDesc());
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        CustomEventStatisticsUtils.onEventStatistics(SplashActivity_CSJ.this, "LOAD_AD_SPLASH_EVENT_1030", "倒计时结束：" + getADPositionDesc());
                        goToMainActivity();
                    }
                });
            }
        }, AD_TIME_OUT);
    }

    /**
     * Registers the ad with SplashClickEyeManager together with its view and the window's decor
     * view. The listener records whether the SDK supports the zoom-out style, and goToMainActivity
     * reads that record to decide whether to keep the data.
     */
    private void initSplashClickEyeData(TTSplashAd ttSplashAd, View splashView) {
        if (ttSplashAd == null || splashView == null) {
            return;
        }
        ttSplashAd.setSplashClickEyeListener(new ISplashClickEyeListener() {
            @Override
            public void onSplashClickEyeAnimationStart() {

            }

            @Override
            public void onSplashClickEyeAnimationFinish() {
            }

            @Override
            public boolean isSupportSplashClickEye(boolean isSupport) {
                SplashClickEyeManager.getInstance().setSupportSplashClickEye(isSupport);
                return false;
            }
        });
        SplashClickEyeManager.getInstance().setSplashInfo(ttSplashAd, splashView, getWindow().getDecorView());
    }

    // Delayed on the UI thread by the generated subclass
    protected void delayGoToMainActivity() {
        goToMainActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void goToMainActivity() {
        // Stored splash data is dropped unless the SDK reported zoom-out support for this ad.
        if (!SplashClickEyeManager.getInstance().isSupportSplashClickEye()) {
            SplashClickEyeManager.getInstance().clearSplashStaticData();
        }
        // Every ad exit path ends with SPLASH_CSJ_AD_FINISH_DOUBLE as the final result.
        setResult(SPLASH_CSJ_AD_FINISH_DOUBLE);
        finish();
    }

    protected void onPrivacyResult(int resultCode, Intent data) {
        mForceGoMain = false;
        // Result code 886 from the privacy screen finishes without loading an ad and passes 886 on.
        // Any other result asks for SDK permissions and then loads.
        if (resultCode == PrivacyStatementActivity.RESULT_DISAGREE) {
            setResult(PrivacyStatementActivity.RESULT_DISAGREE);
            finish();
        } else {
            // The permission request happens only on this path; when consent was already stored,
            // checkAndRequestPermission calls loadSplashAd directly.
            TTAdManagerHolder.get().requestPermissionIfNecessary(mActivity);
            loadSplashAd();
        }
    }

    // Back press is ignored while the splash is shown
    @Override
    public void onBackPressed() {
    }
}
