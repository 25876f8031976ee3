/*
 * Runs HomeMediaActivity_ under Robolectric against the API started by TestSupport.startApi and
 * checks what HomePagerFragment lists. home() sets the splash and privacy flags, builds the
 * activity, finds the fragment by its "home" tag and waits for the first page. The tests then load
 * more, refresh and tap the batch button, reading items back through texts. The 9000dp-tall screen
 * lets the RecyclerView lay out every item, so texts sees them all. reset undoes the UserModel
 * flags and the RxJava IO hook, which are global and would leak into other tests.
 */
package com.velmeria.amj.ui.fragment;

import static com.velmeria.amj.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.velmeria.amj.R;
import com.velmeria.amj.TestSupport;
import com.velmeria.amj.engine.NaviEngine;
import com.velmeria.amj.global.UserModel;
import com.velmeria.amj.tzyCommon.bean.AmjDetailListBean;
import com.velmeria.amj.tzyCommon.bean.BaseResponse;
import com.velmeria.amj.ui.activity.HomeMediaActivity_;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The home page in the launcher against the API stand-in: first page, paging, next batch; NaviEngine listener faults. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h9000dp")
public class HomePagerFragmentTest {

    @After
    public void reset() {
        UserModel.getInstance().sAPPInitSplashFinish = false;
        UserModel.getInstance().setUserPrivacyAgree(false);
        // null puts back the default IO scheduler that the NaviEngine test swaps for trampoline.
        RxJavaPlugins.setIoSchedulerHandler(null);
    }

    @Test
    public void showsFirstPageThenLoadsMoreUntilAnEmptyPage() {
        HomePagerFragment f = home();
        RecyclerView rv = f.rv_home_list;
        SmartRefreshLayout rl = f.rl_refresh_root;
        ViewPager vp = rv.findViewById(R.id.vp_banner);
        assertEquals(5, vp.getAdapter().getCount());
        assertEquals("长河往事", ((TextView) vp.getChildAt(0).findViewById(R.id.tv_banner_title)).getText().toString());
        ViewGroup stars = rv.findViewById(R.id.ll_star_line);
        assertEquals(8, stars.getChildCount());
        String first = ((TextView) stars.getChildAt(0).findViewById(R.id.tv_star_name)).getText().toString();
        // Any of these four names may lead the star row, so only membership is checked.
        assertTrue(first, Arrays.asList("林远", "山田翔", "江屿", "程远").contains(first));
        List<String> t = texts(rv, R.id.tv_content_title);
        assertEquals(Arrays.asList("长河往事", "夜班警探", "橙色公寓", "边境快车", "第七信号", "法庭之外", "雾中庄园"), t.subList(0, 7));
        // The first page holds 15 content items, the last of them at index 14 being 镜中来客.
        assertEquals(Arrays.asList(15, "镜中来客"), Arrays.asList(t.size(), t.get(14)));

        waitUntil(rl::autoLoadMore);
        // Page 2 adds three themes to the first four; its first content item lands at index 15.
        waitUntil(() -> texts(rv, R.id.tv_title_name).size() == 7);
        assertEquals(Arrays.asList("热门影星", "热播美剧", "高分英剧", "韩剧精选", "日剧推荐", "国产好剧", "悬疑烧脑"),
                texts(rv, R.id.tv_title_name));
        assertEquals("小巷灯火", texts(rv, R.id.tv_content_title).get(15));
        waitUntil(rl::autoLoadMore);
        // Page 3 adds an eighth theme, 科幻巨制.
        waitUntil(() -> texts(rv, R.id.tv_title_name).size() == 8);
        waitUntil(rl::autoLoadMore);
        // 空页之后上拉加载关闭：状态回到 None 后 autoLoadMore 不再开始
        waitUntil(() -> rl.getState() == RefreshState.None && !rl.autoLoadMore());
        assertEquals("科幻巨制", texts(rv, R.id.tv_title_name).get(7));
        assertEquals(8, texts(rv, R.id.tv_title_name).size());
        // 下拉刷新回到第 1 页：主题块被替换，不在后面重复追加
        waitUntil(rl::autoRefresh);
        waitUntil(() -> rl.getState() == RefreshState.None && texts(rv, R.id.tv_title_name).size() == 4);
    }

