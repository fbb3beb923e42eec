/*
 * Holds the parsed Alipay payment result; field names match the JSON keys, and only the trade
 * response's code is mapped, so the sign and any other keys are not kept.
 */
package com.ixvera.hearthealthconsult.wxapi;

/**
 * The "result" JSON of an Alipay payment, e.g.
 * {"alipay_trade_app_pay_response":{"code":"10000",...},"sign":"..."}. Code "10000" means the
 * trade succeeded.
 */
public class AuthResult {

    private AlipayTradeAppPayResponseBean alipay_trade_app_pay_response;

    public AlipayTradeAppPayResponseBean getAlipay_trade_app_pay_response() {
        return alipay_trade_app_pay_response;
    }

    public void setAlipay_trade_app_pay_response(AlipayTradeAppPayResponseBean alipay_trade_app_pay_response) {
        this.alipay_trade_app_pay_response = alipay_trade_app_pay_response;
    }

    /**
     * Inner response object; code stays null until set.
     */
    public static class AlipayTradeAppPayResponseBean {
        private String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
