package com.ixvera.hearthealthconsult.ui.home.bean;

/**
 * The bank-card (mini program) pay order the server prepares; handed to the pay SDK as JSON.
 */
public class PayOrderBean {
    private String order_sn;
    private String pay_price;
    private String sign;

    public String getOrder_sn() {
        return order_sn;
    }

    public String getPay_price() {
        return pay_price;
    }

    public String getSign() {
        return sign;
    }
}