    @Test
    public void nextBatchReplacesThemeGridAndWrapsAfterLastPage() {
        RecyclerView rv = home().rv_home_list;
        // Each tap loads the first theme's next batch: 隔壁厨房 with 2 items, then a wrap back to 长河往事
        // with 6, then 隔壁厨房 again. The other themes always fill the last nine items from 雾中庄园 on,
        // so the totals are 2+9=11 and 6+9=15.
        for (String want : new String[]{"隔壁厨房", "长河往事", "隔壁厨房"}) {
            footer(rv).performClick();
            waitUntil(() -> texts(rv, R.id.tv_content_title).get(0).equals(want));
            List<String> t = texts(rv, R.id.tv_content_title);
            assertEquals(want.equals("长河往事") ? 15 : 11, t.size());
            assertEquals("雾中庄园", t.get(t.size() - 9));
        }
    }

    @Test
    public void naviEngineRecordsThrowingListenerAndDropsReplyForNullListener() {
        TestSupport.startApi();
        // Trampoline runs the request on the calling thread; idling the main looper then delivers
        // the reply.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        HashMap<String, Object> m = new HashMap<>();
        m.put("theme", "热播美剧");
        // With a null listener the reply is dropped and nothing is logged under RecordBugEngine.
        NaviEngine.unifiedSearchRequest(m, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("RecordBugEngine").isEmpty());

        RuntimeException boom = new RuntimeException("boom");
        List<String> got = new ArrayList<>();
        // Both callbacks throw. onComplete still runs after onResponse threw, onError is never
        // reached, and each throw is logged once under RecordBugEngine with the same exception
        // object.
        NaviEngine.unifiedSearchRequest(m, new NaviEngine.UnifiedSearchResponse() {
            @Override
            public void onResponse(BaseResponse<AmjDetailListBean> r) {
                got.add(r.getData().getList().get(0).getTitle());
                throw boom;
            }

            @Override
            public void onError(Throwable e) {
                got.add("error");
            }

            @Override
            public void onComplete() {
                got.add("complete");
                throw boom;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("长河往事", "complete"), got);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("RecordBugEngine");
        assertEquals(2, logs.size());
        assertSame(boom, logs.get(0).throwable);
        assertSame(boom, logs.get(1).throwable);
    }

    private static HomePagerFragment home() {
        TestSupport.startApi();
        UserModel.getInstance().sAPPInitSplashFinish = true;
        UserModel.getInstance().setUserPrivacyAgree(true);
        HomeMediaActivity_ a = Robolectric.buildActivity(HomeMediaActivity_.class).setup().get();
        HomePagerFragment f = (HomePagerFragment) a.getSupportFragmentManager().findFragmentByTag("home");
        // The banner and star row are checked too, so the wait ends only when all three kinds of
        // content are laid out.
        waitUntil(() -> texts(f.rv_home_list, R.id.tv_title_name).size() == 4
                && f.rv_home_list.findViewById(R.id.vp_banner) != null
                && f.rv_home_list.findViewById(R.id.ll_star_line) != null);
        assertEquals(Arrays.asList("热门影星", "热播美剧", "高分英剧", "韩剧精选"), texts(f.rv_home_list, R.id.tv_title_name));
        return f;
    }

    /** Texts of the views with this id, item by item in list order (the tall screen lays out every item). */
    private static List<String> texts(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (int p = 0; p < rv.getAdapter().getItemCount(); p++) {
            View v = rv.getLayoutManager().findViewByPosition(p);
            // Items with no view of this id, such as the banner or star row, are skipped, so an
            // index counts matching items only.
            TextView tv = v == null ? null : v.findViewById(id);
            if (tv != null) out.add(tv.getText().toString());
        }
        return out;
    }

    /** "换一批" of the first theme. */
    private static View footer(RecyclerView rv) {
        // The first tv_load_next in list order belongs to the first theme; if none is laid out,
        // the test fails.
        for (int p = 0; p < rv.getAdapter().getItemCount(); p++) {
            View v = rv.getLayoutManager().findViewByPosition(p);
            if (v != null && v.findViewById(R.id.tv_load_next) != null) return v.findViewById(R.id.tv_load_next);
        }
        throw new AssertionError("no footer");
    }
}
