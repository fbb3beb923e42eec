/*
 * Holds one page of feedback entries in data. Each DataBean carries the text, the contact, the
 * type and the time as strings, plus the reply flag and the reply text.
 */
package com.ixvera.hearthealthconsult.ui.mine.bean;

import java.util.List;

/**
 * A page of the user's feedback; is_replay 1 means the platform answered with replay.
 */
public class MineFeedbackListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String body;
        private String contact;
        private String type;
        private String create_time;
        /**
         * An int flag, unlike the string fields, so compare it with 1 and not with "1".
         */
        private int is_replay;
        private String replay;

        public String getBody() {
            return body;
        }

        public String getContact() {
            return contact;
        }

        public String getType() {
            return type;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getIs_replay() {
            return is_replay;
        }

        public String getReplay() {
            return replay;
        }
    }
}
