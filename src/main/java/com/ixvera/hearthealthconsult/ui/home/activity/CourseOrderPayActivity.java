/*
 * Runs the checkout screen for a course order. It reads the order number, type, price and course
 * id from the launching intent, then shows the price and a one-hour countdown, and lets the user
 * pick a payment method and a coupon. Tapping place-order asks the presenter to create the
 * purchase. Its coursePurchaseSuccess callback then either skips payment for a zero price or
 * requests a WeChat, Alipay or card payment. Each payment route ends in the same choice of result
 * screen: order type 8 goes to HomeResultPaymentActivity with a time, and every other type goes to
 * HomeConsultOrderPaymentActivity with the order number.
 */
package com.ixvera.hearthealthconsult.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.ixvera.hearthealthconsult.ui.home.popwindow.HomePublicBenefitPopWindow;
import com.ixvera.hearthealthconsult.ui.home.presenter.HomeConsultOrderPresenter;
import com.ixvera.hearthealthconsult.ui.mine.bean.HomeExchangeBean;
import com.ixvera.hearthealthconsult.wxapi.AuthResult;
import com.example.framwork.base.QuickActivity;
import com.example.framwork.bean.EventMessage;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.utils.ArithUtils;
import com.example.framwork.utils.EventBusUtils;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.LogPlus;
import com.example.framwork.utils.PriceUtils;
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

