/*
 * Cashier screen for a consultation order. It reads the order number, order type and price from
 * the launching intent, shows the price and a countdown, and lets the user pick WeChat, Alipay or
 * the default card route before asking HomeConsultOrderPresenter to start payment. The presenter
 * answers through the IMerchantListView callbacks set up in initViewsAndEvents: the card success
 * opens a result screen directly, a PayOrderBean opens PayActivity's mini-program payment, a
 * WeChat bean goes to the WeChat SDK, and an Alipay signed string is paid on a worker thread that
 * posts its outcome as an EventMessage. onReceiveEvent turns codes 10020, 10021, 10022, 10030 and
 * 10031 into navigation or dialogs. Each success path opens HomeResultPaymentActivity for order
 * type 8 and HomeConsultOrderPaymentActivity otherwise, then closes this screen.
 */
package com.ixvera.hearthealthconsult.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.ixvera.hearthealthconsult.AppApplication;
import com.ixvera.hearthealthconsult.R;
import com.ixvera.hearthealthconsult.common.BaseActivity;
import com.ixvera.hearthealthconsult.ui.home.bean.PayOrderBean;
import com.ixvera.hearthealthconsult.ui.home.bean.PayOrderWxBean;
import com.ixvera.hearthealthconsult.ui.home.presenter.HomeConsultOrderPresenter;
import com.ixvera.hearthealthconsult.wxapi.AuthResult;
import com.example.framwork.base.QuickActivity;
import com.example.framwork.bean.EventMessage;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.utils.ArithUtils;
import com.example.framwork.utils.EventBusUtils;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.LogPlus;
import com.example.framwork.utils.StatusBarUtil;
import com.example.framwork.utils.TimerUtil;
import com.example.framwork.utils.ToastUtil;
import com.icbc.ndf.jft.PayActivity;
import com.icbc.ndf.jft.contants.PayResultVO;
import com.icbc.ndf.jft.utils.OrderResultCallBack;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeConsultOrderPayActivity extends BaseActivity {
    @BindView(R.id.iv_return)
    ImageView               ivReturn;
    @BindView(R.id.view_top)
    View                    viewTop;
    @BindView(R.id.tv_title)
    TextView                tvTitle;
    @BindView(R.id.tv_right)
    TextView                tvRight;
    @BindView(R.id.tv_price)
    TextView                tvPrice;
    @BindView(R.id.tv_time)
    TextView                tvTime;
    @BindView(R.id.iv_wechat)
    ImageView               ivWechat;
    @BindView(R.id.ll_pay_wechat)
    LinearLayout            llPayWechat;
    @BindView(R.id.iv_alipay)
    ImageView               ivAlipay;
    @BindView(R.id.ll_pay_alipay)
    LinearLayout            llPayAlipay;

    @BindView(R.id.ll_order_place)
    LinearLayout            llOrderPlace;
    /**
     * Order number from the "index" extra. It is sent to the presenter, placed in the mini-program
     * path and forwarded to the result screen for orders other than type 8.
     */
    private String          mOrderSn;
    private String          mCourseId;
    private String          mOrderPrice; // 订单价格
    private IWXAPI          mWxapi; // 微信sdk
    private HomeConsultOrderPresenter mPresenter;
    /**
     * Order type from the intent, 0 if absent. The value 8 sends results to
     * HomeResultPaymentActivity with a time stamp instead of the order number.
     */
    private int             mOrderType;
    /**
     * Chosen method: 1 WeChat, 2 Alipay, 3 card. It starts at 3, so pressing place-order without
     * choosing uses the card route. After a WeChat or Alipay success it is passed on as
     * indexPayType.
     */
    private int             mPayType=3;
    /**
     * Time stamp for type-8 orders, filled by getTime when the order button is pressed. It stays
     * empty for other types.
     */
    private String          mTime="";
    private TimerUtil       mTimer;

    @Override
    protected void onDestroy() {
        // The countdown stops with the screen.
        mTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_consult_order_pay;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        // Sizes the top spacer to the status bar height so the title sits below it.
        viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);
        tvTitle.setText("立即支付");
        mOrderSn = getIntent().getStringExtra("index");
        mOrderType = getIntent().getIntExtra("orderType", 0);
        // The raw price is only used for display after ArithUtils.saveSecond formats it. The
        // mini-program path later reads the displayed text, not this value.
        mOrderPrice = getIntent().getStringExtra("price");
        // The static countdown length is set to 3,600,000 ms (one hour) before the timer bound to
        // tvTime is created and started.
        TimerUtil.millisInFuture = 3600000L;
        mTimer = new TimerUtil(tvTime);
        mTimer.halfHourTimers();
        tvPrice.setText(ArithUtils.saveSecond(mOrderPrice));

        mPresenter = new HomeConsultOrderPresenter(mActivity, new HomeConsultOrderPresenter.IMerchantListView() {

            @Override
            public void getOrderPayCardSuccess(BaseResponseBean mBaseResponseBean) {
                // Card route: indexPayType 0 is sent. The payment result screen has no numbered
                // case for 0, so it shows its wallet label.
                if (mOrderType == 8) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("indexPayType", 0);
                    bundle1.putInt("orderType", mOrderType);
                    bundle1.putString("time", mTime);
                    AppApplication.openActivity(mActivity, HomeResultPaymentActivity.class, bundle1);
                    // Closing after navigation keeps Back from returning to the cashier of an
                    // order that has already been paid.
                    finish();
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("indexPayType", 0);
                    bundle.putInt("orderType", mOrderType);
                    bundle.putString("index", mOrderSn);
                    AppApplication.openActivity(mActivity, HomeConsultOrderPaymentActivity.class, bundle);
                    finish();
                }
            }

            @Override
            public void getOrderPaySuccess(PayOrderBean mPayOrderBean) {

                // The bean is serialised to JSON for the mini-program payment. The path carries
                // the order number, the price as currently displayed, the current time from
                // getTime, the order type and fixed flags. The callback below reports the outcome.
                PayActivity.openPayActivityMini(mActivity,
                        JSONObject.toJSONString(mPayOrderBean),
                        "pages/zhuye/offerPay/offerPay?order_sn=" + mOrderSn + "&money=" + tvPrice.getText().toString() + "&time=" + getTime() + "&order_type=" + mOrderType+"&isAppPay=1" + "&isIos=2&env_version=release", 2, "YOUR_MINI_PROGRAM_ID", "YOUR_WECHAT_APP_ID", new OrderResultCallBack() {
                            @Override
                            public void onSuccess(PayResultVO resultVO) {
                                LogPlus.e(resultVO);
                                PayActivity.finishPayActivity();
                                // Maps the reported payMethod to the numbering the payment result
                                // screen displays. "01" becomes 6 (bank card), "02" and "09"
                                // become 1 (WeChat), and "03" becomes 2 (Alipay). Any other code
                                // stays 0 and is shown as wallet.
                                int type = 0;
                                if ("01".equals(resultVO.payMethod)) {
                                    type = 6;
                                } else if ("02".equals(resultVO.payMethod)) {
                                    type = 1;
                                } else if ("03".equals(resultVO.payMethod)) {
                                    type = 2;
                                } else if ("09".equals(resultVO.payMethod)) {
                                    type = 1;
                                }

                                // Unlike the WeChat and Alipay event paths, which pass mPayType,
                                // this path passes the mapped type.
                                if (mOrderType == 8) {
                                    Bundle bundle1 = new Bundle();
                                    bundle1.putInt("indexPayType", type);
                                    bundle1.putInt("orderType", mOrderType);
                                    bundle1.putString("time", mTime);
                                    AppApplication.openActivity(mActivity, HomeResultPaymentActivity.class, bundle1);
                                    finish();
                                }else {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("indexPayType", type);
                                    bundle.putInt("orderType", mOrderType);
                                    bundle.putString("index", mOrderSn);
                                    AppApplication.openActivity(mActivity, HomeConsultOrderPaymentActivity.class, bundle);
                                    finish();
                                }

                            }

                            @Override
                            public void onError(PayResultVO resultVO) {
                                LogPlus.e(resultVO);
                                // Only five tranCode values produce a toast: 9999 failure, 1111 in
                                // progress, and 6666, 6667 and 6668 cancelled. Any other code
                                // gives no message, and the payment screen is closed in every
                                // case.
                                if ("9999".equals(resultVO.tranCode)) {
                                    ToastUtil.show(mActivity, "支付失败");
                                } else if ("6666".equals(resultVO.tranCode)) {
                                    ToastUtil.show(mActivity, "支付取消");
                                } else if ("1111".equals(resultVO.tranCode)) {
                                    ToastUtil.show(mActivity, "支付中...");
                                } else if ("6667".equals(resultVO.tranCode)) {
                                    ToastUtil.show(mActivity, "支付取消");
                                } else if ("6668".equals(resultVO.tranCode)) {
                                    ToastUtil.show(mActivity, "支付取消");
                                }
                                PayActivity.finishPayActivity();
                            }
                        });
            }

            @Override
            public void getOrderPayWechatSuccess(PayOrderWxBean mPayOrderWxBean) {
                // wxPay only sends the request. Nothing here waits for the payment outcome.
                wxPay(mPayOrderWxBean);
            }

            @Override
            public void getOrderAlipayPaySuccess(String mSignContet) {
                // payV2 blocks until the Alipay flow finishes, so it runs on a new thread. The
                // result is posted as an EventMessage, which onReceiveEvent receives on the main
                // thread.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // 创建支付宝任务
                        PayTask      alipay        = new PayTask(mActivity);
                        // 封装已签名的字符串来获取支付宝支付结果的返回结果
                        Map<String, String> payResult = alipay.payV2(mSignContet, true);
                        // 获取支付宝支付请求的返回结果
                        AuthResult mAuthResult = JSONUtils.jsonString2Bean(payResult.get("result"), AuthResult.class);

                        // Success needs both resultStatus "9000" and response code "10000" from
                        // the parsed result. Any other combination posts 10031.
                        if (TextUtils.equals(payResult.get("resultStatus"), "9000") &&
                                TextUtils.equals(mAuthResult.getAlipay_trade_app_pay_response().getCode(), "10000")) {
                            // Alipay success
                            EventBusUtils.post(new EventMessage(10030));
                        }
                        else {
                            // Alipay failure
                            EventBusUtils.post(new EventMessage(10031));
                        }
                    }
                };
                new Thread(payRunnable).start();
            }
        });
        // Registration runs once during setup, before any click can lead to wxPay using mWxapi.
        registerWx();
    }

    @OnClick({R.id.iv_return, R.id.ll_pay_wechat, R.id.ll_pay_alipay, R.id.ll_order_place})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                // Back asks for confirmation. leftClick closes the cashier, while rightClick only
                // dismisses the dialog and keeps the order open.
                showTwoBtnDialog("确认离开收银台?","您的订单还未完成支付，请尽快支付。", "确认离开", "继续支付", R.color.color_green_3FAEA7,
                        R.color.color_666666, 0, 0, R.color.color_333333, R.color.color_666666, true, new QuickActivity.IDialogListener() {
                            @Override
                            public void rightClick() {
                                dismissQuickDialog();
                            }

                            @Override
                            public void leftClick() {
                                finish();
                            }
                        }, null);

                break;
            case R.id.ll_pay_wechat:
                // Selecting a method only updates mPayType and swaps the two check icons. Nothing
                // is sent until the place-order button is pressed.
                mPayType = 1;
                ivWechat.setImageResource(R.mipmap.icon_select);
                ivAlipay.setImageResource(R.drawable.check_box_unselected);
                break;
            case R.id.ll_pay_alipay:
                mPayType = 2;
                ivWechat.setImageResource(R.drawable.check_box_unselected);
                ivAlipay.setImageResource(R.mipmap.icon_select);
                break;
            case R.id.ll_order_place:
                // Only type-8 orders take a time stamp. It is captured at the moment of ordering
                // and later passed as "time" to HomeResultPaymentActivity.
                if (mOrderType == 8){
                    mTime=getTime();
                }
                // WeChat and Alipay share getOrderPay and differ only by channel name, while card
                // uses getOrderPayCard. The presenter answers through the callbacks given in
                // initViewsAndEvents.
                if (mPayType == 1) {
                    mPresenter.getOrderPay(mOrderSn, "Wechat");
                } else if (mPayType == 2) {
                    mPresenter.getOrderPay(mOrderSn, "Alipay");
                }else if (mPayType == 3){
                    mPresenter.getOrderPayCard(mOrderSn, "Card");
                }
                break;
            default:

                break;
        }
    }

    /**
     * Creates the WeChat API with no app id, then registers the app id that sendReq in wxPay
     * relies on.
     */
    private void registerWx() {
        mWxapi = WXAPIFactory.createWXAPI(this, null);
        mWxapi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * 微信调起支付
     */
    private void wxPay(PayOrderWxBean orderWxBean) {

        // Every field of the request, including the signature, is copied from PayOrderWxBean, so
        // nothing is computed on the device. sendReq hands the request to WeChat and returns
        // without the payment result.
        PayReq req = new PayReq();
        // 填appid
        req.appId = orderWxBean.getAppid();
        // 填微信商户号
        req.partnerId = orderWxBean.getPartnerid();
        // 填预支付交易会话ID
        req.prepayId = orderWxBean.getPrepayid();
        // 商家根据财付通文档填写的数据和签名
        req.packageValue = orderWxBean.getPackageX();
        // 随机字符串
        req.nonceStr = orderWxBean.getNoncestr();
        // 时间戳，这里是秒，在android不能直接用 System.currentTimeMillis() 来替代
        req.timeStamp = orderWxBean.getTimestamp();
        // 商家根据微信开放平台文档对数据做的签名
        req.sign = orderWxBean.getSign();
        mWxapi.sendReq(req);
    }

    /**
     * Handles payment events on the main thread. Success codes navigate like the card path but
     * pass mPayType (1 or 2) as indexPayType. Failure and cancel codes show a dialog and leave the
     * cashier open for another try, and other codes are ignored. Any exception is logged rather
     * than rethrown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage event) {
        try {
            switch (event.getType()) {
                // 10020: WeChat pay success, 10030: Alipay success
                case 10020:
                case 10030:
                    if (mOrderType == 8){
                        Bundle bundle = new Bundle();
                        bundle.putInt("indexPayType", mPayType);
                        bundle.putInt("orderType", mOrderType);
                        bundle.putString("time", mTime);
                        AppApplication.openActivity(mActivity, HomeResultPaymentActivity.class, bundle);
                        finish();
                    }else {
                        Bundle bundle = new Bundle();
                        bundle.putString("index", mOrderSn);
                        bundle.putInt("indexPayType", mPayType);
                        bundle.putInt("orderType", mOrderType);
                        AppApplication.openActivity(mActivity, HomeConsultOrderPaymentActivity.class, bundle);
                        finish();
                    }
                    break;
                case 10021:
                    showTwoBtnDialog("微信支付失败", null);
                    break;
                case 10022:
                    showTwoBtnDialog("用户取消支付", null);
                    break;
                case 10031:
                    showTwoBtnDialog("支付宝支付失败", null);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {

            LogPlus.e(e.toString());
        }
    }

    /**
     * Formats the current device time as "yyyy-MM-dd HH:mm:ss" in the default locale and time
     * zone, using a new formatter on each call. It feeds both the mini-program path and the type-8
     * order stamp.
     */
    public static String getTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }

}
