/*
 * Drives checkout in two steps: coursePurchase obtains an order number, and one of the pay calls
 * then turns that number into what a payment channel needs. Each call replaces the inherited
 * requestInfo with a new one for its action and fields before calling post. Results go only to the
 * IMerchantListView given at construction. Every failure runs the framework's default handling and
 * then mError.
 */
package com.ixvera.hearthealthconsult.ui.home.presenter;

import android.content.Context;

import com.ixvera.hearthealthconsult.common.BaseRequestInfo;
import com.ixvera.hearthealthconsult.ui.home.bean.PayOrderBean;
import com.ixvera.hearthealthconsult.ui.home.bean.PayOrderWxBean;
import com.example.framwork.mvp.BasePresenter;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.noHttp.OnInterfaceRespListener;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.StringUtils;

/**
 * Checkout: creates the course order and asks the server to prepare the payment of an order by
 * the chosen channel.
 */
public class HomeConsultOrderPresenter extends BasePresenter {

    /**
     * Receives every result and failure; set once in the constructor.
     */
    private IMerchantListView iMerchant;

    public HomeConsultOrderPresenter(Context context, IMerchantListView iMerchant) {
        super(context);
        this.iMerchant = iMerchant;
    }

    /**
     * 课程下单，返回订单号
     *
     * @param courseId 课程 id
     * @param couponId 优惠券 id，空则不提交
     */
    public void coursePurchase(String courseId, String couponId) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("course.purchase", true);
        requestInfo.put("id", courseId);
        // An empty couponId leaves coupon_id out of the request entirely rather than sending it
        // blank.
        if (!StringUtils.isEmpty(couponId)) {
            requestInfo.put("coupon_id", couponId);
        }

        post("", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean bean) {
                // Only the order_sn value is read from the response data; it is the same string
                // the pay methods below take as orderSn.
                iMerchant.coursePurchaseSuccess(JSONUtils.getNoteJson(bean.getData(), "order_sn"));
            }

            @Override
            public void requestFailed(int flag, BaseResponseBean bean, Exception e, String msg) {
                super.requestFailed(flag, bean, e, msg);
                iMerchant.mError(flag, bean, e, msg);
            }
        });
    }

    /**
     * 微信或支付宝支付：微信返回签好的支付参数，支付宝返回签好的订单串
     *
     * @param orderSn 订单号
     * @param payType "Wechat" 或 "Alipay"
     */
    public void getOrderPay(String orderSn, String payType) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("order.pay", true);
        requestInfo.put("order_sn", orderSn);
        requestInfo.put("pay_type", payType);

        post("", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean bean) {
                // Case-sensitive match on "Wechat"; any other payType, "Alipay" or not, sends the
                // raw data string to the Alipay callback.
                if ("Wechat".equals(payType)) {
                    PayOrderWxBean wxBean = JSONUtils.jsonString2Bean(bean.getData(), PayOrderWxBean.class);
                    if (wxBean != null) {
                        iMerchant.getOrderPayWechatSuccess(wxBean);
                    } else {
                        // Data that does not parse into PayOrderWxBean is turned into a failure:
                        // the overridden requestFailed below runs with the response code and a
                        // fixed message, so the view gets mError instead of a success.
                        requestFailed(bean.getCode(), bean, null, "支付信息错误");
                    }
                } else {
                    iMerchant.getOrderAlipayPaySuccess(bean.getData());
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
     * 银行卡支付：返回给支付 SDK 的订单；服务器不返回订单（无需支付）时订单已支付
     *
     * @param orderSn 订单号
     * @param payType "Card"
     */
    public void getOrderPayCard(String orderSn, String payType) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("order.payCard", true);
        requestInfo.put("order_sn", orderSn);
        requestInfo.put("pay_type", payType);

        post("", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean bean) {
                // Empty data is not parsed. Both empty data and data that parses to null end in
                // getOrderPayCardSuccess with the whole response, the case the Javadoc calls
                // already paid. Example: data "" gives payOrderBean null, then
                // getOrderPayCardSuccess(bean).
                PayOrderBean payOrderBean = StringUtils.isEmpty(bean.getData()) ? null
                        : JSONUtils.jsonString2Bean(bean.getData(), PayOrderBean.class);
                if (payOrderBean != null) {
                    iMerchant.getOrderPaySuccess(payOrderBean);
                } else {
                    iMerchant.getOrderPayCardSuccess(bean);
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
     * Every callback has an empty default, so a view overrides only those it uses.
     */
    public interface IMerchantListView {
        default void coursePurchaseSuccess(String orderSn) {}

        default void getOrderPayWechatSuccess(PayOrderWxBean bean) {}

        default void getOrderAlipayPaySuccess(String orderInfo) {}

        default void getOrderPaySuccess(PayOrderBean bean) {}

        default void getOrderPayCardSuccess(BaseResponseBean bean) {}

        /**
         * Receives the same four arguments the framework passes to requestFailed, including the
         * failure built above for an unreadable WeChat response.
         */
        default void mError(int flag, BaseResponseBean bean, Exception e, String msg) {}
    }
}
