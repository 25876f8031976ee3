/*
 * Concrete splash activity that binds the layout views into the SplashActivity_GDT fields, reads
 * mSplashID and mAdPositionDesc from intent extras, and routes some base-class calls through the
 * main thread. onCreate registers for view-change notification and injects the extras before
 * super.onCreate. setContentView then triggers onViewChanged, which looks up the views and calls
 * init(), so the view fields are null until then. onActivityResult sends request code 5889 to
 * onPrivacyResult and 4814 to onSplashFinishResult. IntentBuilder_ starts this activity, for a
 * result when it is launched from an Activity or a Fragment.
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

import com.velmeria.amj.R;
import com.velmeria.amj.global.BaseLocationApplication_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SplashActivity_GDT_
        extends SplashActivity_GDT
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Each extra key matches the field it fills in injectExtras_ and the IntentBuilder_ setter
     * that writes it.
     */
    public static final String M_AD_POSITION_DESC_EXTRA = "mAdPositionDesc";
    public static final String M_SPLASH_ID_EXTRA = "mSplashID";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in so that registerOnViewChangedListener inside init_ attaches
        // to this activity's notifier, and the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate so the extras and mContext are in place before the base
        // class starts.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The view fields are filled only by this call, through the setContentView override that
        // notifies onViewChangedNotifier_.
        setContentView(R.layout.activity_splash_gdt);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        imm = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        // mContext is the application instance, not this activity.
        mContext = BaseLocationApplication_.getInstance();
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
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

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast; a class that was never registered yields null.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A field stays null if the layout lacks that id, which is why tv_pager_title is checked
        // before a listener is set on it.
        rl_banner_container = hasViews.internalFindViewById(R.id.rl_banner_container);
        tv_pager_title = hasViews.internalFindViewById(R.id.tv_pager_title);
        tv_app_name = hasViews.internalFindViewById(R.id.tv_app_name);
        splash_holder = hasViews.internalFindViewById(R.id.splash_holder);
        fl_gdt_container = hasViews.internalFindViewById(R.id.fl_gdt_container);
        tv_click_ad = hasViews.internalFindViewById(R.id.tv_click_ad);
        if (tv_pager_title != null) {
            tv_pager_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SplashActivity_GDT_.this.tv_pager_title();
                }
            });
        }
        // init() runs only after every view field has been looked up.
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // Only keys that are present overwrite the defaults; a present key whose value is null or
        // not a String sets the field to null.
        if (extras_ != null) {
            if (extras_.containsKey(M_SPLASH_ID_EXTRA)) {
                mSplashID = extras_.getString(M_SPLASH_ID_EXTRA);
            }
            if (extras_.containsKey(M_AD_POSITION_DESC_EXTRA)) {
                mAdPositionDesc = extras_.getString(M_AD_POSITION_DESC_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so that a new intent can change the ad id and the description.
        injectExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Matches the request code passed to startForResult in checkAndRequestPermission.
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
    public void toastSuccess(final String message) {
        // Runs the base toast on the main thread with no delay, so callers on any thread can use
        // it.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SplashActivity_GDT_.super.toastSuccess(message);
            }
        }, 0L);
    }

    @Override
    public void toastWarning(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SplashActivity_GDT_.super.toastWarning(message);
            }
        }, 0L);
    }

    @Override
    protected void requestInteractionAD2000() {
        // Posted to the main thread after 500 ms, under an id equal to the method name.
        UiThreadExecutor.runTask("requestInteractionAD2000", new Runnable() {
            @Override
            public void run() {
                SplashActivity_GDT_.super.requestInteractionAD2000();
            }
        }, 500L);
    }

    @Override
    protected void requestInteractionAD1500() {
        // Posted to the main thread after 1000 ms, under an id equal to the method name.
        UiThreadExecutor.runTask("requestInteractionAD1500", new Runnable() {
            @Override
            public void run() {
                SplashActivity_GDT_.super.requestInteractionAD1500();
            }
        }, 1000L);
    }

    @Override
    protected void delayGoToMainActivity() {
        // Adds a 1000 ms main-thread delay before goToMainActivity, so a splash with ads switched
        // off stays on screen for about a second.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SplashActivity_GDT_.super.delayGoToMainActivity();
            }
        }, 1000L);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SplashActivity_GDT_.class);
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            // The fragment's activity serves as the context, and the fragment is kept so that the
            // result returns to it.
            super(fragment.getActivity(), SplashActivity_GDT_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // A fragment is tried first, then an Activity context with lastOptions, and otherwise
            // a plain startActivity, through which no result can come back.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

        /**
         * Sets the extra that injectExtras_ reads into mSplashID when the activity starts.
         */
        public IntentBuilder_ mSplashID(String mSplashID) {
            return super.extra("mSplashID", mSplashID);
        }

        public IntentBuilder_ mAdPositionDesc(String mAdPositionDesc) {
            return super.extra("mAdPositionDesc", mAdPositionDesc);
        }

    }

}
