/*
 * Holds one coupon, or one page of coupons in data, with getters only. Prices and status are kept
 * as strings, so callers compare text or parse numbers themselves. DataBean repeats the coupon
 * fields except id and use_type, for the rows of a page.
 */
package com.ixvera.hearthealthconsult.ui.mine.bean;

import java.util.List;

/**
 * A coupon of the user: reduce_price off from use_price up; use_type 1 is for consults only;
 * status 0 usable, 1 used, 2 expired, 3 invalid. As a page, data holds the coupons.
 */
public class HomeExchangeBean {
    private int id;
    private String coupon_name;
    private String use_name;
    private String use_type;
    /**
     * The threshold, as text. With use_price "100" and reduce_price "20", an order of 100 or more
     * gets 20 off.
     */
    private String use_price;
    private String reduce_price;
    private String end_time;
    /**
     * A string, so the usable check compares with "0", not the int 0.
     */
    private String status;
    private List<DataBean> data;

    public int getId() {
        return id;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public String getUse_name() {
        return use_name;
    }

    public String getUse_type() {
        return use_type;
    }

    public String getUse_price() {
        return use_price;
    }

    public String getReduce_price() {
        return reduce_price;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One row of a page. It has no id or use_type, so a row alone cannot say which coupon it is or
     * whether it is for consults only.
     */
    public static class DataBean {
        private String coupon_name;
        private String use_name;
        private String use_price;
        private String reduce_price;
        private String end_time;
        private String status;

        public String getCoupon_name() {
            return coupon_name;
        }

        public String getUse_name() {
            return use_name;
        }

        public String getUse_price() {
            return use_price;
        }

        public String getReduce_price() {
            return reduce_price;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getStatus() {
            return status;
        }
    }
}
