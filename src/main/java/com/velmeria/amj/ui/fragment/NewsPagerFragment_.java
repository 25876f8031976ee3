/*
 * Wires the news pager fragment's views and click handlers through AndroidAnnotations on top of
 * NewsPagerFragment. In onCreate it installs its own notifier so that init_ registers this
 * fragment as the listener, and it sets mContext to the application instance. onCreateView keeps
 * the content view in contentView_. onViewCreated then fires the notifier, which calls
 * onViewChanged: it looks views up through that content view, attaches click listeners and finally
 * calls init(). onDestroyView drops the view references, and the toast methods are handed to the
 * UI thread.
 */
package com.velmeria.amj.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velmeria.amj.R;
import com.velmeria.amj.global.BaseLocationApplication_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewsPagerFragment_
        extends NewsPagerFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Yields null before onCreateView and after onDestroyView, which is why onViewChanged
        // null-checks its click targets.
        return contentView_ == null ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the superclass takes precedence; only when it is null is
        // fragment_pager_news inflated, with attachToRoot false because the fragment manager adds
        // the view to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_pager_news, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references after the view is destroyed keeps the old hierarchy from
        // staying reachable while the fragment lives on; the next onCreateView and onViewCreated
        // rebind them.
        contentView_ = null;
        tv_search_hint = null;
        rl_banner_container = null;
        rl_refresh_root = null;
        rv_news_list = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mContext = BaseLocationApplication_.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // By now contentView_ is set, so the lookups in onViewChanged resolve against the new
        // view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null for a class that was never put; the unchecked cast relies on putBean having
        // stored a value of that class.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_search_hint = hasViews.internalFindViewById(R.id.tv_search_hint);
        rl_banner_container = hasViews.internalFindViewById(R.id.rl_banner_container);
        rl_refresh_root = hasViews.internalFindViewById(R.id.rl_refresh_root);
        rv_news_list = hasViews.internalFindViewById(R.id.rv_news_list);
        // These two views are looked up only to attach click listeners and are not kept in fields.
        View view_iv_mine_menu = hasViews.internalFindViewById(R.id.iv_mine_menu);
        View view_ll_search_root = hasViews.internalFindViewById(R.id.ll_search_root);
        if (view_iv_mine_menu != null) {
            view_iv_mine_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewsPagerFragment_.this.iv_mine_menu();
                }
            });
        }
        if (view_ll_search_root != null) {
            view_ll_search_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewsPagerFragment_.this.ll_search_root();
                }
            });
        }
        // Runs last, after every field is bound and the listeners are set, so init can rely on
        // them.
        init();
    }

    @Override
    protected void toastSuccess(final String text) {
        // Hands the base toast to UiThreadExecutor to run on the UI thread with no delay, so
        // callers on other threads can show toasts.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                NewsPagerFragment_.super.toastSuccess(text);
            }
        }, 0L);
    }

    @Override
    protected void toastWarning(final String text) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                NewsPagerFragment_.super.toastWarning(text);
            }
        }, 0L);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, NewsPagerFragment> {

        @Override
        public NewsPagerFragment build() {
            // The subclass is built so that the view and listener wiring above takes effect; the
            // arguments are the ones collected by the builder.
            NewsPagerFragment_ fragment_ = new NewsPagerFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