public class CourseOrderPayActivity extends BaseActivity {


    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.ll_pay_wechat)
    LinearLayout llPayWechat;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R.id.ll_pay_alipay)
    LinearLayout llPayAlipay;
    @BindView(R.id.ll_order_place)
    LinearLayout llOrderPlace;
    @BindView(R.id.rl_discount_coupon)
    RelativeLayout rlDiscountCoupon;
    @BindView(R.id.tv_discount_coupon)
    TextView tvDiscountCoupon;
    /**
     * Created in initViewsAndEvents. All order and payment requests go through it, and their
     * results come back through the anonymous view callbacks passed to it.
     */
    private HomeConsultOrderPresenter mPresenter;
    /**
     * 支付方式
     * 1 微信
     * 2 支付宝
     * 3 银行卡
     */
    private int mPayType = 3;
    /**
     * Starts as the intent's index extra. coursePurchaseSuccess replaces it with the order number
     * just created, which every later payment call and result screen uses.
     */
    private String mOrderSn;
    /**
     * Stays empty unless the order type is 8, when coursePurchaseSuccess stamps it with getTime().
     * It is passed as time only to HomeResultPaymentActivity.
     */
    private String mTime = "";
    /**
     * Undiscounted price string from the intent. Coupon maths always subtracts from this value,
     * not from the displayed price, so picking a second coupon replaces the first discount instead
     * of stacking on it.
     */
    private String mOrderPrice;
    /**
     * Id of the chosen coupon. Empty until a coupon is accepted; placing the order sends it with
     * coursePurchase.
     */
    private String mCouponId;
    /**
     * Sent to coursePurchase when the order is placed.
     */
    private String mCourseId;
    /**
     * Created and started in initViewsAndEvents and cancelled in onDestroy, so it must exist
     * before the screen is destroyed.
     */
    private TimerUtil mTimer;

    private IWXAPI mWxapi;//微信支付api

    /**
     * 订单类型
     */
    private int mOrderType;

    @Override
    protected void onDestroy() {
        // The countdown stops with the screen.
        mTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_course_order_pay;
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected void initViewsAndEvents() {
        // Sizes the spacer view to the status bar height so the title bar sits below it.
        viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);
        tvTitle.setText("立即支付");
        // Reads the extras index, orderType, price and courseId; orderType falls back to 0 when
        // absent, which routes results to HomeConsultOrderPaymentActivity.
        mOrderSn = getIntent().getStringExtra("index");
        mOrderType = getIntent().getIntExtra("orderType", 0);
        mOrderPrice = getIntent().getStringExtra("price");
        mCourseId = getIntent().getStringExtra("courseId");
        // The one-hour duration is written to the shared static field before the timer is built on
        // tvTime and started.
        TimerUtil.millisInFuture = 60 * 60 * 1000;
        mTimer = new TimerUtil(tvTime);
        mTimer.halfHourTimers();
        // Initial displayed price. A chosen coupon overwrites this text, and coursePurchaseSuccess
        // and the card payment page both read the shown text back.
        tvPrice.setText(ArithUtils.saveSecond(mOrderPrice));
        mPresenter = new HomeConsultOrderPresenter(mActivity, new HomeConsultOrderPresenter.IMerchantListView() {
            // Treated as a completed payment: it routes straight to the result screen with
            // indexPayType 0.
            @Override
            public void getOrderPayCardSuccess(BaseResponseBean bean) {
                //支付成功
                if (mOrderType == 8) {
                    //跳结果页面
                    Bundle bundle = new Bundle();
                    bundle.putInt("indexPayType", 0);
                    bundle.putInt("orderType", mOrderType);
                    bundle.putString("time", mTime);
                    AppApplication.openActivity(mActivity, HomeResultPaymentActivity.class, bundle);
                    finish();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("indexPayType", 0);
                    bundle.putInt("orderType", mOrderType);
                    bundle.putString("index", mOrderSn);
                    AppApplication.openActivity(mActivity, HomeConsultOrderPaymentActivity.class, bundle);
                    finish();
                }
            }

            @Override
            public void getOrderPaySuccess(PayOrderBean bean) {
                // Hands the order bean, as JSON, to the card-payment library's PayActivity
                // together with a page path. The path's query carries the order number, the
                // displayed price, the current time (not mTime) and the order type; the outcome
                // comes back through the OrderResultCallBack below.
                PayActivity.openPayActivityMini(mActivity, JSONObject.toJSONString(bean), "pages/zhuye/offerPay/offerPay" + "?" + "order_sn=" + mOrderSn + "&money=" + tvPrice.getText().toString() + "&time=" + getTime() + "&order_type=" + mOrderType + "&isAppPay=1&isIos=2&env_version=release", 2, "YOUR_MINI_PROGRAM_ID", "YOUR_WX_APP_ID", new OrderResultCallBack() {
                    @Override
                    public void onSuccess(PayResultVO payResultVO) {
                        LogPlus.e(payResultVO);
                        PayActivity.finishPayActivity();
                        // Maps the returned payMethod code to the indexPayType sent on: 01 gives
                        // 6, 02 and 09 give 1, 03 gives 2, and any other code leaves 0.
                        int payType = 0;
                        if ("01".equals(payResultVO.payMethod)) {
                            payType = 6;
                        } else if ("02".equals(payResultVO.payMethod)) {
                            payType = 1;
                        } else if ("03".equals(payResultVO.payMethod)) {
                            payType = 2;
                        } else if ("09".equals(payResultVO.payMethod)) {
                            payType = 1;
                        }
                        // Same routing as every other success path: order type 8 gets the time,
                        // the rest get the order number.
                        if (mOrderType == 8) {
                            //跳结果页面
                            Bundle bundle = new Bundle();
                            bundle.putInt("indexPayType", payType);
                            bundle.putInt("orderType", mOrderType);
                            bundle.putString("time", mTime);
                            AppApplication.openActivity(mActivity, HomeResultPaymentActivity.class, bundle);
                            finish();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("indexPayType", payType);
                            bundle.putInt("orderType", mOrderType);
                            bundle.putString("index", mOrderSn);
                            AppApplication.openActivity(mActivity, HomeConsultOrderPaymentActivity.class, bundle);
                            finish();
                        }
                        toast(payResultVO.wxMiniprogramExtraData);
                    }

                    @Override
                    public void onError(PayResultVO payResultVO) {
                        LogPlus.e(payResultVO);
                        // Only these tranCode values show a message. The payment screen is closed
                        // on every error, so any other code closes it without a message.
                        if ("9999".equals(payResultVO.tranCode)) {
                            ToastUtil.show(mActivity, "支付失败");
                        } else if ("6666".equals(payResultVO.tranCode)) {
                            ToastUtil.show(mActivity, "支付取消");
                        } else if ("1111".equals(payResultVO.tranCode)) {
                            ToastUtil.show(mActivity, "支付中...");
                        } else if ("6667".equals(payResultVO.tranCode)) {
                            ToastUtil.show(mActivity, "支付取消");
                        } else if ("6668".equals(payResultVO.tranCode)) {
                            ToastUtil.show(mActivity, "支付取消");
                        }
                        PayActivity.finishPayActivity();
                        toast(payResultVO.wxMiniprogramExtraData);
                    }
                });
            }

            @Override
            public void getOrderPayWechatSuccess(PayOrderWxBean bean) {
                // The prepay fields from the server are turned into a WeChat request.
                wxPay(bean);
            }

            @Override
            public void getOrderAlipayPaySuccess(String orderInfo) {
                // payV2 blocks until the user finishes in Alipay, so it runs on a new thread. The
                // result is posted as an EventBus message that onReceiveEvent handles on the main
                // thread.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(mActivity);
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        String stringJson = result.get("result");
                        AuthResult authResult = JSONUtils.jsonString2Bean(stringJson, AuthResult.class);
                        String resultStatus = result.get("resultStatus");
                        // Success needs both the outer resultStatus 9000 and the inner trade
                        // response code 10000. Anything else, including a cancel, posts the
                        // failure event 10031.
                        if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getAlipay_trade_app_pay_response().getCode(), "10000")) {
                            //支付完成
                            EventBusUtils.post(new EventMessage(10030));
                        } else {
                            EventBusUtils.post(new EventMessage(10031));
                        }
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }

            @Override
            public void coursePurchaseSuccess(String orderSn) {
                mOrderSn = orderSn;
                // Only order type 8 records a time, taken when the order is created rather than
                // when payment ends.
                if (mOrderType == 8) {
                    mTime = getTime();
                }
                // The check is on the displayed text, so only a price that formats to exactly 0.00
                // skips every payment request and opens the order payment screen with indexPayType
                // 3.
                if ("0.00".equals(tvPrice.getText().toString())) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("indexPayType", 3);
                    bundle.putInt("orderType", mOrderType);
                    bundle.putString("index", mOrderSn);
                    AppApplication.openActivity(mActivity, HomeConsultOrderPaymentActivity.class, bundle);
                    finish();
                } else {
                    // mPayType keeps its initial 3 unless a method row was tapped, so with no
                    // selection this requests a card payment.
                    if (mPayType == 1) {//微信支付
                        mPresenter.getOrderPay(mOrderSn, "Wechat");
                    } else if (mPayType == 2) {//支付宝下单接口
                        mPresenter.getOrderPay(mOrderSn, "Alipay");
                    } else if (mPayType == 3) {//银行卡支付
                        mPresenter.getOrderPayCard(mOrderSn, "Card");
                    }
                }
            }
        });
        // Registered last; mWxapi must exist before getOrderPayWechatSuccess calls wxPay.
        registerWx();
    }

    @OnClick({R.id.iv_return, R.id.ll_pay_wechat, R.id.ll_pay_alipay, R.id.ll_order_place, R.id.rl_discount_coupon})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return:
                // Leaving needs confirmation: the left button finishes the screen, while the right
                // one only closes the dialog.
                showTwoBtnDialog("确认离开收银台?", "您的订单还未完成支付，请尽快支付。", "确认离开", "继续支付", R.color.color_green_3FAEA7, R.color.color_666666, 0, 0, R.color.color_333333, R.color.color_666666, true, new QuickActivity.IDialogListener() {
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
                // Only WeChat and Alipay can be selected here. Once either is chosen, no handler
                // sets the card value 3 again.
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
                // The order is created with the chosen coupon, and payment starts in
                // coursePurchaseSuccess.
                mPresenter.coursePurchase(mCourseId, mCouponId);
                break;
            case R.id.rl_discount_coupon:
                // A new popup is created on each tap and shown at the bottom of the window.
                HomePublicBenefitPopWindow homePublicBenefitPopWindow = new HomePublicBenefitPopWindow(mActivity);
                homePublicBenefitPopWindow.showAtLocation(tvTitle, Gravity.BOTTOM, 0, 0);
                homePublicBenefitPopWindow.setMyOnClick(new HomePublicBenefitPopWindow.MyOnClick() {
                    @Override
                    public void myOnclick(HomeExchangeBean bean) {
                        homePublicBenefitPopWindow.dismiss();
                        // mOrderPrice must be numeric here or parseDouble throws. Example: price
                        // 100 with a coupon whose use_price is 80 and reduce_price is 20 passes
                        // the check, shows the formatted 80 and stores the coupon id. A use_price
                        // of 120 is refused with a toast.
                        double orderPrice = Double.parseDouble(mOrderPrice);
                        if (Double.parseDouble(bean.getUse_price()) > orderPrice) {
                            toast("未达到满减条件");
                        } else if ("1".equals(bean.getUse_type())) {
                            toast("咨询优惠券不能使用");
                        } else {
                            tvDiscountCoupon.setText("满减");
                            tvPrice.setText(PriceUtils.formatPrice(orderPrice - Double.parseDouble(bean.getReduce_price())));
                            mCouponId = bean.getId() + "";
                        }
                    }
                });

                break;
        }
    }


    private void registerWx() {
        // Creates the API with this activity and a null app id, then registers the id in a
        // separate call.
        mWxapi = WXAPIFactory.createWXAPI(this, null);
        mWxapi.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * Copies the server's prepay fields one to one into a PayReq and hands it to WeChat; sendReq
     * does not return the payment outcome here.
     */
    private void wxPay(PayOrderWxBean bean) {
        PayReq req = new PayReq();
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.packageValue = bean.getPackageX();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.sign = bean.getSign();
        mWxapi.sendReq(req);
    }

    /**
     * ThreadMode.MAIN means results posted from the Alipay thread are handled on the UI thread,
     * where starting activities and showing dialogs is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage event) {
        // Any exception while routing is logged and swallowed, leaving the screen open.
        try {
            switch (event.getType()) {
                case 10020:
                    // 微信支付成功
                    if (mOrderType == 8) {
                        //跳结果页面
                        Bundle bundle = new Bundle();
                        // indexPayType carries mPayType here, so after a selection the result
                        // screen gets 1 or 2, unlike the card flows that send fixed or mapped
                        // codes.
                        bundle.putInt("indexPayType", mPayType);
                        bundle.putInt("orderType", mOrderType);
                        bundle.putString("time", mTime);
                        AppApplication.openActivity(mActivity, HomeResultPaymentActivity.class, bundle);
                        finish();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("index", mOrderSn);
                        bundle.putInt("indexPayType", mPayType);
                        bundle.putInt("orderType", mOrderType);
                        AppApplication.openActivity(mActivity, HomeConsultOrderPaymentActivity.class, bundle);
                        finish();
                    }
                    break;
                case 10021:
                    // 微信支付失败
                    showTwoBtnDialog("微信支付失败", null);
                    break;
                case 10022:
                    // 用户取消支付
                    showTwoBtnDialog("用户取消支付", null);
                    break;
                case 10030:
                    // 支付宝支付成功
                    if (mOrderType == 8) {
                        //跳结果页面
                        Bundle bundle = new Bundle();
                        bundle.putInt("indexPayType", mPayType);
                        bundle.putInt("orderType", mOrderType);
                        bundle.putString("time", mTime);
                        AppApplication.openActivity(mActivity, HomeResultPaymentActivity.class, bundle);
                        finish();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("indexPayType", mPayType);
                        bundle.putInt("orderType", mOrderType);
                        bundle.putString("index", mOrderSn);
                        AppApplication.openActivity(mActivity, HomeConsultOrderPaymentActivity.class, bundle);
                        finish();
                    }
                    break;
                case 10031:
                    // 支付宝支付失败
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
     * 获取当前时间
     *
     * @return yyyy-MM-dd HH:mm:ss
     */
    public static String getTime() {
        // A new formatter is built on each call and uses the device's default time zone and
        // locale. Its output feeds mTime and the time parameter of the card payment page.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(new Date(System.currentTimeMillis()));
    }
}
