/*
 * Runs course detail, checkout and payment screens under Robolectric against the test server, with
 * a signed-in user set before each test. Activities go through start, which records their
 * controllers. next destroys finished ones and waits for the next started intent, which tests
 * usually pass to start to continue the flow. checkout is the shared path from the course preview
 * to the CourseOrderPayActivity intent. Payment channels are checked by the toast or dialog that
 * their result activities leave. The controllers still recorded are destroyed after each test.
 */
package com.ixvera.hearthealthconsult.ui.home.activity;

import static com.ixvera.hearthealthconsult.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.icbc.ndf.jft.PayActivity;
import com.ixvera.hearthealthconsult.R;
import com.ixvera.hearthealthconsult.common.AccountManger;
import com.ixvera.hearthealthconsult.model.UserDataInfo;
import com.ixvera.hearthealthconsult.ui.MainActivity;
import com.ixvera.hearthealthconsult.ui.mine.activity.*;
import com.ixvera.hearthealthconsult.wxapi.WXPayEntryActivity;
import com.tencent.trtc.TRTCCloud;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.text.SimpleDateFormat;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class CoursePayTest {
    /**
     * Controllers of the activities started through start; next removes the finished ones after
     * destroying them, and destroy tears down the rest.
     */
    final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void signIn() {
        // Puts a user with an id and a token straight into AccountManger, without any login
        // request.
        UserDataInfo.UserInfo u = new UserDataInfo.UserInfo();
        u.user_id = "1";
        u.token = "tk_13800138000_a1";
        AccountManger.getInstance(app()).setUserInfo(u);
    }

    @After
    public void destroy() {
        started.forEach(ActivityController::destroy);
    }

    static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    <T extends Activity> T start(Class<T> c, Intent i) {
        ActivityController<T> ac = Robolectric.buildActivity(c, i).setup();
        started.add(ac);
        return ac.get();
    }

    <T extends Activity> T open(Class<T> c, Object... kv) {
        Intent i = new Intent(app(), c);
        for (int k = 0; k < kv.length; k += 2) {
            // kv alternates keys and values: Integer values become int extras and all others are
            // cast to String, so ("id", "1", "orderType", 8) gives a string id and an int
            // orderType.
            if (kv[k + 1] instanceof Integer) i.putExtra((String) kv[k], (int) kv[k + 1]);
            else i.putExtra((String) kv[k], (String) kv[k + 1]);
        }
        return start(c, i);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    // finished screens are destroyed first, as on Android
    Intent next(Class<?> c) throws Exception {
        // destroy() returns its controller, which is non-null, so the removal depends only on
        // isFinishing and destroy runs only for entries that are removed.
        started.removeIf(ac -> ac.get().isFinishing() && ac.destroy() != null);
        // A one-element array lets the lambda keep the intent it polled.
        Intent[] r = new Intent[1];
        // getNextStartedActivity consumes an intent on each poll, so the one found is kept in r[0]
        // for the class check and the return.
        assertTrue(waitFor(() -> (r[0] = shadowOf(app()).getNextStartedActivity()) != null, 5000));
        assertEquals(c.getName(), r[0].getComponent().getClassName());
        return r[0];
    }

    static boolean shows(String s) {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        // Only the latest dialog counts, and only while it is showing with exactly this tv_content
        // text.
        return d != null && d.isShowing() && s.equals(((TextView) d.findViewById(R.id.tv_content)).getText().toString());
    }

    // ButterKnife takes one tap a frame
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling after each tap lets the next click on the same screen register.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int icon(Activity a, int id) {
        // Returns the resource id the drawable was created from, which tells the selection and
        // play icons apart.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    Intent checkout(String id) throws Exception {
        var a = open(CourseDetailsLookActivity.class, "id", id);
        // Waits for a non-empty price so the detail reply has been applied before the order is
        // placed.
        assertTrue(waitFor(() -> text(a, R.id.tv_price).length() > 0, 5000));
        click(a, R.id.ll_order_place);
        Intent i = next(CourseOrderPayActivity.class);
        // Placing the order finishes the preview screen.
        assertTrue(a.isFinishing());
        return i;
    }

    @Test
    public void courseDetailsByUploadType() throws Exception {
        var a = open(CourseDetailsActivity.class, "id", "1");
        assertTrue(waitFor(() -> text(a, R.id.tv_title1).equals("情绪管理入门"), 5000));
        assertEquals("情绪管理入门", text(a, R.id.tv_title2));
        // Course 1's intro goes into the WebView through loadDataWithBaseURL, and the bottom
        // player bar stays hidden.
        assertTrue(shadowOf((WebView) a.findViewById(R.id.parter_webview)).getLastLoadDataWithBaseURL().data.contains("认识情绪"));
        assertEquals(View.GONE, a.findViewById(R.id.cv_bottom).getVisibility());

        var b = open(CourseDetailsActivity.class, "id", "2");
        assertTrue(waitFor(() -> text(b, R.id.tv_content_into).startsWith("每天十分钟"), 5000));
        assertEquals(View.VISIBLE, b.findViewById(R.id.cv_bottom).getVisibility());
        var m = TRTCCloud.sharedInstance(b).getAudioEffectManager();
        click(b, R.id.iv_musice_puse);
        // Music id 2 matches course 2; the first tap starts the course's wav file and the second
        // pauses it.
        assertTrue(m.isPlaying(2) && m.getMusicPath(2).endsWith("/media/course2.wav"));
        assertEquals(R.mipmap.icon_audio_playback, icon(b, R.id.iv_musice_puse));
        click(b, R.id.iv_musice_puse);
        assertTrue(m.isPaused(2));
        click(b, R.id.iv_musice_puse);
        // started.get(1) is course 2's controller, since course 1 is index 0; pausing the activity
        // pauses the music and sets the pause icon back.
        started.get(1).pause();
        assertTrue(m.isPaused(2));
        assertEquals(R.mipmap.icon_audio_pause, icon(b, R.id.iv_musice_puse));

        var d = open(CourseDetailsActivity.class, "id", "3");
        assertTrue(waitFor(() -> text(d, R.id.tv_content_into).startsWith("用图解"), 5000));
        // Course 3 has no web intro, and tapping play leaves the pause icon unchanged.
        assertEquals(View.GONE, d.findViewById(R.id.parter_webview).getVisibility());
        click(d, R.id.iv_musice_puse);
        assertEquals(R.mipmap.icon_audio_pause, icon(d, R.id.iv_musice_puse));
    }

    @Test
    public void previewBuyOpensCheckout() throws Exception {
        var a = open(CourseDetailsLookActivity.class, "id", "3");
        assertTrue(waitFor(() -> text(a, R.id.tv_price).equals("199.00"), 5000));
        assertEquals(View.VISIBLE, a.findViewById(R.id.video_play_btn).getVisibility());
        click(a, R.id.banner);
        // Tapping the banner before buying only shows a toast.
        assertEquals("请先进行购买", toast());
        Intent i = checkout("3");
        // One joined string checks three extras: order type 7, price 199.00 and course 3; the
        // index extra is an order number starting with "CO".
        assertEquals("7 199.00 3", i.getIntExtra("orderType", 0) + " " + i.getStringExtra("price") + " " + i.getStringExtra("courseId"));
        assertTrue(i.getStringExtra("index").startsWith("CO"));
    }

    @Test
    public void checkoutChannelsAnswerUnpaidAndLeaveDialog() throws Exception {
        // The checkout intent is passed to start, opening course 1's pay screen at 99.00 with a
        // 60:00 time label.
        var a = start(CourseOrderPayActivity.class, checkout("1"));
        assertEquals("99.00", text(a, R.id.tv_price));
        assertEquals("60:00", text(a, R.id.tv_time));
        // The default channel starts PayActivity, which reports cancellation by toast and
        // finishes, leaving the order screen open.
        click(a, R.id.ll_order_place);
        PayActivity bank = start(PayActivity.class, next(PayActivity.class));
        assertTrue(waitFor(() -> "支付取消".equals(toast()), 5000));
        assertTrue(bank.isFinishing() && !a.isFinishing());

        // Selecting WeChat switches its icon to selected, and the started WXPayEntryActivity
        // leaves the cancel dialog.
        click(a, R.id.ll_pay_wechat);
        assertEquals(R.mipmap.icon_select, icon(a, R.id.iv_wechat));
        click(a, R.id.ll_order_place);
        start(WXPayEntryActivity.class, next(WXPayEntryActivity.class));
        assertTrue(shows("用户取消支付"));

        // Choosing Alipay clears the WeChat selection, and its attempt ends in a failure dialog.
        click(a, R.id.ll_pay_alipay);
        assertEquals(R.drawable.check_box_unselected, icon(a, R.id.iv_wechat));
        assertEquals(R.mipmap.icon_select, icon(a, R.id.iv_alipay));
        click(a, R.id.ll_order_place);
        assertTrue(waitFor(() -> shows("支付宝支付失败"), 5000));

        // Return asks for confirmation: sure only closes the dialog and keeps the order, while
        // cancel finishes the screen.
        click(a, R.id.iv_return);
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing() || a.isFinishing());
        click(a, R.id.iv_return);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertTrue(a.isFinishing());
    }

    View coupon(Activity a, int row) throws Exception {
        // Opens the coupon popup, waits for its 5 rows and returns the requested row.
        click(a, R.id.rl_discount_coupon);
        android.view.ViewGroup rv = shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> rv.getChildCount() == 5, 5000));
        return rv.getChildAt(row);
    }

    @Test
    public void couponRulesAndFreeOrder() throws Exception {
        var a = start(CourseOrderPayActivity.class, checkout("1"));
        // Rows 1 and 4 are refused (threshold not met, consultation-only coupon) and the price
        // stays 99.00; row 0 takes 10 off, giving 99.00 - 10 = 89.00, which reaches the bank order
        // info.
        coupon(a, 1).performClick();
        assertEquals("未达到满减条件", toast());
        coupon(a, 4).performClick();
        assertEquals("咨询优惠券不能使用", toast());
        assertEquals("99.00", text(a, R.id.tv_price));
        coupon(a, 0).performClick();
        assertEquals("满减", text(a, R.id.tv_discount_coupon));
        assertEquals("89.00", text(a, R.id.tv_price));
        click(a, R.id.ll_order_place);
        assertTrue(next(PayActivity.class).getStringExtra("orderInfo").contains("89.00"));
        // Row 2 brings the price to 0.00, so placing the order skips the payment channels and
        // opens the result screen with indexPayType 3, finishing the pay screen.
        coupon(a, 2).performClick();
        assertEquals("0.00", text(a, R.id.tv_price));
        click(a, R.id.ll_order_place);
        Intent i = next(HomeConsultOrderPaymentActivity.class);
        assertEquals(3, i.getIntExtra("indexPayType", 0));
        assertTrue(i.getStringExtra("index").startsWith("CO") && a.isFinishing());
    }

    @Test
    public void consultCheckoutType8RoutesToResult() throws Exception {
        // Course 4's checkout supplies an order number that is reused for a type-8 payment at
        // price "0", which goes straight to the result screen with a non-empty time.
        String free = checkout("4").getStringExtra("index");
        var a = open(HomeConsultOrderPayActivity.class, "index", free, "orderType", 8, "price", "0");
        assertEquals("0.00", text(a, R.id.tv_price));
        click(a, R.id.ll_order_place);
        assertFalse(next(HomeResultPaymentActivity.class).getStringExtra("time").isEmpty());

        var b = open(HomeConsultOrderPayActivity.class,
                "index", checkout("1").getStringExtra("index"), "orderType", 8, "price", "99");
        click(b, R.id.ll_pay_wechat);
        click(b, R.id.ll_order_place);
        Intent wx = next(WXPayEntryActivity.class);
        // The same intent is sent with wx_errcode -1 (failure dialog) and then 0, after which the
        // result screen opens with indexPayType 1 and the pay screen finishes.
        start(WXPayEntryActivity.class, wx.putExtra("wx_errcode", -1));
        assertTrue(shows("微信支付失败"));
        start(WXPayEntryActivity.class, wx.putExtra("wx_errcode", 0));
        Intent r = next(HomeResultPaymentActivity.class);
        assertEquals(1, r.getIntExtra("indexPayType", 0));
        assertFalse(r.getStringExtra("time").isEmpty());
        assertTrue(b.isFinishing());
    }

    @Test
    public void paymentResultLabelsAndLinks() throws Exception {
        // One label per indexPayType 0 to 6; types 3 to 5 are shown without the trailing pay
        // suffix.
        String[] l = {"钱包", "微信", "支付宝", "优惠券", "优惠券预约", "套餐预约", "银行卡"};
        Class<?>[] to = {MinePackageActivity.class, MinePurchasedCourseActivity.class, MineOrderDetailActivity.class};
        // Only the date prefix of the payment time is compared.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (int t = 0; t < 7; t++) {
            var a = open(HomeConsultOrderPaymentActivity.class,
                    "indexPayType", t, "orderType", new int[]{1, 7, 5}[t % 3], "index", "CO9");
            assertEquals("支付方式：" + l[t] + (t > 2 && t < 6 ? "" : "支付"), text(a, R.id.tv_pay_type));
            assertTrue(text(a, R.id.tv_pay_time).startsWith("支付时间：" + today));
            // Type 6 is checked through the home link instead, which opens MainActivity without an
            // index.
            click(a, t == 6 ? R.id.tv_go_home : R.id.tv_go_order);
            Intent i = next(t == 6 ? MainActivity.class : to[t % 3]);
            assertEquals(t % 3 == 1 || t == 6 ? null : "CO9", i.getStringExtra("index"));
            assertTrue(a.isFinishing());
        }
    }
}
