/*
 * Carries one page of people rows for the consult lists; HomeConsultAdapter reads every getter of
 * DataBean to fill a row.
 */
package com.ixvera.hearthealthconsult.ui.home.bean;

import java.util.List;

/**
 * A page of consultants or listeners (recommended topics, listen list, search results).
 */
public class HomeRecommendBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String head_img;
        private String user_nickname;
        private String address;
        /**
         * Appended as is after "从业" by HomeConsultAdapter, so the text must carry its own unit.
         */
        private String employment_time;
        /**
         * Primitive, so a missing count reads 0 and the row shows "0人次咨询".
         */
        private int total_order_number;

        public int getId() {
            return id;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getAddress() {
            return address;
        }

        public String getEmployment_time() {
            return employment_time;
        }

        public int getTotal_order_number() {
            return total_order_number;
        }
    }
}
