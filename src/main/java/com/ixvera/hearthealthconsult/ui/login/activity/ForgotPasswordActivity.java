/*
 * initViewsAndEvents creates the AccountPresenter with this activity as its callback, and
 * onViewClicked dispatches every click by view id. The get-code button validates the phone and
 * asks the presenter to send a code. The submit button validates all input in getData before
 * calling forgetPassword. The presenter then calls getCodeSuccess to start the button countdown,
 * or forgetPasswordSuccess to show the message and close the screen.
 */
package com.ixvera.hearthealthconsult.ui.login.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.hearthealthconsult.R;
import com.ixvera.hearthealthconsult.common.BaseActivity;
import com.ixvera.hearthealthconsult.ui.login.presenter.AccountPresenter;
import com.ixvera.hearthealthconsult.ui.mine.bean.AgreementBean;
import com.ixvera.hearthealthconsult.util.VerifyCodeButton;
import com.example.framwork.base.BaseGoto;
import com.example.framwork.utils.InputCheckUtil;
import com.example.framwork.utils.TimerUtil;

/**
 * Password reset screen: requests an SMS code, checks the phone, code and new password input,
 * then sets the new password.
 */
public class ForgotPasswordActivity extends BaseActivity implements AccountPresenter.IMerchantListView {
    /**
     * Created in initViewsAndEvents; the click handlers assume it already exists.
     */
    private AccountPresenter mPresenter;
    /**
     * These hold the last values read from the inputs and are refreshed just before each presenter
     * call.
     */
    private String mPhone = "";
    private String mPassword = "";
    private String mCode = "";

    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.tv_login_get_code)
    VerifyCodeButton tvLoginGetCode;
    @BindView(R.id.edt_password)
    EditText edtPassword;
    /**
     * Starts false, so the first toggle reveals the password.
     */
    private boolean isPlaintext;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_forgot_password;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        mPresenter = new AccountPresenter(this, this);
    }

    @OnClick({R.id.iv_back, R.id.tv_login_get_code, R.id.tv_login, R.id.togglePwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.togglePwd:
                switchLoginPlaintext();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_login:
                // isFastClick drops repeated taps so one press submits only once.
                if (isFastClick()) {
                    return;
                }
                if (getData()) {
                    mPresenter.forgetPassword(mPhone, mCode, mPassword);
                }
                break;
            case R.id.tv_login_get_code:
                if (isFastClick()) {
                    return;
                }
                // The phone is re-read and checked here because a code can be requested before
                // getData ever runs.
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
                mPresenter.getCode(mPhone, 1);
                break;
        }
    }

    /**
     * Checks the phone, then its format, then the code, then the password, then its characters;
     * the first failure focuses that field, shows a toast and returns false. For example, with a
     * valid phone and an empty code, the password is never read.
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
        mCode = edtCode.getText().toString().trim();
        if (TextUtils.isEmpty(mCode)) {
            edtCode.requestFocus();
            toast("请输入验证码");
            return false;
        }
        mPassword = edtPassword.getText().toString().trim();
        if (TextUtils.isEmpty(mPassword)) {
            edtPassword.requestFocus();
            toast("请输入密码");
            return false;
        }
        // A non-empty password is still rejected unless InputCheckUtil.isLetterOrDigit accepts it.
        if (!InputCheckUtil.isLetterOrDigit(mPassword)) {
            edtPassword.requestFocus();
            toast("密码错误");
            return false;
        }
        return true;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    public void getAgreementSuccess(AgreementBean bean) {
        // Opens the agreement's name and content in a web view.
        BaseGoto.toWebView(mActivity, bean.getName(), bean.getContent());
    }

    private void switchLoginPlaintext() {
        if (!isPlaintext) {
            edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Moves the cursor to the end so editing continues after the existing text once the
        // display mode changes.
        edtPassword.setSelection(edtPassword.getText().toString().length());
        // The flag is flipped only after the new mode is applied, so it always matches the visible
        // state.
        isPlaintext = !isPlaintext;
    }

    @Override
    public void forgetPasswordSuccess(String msg) {
        toast(msg);
        finish();
    }

    @Override
    public void getCodeSuccess(String gainType, String code) {
        toast("验证码已发送");
        // Starts the countdown on the get-code button after the presenter confirms the code was
        // sent.
        new TimerUtil(tvLoginGetCode).timers();
    }
}
