/*
 * Runs a splash screen that first makes sure the user has accepted the privacy statement, then
 * fetches a SplashAD and shows it in fl_gdt_container, and finally finishes with result
 * SPLASH_GDT_AD_FINISH_DOUBLE. initViewData starts the chain through checkAndRequestPermission,
 * and a refusal comes back through onPrivacyResult and finishes with RESULT_DISAGREE instead.
 * Every ad outcome (ads switched off, no fill, dismissal, zoom-out) funnels into goToMainActivity.
 * That method finishes only while canJump is true, and onPause and onResume toggle the flag so
 * that an ad ending in the background finishes on the next resume. On zoom-out, the ad, its view
 * and the decor view are handed to GDT_SplashZoomOutManager before finishing.
 */
package com.velmeria.amj.ad;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.ads.splash.SplashADZoomOutListener;
import com.qq.e.comm.util.AdError;
import com.velmeria.amj.ad.zoomOut.gdt.GDT_SplashZoomOutManager;
import com.velmeria.amj.basic.BaseActivity;
import com.velmeria.amj.global.UserModel;
import com.velmeria.amj.tzyCommon.global.Constants;
import com.velmeria.amj.tzyCommon.global.CustomEventStatisticsUtils;
import com.velmeria.amj.tzyCommon.global.RecordBugEngine;
import com.velmeria.amj.ui.activity.user.PrivacyStatementActivity;
import com.velmeria.amj.ui.activity.user.PrivacyStatementActivity_;

/**
 * 广点通开屏页
 */
public class SplashActivity_GDT extends BaseActivity {

    //后台设置 广点通 开屏id
    String mSplashID = Constants.FX_KEY.getIdGdtSplash();

    //广告位描述
    String mAdPositionDesc = "未知-图商";

    /**
     * Bound from the layout by the subclass after setContentView; the ad is shown inside it, and
     * its first child is passed on at zoom-out.
     */
    ViewGroup fl_gdt_container;

    /**
     * Stays as the layout sets it until onADExposure may show it; every use is null-checked.
     */
    View tv_click_ad;

