/*
 * Base for every screen. onCreate stores the activity and sets the status bar text color from
 * isLightMode. After AndroidAnnotations binds the views, init calls the four subclass hooks in a
 * fixed order, then optionally loads a GDT banner into rl_banner_container and schedules an
 * interstitial. A splash page opened by ADLoadRomUtils returns through onSplashFinishResult, which
 * closes the screen when the user refused.
 */
package com.velmeria.amj.basic;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velmeria.amj.ad.ADLoadRomUtils;
import com.velmeria.amj.global.BaseLocationApplication;
import com.velmeria.amj.tzyCommon.QMUI.QMUIStatusBarHelper;
import com.velmeria.amj.tzyCommon.utils.ToastUtils;
import com.velmeria.amj.ui.activity.user.PrivacyStatementActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 所有页面的基类。AndroidAnnotations 只接受带 @E... 的类里的成员注解，抽象类带 @EActivity 不生成 `_`；
 * 子类的 `_`（生成或签入的）绑定这里的视图、点击、结果与延时调用
 */
@EActivity
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set in onCreate, before views are bound, so subclasses can use it from initViewData on.
     */
    protected Activity mActivity;

    /**
     * This is the injected Application, not an Activity, so splash or interstitial calls to showAD
     * must pass this instead or they do nothing.
     */
    @App
    protected BaseLocationApplication mContext;

    @SystemService
    protected InputMethodManager imm;

    //Tip ： 横幅广告容器（可无）
    @ViewById
    protected ViewGroup rl_banner_container;

    //Tip ： 标题，点击返回（可无）
    @ViewById
    protected TextView tv_pager_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        if (isLightMode()) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
    }

    /**
     * 视图绑定后：数据、监听、其他、网络，然后按需展示横幅与插屏广告
     */
    @AfterViews
    protected void init() {
        initViewData();
        // initViewData 里可能已结束页面（如数据异常），之后什么都不再做
        if (isFinishing()) {
            return;
        }
        // Listeners, other setup and network loading run in this order, and the ads come after
        // them, so nothing here runs for a screen that finished during initViewData.
        initListener();
        OtherOperates();
        loadData4NetWork();
        // Subclasses opt in through onCreateShowBannerAD. A layout without rl_banner_container
        // skips the banner even when it opts in.
        if (onCreateShowBannerAD() && rl_banner_container != null) {
            ADLoadRomUtils.showAD(this, rl_banner_container, 0, 10012, ADLoadRomUtils.PLATFORM_GDT);
        }
        if (onCreateShowInteractionAD()) {
            // The request is not shown at once, because the @UiThread delay posts it to the main
            // thread 500 ms later.
            requestInteractionAD2000();
        }
    }

    protected abstract void initViewData();

    protected abstract void initListener();

    protected abstract void OtherOperates();

    protected abstract void loadData4NetWork();

    protected boolean onCreateShowBannerAD() {
        return false;
    }

    protected boolean onCreateShowInteractionAD() {
        return false;
    }

    /**
     * true：状态栏黑色字体；false：白色字体
     */
    public boolean isLightMode() {
        return true;
    }

    /**
     * The id lets the pending call be cancelled by name. The arguments resolve to the interstitial
     * kind with the configured platform, since type is 1.
     */
    @UiThread(id = "requestInteractionAD2000", delay = 500)
    protected void requestInteractionAD2000() {
        ADLoadRomUtils.showAD(this, null, 4814, 4815, 1);
    }

    /**
     * The same interstitial request, posted with a 1000 ms delay.
     */
    @UiThread(id = "requestInteractionAD1500", delay = 1000)
    protected void requestInteractionAD1500() {
        ADLoadRomUtils.showAD(this, null, 4814, 4815, 1);
    }

    @Click
    protected void tv_pager_title() {
        finish();
    }

    /**
     * Safe to call from any thread, because AndroidAnnotations runs the body on the main thread.
     */
    @UiThread
    public void toastSuccess(String msg) {
        ToastUtils.showSuccessToast(msg);
    }

    @UiThread
    public void toastWarning(String msg) {
        ToastUtils.showWarningToast(msg);
    }

    /**
     * 开屏页结束：886 表示拒绝隐私声明，关闭展示开屏的页面
     */
    @OnActivityResult(ADLoadRomUtils.REQUEST_SPLASH)
    protected void onSplashFinishResult(int resultCode) {
        // Any other result code leaves this screen open.
        if (resultCode == PrivacyStatementActivity.RESULT_DISAGREE) {
            finish();
        }
    }
}
