/*
 * Sends the sign-in requests and turns each server answer into one call on the view. Every public
 * method replaces the inherited requestInfo with a fresh request for its action, puts its
 * parameters in as strings, and only then calls post with a listener. Each listener's
 * requestFailed runs the base handling first and then tells the view. requestInfo is a single
 * shared field, so it must be fully filled before post is called. The code login and the password
 * login share postLogin, so both end in the same LoginSuccess or LoginError callbacks.
 */
package com.ixvera.hearthealthconsult.ui.login.presenter;

import android.content.Context;

import com.ixvera.hearthealthconsult.common.BaseRequestInfo;
import com.ixvera.hearthealthconsult.model.UserDataInfo;
import com.ixvera.hearthealthconsult.ui.mine.bean.AgreementBean;
import com.example.framwork.mvp.BasePresenter;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.noHttp.OnInterfaceRespListener;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.StringUtils;

/**
 * Sign-in: SMS codes, code or password login, password reset, WeChat login and the agreement
 * texts.
 */
public class AccountPresenter extends BasePresenter {
    /**
     * The server's code for a WeChat account with no phone bound yet.
     */
    private static final int CODE_WX_UNBOUND = 1001;

    /**
     * The view that every listener reports to. The constructor stores it, and no method checks it
     * for null before calling it.
     */
    private IMerchantListView iMerchant;

    public AccountPresenter(Context context, IMerchantListView iMerchant) {
        super(context);
        this.iMerchant = iMerchant;
    }