    @Override
    public boolean isLightMode() {
        return false;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initViewData() {
        //更新app名称
        tv_app_name.setText(UserModel.getInstance().getAppName());


        //初始化数据
        try {
            // An exception from the privacy check or from starting the ad is recorded, so the
            // splash screen does not crash.
            checkAndRequestPermission();
        } catch (Exception e) {
            RecordBugEngine.recordBug(e);
        }
    }

    TextView tv_app_name;

    ImageView splash_holder;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 开屏页屏蔽Home键，返回键交给父类处理
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            // Returning true consumes the Home key so the base handling never sees it; every other
            // key, Back included, goes to super.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 控制当前开屏页面是否可以跳转
     */
    public volatile boolean canJump = false;


    /**
     * Null until fetchSplashAD creates it; goToMainActivity treats null as "no zoom-out
     * hand-over".
     */
    private SplashAD splashAD;

    @Override
    protected boolean onCreateShowBannerAD() {
        return false;
    }

    @Override
    protected boolean onCreateShowInteractionAD() {
        return false;
    }

    @Override
    protected void OtherOperates() {

    }

    @Override
    protected void loadData4NetWork() {

    }


    /**
     * Set only by onZoomOut; goToMainActivity reads it to choose between plain cleanup and handing
     * the ad to the zoom-out manager.
     */
    public volatile boolean isZoomOut = false;

    /**
     * When consent is already stored, the privacy screen is skipped and the ad is loaded at once.
     */
    private void checkAndRequestPermission() {
        if (UserModel.getInstance().getUserPrivacyAgree()) {
            loadSplashAd();
        } else {
            // The reply arrives through onActivityResult with request code 5889 and continues in
            // onPrivacyResult.
            PrivacyStatementActivity_.intent(this).startForResult(5889);
        }
    }

    /**
     * With ads switched off, this exits through delayGoToMainActivity, which the subclass runs on
     * the UI thread after 1000 ms, instead of fetching.
     */
    private void loadSplashAd() {
        //不满足展示广告的条件 跳转
        if (!UserModel.getInstance().isShowAd()) {
            delayGoToMainActivity();
            return;
        }

        // A single SplashADZoomOutListener serves both the normal and the zoom-out callbacks; the
        // fetchDelay of 0 is forwarded unchanged to the SplashAD constructor.
        fetchSplashAD(this, fl_gdt_container, mSplashID, new SplashADZoomOutListener() {

            @Override
            public void onZoomOut() {
                // isZoomOut must be set before goToMainActivity runs, or that method takes the
                // plain-cleanup branch.
                isZoomOut = true;
                GDT_SplashZoomOutManager.getInstance().setZoomOut(true);
                goToMainActivity();
            }

            @Override
            public void onNoAD(AdError adError) {
                // Example: with the default description, code 102 and message "x", the reason
                // reads 未知-图商加载失败，失败原因 : LoadSplashADFail, eCode=102, errorMsg=x.
                String errorReason = mAdPositionDesc + "加载失败，失败原因 : " + String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", adError.getErrorCode(),
                        adError.getErrorMsg());

                CustomEventStatisticsUtils.onEventStatistics(SplashActivity_GDT.this, "LOAD_AD_FAIL_1030", errorReason);
                CustomEventStatisticsUtils.onEventStatistics(SplashActivity_GDT.this, "LOAD_AD_SPLASH_FAIL_1030", errorReason);

                // Flips sSplashADFail on each no-fill, so two failures in a row bring it back to
                // its earlier value.
                if (UserModel.getInstance().sSplashADFail) {
                    UserModel.getInstance().sSplashADFail = false;
                } else {
                    UserModel.getInstance().sSplashADFail = true;
                }

                goToMainActivity();
            }

            @Override
            public void onADDismissed() {
                CustomEventStatisticsUtils.onEventStatistics(mContext, "LOAD_AD_SPLASH_EVENT_1030", "消失：" + mAdPositionDesc);

                //正常启动
                goToMainActivity();
            }

            @Override
            public void onADPresent() {

            }

            @Override
            public void onADClicked() {
                CustomEventStatisticsUtils.onEventStatistics(mContext, "LOAD_AD_SPLASH_EVENT_1030", "点击：" + mAdPositionDesc);
            }

            @Override
            public void onADTick(long l) {

            }

            @Override
            public void onADExposure() {
                // The click hint is shown only after exposure and only when the configured
                // probability is above zero; zero or below leaves it untouched.
                if (tv_click_ad != null) {
                    if (UserModel.getInstance().configHooliganismCsjSplashProbability > 0) {
                        tv_click_ad.setVisibility(View.VISIBLE);
                    }
                }

                // The same exposure is recorded under two event ids.
                CustomEventStatisticsUtils.onEventStatistics(mContext, "LOAD_AD_SUCCESS_1030", "展示：" + mAdPositionDesc);
                CustomEventStatisticsUtils.onEventStatistics(mContext, "LOAD_AD_SPLASH_EVENT_1030", "展示：" + mAdPositionDesc);
            }

            @Override
            public void onADLoaded(long l) {
            }

            @Override
            public void onZoomOutPlayFinish() {

            }

            @Override
            public boolean isSupportZoomOut() {
                //支持开屏缩放
                return true;
            }
        }, 0);
    }


    /**
     * 广点通开屏页回调
     */
    public static final int SPLASH_GDT_AD_FINISH_NORMAL = 4;
    public static final int SPLASH_GDT_AD_FINISH_ZOOMOUT = 5;
    /**
     * goToMainActivity reports this value whether or not the ad zoomed out.
     */
    public static final int SPLASH_GDT_AD_FINISH_DOUBLE = 6;


