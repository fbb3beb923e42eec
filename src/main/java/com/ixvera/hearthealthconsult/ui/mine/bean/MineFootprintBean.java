/*
 * Two levels of nesting with the same getter name. The outer data holds day groups, and each
 * group's own data holds DataBean2 rows. A screen therefore walks getData() and then each group's
 * getData() to reach a consultant.
 */
package com.ixvera.hearthealthconsult.ui.mine.bean;

import java.util.List;

/**
 * The user's footprints grouped by day: each group has its label and the consultants seen.
 */
public class MineFootprintBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String time_name;
        private List<DataBean2> data;

        public String getTime_name() {
            return time_name;
        }

        public List<DataBean2> getData() {
            return data;
        }

        public static class DataBean2 {
            /**
             * The row's own id is text, while counselor_id is a separate int naming the consultant
             * shown.
             */
            private String id;
            private int counselor_id;
            private String head_img;
            private String user_nickname;
            private String address;
            private String employment_time;
            /**
             * A plain int, so a row whose count was never filled reads as 0.
             */
            private int total_order_number;

            public String getId() {
                return id;
            }

            public int getCounselor_id() {
                return counselor_id;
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
}
