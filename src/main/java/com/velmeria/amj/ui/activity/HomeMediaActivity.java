/*
 * Hosts three tab pages in one container: each fragment is added only once, and tabs then switch
 * by show and hide, so every page keeps its state. initViewData fills mFragments before the first
 * showPage call, and showPage needs all three slots to be non-null. The tab click handlers and
 * startup both go through showPage. The pages post an OPEN_MINE_MENU bus message, which this
 * activity turns into the tool menu. On the first creation in the process it also shows the splash
 * ad through ADLoadRomUtils.
 */
package com.velmeria.amj.ui.activity;

import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.velmeria.amj.R;
import com.velmeria.amj.ad.ADLoadRomUtils;
import com.velmeria.amj.basic.BaseActivity;
import com.velmeria.amj.bean.MineMenuBusBean;
import com.velmeria.amj.global.UserModel;
import com.velmeria.amj.ui.activity.tool.DisplayWifiActivity_;
import com.velmeria.amj.ui.fragment.HomePagerFragment_;
import com.velmeria.amj.ui.fragment.NewsPagerFragment_;
import com.velmeria.amj.ui.fragment.PickerPagerFragment_;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 启动页：首页、片库、资讯三个页面，底部标签切换；冷启动时先展示开屏页
 */
@EActivity(R.layout.activity_home_media)
public class HomeMediaActivity extends BaseActivity {

    /**
     * Tag of each page, in the same order as mFragments and the tab views in showPage; a recreated
     * activity uses the tag to find the fragments that the FragmentManager restored.
     */
    private static final String[] TAGS = {"home", "picker", "news"};

    //Tip ： 底部标签
    @ViewById
    TextView tv_tab_home;
    @ViewById
    TextView tv_tab_picker;
    @ViewById
    TextView tv_tab_news;

    /**
     * Slot i holds the page for TAGS[i]; it is filled in initViewData and is never null after
     * that.
     */
    private final Fragment[] mFragments = new Fragment[3];

    @Override
    public boolean isLightMode() {
        return false;
    }

    @Override
    protected void initViewData() {
        // 页面只添加一次（重建时从 FragmentManager 取回），之后只切换显示
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < TAGS.length; i++) {
            // After recreation the restored fragment is reused; creating a new one here would add
            // a second copy to fl_home_content.
            mFragments[i] = fm.findFragmentByTag(TAGS[i]);
            if (mFragments[i] == null) {
                mFragments[i] = i == 0 ? HomePagerFragment_.builder().build()
                        : i == 1 ? PickerPagerFragment_.builder().build() : NewsPagerFragment_.builder().build();
                ft.add(R.id.fl_home_content, mFragments[i], TAGS[i]);
            }
        }
        // Committed synchronously so the fragments are attached before showPage hides and shows
        // them in a second transaction.
        ft.commitNow();
        showPage(0);
    }

    @Override
    protected void initListener() {
        // Observing with this activity as lifecycle owner stops delivery once it is destroyed;
        // NewsPagerFragment and PickerPagerFragment both post this key.
        LiveEventBus.get("OPEN_MINE_MENU", MineMenuBusBean.class).observe(this, bean -> showMineMenu());
    }

    @Override
    protected void OtherOperates() {
        // 冷启动：开屏页以 4814 返回，886（拒绝隐私声明）时关闭本页
        if (!UserModel.getInstance().sAPPInitSplashFinish) {
            // The flag lives on the UserModel singleton and is set before the ad is shown, so a
            // recreated activity in the same process skips the splash.
            UserModel.getInstance().sAPPInitSplashFinish = true;
            ADLoadRomUtils.showAD(this, null, 10086, 10088, 1);
        }
    }

    @Override
    protected void loadData4NetWork() {
    }

    @Click
    protected void tv_tab_home() {
        showPage(0);
    }

    @Click
    protected void tv_tab_picker() {
        showPage(1);
    }

    @Click
    protected void tv_tab_news() {
        showPage(2);
    }

    /**
     * 显示第 index 个页面，隐藏其余，并标出选中的标签
     */
    private void showPage(int index) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Same order as TAGS: index 0 is home, 1 is picker, 2 is news.
        TextView[] tabs = {tv_tab_home, tv_tab_picker, tv_tab_news};
        for (int i = 0; i < mFragments.length; i++) {
            if (i == index) {
                ft.show(mFragments[i]);
            } else {
                ft.hide(mFragments[i]);
            }
            tabs[i].setSelected(i == index);
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.rgb_app_color_start : R.color.rgb_153_153_153));
        }
        // Allowing state loss lets a tab switch that arrives after onSaveInstanceState go through
        // instead of throwing.
        ft.commitNowAllowingStateLoss();
    }

    /**
     * "我的"菜单：工具入口
     */
    private void showMineMenu() {
        // A bus message can arrive while the activity is closing; no dialog is built on a window
        // that is going away.
        if (isFinishing()) return;
        new AlertDialog.Builder(this)
                .setItems(new String[]{"无线投屏"}, (dialog, which) -> DisplayWifiActivity_.intent(this).start())
                .show();
    }
}