    /**
     * 切回前台时再跳转
     */
    @Override
    protected void onPause() {
        super.onPause();
        // With canJump cleared, a goToMainActivity call made while paused only re-arms the flag
        // instead of finishing.
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // canJump is true here only if goToMainActivity ran while paused and re-armed it, so the
        // pending finish happens now. On a plain resume it is false, and the flag is just armed.
        // Example: pause (false), ad dismissed (true), resume (finish).
        if (canJump) {
            goToMainActivity();
        }
        canJump = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (fl_gdt_container != null) {
            // Drops the views the container still holds when the activity is destroyed.
            fl_gdt_container.removeAllViews();
        }
    }

    /**
     * 拉取开屏广告
     *
     * @param activity      展示广告的activity
     * @param adContainer   展示广告的大容器
     * @param posId         广告位ID
     * @param adListener    广告状态监听器
     * @param fetchDelay    拉取广告的超时时长
     */
    private void fetchSplashAD(Activity activity, ViewGroup adContainer, String posId, SplashADListener adListener, int fetchDelay) {
        //后台控制广告开关
        if (!UserModel.getInstance().isShowAd()) {
            // canJump is forced true so the following call finishes at once, even before the first
            // onResume has armed the flag.
            CustomEventStatisticsUtils.onEventStatistics(this, "LOAD_AD_FAIL_1030", "广告加载失败，因上线等原因，暂时关闭广告位");
            canJump = true;
            goToMainActivity();
            return;
        }

        // splashAD is kept in a field so that goToMainActivity can later ask it for the zoom-out
        // bitmap.
        splashAD = new SplashAD(activity, posId, adListener, fetchDelay);
        splashAD.fetchAndShowIn(adContainer);
    }


    /***
     * 切回前台的时候，直接跳转
     */
    private void goToMainActivity() {
        try {
            if (canJump) {
                // Both branches call clearStaticData first; on zoom-out, setSplashInfo runs after
                // that call so the new ad info is not wiped.
                if (splashAD == null || !isZoomOut) {
                    GDT_SplashZoomOutManager.getInstance().clearStaticData();
                } else {
                    GDT_SplashZoomOutManager.getInstance().clearStaticData();
                    Bitmap zoomOutBitmap = splashAD.getZoomOutBitmap();
                    // When the SDK returns a zoom-out bitmap, it is drawn into splash_holder with
                    // CENTER_CROP; a null bitmap leaves the holder as it was.
                    if (zoomOutBitmap != null) {
                        splash_holder.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        splash_holder.setImageBitmap(zoomOutBitmap);
                    }
                    // Passes the ad, the first child of the ad container and the window decor view
                    // to the manager.
                    GDT_SplashZoomOutManager.getInstance().setSplashInfo(splashAD, fl_gdt_container.getChildAt(0), getWindow().getDecorView());
                }

                setResult(SPLASH_GDT_AD_FINISH_DOUBLE);
                finish();
            } else {
                // Not allowed to finish yet, so canJump is armed and the next goToMainActivity
                // call, from onResume or another callback, finishes.
                canJump = true;
            }
        } catch (Exception e) {
            RecordBugEngine.recordBug(e);
        }
    }


    /**
     * Calls goToMainActivity directly here; the subclass overrides this method to post the call to
     * the UI thread after 1000 ms.
     */
    protected void delayGoToMainActivity() {
        goToMainActivity();
    }

    protected void onPrivacyResult(final int result, Intent data) {
        // canJump is cleared because this result arrives before onResume, which then arms the flag
        // without finishing.
        canJump = false;
        if (result == PrivacyStatementActivity.RESULT_DISAGREE) {
            setResult(PrivacyStatementActivity.RESULT_DISAGREE);
            finish();
        } else {
            // On agreement, the ad SDK is asked to request any permissions it needs before the
            // splash ad is loaded.
            TTAdManagerHolder.get().requestPermissionIfNecessary(mActivity);

            loadSplashAd();
        }
    }

}