    /**
     * 获取验证码，服务器返回它生成的验证码
     *
     * @param phone 手机号
     * @param type  用途 1 找回密码 3 登录
     */
    public void getCode(String phone, int type) {
        // Each call builds a new request object, so parameters from an earlier call are not
        // carried over.
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("account.code", false);
        requestInfo.put("phone", phone);
        // The int is sent as text, so type 3 goes out as "3".
        requestInfo.put("type", type + "");

        post("", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean bean) {
                // The view gets the purpose back as text ("1" or "3") together with the data
                // string, so one callback can serve both purposes.
                iMerchant.getCodeSuccess(type + "", bean.getData());
            }

            @Override
            public void requestFailed(int flag, BaseResponseBean bean, Exception e, String msg) {
                // The base failure handling runs before the view's own error callback, here and in
                // every other listener.
                super.requestFailed(flag, bean, e, msg);
                iMerchant.mError(flag, bean, e, msg);
            }
        });
    }

    /**
     * 验证码登录
     */
    public void login(String phone, String code) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("account.login", false);
        requestInfo.put("phone", phone);
        requestInfo.put("code", code);
        // Sends the request through the shared login listener, as passwordLogin does.
        postLogin();
    }

    /**
     * 密码登录
     */
    public void passwordLogin(String phone, String password) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("account.passwordLogin", false);
        requestInfo.put("phone", phone);
        requestInfo.put("password", password);
        postLogin();
    }

    /**
     * The one success and failure path for both login kinds. A caller must fill requestInfo before
     * calling it.
     */
    private void postLogin() {
        post("", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean bean) {
                UserDataInfo info = JSONUtils.jsonString2Bean(bean.getData(), UserDataInfo.class);
                // A parsed answer counts as a login only when it carries a userInfo. Data that
                // fails to parse, or that parses without a user, goes to the failure branch.
                if (info != null && info.userInfo != null) {
                    iMerchant.LoginSuccess(info);
                } else {
                    // Calls this listener's own requestFailed, so a success answer without a user
                    // still ends in LoginError. The server's code is passed as the flag and the
                    // fixed message as the text.
                    requestFailed(bean.getCode(), bean, null, "登录失败");
                }
            }

            @Override
            public void requestFailed(int flag, BaseResponseBean bean, Exception e, String msg) {
                super.requestFailed(flag, bean, e, msg);
                iMerchant.LoginError(flag, bean, e, msg);
            }
        });
    }

    /**
     * 找回密码：验证码正确时设为新密码
     */
    public void forgetPassword(String phone, String code, String password) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("account.forgetPassword", false);
        requestInfo.put("phone", phone);
        requestInfo.put("code", code);
        requestInfo.put("password", password);

        post("", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean bean) {
                // The view receives the server's message text, not the data.
                iMerchant.forgetPasswordSuccess(bean.getMsg());
            }

            @Override
            public void requestFailed(int flag, BaseResponseBean bean, Exception e, String msg) {
                super.requestFailed(flag, bean, e, msg);
                iMerchant.mError(flag, bean, e, msg);
            }
        });
    }

    /**
     * 协议内容
     *
     * @param type 1 用户注册协议 2 隐私政策
     */
    public void getAgreement(int type) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("account.agreement", false);
        requestInfo.put("type", type + "");

        post("", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean bean) {
                AgreementBean agreementBean = JSONUtils.jsonString2Bean(bean.getData(), AgreementBean.class);
                // When the data does not parse, neither callback runs, so the view hears nothing
                // for that answer.
                if (agreementBean != null) {
                    iMerchant.getAgreementSuccess(agreementBean);
                }
            }

            @Override
            public void requestFailed(int flag, BaseResponseBean bean, Exception e, String msg) {
                super.requestFailed(flag, bean, e, msg);
                iMerchant.mError(flag, bean, e, msg);
            }
        });
    }

    /**
     * 微信登录：未绑定手机号时回调 where = -999，index 为服务器给出的绑定凭据
     *
     * @param code  微信授权 code
     * @param extra 附加的微信信息，空则不提交
     */
    public void getWxCode(String code, String extra) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("account.wxLogin", false);
        requestInfo.put("code", code);
        // An empty extra is left out of the request entirely rather than sent as an empty value.
        if (!StringUtils.isEmpty(extra)) {
            requestInfo.put("extra", extra);
        }

        post("", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean bean) {
                UserDataInfo info = JSONUtils.jsonString2Bean(bean.getData(), UserDataInfo.class);
                if (info != null && info.userInfo != null) {
                    iMerchant.getWxCode(info);
                } else {
                    // As in postLogin, an answer without a user is turned into a failure through
                    // this listener's own requestFailed.
                    requestFailed(bean.getCode(), bean, null, "登录失败");
                }
            }

            @Override
            public void requestFailed(int flag, BaseResponseBean bean, Exception e, String msg) {
                super.requestFailed(flag, bean, e, msg);
                // Code 1001 with a body becomes where = -999, and the body's data is passed as the
                // index. Example: flag 1001 calls getWxCode(-999, bean, e, msg, bean.getData()).
                // Any other flag, or 1001 with a null bean, passes the flag through with an empty
                // index. The bean check keeps getData off a null bean.
                if (flag == CODE_WX_UNBOUND && bean != null) {
                    iMerchant.getWxCode(-999, bean, e, msg, bean.getData());
                } else {
                    iMerchant.getWxCode(flag, bean, e, msg, "");
                }
            }
        });
    }

    /**
     * Every callback has an empty default, so a view overrides only those it uses.
     */
    public interface IMerchantListView {
        default void getCodeSuccess(String gainType, String code) {}

        /**
         * Reached from both login and passwordLogin through postLogin.
         */
        default void LoginSuccess(UserDataInfo info) {}

        default void LoginError(int where, BaseResponseBean bean, Exception e, String msg) {}

        default void getAgreementSuccess(AgreementBean bean) {}

        default void forgetPasswordSuccess(String msg) {}

        /**
         * The success overload for a WeChat login whose account already has a user.
         */
        default void getWxCode(UserDataInfo info) {}

        /**
         * The failure overload. where is either the server's flag or -999 for the unbound case.
         */
        default void getWxCode(int where, BaseResponseBean bean, Exception e, String msg, String index) {}

        default void mError(int where, BaseResponseBean bean, Exception e, String msg) {}
    }
}
