/*
 * Robolectric tests exercise SMS-code login, password login, WeChat login, the agreement links and
 * password reset by clicking views. Each step is checked through the latest toast, the next
 * started activity and the user stored by AccountManger. start stores the activity controller and
 * activity in fields that every helper reads, and end destroys that controller after each test. To
 * get a valid code, code() calls AccountPresenter.getCode directly and waits for its success
 * callback, so the login request carries the code the server really issued.
 */
package com.ixvera.hearthealthconsult.ui.login.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.*;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.widget.*;

import com.example.framwork.base.WebViewActivity;
import com.ixvera.hearthealthconsult.*;
import com.ixvera.hearthealthconsult.common.AccountManger;
import com.ixvera.hearthealthconsult.ui.MainActivity;
import com.ixvera.hearthealthconsult.ui.login.presenter.AccountPresenter;
import com.ixvera.hearthealthconsult.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Controller from start; end destroys it after each test, and every test calls start first.
     */
    ActivityController<?> c;
    Activity a;
    /**
     * AGREE is the toast expected while the agreement box is unticked; U1 is an 11-digit number
     * the tests treat as a valid account.
     */
    static final String AGREE = "请先阅读并同意《用户注册协议》和《隐私协议》", U1 = "13800138000";

    @After
    public void end() {
        c.destroy();
    }

    void start(Class<? extends Activity> k) {
        c = Robolectric.buildActivity(k).setup();
        a = (Activity) c.get();
    }

    String t() {
        return ShadowToast.getTextOfLatestToast();
    }

    String tap(int id) throws Exception {
        // Sleeping before each click spaces successive taps more than half a second apart.
        Thread.sleep(510);
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The returned text is the latest toast overall, so it can belong to an earlier step if
        // this click showed none.
        return t();
    }

    <T extends TextView> T ed(int id, String s) {
        // The generic return lets callers receive an EditText or a TextView without casting.
        // Passing null only looks the view up and leaves its text unchanged.
        T e = a.findViewById(id);
        if (s != null) e.setText(s);
        return e;
    }

    void waitToast(String s) throws Exception {
        assertTrue(s, TestSupport.waitFor(() -> s.equals(t()), 5000));
    }

    Intent next() throws Exception {
        // Waits until some activity has been started, then removes it from the queue, so the next
        // call sees the one after it.
        TestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null, 5000);
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * A successful login must start the given screen, finish the current one and store the user
     * with the expected phone.
     */
    void opened(Class<?> k, String phone) throws Exception {
        assertEquals(k.getName(), next().getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertEquals(phone, AccountManger.getInstance(a).getUserInfo().phone);
    }

    boolean masked(EditText p) {
        return p.getTransformationMethod() instanceof PasswordTransformationMethod;
    }

    /**
     * After a successful send the button is expected to be disabled; after a failure toast it must
     * stay enabled.
     */
    void codeButton(String phone, String fail) throws Exception {
        ed(R.id.edt_phone, phone);
        tap(R.id.tv_login_get_code);
        waitToast(fail == null ? "验证码已发送" : fail);
        assertEquals(fail != null, a.findViewById(R.id.tv_login_get_code).isEnabled());
    }

    String code(String phone, int type) throws Exception {
        // A one-element array lets the anonymous listener hand the code back. The result stays
        // null if no callback arrives within 5 s.
        String[] code = {null};
        new AccountPresenter(a, new AccountPresenter.IMerchantListView() {
            public void getCodeSuccess(String t, String k) {
                code[0] = k;
            }
        }).getCode(phone, type);
        TestSupport.waitFor(() -> code[0] != null, 5000);
        return code[0];
    }

    @Test
    public void smsCodeLogin() throws Exception {
        start(LoginActivity.class);
        // Checks run in this order: empty phone, wrong format (the 10-digit number fails), missing
        // code, then the unticked agreement.
        assertEquals("请输入手机号码", tap(R.id.tv_login_get_code));
        ed(R.id.edt_phone, "1380013800");
        assertEquals("请输入正确手机号码", tap(R.id.tv_login_get_code));
        assertEquals("请输入正确手机号码", tap(R.id.tv_login));
        codeButton(U1, null);
        assertEquals("请输入验证码", tap(R.id.tv_login));
        ed(R.id.edt_password, "000000");
        assertEquals(AGREE, tap(R.id.tv_login));
        // Tapping user ticks the agreement box, so the next login reaches the server, which
        // rejects the wrong code.
        tap(R.id.user);
        tap(R.id.tv_login);
        waitToast("验证码错误");
        assertFalse(a.isFinishing());
        // Type 3 asks the presenter for a login code, and the returned code makes the login
        // succeed.
        ed(R.id.edt_password, code(U1, 3));
        tap(R.id.tv_login);
        opened(MainActivity.class, U1);
    }

    /**
     * Typing 1234 first proves that switching modes clears the field. The checks then cover the
     * hint, the input type, the first filter's maximum length, the left icon's resource, which of
     * the code button and the eye toggle is shown, and whether the text is masked.
     */
    void mode(String label, String hint, int type, int max, int icon, boolean code) throws Exception {
        EditText p = ed(R.id.edt_password, "1234");
        tap(R.id.tv_switch_way);
        assertEquals(label, ed(R.id.tv_switch_way, null).getText());
        assertEquals("", p.getText().toString());
        assertEquals(hint, p.getHint());
        assertEquals(type, p.getInputType());
        assertEquals(max, ((InputFilter.LengthFilter) p.getFilters()[0]).getMax());
        assertEquals(icon, shadowOf(p.getCompoundDrawables()[0]).getCreatedFromResId());
        assertEquals(code, a.findViewById(R.id.tv_login_get_code).isShown());
        assertEquals(!code, a.findViewById(R.id.togglePwd).isShown());
        assertEquals(!code, masked(p));
    }

    @Test
    public void passwordLoginAndModeSwitch() throws Exception {
        start(LoginActivity.class);
        // The first switch goes from code login to password login: 16 characters, masked, with the
        // eye toggle shown.
        mode("验证码登录", "请输入密码", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, 16, R.mipmap.icon_password, false);
        EditText p = ed(R.id.edt_password, null);
        tap(R.id.togglePwd);
        assertFalse(masked(p));
        mode("密码登录", "请输入验证码", InputType.TYPE_CLASS_NUMBER, 6, R.mipmap.icon_shield_check, true);
        // Switching back into password mode masks the field again and unchecks the toggle, even
        // though it was unmasked earlier.
        tap(R.id.tv_switch_way);
        assertTrue(masked(p) && !((android.widget.ToggleButton) a.findViewById(R.id.togglePwd)).isChecked());
        ed(R.id.edt_phone, "13900139000");
        assertEquals("请输入密码", tap(R.id.tv_login));
        // A password containing a space is rejected locally with 密码错误 before the agreement check,
        // which is why the toast comes back right away.
        ed(R.id.edt_password, "lin 888");
        assertEquals("密码错误", tap(R.id.tv_login));
        tap(R.id.user);
        ed(R.id.edt_password, "lin889");
        // The server's rejection shows the same text as the local one, so the toast count proves a
        // new toast appeared.
        int n = ShadowToast.shownToastCount();
        tap(R.id.tv_login);
        assertTrue(TestSupport.waitFor(() -> ShadowToast.shownToastCount() > n, 5000));
        assertEquals("密码错误", t());
        ed(R.id.edt_password, "lin888");
        tap(R.id.tv_login);
        opened(MainActivity.class, "13900139000");
    }

    /**
     * Builds a SendAuth response carrying the given code, delivers it to WXEntryActivity as
     * extras, and expects that activity to finish at once.
     */
    void wx(String code) {
        Bundle b = new Bundle();
        SendAuth.Resp r = new SendAuth.Resp();
        r.code = code;
        r.toBundle(b);
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtras(b)).setup().get().isFinishing());
    }

    @Test
    public void weChatLogin() throws Exception {
        start(LoginActivity.class);
        assertEquals(AGREE, tap(R.id.iv_wx_login));
        tap(R.id.user);
        assertEquals("请先安装微信", tap(R.id.iv_wx_login));
        // An unknown code leads to the bind-phone screen with an openid_ value in "index"; a known
        // code logs straight in as U1.
        wx("no_such_code");
        Intent i = next();
        assertEquals(LoginBindPhoneActivity.class.getName(), i.getComponent().getClassName());
        assertTrue(i.getStringExtra("index").startsWith("openid_"));
        wx("wx_known_code");
        opened(MainActivity.class, U1);
    }

    @Test
    public void imLoginFailsWithoutSignature() throws Exception {
        start(LoginActivity.class);
        tap(R.id.tv_switch_way);
        ed(R.id.edt_phone, "13300133000");
        ed(R.id.edt_password, "msg000");
        tap(R.id.user);
        tap(R.id.tv_login);
        // Even when the follow-up login step fails, the user is stored and the login screen is
        // started again with the failure tip as toast.
        opened(LoginActivity.class, "13300133000");
        assertEquals(a.getString(R.string.failed_login_tip), t());
    }

    @Test
    public void agreementLinks() throws Exception {
        start(LoginActivity.class);
        TextView t = ed(R.id.dtv_agreement, null);
        // The spans are taken in text order, and the loop expects at least two of them.
        ClickableSpan[] s = ((Spanned) t.getText()).getSpans(0, t.length(), ClickableSpan.class);
        String[] names = {"用户注册协议", "隐私政策"};
        for (int k = 0; k < 2; k++) {
            s[k].onClick(t);
            Intent i = next();
            assertEquals(WebViewActivity.class.getName(), i.getComponent().getClassName());
            assertEquals(names[k], i.getStringExtra("title"));
            assertTrue(i.getStringExtra("content").contains("<h3>" + names[k]));
        }
    }

    @Test
    public void testNetReachesList() throws Exception {
        start(LoginActivity.class);
        ((LoginActivity) a).testNet();
        // testNet is expected to write four log lines under tag api2: the status line first, then
        // a body containing 情绪疏导.
        assertTrue(TestSupport.waitFor(() -> ShadowLog.getLogsForTag("api2").size() == 4, 5000));
        assertEquals("code: 200", ShadowLog.getLogsForTag("api2").get(0).msg);
        assertTrue(ShadowLog.getLogsForTag("api2").get(1).msg.contains("情绪疏导"));
    }

    @Test
    public void forgotPassword() throws Exception {
        start(ForgotPasswordActivity.class);
        assertEquals("请输入手机号码", tap(R.id.tv_login_get_code));
        ed(R.id.edt_phone, "2380013800");
        assertEquals("请输入正确手机号码", tap(R.id.tv_login_get_code));
        assertEquals("请输入正确手机号码", tap(R.id.tv_login));
        // An unregistered number fails with 该手机号未注册 and leaves the button enabled; a registered
        // number then succeeds.
        codeButton("13311112222", "该手机号未注册");
        codeButton("13700137000", null);
        assertEquals("请输入验证码", tap(R.id.tv_login));
        ed(R.id.edt_code, "123456");
        assertEquals("请输入密码", tap(R.id.tv_login));
        EditText p = ed(R.id.edt_password, "new-pass");
        // new-pass is rejected locally with 密码错误, while nuan2025 passes the local check and
        // reaches the server.
        assertEquals("密码错误", tap(R.id.tv_login));
        tap(R.id.togglePwd);
        assertFalse(masked(p));
        ed(R.id.edt_password, "nuan2025");
        tap(R.id.tv_login);
        waitToast("验证码错误");
        // Type 1 requests a reset code; the reset succeeds and closes the screen.
        ed(R.id.edt_code, code("13700137000", 1));
        tap(R.id.tv_login);
        waitToast("密码已重置");
        assertTrue(a.isFinishing());
        boolean[] in = {false};
        // A direct password login with the new password proves that the server really changed it.
        new AccountPresenter(a, new AccountPresenter.IMerchantListView() {
            public void LoginSuccess(com.ixvera.hearthealthconsult.model.UserDataInfo info) {
                in[0] = true;
            }
        }).passwordLogin("13700137000", "nuan2025");
        assertTrue(TestSupport.waitFor(() -> in[0], 5000));
    }
}
