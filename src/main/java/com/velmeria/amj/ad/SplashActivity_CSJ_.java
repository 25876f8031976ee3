/*
 * Generated AndroidAnnotations subclass that supplies the wiring SplashActivity_CSJ relies on:
 * injecting the slot-id extra, binding views, routing activity results and running some base
 * methods on the UI thread after a delay. On create, extras are injected before super.onCreate
 * runs. Views are bound only when setContentView fires the view-changed notifier, which then calls
 * init(). Callers start the screen through IntentBuilder_ and may set the slot id there.
 */
package com.velmeria.amj.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.velmeria.amj.R;
import com.velmeria.amj.global.BaseLocationApplication_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SplashActivity_CSJ_ extends SplashActivity_CSJ
        implements BeanHolder, HasViews, OnViewChangedListener {

    public static final String M_SPLASH_POS_ID_EXTRA = "mSplashPosId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Class-keyed store behind getBean and putBean; asking for a class that was never put returns
     * null.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only for init_ and super.onCreate, so listeners registered
        // there attach to this activity's notifier; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout here triggers onViewChanged, so fields such as fl_csj_container
        // stay null until after super.onCreate has returned.
        setContentView(R.layout.activity_splash_csj);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        mContext = BaseLocationApplication_.getInstance();
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T>T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    @Override
    public <T>void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        rl_banner_container = hasViews.internalFindViewById(R.id.rl_banner_container);
        tv_pager_title = hasViews.internalFindViewById(R.id.tv_pager_title);
        tv_app_name = hasViews.internalFindViewById(R.id.tv_app_name);
        tv_click_ad = hasViews.internalFindViewById(R.id.tv_click_ad);
        fl_csj_container = hasViews.internalFindViewById(R.id.fl_csj_container);
        if (tv_pager_title!= null) {
            tv_pager_title.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    tv_pager_title();
                }
            });
        }
        // init() runs only after every view field above has been looked up.
        init();
    }

    private void injectExtras_() {
        // A missing extras bundle or key leaves the default slot id from Constants in place.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(M_SPLASH_POS_ID_EXTRA)) {
                mSplashPosId = extras_.getString(M_SPLASH_POS_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reading the extras again keeps mSplashPosId in step with a replaced intent.
        injectExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5889 is the privacy request from checkAndRequestPermission; unknown codes are ignored.
        switch (requestCode) {
            case 5889:
                onPrivacyResult(resultCode, data);
                break;
            case 4814:
                onSplashFinishResult(resultCode);
                break;
            default:
                break;
        }
    }

    @Override
    public void toastSuccess(final String msg) {
        // Posted to the UI thread with no delay, so callers may toast from any thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SplashActivity_CSJ_.super.toastSuccess(msg);
            }
        }, 0L);
    }

    @Override
    public void toastWarning(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SplashActivity_CSJ_.super.toastWarning(msg);
            }
        }, 0L);
    }

    @Override
    protected void requestInteractionAD2000() {
        // The base method runs 500 ms later on the UI thread.
        UiThreadExecutor.runTask("requestInteractionAD2000", new Runnable() {
            @Override
            public void run() {
                SplashActivity_CSJ_.super.requestInteractionAD2000();
            }
        }, 500L);
    }

    @Override
    protected void requestInteractionAD1500() {
        // The base method runs 1000 ms later on the UI thread.
        UiThreadExecutor.runTask("requestInteractionAD1500", new Runnable() {
            @Override
            public void run() {
                SplashActivity_CSJ_.super.requestInteractionAD1500();
            }
        }, 1000L);
    }

    @Override
    protected void delayGoToMainActivity() {
        // Adds a 1000 ms UI-thread delay to every base-class exit that goes through
        // delayGoToMainActivity, such as ads disabled, rate-limited or a load error.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SplashActivity_CSJ_.super.delayGoToMainActivity();
            }
        }, 1000L);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SplashActivity_CSJ_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SplashActivity_CSJ_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment start takes priority. A context that is not an Activity falls back to
            // plain startActivity, so the request code is dropped and no result comes back.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ mSplashPosId(String mSplashPosId) {
            // Stored under M_SPLASH_POS_ID_EXTRA, which injectExtras_ reads back into
            // mSplashPosId.
            return super.extra(M_SPLASH_POS_ID_EXTRA, mSplashPosId);
        }

    }

}
