/*
 * Drives the home tabs, the picker fragment, navigation, theme, search and detail screens against
 * ApiStubServer, which setUp starts. Data arrives from IO threads, so each check waits with
 * waitUntil until a RecyclerView adapter reaches the expected count. Paging goes through the
 * SmartRefreshLayout that wraps each list. Clicks are verified by reading the intent the screen
 * recorded, since started activities are not launched.
 */
package com.velmeria.amj.ui;

import static com.velmeria.amj.TestSupport.idleFor;
import static com.velmeria.amj.TestSupport.showsText;
import static com.velmeria.amj.TestSupport.startNext;
import static com.velmeria.amj.TestSupport.waitUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.velmeria.amj.R;
import com.velmeria.amj.TestSupport;
import com.velmeria.amj.global.UserModel;
import com.velmeria.amj.tzyCommon.bean.AmjDetailBean;
import com.velmeria.amj.tzyCommon.bean.MediaEpisodesBean;
import com.velmeria.amj.ui.activity.*;
import com.velmeria.amj.ui.activity.mj.AmjDetailActivity_;
import com.velmeria.amj.ui.activity.tool.DownloadVideoActivity_;
import com.velmeria.amj.ui.fragment.PickerPagerFragment_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** News and picker pages, navigation, theme, search and detail screens against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Used to build intents through the generated builders.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.startApi();
    }

    @After
    public void tearDown() {
        // homeTabs sets this flag on the singleton, so it is cleared for later tests.
        UserModel.getInstance().sAPPInitSplashFinish = false;
    }

    private static int count(Activity a, int id) {
        // Counts adapter items rather than laid-out children.
        return ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount();
    }

    /** Asks the next page through the refresh layout: expected items after it, or -1 when there is none. */
    private static void more(Activity a, int rv, int expected) {
        // The list's direct parent must be the SmartRefreshLayout. Waiting for RefreshState.None
        // keeps a load-more from being asked while another load is running.
        SmartRefreshLayout l = (SmartRefreshLayout) a.findViewById(rv).getParent();
        waitUntil(() -> l.getState() == RefreshState.None);
        // autoLoadMore must start a load exactly when a count is expected. For example, more(home,
        // rv, 20) after 10 items starts a load and waits for 20; with -1 it must refuse and
        // nothing is awaited.
        assertEquals(expected > 0, l.autoLoadMore());
        waitUntil(() -> expected < 0 || count(a, rv) == expected);
    }

    private static <T extends Activity> T open(Class<T> c, Intent i, int rv, int expected) {
        // Setup, then wait until the first page holds the expected count.
        T a = Robolectric.buildActivity(c, i).setup().get();
        waitUntil(() -> count(a, rv) == expected);
        return a;
    }

    private static Intent clickFirst(Activity a, int rv) {
        ((RecyclerView) a.findViewById(rv)).getChildAt(0).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void homeTabsShowPickerAndNewsPagesWithPaging() {
        UserModel.getInstance().setUserPrivacyAgree(true);
        // With privacy agreed and the splash marked finished, home opens without starting a
        // splash.
        UserModel.getInstance().sAPPInitSplashFinish = true;
        Activity home = Robolectric.buildActivity(HomeMediaActivity_.class).setup().get();
        assertNull(shadowOf(home).getNextStartedActivity());
        home.findViewById(R.id.tv_tab_picker).performClick();
        // The picker tab loads 18 items, hides its finish button and shows the default region.
        waitUntil(() -> count(home, R.id.rv_picker_content) == 18);
        assertEquals(View.GONE, home.findViewById(R.id.iv_pager_finish).getVisibility());
        assertEquals("全部", ((TextView) home.findViewById(R.id.tv_select_region)).getText().toString());

        home.findViewById(R.id.tv_tab_news).performClick();
        // News pages fill up as 10, 20 and 25 items, after which no further page is loaded.
        waitUntil(() -> showsText(home.findViewById(R.id.rv_news_list), "本周新剧开播一览"));
        assertEquals(10, count(home, R.id.rv_news_list));
        more(home, R.id.rv_news_list, 20);
        more(home, R.id.rv_news_list, 25);
        more(home, R.id.rv_news_list, -1);
    }

    @Test
    public void pickerStartsFromArgumentsAndAChoiceRefilters() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The builder presets the finish button, region and status; commitNow attaches the
        // fragment synchronously, so its views exist right away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, PickerPagerFragment_.builder()
                .sIsShowFinish(true).mScreeningCountry("英国").mCurrentStatus("评分").build()).commitNow();
        waitUntil(() -> count(host, R.id.rv_picker_content) == 6);
        View rv = host.findViewById(R.id.rv_picker_content);
        assertEquals("时间档案馆", ((TextView) ((RecyclerView) rv).getChildAt(0).findViewById(R.id.tv_content_title)).getText().toString());
        assertEquals("英国", ((TextView) host.findViewById(R.id.tv_select_region)).getText().toString());

        host.findViewById(R.id.ll_select_type).performClick();
        // The type chooser is an AlertDialog list with position 0 checked; choosing position 2
        // refilters to two items and updates the type label.
        ListView lv = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(0, lv.getCheckedItemPosition());
        lv.performItemClick(null, 2, 2);
        waitUntil(() -> count(host, R.id.rv_picker_content) == 2);
        assertEquals("悬疑", ((TextView) host.findViewById(R.id.tv_select_type)).getText().toString());
        assertTrue(showsText(rv, "雾中庄园") && showsText(rv, "迷途列车"));

        assertEquals(View.VISIBLE, host.findViewById(R.id.iv_pager_finish).getVisibility());
        // The finish button is visible because sIsShowFinish was set, and clicking it finishes the
        // host activity.
        host.findViewById(R.id.iv_pager_finish).performClick();
        assertTrue(host.isFinishing());
    }

    @Test
    public void navigationAndThemeListTheirItems() {
        int rv = R.id.rv_grid_content;
        // This type gives 8 items in a single page, so more must refuse, and the first item opens
        // the detail screen.
        Activity navi = open(NaviMovieActivity_.class, NaviMovieActivity_.intent(ctx).mCurrentType("悬疑").get(), rv, 8);
        assertTrue(showsText(navi.getWindow().getDecorView(), "悬疑") && showsText(navi.findViewById(rv), "夜班警探"));
        more(navi, rv, -1);
        Intent detail = clickFirst(navi, rv);
        assertEquals(AmjDetailActivity_.class.getName(), detail.getComponent().getClassName());

        // This list pages from 18 to 32 items and then stops; clicking an item opens search
        // results with its name as mKeyword.
        Activity stars = open(NaviMovieActivity_.class, NaviMovieActivity_.intent(ctx).mCurrentType("热门影星").get(), rv, 18);
        assertTrue(showsText(stars.findViewById(rv), "林远"));
        more(stars, rv, 32);
        more(stars, rv, -1);
        Intent search = clickFirst(stars, rv);
        assertEquals(SearchResultActivity_.class.getName(), search.getComponent().getClassName());
        assertEquals("林远", search.getStringExtra("mKeyword"));

        // The theme parameter selects a list of 5 items.
        Activity theme = open(ThemeDetailActivity_.class, ThemeDetailActivity_.intent(ctx).themeParam("高分英剧").get(), rv, 5);
        assertTrue(showsText(theme.findViewById(rv), "时间档案馆"));
    }

    @Test
    public void searchWarnsOnEmptyKeywordAndListsMatches() {
        Activity s = Robolectric.buildActivity(SearchMovieActivity_.class, SearchMovieActivity_.intent(ctx).get()).setup().get();
        // An empty keyword only shows a toast, after idling, and starts nothing.
        s.findViewById(R.id.tv_search_go).performClick();
        idleFor(100);
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(s).getNextStartedActivity());

        ((EditText) s.findViewById(R.id.et_search_keyword)).setText(" 林 ");
        s.findViewById(R.id.tv_search_go).performClick();
        Activity r = startNext(s);
        assertTrue(r instanceof SearchResultActivity_);
        waitUntil(() -> count(r, R.id.rv_search_result) == 3);
        View rv = r.findViewById(R.id.rv_search_result);
        assertTrue(showsText(rv, "长河往事") && showsText(rv, "小巷灯火") && showsText(rv, "白骨低语"));
        assertEquals(View.GONE, r.findViewById(R.id.tv_search_empty).getVisibility());
        assertEquals(AmjDetailActivity_.class.getName(), clickFirst(r, R.id.rv_search_result).getComponent().getClassName());

        // A keyword with no matches makes the empty view visible.
        Activity none = Robolectric.buildActivity(SearchResultActivity_.class,
                SearchResultActivity_.intent(ctx).mKeyword("无此剧").get()).setup().get();
        waitUntil(() -> none.findViewById(R.id.tv_search_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void detailShowsEpisodesOfItsItemAndOpensDownload() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AmjDetailBean bean = new AmjDetailBean();
        bean.setId(109);
        bean.setTitle("雾中庄园");
        // The start is recorded on host, and startNext builds the detail screen from that intent;
        // item 109 lists 6 episodes.
        UserModel.getInstance().startAmjDetailActivity(host, bean);
        Activity d = startNext(host);
        waitUntil(() -> count(d, R.id.rv_detail_episodes) == 6);
        assertTrue(showsText(d.getWindow().getDecorView(), "雾中庄园") && showsText(d.findViewById(R.id.rv_detail_episodes), "第6集"));

        // Download passes the episode list as a serializable extra along with the title. Each URL
        // ends in the item id and episode number, as in /media/109/6.m3u8.
        d.findViewById(R.id.tv_detail_download).performClick();
        Intent i = shadowOf(d).getNextStartedActivity();
        assertEquals(DownloadVideoActivity_.class.getName(), i.getComponent().getClassName());
        List<MediaEpisodesBean> eps = (List<MediaEpisodesBean>) i.getSerializableExtra("mEpisodeDetailBeanList");
        assertEquals(6, eps.size());
        assertTrue(eps.get(5).getUrl().endsWith("/media/109/6.m3u8"));
        assertEquals("雾中庄园", i.getStringExtra("mVideoTitle"));
    }
}
