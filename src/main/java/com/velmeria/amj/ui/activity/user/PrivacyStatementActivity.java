/*
 * Consent screen. Agreeing stores the choice in UserModel, starts the privacy-dependent services
 * and finishes with RESULT_OK. Disagreeing, including the back key, finishes with RESULT_DISAGREE.
 */
package com.velmeria.amj.ui.activity.user;

import com.velmeria.amj.R;
import com.velmeria.amj.basic.BaseActivity;
import com.velmeria.amj.global.BaseLocationApplication;
import com.velmeria.amj.global.UserModel;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

/**
 * 隐私声明：同意后保存并启动隐私相关服务；不同意（含返回键）以 886 返回
 */
@EActivity(R.layout.activity_privacy_statement)
public class PrivacyStatementActivity extends BaseActivity {

    public static final int RESULT_DISAGREE = 886;

    @Override
    protected void initViewData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void OtherOperates() {
    }

    @Override
    protected void loadData4NetWork() {
    }

    @Click
    protected void tv_privacy_agree() {
        // The consent is stored before privacyServiceInit runs.
        UserModel.getInstance().setUserPrivacyAgree(true);
        BaseLocationApplication.privacyServiceInit();
        setResult(RESULT_OK);
        finish();
    }

    @Click
    protected void tv_privacy_disagree() {
        setResult(RESULT_DISAGREE);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back goes through the disagree path instead of the default finish, so this screen always
        // returns RESULT_DISAGREE rather than a cancel result.
        tv_privacy_disagree();
    }
}
