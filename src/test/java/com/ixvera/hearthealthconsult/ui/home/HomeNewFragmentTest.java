/*
 * Drives MainActivity's home tab and the listen-online screen under Robolectric against the
 * configured test server. The tests check what the server's pages render and which screen each tap
 * opens. Each test calls start, which waits for a first page of 10 rows (and, on MainActivity, for
 * the tab strip), then acts through clicks, refresh calls or EventBus posts. Results are read from
 * views, the application shadow's popups and dialogs, started intents and SPUtils. The field a is
 * read by every helper, so start must run first.
 */
package com.ixvera.hearthealthconsult.ui.home;

import static android.Manifest.permission.*;
import static com.ixvera.hearthealthconsult.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.location.*;
import android.view.*;
import android.widget.*;

import com.example.framwork.utils.SPUtils;
import com.example.framwork.zxing.ui.ZXingScanActivity.QRCodeInfo;
import com.example.framwork.zxing.ui.ZXingScanActivity;
import com.ixvera.hearthealthconsult.R;
import com.ixvera.hearthealthconsult.ui.MainActivity;
import com.ixvera.hearthealthconsult.ui.home.activity.*;
import com.ixvera.hearthealthconsult.ui.sns.bean.SnsClassBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowDialog;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class HomeNewFragmentTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by start; a second start in the same test makes every helper read from the newer
     * activity.
     */
    Activity a;

    void start(Class<? extends Activity> c) throws Exception {
        a = Robolectric.buildActivity(c).setup().get();
        // The tab check is skipped for other classes, because the || short-circuits when c is not
        // MainActivity.
        assertTrue(waitFor(() -> rows() == 10 && (c != MainActivity.class || tabs() != null), 5000));
    }

    <T extends View> T v(int id) {
        return a.findViewById(id);
    }

    int rows() {
        // Counts the child views currently attached to rv_list, which is what every row-count
        // assertion compares.
        return ((ViewGroup) v(R.id.rv_list)).getChildCount();
    }

    View row(int list, int i) {
        return ((ViewGroup) v(list)).getChildAt(i);
    }

    void load(Runnable pull, int n) throws Exception {
        pull.run();
        // Fails unless rv_list reaches exactly n children within 5 s of the trigger.
        assertTrue(waitFor(() -> rows() == n, 5000));
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    ViewGroup tabs() {
        ViewGroup c = (ViewGroup) ((ViewGroup) v(R.id.tab_home)).getChildAt(0);
        // Walks three levels down tab_home to the container whose children are the tabs; it stays
        // null until the first level exists, which start polls for.
        return c == null ? null : (ViewGroup) ((ViewGroup) c.getChildAt(0)).getChildAt(0);
    }

    TextView tab(int i) {
        return tabs().getChildAt(i).findViewById(R.id.tv_tab_name);
    }

    Intent opened(Class<?> c, String index) {
        // Consumes the next started intent, so each call checks a different start; the index extra
        // is compared only when one is given.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        if (index != null) assertEquals(index, i.getStringExtra("index"));
        return i;
    }

    // ButterKnife clicks wait for the looper
    void tap(int id) throws Exception {
        v(id).performClick();
        // A zero timeout still idles the main looper once before returning.
        waitFor(() -> true, 0);
    }

    PopupWindow popup() throws Exception {
        // Waits up to 3 s, but returns the latest popup even if none appeared by then.
        waitFor(() -> shadowOf(app).getLatestPopupWindow() != null, 3000);
        return shadowOf(app).getLatestPopupWindow();
    }

    Object sp(String key) {
        // Reads a stored preference with "" as the default, so a missing key compares equal to "".
        return SPUtils.getInstance().get(app, key, "");
    }

    @Test
    public void loadShowsBannerGridTabsAndFirstPage() throws Exception {
        start(MainActivity.class);
        ViewGroup grid = v(R.id.rv_list_vajra);
        // Waits until the banner's third child holds a drawable 64 px wide, which shows that a
        // banner image has loaded.
        assertTrue(waitFor(() -> ((ImageView) ((ViewGroup) v(R.id.banner)).getChildAt(2)).getDrawable().getIntrinsicWidth() == 64, 5000));
        assertEquals(8, grid.getChildCount());
        assertEquals("情绪压力", text(grid.getChildAt(0), R.id.tv_name));
        assertEquals("查看更多", text(grid.getChildAt(7), R.id.tv_name));
        assertEquals(11, tabs().getChildCount());
        // Joins the first and last tab labels so that one comparison checks both.
        assertEquals("热门老年关怀", tab(0).getText() + "" + tab(10).getText());
        assertEquals("孙佳宁", text(row(R.id.rv_list, 0), R.id.tv_name));
    }

    @Test
    public void refreshRestartsAndLoadMoreAppendsUntilShortPage() throws Exception {
        start(MainActivity.class);
        SmartRefreshLayout sml = v(R.id.sml);
        // Pages hold 10 rows: the second load gives 20 and the third adds only 4 for 24, after
        // which autoLoadMore returns false. A refresh resets the list to 10 rows and enables
        // loading again.
        load(sml::autoLoadMore, 20);
        load(sml::autoLoadMore, 24);
        assertFalse(sml.autoLoadMore());
        load(sml::autoRefresh, 10);
        assertTrue(sml.autoLoadMore());
    }

    @Test
    public void tabTapStylesItAndReloadsItsCategory() throws Exception {
        start(MainActivity.class);
        SmartRefreshLayout sml = v(R.id.sml);
        int white = a.getColor(R.color.white);
        assertEquals(white, tab(0).getCurrentTextColor());
        load(sml::autoLoadMore, 20);
        // Tab 7's category has 2 rows, and they replace the 20 rows already loaded instead of
        // being appended.
        load(() -> tabs().getChildAt(7).performClick(), 2);
        assertEquals(white, tab(7).getCurrentTextColor());
        assertEquals(a.getColor(R.color.color_333333), tab(0).getCurrentTextColor());
        sml.autoRefresh();
        // Waits a full second and expects 2 rows still, so a refresh reloads the selected category
        // rather than the first one.
        waitFor(() -> false, 1000);
        assertEquals(2, rows());
        // Tab 10's category returns no rows, which shows empty_view; going back to tab 0 hides it
        // again.
        load(() -> tabs().getChildAt(10).performClick(), 0);
        assertEquals(View.VISIBLE, v(R.id.empty_view).getVisibility());
        load(() -> tabs().getChildAt(0).performClick(), 10);
        assertEquals(View.GONE, v(R.id.empty_view).getVisibility());
    }

    @Test
    public void gridCellAndRowOpenTheirScreens() throws Exception {
        start(MainActivity.class);
        for (int i : new int[]{1, 7}) {
            row(R.id.rv_list_vajra, i).performClick();
            // Grid cell 1 carries category id 2, while the last cell (7) carries id 0.
            assertEquals(i == 1 ? 2 : 0, ((SnsClassBean) opened(HomeSearchResultActivity.class, null).getSerializableExtra("index")).getId());
        }
        row(R.id.rv_list, 0).performClick();
        opened(HomeConsultDetailActivity.class, "107");
    }

    @Test
    public void quickEntriesOpenTheirScreens() throws Exception {
        start(MainActivity.class);
        // The arrays are parallel: tapping ids[i] must start to[i].
        int[] ids = {R.id.iv_pour_out, R.id.iv_public_consultation, R.id.li_psychological_test, R.id.li_growth_center, R.id.li_selected_studio, R.id.ly_search};
        Class<?>[] to = {HomeListenOnlineActivity.class, HomePublicBenefitActivity.class, HomePsychologicalTestActivity.class, HomeGrowthCenterActivity.class, HomeStudioActivity.class, HomeSearchActivity.class};
        for (int i = 0; i < ids.length; i++) {
            tap(ids[i]);
            opened(to[i], null);
        }
    }

    @Test
    public void rulesPopupShowsUntilAccepted() throws Exception {
        start(MainActivity.class);
        PopupWindow worn = popup();
        View c = worn.getContentView();
        // (?s) lets .* span the line breaks in the rules text.
        assertTrue(worn.isShowing() && text(c, R.id.tv_content).matches("(?s)一、用户应使用真实身份.*\n\n请同意《使用规则》"));
        c.findViewById(R.id.tv_rules).performClick();
        View rules = popup().getContentView();
        assertEquals("平台使用规则", text(rules, R.id.tv_title));
        assertTrue(text(rules, R.id.tv_content).startsWith("一、"));
        c.findViewById(R.id.tv_submit).performClick();
        assertFalse(worn.isShowing());
        // Accepting stores "true" under isAppPlatform.
        assertEquals("true", sp("isAppPlatform"));
        start(MainActivity.class);
        // Gives a new popup 500 ms to appear; the latest popup must still be the rules popup, so
        // no consent popup is shown once the flag is stored.
        waitFor(() -> false, 500);
        assertSame(rules, popup().getContentView());
    }

    @Test
    public void decliningRulesClosesEveryActivity() throws Exception {
        // Started before MainActivity so that cancelling is shown to finish an activity other than
        // the one hosting the popup.
        Activity other = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        start(MainActivity.class);
        popup().getContentView().findViewById(R.id.tv_cancel).performClick();
        assertTrue(a.isFinishing() && other.isFinishing());
    }

    @Implements(Geocoder.class)
    public static class Geo {
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int n) {
            Address ad = new Address(Locale.CHINA);
            ad.setLocality("广州市");
            return List.of(ad);
        }
    }

    @Test
    @Config(shadows = Geo.class)
    public void addressTapAsksForLocationThenShowsCityOrUnknown() throws Exception {
        start(MainActivity.class);
        TextView address = v(R.id.tv_address);
        address.performClick();
        // Confirms the explanation dialog, grants both location permissions and feeds back an OK
        // result for the activity started for the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, null);
        // With no last known location yet, the label shows the unknown text and UserCity stays "".
        assertTrue(waitFor(() -> "未知".equals(address.getText().toString()), 3000));
        assertEquals("", sp("UserCity"));
        // A GPS fix at default coordinates is enough, because the Geo shadow ignores the
        // coordinates.
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation("gps", new Location("gps"));
        address.performClick();
        assertTrue(waitFor(() -> "广州市".equals(address.getText().toString()), 3000));
        assertEquals("广州市", sp("UserCity"));
    }

    @Test
    public void scanAsksForCameraThenOpensScanner() throws Exception {
        start(MainActivity.class);
        tap(R.id.li_sweep);
        // The first tap only shows the permission explanation dialog and starts no screen.
        assertNull(shadowOf(a).peekNextStartedActivity());
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.sure).performClick();
        shadowOf(app).grantPermissions(CAMERA);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, null);
        // The scanner is started with type "ivScan", the same tag that the QR handling checks
        // below.
        assertEquals("ivScan", opened(ZXingScanActivity.class, null).getStringExtra("type"));
        tap(R.id.li_sweep);
        opened(ZXingScanActivity.class, null);
        // Once the permission is granted, a second tap opens the scanner directly without a new
        // dialog.
        assertSame(d, ShadowDialog.getLatestDialog());
    }

    @Test
    public void scannedCodeOpensDetailOfItsType() throws Exception {
        start(MainActivity.class);
        EventBus bus = EventBus.getDefault();
        // For "x&25&1", the second field (25) becomes the index extra and the third selects the
        // screen: 1 opens consult detail and 2 opens listen detail.
        bus.post(new QRCodeInfo("x&25&1", "ivScan"));
        opened(HomeConsultDetailActivity.class, "25");
        bus.post(new QRCodeInfo("x&25&2", "ivScan"));
        opened(HomeListenDetailActivity.class, "25");
        // Type 3, a tag other than ivScan, and text without '&' are each ignored, so none of them
        // starts a screen.
        for (String q : new String[]{"x&25&3 ivScan", "x&25&1 other", "x25 ivScan"}) {
            bus.post(new QRCodeInfo(q.split(" ")[0], q.split(" ")[1]));
        }
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void listenOnlinePagesListeners() throws Exception {
        start(HomeListenOnlineActivity.class);
        View r = row(R.id.rv_list, 0);
        // Joins the name and the consultation-count labels so that one comparison checks both.
        assertEquals("小暖22人次咨询", text(r, R.id.tv_name) + text(r, R.id.tv_person_num));
        // One more page brings the list to 14 rows; the last row, 13, opens listen detail with id
        // 214.
        load(((SmartRefreshLayout) v(R.id.sml))::autoLoadMore, 14);
        row(R.id.rv_list, 13).performClick();
        opened(HomeListenDetailActivity.class, "214");
    }
}
