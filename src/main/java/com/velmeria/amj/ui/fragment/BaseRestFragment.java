/*
 * Base for page fragments, with a fixed startup order once views are bound: initViewData,
 * initListener, otherOperates, an optional banner ad, then the first load if onCreateLoadNetData
 * allows. onResume may load again when onResumeRefreshData is true. Subclasses share the paging
 * fields and set mRequestPageNum after a page arrives.
 */
package com.velmeria.amj.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.velmeria.amj.ad.ADLoadRomUtils;
import com.velmeria.amj.engine.IHttpServiceInstance;
import com.velmeria.amj.engine.IHttpUrlService;
import com.velmeria.amj.global.BaseLocationApplication;
import com.velmeria.amj.tzyCommon.utils.ActivityUtils;
import com.velmeria.amj.tzyCommon.utils.ToastUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.HashMap;

/**
 * 页面 Fragment 基类。抽象类带 @EFragment 不生成 `_`（只为让成员注解合法）；
 * 子类的 `_` 绑定视图并在视图创建后调用 init()
 */
@EFragment
public abstract class BaseRestFragment extends Fragment {

    //Application
    @App
    protected BaseLocationApplication mContext;

    /**
     * Set in onAttach, so it is null before the fragment is attached.
     */
    protected Activity mActivity;

    /**
     * Last loaded page; subclasses ask for mRequestPageNum + 1 on pull-up.
     */
    protected int mRequestPageNum = 1;
    /**
     * Default 10; PickerPagerFragment sets it to 18 in initViewData, before its first request.
     */
    protected int mRequestPageSize = 10;

    @ViewById
    protected TextView tv_search_hint;

    //Tip ： 横幅广告容器（可无）
    @ViewById
    protected ViewGroup rl_banner_container;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @AfterViews
    protected void init() {
        initViewData();
        initListener();
        otherOperates();
        // Both checks are needed: a subclass may name a banner position while its layout has no
        // container, which leaves the field null.
        if (bannerPositionADType() != 0 && rl_banner_container != null) {
            ADLoadRomUtils.showAD(mActivity, rl_banner_container, 0, bannerPositionADType(), 3);
        }
        // Runs after initListener, so the refresh handlers are already set when the first reply
        // comes back.
        if (onCreateLoadNetData()) {
            loadData4NetWork();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after init on first display, so a subclass returning true from
        // both flags loads twice at startup.
        if (onResumeRefreshData()) {
            loadData4NetWork();
        }
    }

    /**
     * 横幅广告位，0 表示不展示
     */
    protected int bannerPositionADType() {
        return 0;
    }

    protected abstract void initViewData();

    protected abstract void initListener();

    protected abstract void otherOperates();

    protected abstract void loadData4NetWork();

    /**
     * 视图创建后是否立即请求数据
     */
    protected abstract boolean onCreateLoadNetData();

    /**
     * 每次 onResume 是否重新请求数据
     */
    protected abstract boolean onResumeRefreshData();

    /**
     * 延时请求：由生成的 `_` 决定是否延时
     */
    protected void delayLoadData4NetWork() {
        loadData4NetWork();
    }

    /**
     * A fresh map per call keeps the parameters of one request out of the next.
     */
    protected HashMap<String, Object> getParamMap() {
        return new HashMap<>();
    }

    protected IHttpUrlService getHttpService() {
        return IHttpServiceInstance.getRestAPIService();
    }

    /**
     * 页面已不可用：没有宿主、已分离或宿主正在销毁
     */
    protected boolean isDestroy() {
        // Async callbacks check this before touching views.
        return getActivity() == null || isDetached() || ActivityUtils.isDestroy(getActivity());
    }

    protected int getResColor(int id) {
        return ContextCompat.getColor(mContext, id);
    }

    @UiThread
    protected void toastSuccess(String msg) {
        ToastUtils.showSuccessToast(msg);
    }

    @UiThread
    protected void toastWarning(String msg) {
        ToastUtils.showWarningToast(msg);
    }
}
