/*
 * Runs the login screen, which offers phone plus verification code, phone plus password, and
 * WeChat authorization. Each click is checked locally and then handed to an AccountPresenter,
 * whose callback object is built in initViewsAndEvents(), together with wx_Api, before any click
 * can use them. An account login stores the returned user with AccountManger, then signs into the
 * Tencent IM SDK, and opens MainActivity only after that second sign-in succeeds. Which login call
 * runs and how the second input field behaves depend on isLogin, the switch button's text and
 * isPlaintext together. WeChat login sends an authorization request and continues when an EventBus
 * message of type 10010 arrives.
 */
package com.ixvera.hearthealthconsult.ui.login.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.hearthealthconsult.AppApplication;
import com.ixvera.hearthealthconsult.R;
import com.ixvera.hearthealthconsult.common.AccountManger;
import com.ixvera.hearthealthconsult.common.AppConfig;
import com.ixvera.hearthealthconsult.common.BaseActivity;
import com.ixvera.hearthealthconsult.model.UserDataInfo;
import com.ixvera.hearthealthconsult.ui.MainActivity;
import com.ixvera.hearthealthconsult.ui.login.presenter.AccountPresenter;
import com.ixvera.hearthealthconsult.ui.mine.bean.AgreementBean;
import com.ixvera.hearthealthconsult.ui.mine.bean.TestResponse;
import com.ixvera.hearthealthconsult.util.VerifyCodeButton;
import com.ixvera.hearthealthconsult.widget.DrawableTextView;
import com.example.framwork.base.BaseGoto;
import com.example.framwork.baseapp.AppManager;
import com.example.framwork.bean.EventMessage;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.InputCheckUtil;
import com.example.framwork.utils.LogPlus;
import com.example.framwork.utils.StatusBarUtil;
import com.example.framwork.utils.TimerUtil;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    /**
     * Read only by WXLogin(), which does nothing while this is null; the WeChat button uses wx_Api
     * instead.
     */
    private IWXAPI mWxapi;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.tv_login_get_code)
    VerifyCodeButton tvLoginGetCode;
    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.togglePwd)
    ToggleButton togglePwd;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.iv_wx_login)
    ImageView ivWxLogin;
    @BindView(R.id.iv_ali_login)
    ImageView ivAliLogin;
    @BindView(R.id.iv_tiktok_login)
    ImageView ivTiktokLogin;
    @BindView(R.id.rl_bottoms)
    LinearLayout rlBottoms;
    @BindView(R.id.li_password)
    LinearLayout liPassword;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.tv_register_account)
    TextView tvRegisterAccount;
    @BindView(R.id.tv_switch_way)
    TextView tvSwitchWay;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.user)
    CheckBox user;
    @BindView(R.id.dtv_agreement)
    DrawableTextView dtvAgreement;
    @BindView(R.id.view_top)
    View viewTop;
    private boolean isAgree = false;
    /**
     * 密码是否是明文显示
     */
    private boolean isPlaintext;
    private AccountPresenter loginP;
    /**
     * True selects verification-code login and false selects password login; login() picks the
     * presenter call from it, and getData() picks the empty-field prompt from it.
     */
    private boolean isLogin = true;

    /**
     * Holds the trimmed phone and second-field text captured by the last getData() or code
     * request; login() sends these stored values rather than rereading the fields.
     */
    private String mPhone = "", mPassword = "";

    /**
     * Created and registered in registerWx() during initViewsAndEvents(), so the WeChat click path
     * depends on that having run.
     */
    private IWXAPI wx_Api;

    @Override
    public int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    protected void initPUserInfo() {
        // Loads the stored user through AccountManger before the base class continues its own
        // setup.
        AccountManger.getInstance(mActivity).getUserInfo();
        super.initPUserInfo();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViewsAndEvents() {
        // Sizes the top spacer to the status bar height, matching the transparent status bar
        // colour returned by getStatusBarColor().
        viewTop.getLayoutParams().height= StatusBarUtil.getStatusBarHeight(mActivity);
        AppManager.getAppManager().finishAllActivity(LoginActivity.class);
        // Every presenter result comes back through this anonymous callback, so the click handlers
        // that call loginP rely on it being assigned here first.
        loginP = new AccountPresenter(mActivity, new AccountPresenter.IMerchantListView() {

            @Override
            public void LoginSuccess(UserDataInfo info) {
                // The account user is saved before the IM sign-in, so it stays stored even if that
                // sign-in then fails.
                userInfo = info.userInfo;
                AccountManger.getInstance(mActivity).setUserInfo(userInfo);
                /** 登录成功后的操作 */
                TUILogin.login(userInfo.getUser_id(), userInfo.userSig, new V2TIMCallback() {
                    @Override
                    public void onError(int errorCode, String errorInfo) {
                        LogPlus.e("imLogin errorCode = " + errorCode + ", errorInfo = " + errorInfo);
                        // The error path moves to the UI thread before toasting, then closes this
                        // screen and opens a fresh LoginActivity so the user can try again.
                        runOnUiThread(() -> {
                            ToastUtil.toastLongMessage(getString(R.string.failed_login_tip));
                            LoginActivity.this.finish();
                            AppApplication.openActivity(mActivity, LoginActivity.class);
                        });
                    }

                    @Override
                    public void onSuccess() {
                        LogPlus.e("imLogin onSuccess = ");
                        LoginActivity.this.finish();
                        AppApplication.openActivity(mActivity, MainActivity.class);
                    }
                });
            }

            @Override
            public void LoginError(int where, BaseResponseBean bean, Exception e, String msg) {

            }

            @Override
            public void getCodeSuccess(String gainType, String code) {
                toast("验证码已发送");
                // The resend countdown starts only after the presenter reports the code was sent,
                // not when the button is pressed.
                new TimerUtil(tvLoginGetCode).timers();
            }

            @Override
            public void mError(int where, BaseResponseBean bean, Exception e, String msg) {
            }

            @Override
            public void getAgreementSuccess(AgreementBean bean) {
                // Opens the agreement fetched by getAgreement() in a web view, passing its name
                // and content.
                BaseGoto.toWebView(mActivity, bean.getName(), bean.getContent());
            }

            @Override
            public void getWxCode(UserDataInfo info) {

                // Same sequence as LoginSuccess for the user returned by the WeChat path: store
                // the user, sign into IM, then open MainActivity or restart this screen.
                userInfo = info.userInfo;
                AccountManger.getInstance(mActivity).setUserInfo(userInfo);
                /** 登录成功后的操作 */
                TUILogin.login(userInfo.getUser_id(), userInfo.userSig, new V2TIMCallback() {
                    @Override
                    public void onError(int errorCode, String errorInfo) {
                        LogPlus.e("imLogin errorCode = " + errorCode + ", errorInfo = " + errorInfo);
                        runOnUiThread(() -> {
                            ToastUtil.toastLongMessage(getString(R.string.failed_login_tip));
                            LoginActivity.this.finish();
                            AppApplication.openActivity(mActivity, LoginActivity.class);
                        });
                    }

                    @Override
                    public void onSuccess() {
                        LogPlus.e("imLogin onSuccess = ");
                        LoginActivity.this.finish();
                        AppApplication.openActivity(mActivity, MainActivity.class);
                    }
                });
            }

            @Override
            public void getWxCode(int where, BaseResponseBean bean, Exception e, String msg, String index) {
                //未绑定手机号
                if (where == -999) {
                    // The index value reported by the presenter goes to LoginBindPhoneActivity
                    // under the key "index", and this screen finishes after launching it.
                    Bundle bundle = new Bundle();
                    bundle.putString("index", index);
                    AppApplication.openActivity(mActivity, LoginBindPhoneActivity.class, bundle);
                    finish();
                } else {
                    // Any other failure only shows the message text.
                    toast(msg);
                }

            }
        });

        registerWx();
        initAgreement();
    }

    private void initAgreement() {
        dtvAgreement.setProtocolClickeListner((showType, textView) -> {
            // showType 0 requests agreement type 1 from the presenter and any other value requests
            // type 2; the reply arrives in getAgreementSuccess().
            if (showType == 0) {
                loginP.getAgreement(1);
            } else {
                loginP.getAgreement(2);
            }
        });
        // The full sentence is followed by the two bracketed titles, which are passed separately
        // in the agreement colour.
        dtvAgreement.setTitle(getResources().getColor(R.color.color_83C5F4), "已阅读并同意《用户注册协议》与《隐私政策》",
                "《用户注册协议》", "《隐私政策》");
    }

    @OnClick({R.id.tv_switch_way, R.id.tv_login_get_code, R.id.togglePwd, R.id.tv_forget_password, R.id.tv_login, R.id.iv_wx_login, R.id.tv_register_account})
    public void onViewClicked(View v) {
        // The keyboard is hidden first for every handled click, including clicks that later return
        // early.
        hideSoftInput(v);
        switch (v.getId()) {
            case R.id.iv_wx_login:
                // WeChat login is refused until the agreement checkbox is ticked, the same rule
                // getData() applies last for the other logins.
                if (!user.isChecked()) {
                    toast("请先阅读并同意《用户注册协议》和《隐私协议》");
                    hideSoftInput(tvLogin);
                    return;
                }
                if (!wx_Api.isWXAppInstalled()) {
                    toast("请先安装微信");
                } else {
                    // The request asks for the snsapi_userinfo scope; its outcome is handled in
                    // onReceiveEvent(), not here.
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "dis_app_weixin";
                    wx_Api.sendReq(req);
                }
                break;
            case R.id.tv_login_get_code:  //获取验证码
                // isFastClick() drops rapid repeat taps so a single press sends at most one code
                // request.
                if (isFastClick()) {
                    return;
                }
                mPhone = edtPhone.getText().toString().trim();

                if (TextUtils.isEmpty(mPhone)) {
                    edtPhone.requestFocus();
                    toast("请输入手机号码");
                    return;
                }

                if (!InputCheckUtil.checkPhoneNum(mPhone)) {
                    edtPhone.requestFocus();
                    toast("请输入正确手机号码");
                    return;
                }
                // The phone is checked for emptiness and then format in the same order getData()
                // uses before it is passed to getCode with type 3.
                loginP.getCode(mPhone, 3);
                break;
            case R.id.togglePwd:  //显示密码的按钮
                switchLoginPlaintext();
                break;
            case R.id.tv_switch_way: //切换登录方式
                // isLogin flips on every press, while the layout branch below is chosen from the
                // button text, so the text and the flag must stay in step for login() to match
                // what is shown.
                if (isLogin) {
                    isLogin = false;
                } else {
                    isLogin = true;
                }
                // The field is cleared because it changes meaning between a password and a code.
                edtPassword.setText("");
                // If the button currently shows the password-login label, this branch switches the
                // screen to password mode and relabels the button for switching back.
                if (tvSwitchWay.getText().toString().trim().equals(getString(R.string.login_password_login))) {
                    tvSwitchWay.setText(getString(R.string.login_verification_code_login));
                    tvLoginGetCode.setVisibility(View.GONE);
                    edtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    edtPhone.setHint(getString(R.string.setting_phone_number_prompt));
                    edtPassword.setHint(getString(R.string.login_password_prompt));
                    togglePwd.setVisibility(View.VISIBLE);
                    // Password mode allows up to 16 characters; code mode below allows 6.
                    edtPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_password);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    edtPassword.setCompoundDrawables(drawable, null, null, null);
                    // The password starts masked, with the show/hide toggle off.
                    isPlaintext = true;
                    togglePwd.setChecked(false);
                    // With isPlaintext forced to true, switchLoginPlaintext() applies
                    // PasswordTransformationMethod and then flips the flag to false, so the next
                    // toggle press reveals the text.
                    switchLoginPlaintext();
                } else {
                    tvSwitchWay.setText(getString(R.string.login_password_login));
                    tvLoginGetCode.setVisibility(View.VISIBLE);
                    // Code mode uses a numeric keyboard and hides the show/hide toggle.
                    edtPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
                    edtPhone.setHint(getString(R.string.setting_phone_number_prompt));
                    edtPassword.setHint(getString(R.string.setting_please_enter_verification_code));
                    edtPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                    togglePwd.setVisibility(View.GONE);
                    // HideReturnsTransformationMethod removes any masking left over from password
                    // mode, so typed digits stay visible.
                    edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_shield_check);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    edtPassword.setCompoundDrawables(drawable, null, null, null);
                }
                break;
            case R.id.tv_forget_password:
                openActivity(ForgotPasswordActivity.class);
                break;
            case R.id.tv_register_account:  //进入注册界面
                openActivity(RegisterAnAccountActivity.class);
                break;
            case R.id.tv_login:
                if (isFastClick()) {
                    return;
                }
                // getData() shows its own toast and focus on failure, so a false result just stops
                // here.
                if (!getData()) {
                    return;
                }
                login();
                break;
        }

    }

    private void login() {
        if (isLogin)
            loginP.login(mPhone, mPassword);
        else
            loginP.passwordLogin(mPhone, mPassword);
    }

    /**
     * Validates in order phone empty, phone format, second field empty, password characters and
     * agreement checkbox, returning false at the first failure; for example an empty phone toasts
     * and returns before the second field is read.
     */
    private boolean getData() {
        mPhone = edtPhone.getText().toString().trim();

        if (TextUtils.isEmpty(mPhone)) {
            edtPhone.requestFocus();
            toast("请输入手机号码");
            return false;
        }

        if (!InputCheckUtil.checkPhoneNum(mPhone)) {
            edtPhone.requestFocus();
            toast("请输入正确手机号码");
            return false;
        }

        // Trimmed before use, so "  123456 " is stored as "123456" and a field of only spaces
        // counts as empty.
        mPassword = edtPassword.getText().toString().trim();
        if (TextUtils.isEmpty(mPassword)) {
            edtPassword.requestFocus();
            if (isLogin)
                toast("请输入验证码");
            else
                toast("请输入密码");
            return false;
        }

        // Only password mode runs the InputCheckUtil.isLetterOrDigit check; codes are left to the
        // numeric keyboard and the 6-character limit.
        if (!isLogin) {
            if (!InputCheckUtil.isLetterOrDigit(mPassword)) {
                edtPassword.requestFocus();
                toast("密码错误");
                return false;
            }
        }

        // The agreement is checked last, so field errors are reported before the agreement prompt.
        if (!user.isChecked()) {
            toast("请先阅读并同意《用户注册协议》和《隐私协议》");
            return false;
        }
        return true;
    }

    private void registerWx() {
        // Builds the WeChat API with signature checking enabled and registers the same app id
        // before any request is sent.
        wx_Api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        wx_Api.registerApp("YOUR_WX_APP_ID");
    }

    private void WXLogin() {
        // Does nothing when mWxapi is null; otherwise it sends the same scope as the button path,
        // with a different state string.
        if (null != mWxapi) {
            if (!mWxapi.isWXAppInstalled()) {
                toast("您的设备未安装微信客户端");
            } else {
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wx_cc";
                mWxapi.sendReq(req);
            }
        }
    }

    /**
     * 接收消息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage event) {
        try {
            // Only type 10010 is handled; its message text goes to the presenter's getWxCode with
            // an empty second argument, and the result comes back through the two getWxCode
            // callbacks.
            if (event.getType() == 10010) {
                Log.i("login", "onResponse: " + event.getMsg());
                loginP.getWxCode(event.getMsg(), "");
            }
        } catch (Exception e) {
            // Any exception thrown while handling the event is logged so it does not escape the
            // EventBus call.
            LogPlus.e(e);
        }
    }


    /**
     * 获取微信的access_token
     */
    private void getAccessToken(String code) {
        // Builds a GET URL carrying the app id, secret, the code argument and
        // grant_type=authorization_code as query parameters.
        String path = "https://api.weixin.qq.com/sns/oauth2/access_token";
        StringBuffer params = new StringBuffer();
        params.append(path)
                .append("?appid=" + "YOUR_WX_APP_ID")
                .append("&secret=" + "YOUR_WX_APP_SECRET")
                .append("&code=" + code)
                .append("&grant_type=authorization_code");
        String url = params.toString();

        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        Call call = okHttpClient.newCall(request);
        // OkHttp runs enqueue callbacks on a background thread, so this code is not on the UI
        // thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseBody = response.body().string();
                String openId = null;  //微信用户id
                String unionId = null;  //微信全局用户id
                // A missing openid or unionid raises JSONException and leaves the remaining ids
                // null; if openid is missing, unionid is not read at all.
                try {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    openId = jsonObject.getString("openid");
                    unionId = jsonObject.getString("unionid");
                }catch (JSONException e){
                    e.printStackTrace();
                }
                Log.i("login", "onResponse: " + unionId);
                // The union id and a Gson serialisation of the Response object are passed to the
                // presenter's getWxCode.
                loginP.getWxCode(unionId, new Gson().toJson(response));
            }
        });
    }

    public void testNet() {
        // Sends a GET with a fixed id parameter to the list endpoint and only logs the response
        // fields on success; failures are ignored.
        ProRequest.get(this).setUrl(AppConfig.getUrl("/zhongben-app/api/v1/social/videoClassify/list"))
                .addParam("id", "xxxx")
                .build()
                .getAsync(new ICallback<TestResponse>() {
                    @Override
                    public void onSuccess(TestResponse value) {
                        Log.e("api2", "code: " + value.code);
                        Log.e("api2", "data: " + value.data);
                        Log.e("api2", "msg: " + value.msg);
                        Log.e("api2", "time: " + value.time);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {

                    }
                });
    }

    private void switchLoginPlaintext() {

        // The flag is read before it is flipped: false means the text is currently masked, so the
        // text is shown, and true means it is masked again.
        if (!isPlaintext) {
            edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        // Resetting the transformation moves the cursor, so it is placed back after the last
        // character.
        edtPassword.setSelection(edtPassword.getText().toString().length());

        // Flipped after the change, so the flag always describes the state now on screen.
        isPlaintext = !isPlaintext;

    }

    /**
     * Nothing is read from the launching intent.
     */
    @Override
    protected void getIntentData(Intent data) {
    }
}
