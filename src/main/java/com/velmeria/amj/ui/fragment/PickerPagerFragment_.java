/*
 * Wires the picker pager fragment's views, click handlers and launch arguments through
 * AndroidAnnotations on top of PickerPagerFragment. FragmentBuilder_ puts the finish flag and the
 * three screening strings into the arguments Bundle under the *_ARG keys. In onCreate, init_
 * registers this fragment with its own notifier and copies those arguments into fields, before the
 * superclass onCreate runs. After onViewCreated the notifier calls onViewChanged, which binds the
 * fields, attaches eight click listeners and calls init(). The toast calls and
 * delayLoadData4NetWork are posted to the UI thread, the last one after two seconds.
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

public final class PickerPagerFragment_
        extends PickerPagerFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Bundle keys shared by the builder setters, which write them, and injectFragmentArguments_,
     * which reads them back, so a key must stay the same on both sides.
     */
    public static final String S_IS_SHOW_FINISH_ARG = "sIsShowFinish";
    public static final String M_CURRENT_STATUS_ARG = "mCurrentStatus";
    public static final String M_SCREENING_COUNTRY_ARG = "mScreeningCountry";
    public static final String M_SCREENING_TV_ARG = "mScreeningTV";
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
        // Null while no content view exists, so every looked-up view and click target is
        // null-checked.
        return contentView_ == null ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view wins if it is not null; otherwise fragment_pager_picker is inflated
        // without attaching, since the fragment manager adds it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_pager_picker, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view, including the clickable iv_mine_menu and iv_pager_finish, so
        // the destroyed hierarchy is not retained; onViewChanged rebinds them for the next view.
        contentView_ = null;
        tv_search_hint = null;
        rl_banner_container = null;
        iv_mine_menu = null;
        iv_pager_finish = null;
        tv_select_tag = null;
        tv_select_region = null;
        tv_select_type = null;
        tv_select_sort = null;
        rl_refresh_root = null;
        rv_picker_content = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are injected here, before super.onCreate, so the superclass onCreate already
        // sees sIsShowFinish and the screening fields.
        injectFragmentArguments_();
        mContext = BaseLocationApplication_.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged against contentView_, which onCreateView has just set.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Null for any class never passed to putBean; the cast trusts putBean's pairing of key and
        // value.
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
        // Unlike the containers looked up below, iv_mine_menu and iv_pager_finish are kept as
        // fields and also receive click listeners.
        iv_mine_menu = hasViews.internalFindViewById(R.id.iv_mine_menu);
        iv_pager_finish = hasViews.internalFindViewById(R.id.iv_pager_finish);
        tv_select_tag = hasViews.internalFindViewById(R.id.tv_select_tag);
        tv_select_region = hasViews.internalFindViewById(R.id.tv_select_region);
        tv_select_type = hasViews.internalFindViewById(R.id.tv_select_type);
        tv_select_sort = hasViews.internalFindViewById(R.id.tv_select_sort);
        rl_refresh_root = hasViews.internalFindViewById(R.id.rl_refresh_root);
        rv_picker_content = hasViews.internalFindViewById(R.id.rv_picker_content);
        // These six containers are looked up only to attach click listeners and are not stored.
        View view_ll_search_root = hasViews.internalFindViewById(R.id.ll_search_root);
        View view_ll_select_tag = hasViews.internalFindViewById(R.id.ll_select_tag);
        View view_ll_select_region = hasViews.internalFindViewById(R.id.ll_select_region);
        View view_ll_select_type = hasViews.internalFindViewById(R.id.ll_select_type);
        View view_ll_select_sort = hasViews.internalFindViewById(R.id.ll_select_sort);
        View view_ll_start_navi = hasViews.internalFindViewById(R.id.ll_start_navi);
        // Each listener forwards to the method of the same name; a view missing from the layout
        // simply gets no listener.
        if (iv_mine_menu != null) {
            iv_mine_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PickerPagerFragment_.this.iv_mine_menu();
                }
            });
        }
        if (iv_pager_finish != null) {
            iv_pager_finish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PickerPagerFragment_.this.iv_pager_finish();
                }
            });
        }
        if (view_ll_search_root != null) {
            view_ll_search_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PickerPagerFragment_.this.ll_search_root();
                }
            });
        }
        if (view_ll_select_tag != null) {
            view_ll_select_tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PickerPagerFragment_.this.ll_select_tag();
                }
            });
        }
        if (view_ll_select_region != null) {
            view_ll_select_region.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PickerPagerFragment_.this.ll_select_region();
                }
            });
        }
        if (view_ll_select_type != null) {
            view_ll_select_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PickerPagerFragment_.this.ll_select_type();
                }
            });
        }
        if (view_ll_select_sort != null) {
            view_ll_select_sort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PickerPagerFragment_.this.ll_select_sort();
                }
            });
        }
        if (view_ll_start_navi != null) {
            view_ll_start_navi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PickerPagerFragment_.this.ll_start_navi();
                }
            });
        }
        // init is called only after all fields are bound and all listeners attached.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // Without arguments, for example a fragment created without the builder, every field keeps
        // its declared value.
        if (args != null) {
            // Each field is set only when its key is present, so a key the builder never set keeps
            // the field's default; a null string put through the builder is stored and read back
            // as null.
            if (args.containsKey(S_IS_SHOW_FINISH_ARG)) {
                sIsShowFinish = args.getBoolean(S_IS_SHOW_FINISH_ARG);
            }
            if (args.containsKey(M_SCREENING_COUNTRY_ARG)) {
                mScreeningCountry = args.getString(M_SCREENING_COUNTRY_ARG);
            }
            if (args.containsKey(M_SCREENING_TV_ARG)) {
                mScreeningTV = args.getString(M_SCREENING_TV_ARG);
            }
            if (args.containsKey(M_CURRENT_STATUS_ARG)) {
                mCurrentStatus = args.getString(M_CURRENT_STATUS_ARG);
            }
        }
    }

    @Override
    protected void toastSuccess(final String text) {
        // Hands the base toast to the UI thread with no delay, so it can be requested from a
        // worker thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PickerPagerFragment_.super.toastSuccess(text);
            }
        }, 0L);
    }

    @Override
    protected void toastWarning(final String text) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PickerPagerFragment_.super.toastWarning(text);
            }
        }, 0L);
    }

    @Override
    protected void delayLoadData4NetWork() {
        // Every call schedules the base load to run on the UI thread 2000 ms later; for example, a
        // call at time 0 runs the superclass method at about 2000 ms.
        UiThreadExecutor.runTask("picker-delayLoadData4NetWork", new Runnable() {
            @Override
            public void run() {
                PickerPagerFragment_.super.delayLoadData4NetWork();
            }
        }, 2000L);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, PickerPagerFragment> {

        @Override
        public PickerPagerFragment build() {
            PickerPagerFragment_ fragment_ = new PickerPagerFragment_();
            // args holds whatever the setter calls below stored before build.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ sIsShowFinish(boolean sIsShowFinish) {
            // Each setter writes one key into args and returns the builder, so calls chain, e.g.
            // builder().sIsShowFinish(true).mCurrentStatus(status).build().
            args.putBoolean(S_IS_SHOW_FINISH_ARG, sIsShowFinish);
            return this;
        }

        public FragmentBuilder_ mScreeningCountry(String mScreeningCountry) {
            args.putString(M_SCREENING_COUNTRY_ARG, mScreeningCountry);
            return this;
        }

        public FragmentBuilder_ mScreeningTV(String mScreeningTV) {
            args.putString(M_SCREENING_TV_ARG, mScreeningTV);
            return this;
        }

        public FragmentBuilder_ mCurrentStatus(String mCurrentStatus) {
            args.putString(M_CURRENT_STATUS_ARG, mCurrentStatus);
            return this;
        }
    }
}
