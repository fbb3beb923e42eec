/*
 * Robolectric tests drive the studio list screen and the search result screen with real clicks,
 * pull-to-refresh calls and popup picks. After each step they compare the loaded rows' ids with an
 * expected count and ordered prefix. Every helper works on the activity stored by open, so open
 * must run first in each test. tap idles the main looper so posted work has run before any
 * assertion. expect and rows poll through TestSupport.waitFor for asynchronous loads, and the
 * popup helpers read whatever PopupWindow the application shadow recorded last.
 */
package com.ixvera.hearthealthconsult.ui.home.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.framwork.utils.SPUtils;
import com.ixvera.hearthealthconsult.R;
import com.ixvera.hearthealthconsult.TestSupport;
import com.ixvera.hearthealthconsult.ui.sns.bean.SnsClassBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeStudioSearchTest {
    /**
     * Activity under test; open replaces it, and every other helper finds its views here.
     */
    private Activity a;

    private void open(Class<? extends Activity> c, Intent i) {
        // setup() runs create, start and resume, so the screen's first load has already been
        // triggered when open returns.
        a = Robolectric.buildActivity(c, i).setup().get();
    }

    private void tap(int id) {
        tap(a.findViewById(id));
    }

    private void tap(View v) {
        v.performClick();
        // Idling the main looper runs the callbacks the click posted before the caller checks
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Joins the named no-argument getter's value for every adapter item, each followed by a comma:
     * ids s4 and s2 give "s4,s2,". The adapter must be a BaseQuickAdapter. A reflection failure
     * becomes an AssertionError, so the test fails rather than silently passing.
     */
    private static String list(RecyclerView r, String getter) {
        StringBuilder s = new StringBuilder();
        try {
            for (Object o : ((BaseQuickAdapter<?, ?>) r.getAdapter()).getData())
                s.append(o.getClass().getMethod(getter).invoke(o)).append(',');
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return s.toString();
    }

    /** Waits for n rows starting with head; the empty view shows only with none. */
    private void expect(int n, String head) throws Exception {
        RecyclerView r = a.findViewById(R.id.rv_list);
        // Every entry ends in a comma, so splitting with limit -1 leaves one trailing empty
        // element, and length - 1 is the row count: "s4,s2," gives 3 - 1 = 2, and "" gives 1 - 1 =
        // 0.
        TestSupport.waitFor(() -> list(r, "getId").split(",", -1).length - 1 == n && list(r, "getId").startsWith(head), 5000);
        // waitFor's result is ignored, so these asserts are what fail, with the current id list as
        // the message.
        assertTrue(list(r, "getId"), list(r, "getId").startsWith(head));
        assertEquals(n, list(r, "getId").split(",", -1).length - 1);
        // The studio screen and the search screen use different views for their empty indicator.
        View e = a.findViewById(a instanceof HomeStudioActivity ? R.id.tv_nodata : R.id.empty_view);
        assertEquals(n == 0 ? View.VISIBLE : View.GONE, e.getVisibility());
    }

    private View pop() {
        // A popup that was dismissed counts as none, so waiting callers keep polling until a
        // showing popup appears.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() ? p.getContentView() : null;
    }

    private void rows(int rv, String head) throws Exception {
        TestSupport.waitFor(() -> pop() != null && list(pop().findViewById(rv), "getCategory_name").startsWith(head), 5000);
        assertTrue(list(pop().findViewById(rv), "getCategory_name").startsWith(head));
    }

    private void pick(RecyclerView r, int pos) throws Exception {
        // Scrolling first and waiting for the holder makes rows that start off-screen, such as
        // position 19, bound and tappable.
        r.scrollToPosition(pos);
        TestSupport.waitFor(() -> r.findViewHolderForAdapterPosition(pos) != null, 3000);
        tap(r.findViewHolderForAdapterPosition(pos).itemView);
    }

    private void pick(int rv, int pos) throws Exception {
        pick((RecyclerView) pop().findViewById(rv), pos);
    }

    @Test
    public void studioPagesAndSortTabs() throws Exception {
        open(HomeStudioActivity.class, new Intent());
        assertEquals("工作室", text(R.id.tv_title));
        // The first page holds 10 rows. One load-more appends the last 2, making 12. A refresh
        // drops back to the first 10, and loading more again gives the same 12 in the same order.
        expect(10, "s4,s2,");
        SmartRefreshLayout l = a.findViewById(R.id.sml);
        l.autoLoadMore();
        expect(12, "s4,s2,s9,s7,s1,s11,s5,s8,s3,s12,s6,s10,");
        l.autoRefresh();
        expect(10, "s4,s2,");
        l.autoLoadMore();
        expect(12, "s4,");
        int[] tabs = {R.id.tv_synthesis, R.id.tv_good_reputation, R.id.tv_number, R.id.tv_duration};
        String[] heads = {"s4,s2,", "s8,s1,", "s4,s8,", "s10,s3,"};
        // Walking the tabs from last to first leaves the default tab for the end, so every tap
        // changes the sort from the one before.
        for (int t = 3; t >= 0; t--) {
            tap(tabs[t]);
            expect(10, heads[t]);
            for (int id : tabs)
                assertEquals(id == tabs[t] ? 0xFF83C5F4 : 0xFF333333, ((TextView) a.findViewById(id)).getCurrentTextColor());
        }
    }

    @Test
    public void studioCityPopupFilters() throws Exception {
        open(HomeStudioActivity.class, new Intent());
        expect(10, "s4,");
        tap(R.id.tv_city);
        // The first level lists provinces. Row 19's cities start with 广州市, and choosing that city
        // writes province plus city into the label and narrows the list to 2 studios.
        rows(R.id.rv_list, "全国,北京市,天津市,");
        pick(R.id.rv_list, 19);
        rows(R.id.rv_list2, "广州市,韶关市,");
        pick(R.id.rv_list2, 0);
        assertEquals("广东省广州市", text(R.id.tv_city));
        expect(2, "s1,s10,");
        tap(R.id.tv_city);
        // The first city under row 2 has no studios, so the list empties and the empty view must
        // show.
        pick(R.id.rv_list, 2);
        pick(R.id.rv_list2, 0);
        expect(0, "");
        tap(R.id.tv_city);
        // Row 0 is 全国; picking it closes the popup without a second level and brings back the full
        // first page.
        pick(R.id.rv_list, 0);
        assertEquals("全国", text(R.id.tv_city));
        expect(10, "s4,");

        // With UserCity stored before reopening, the test expects the same 全国 pick to narrow the
        // list to the single studio s8.
        SPUtils.getInstance().put(a, "UserCity", "深圳市");
        open(HomeStudioActivity.class, new Intent());
        tap(R.id.tv_city);
        pick(R.id.rv_list, 0);
        expect(1, "s8,");
    }

    @Test
    public void studioRowAndSearchIcon() throws Exception {
        open(HomeStudioActivity.class, new Intent());
        expect(10, "s4,");
        pick((RecyclerView) a.findViewById(R.id.rv_list), 0);
        // Tapping a row starts the introduction screen and passes the row's id as the "id" extra.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(StudioIntroduceActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("s4", i.getStringExtra("id"));
        tap(R.id.iv_right);
        assertEquals(StudioSearchActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchPagesTabsAndBack() throws Exception {
        open(HomeSearchResultActivity.class, new Intent());
        // Search results page in 10s: 10, 20, then 24. The short last page sets the no-more-data
        // flag, and a refresh clears it again.
        expect(10, "101,102,");
        SmartRefreshLayout l = a.findViewById(R.id.refresh_layout);
        l.autoLoadMore();
        expect(20, "101,");
        l.autoLoadMore();
        expect(24, "101,");
        assertTrue(l.isNoMoreData());
        l.autoRefresh();
        expect(10, "101,");
        assertFalse(l.isNoMoreData());
        int[] tabs = {R.id.tv_tab_price_down, R.id.tv_tab_price_up, R.id.tv_tab_num, R.id.tv_tab_all};
        String[] heads = {"103,112,", "101,110,", "107,120,", "101,102,"};
        // The tabs are tapped in order, and the last one, the all tab, returns the default order
        // 101, 102.
        for (int t = 0; t < 4; t++) {
            tap(tabs[t]);
            expect(10, heads[t]);
            for (int id : tabs)
                assertEquals(a.getColor(id == tabs[t] ? R.color.color_green_3FAEA7 : R.color.color_333333),
                        ((TextView) a.findViewById(id)).getCurrentTextColor());
        }
        tap(R.id.iv_return);
        assertTrue(a.isFinishing());
    }

    @Test
    public void searchCategoryAndKeyword() throws Exception {
        // The SnsClassBean in the "index" extra preselects its category name in the style label
        // and limits results to that category. Keyword searches then narrow within it: 2 rows,
        // then 1, then none.
        open(HomeSearchResultActivity.class, new Intent().putExtra("index", new SnsClassBean(7, "恋爱情感", 0, "", false)));
        assertEquals("恋爱情感", text(R.id.tv_style));
        expect(2, "107,116,");
        ((EditText) a.findViewById(R.id.et_search)).setText("沟通");
        tap(R.id.iv_search);
        expect(1, "107,");
        ((EditText) a.findViewById(R.id.et_search)).setText("失眠");
        tap(R.id.iv_search);
        expect(0, "");
    }

    @Test
    public void searchFilters() throws Exception {
        open(HomeSearchResultActivity.class, new Intent());
        expect(10, "101,");
        tap(R.id.tv_style);
        // Each filter narrows the previous result: style 情绪压力 gives 6 rows, the time, sex and age
        // choices give 2, price 200-500 gives 1, and a Beijing district gives 0.
        rows(R.id.rv_list, "全部,情绪压力,婚姻家庭,亲子教育,职场发展,人际关系,个人成长,恋爱情感,心理健康,青少年心理,老年关怀,");
        pick(R.id.rv_list, 1);
        assertEquals("情绪压力", text(R.id.tv_style));
        expect(6, "101,104,110,113,119,122,");
        tap(R.id.tv_choose);
        // The four taps choose a time, a sex and an age in the filter popup and then confirm it.
        for (int id : new int[]{R.id.tv_time2, R.id.tv_sex1, R.id.tv_age1, R.id.tv_sure}) tap(pop().findViewById(id));
        expect(2, "101,113,");
        tap(R.id.tv_price);
        rows(R.id.rv_list, "不限,0-100,100-200,200-500,500-1000,1000以上,");
        pick(R.id.rv_list, 3);
        assertEquals("200-500", text(R.id.tv_price));
        expect(1, "113,");
        tap(R.id.tv_city);
        pick(R.id.rv_list, 1);
        pick(R.id.rv_list2, 2);
        assertEquals("北京市朝阳区", text(R.id.tv_city));
        expect(0, "");
        tap(R.id.tv_city);
        // Switching the city back to 全国 restores the single row that the other filters still
        // allow.
        pick(R.id.rv_list, 0);
        expect(1, "113,");
        // reset: no time, sex or age filter
        tap(R.id.tv_choose);
        tap(pop().findViewById(R.id.tv_reset));
        tap(pop().findViewById(R.id.tv_sure));
        // Style 情绪压力 and price 200-500 are still in force, so 3 rows remain.
        expect(3, "104,113,122,");
    }
}
