/*
 * Wraps one consultant's or listener's profile under info. Every field is private with only a
 * getter, so values come solely from deserializing the server's answer. Counts are primitive ints
 * and read 0 when absent, while the text and list fields stay null.
 */
package com.ixvera.hearthealthconsult.ui.home.bean;

import java.util.List;

/**
 * A consultant's or listener's detail; info holds the person shown on the share card.
 */
public class HomeConsultDetailBean {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        /**
         * The person's own id, separate from user_identity, which only picks the role.
         */
        private int id;
        /**
         * 1 consultant, 2 listener.
         */
        private int user_identity;
        private String user_nickname;
        private String address;
        private String head_img;
        /**
         * Primitive, so a missing count reads 0 rather than null.
         */
        private int total_order_number;
        /**
         * Kept as text and passed on as sent; no unit is added here.
         */
        private String consult_duration;
        private String employment_time;
        /**
         * One entry per certificate; null when the answer omits the key.
         */
        private List<String> counselor_certification;
        /**
         * One entry per domain; null when absent, so callers check it before iterating.
         */
        private List<String> domain_list;

        public int getId() {
            return id;
        }

        public int getUser_identity() {
            return user_identity;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getAddress() {
            return address;
        }

        public String getHead_img() {
            return head_img;
        }

        public int getTotal_order_number() {
            return total_order_number;
        }

        public String getConsult_duration() {
            return consult_duration;
        }

        public String getEmployment_time() {
            return employment_time;
        }

        public List<String> getCounselor_certification() {
            return counselor_certification;
        }

        public List<String> getDomain_list() {
            return domain_list;
        }
    }
}
