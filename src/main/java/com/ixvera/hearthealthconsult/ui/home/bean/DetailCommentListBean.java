/*
 * Holds one page of a post's comments as a two-level tree: list wraps the page, and each row is a
 * DataBean that nests its replies as more DataBeans. No field has a setter, so values come only
 * from deserializing the server's answer.
 */
package com.ixvera.hearthealthconsult.ui.home.bean;

import java.util.List;

/**
 * One page of a post's comments: list.total is the post's comment count, list.data the rows.
 */
public class DetailCommentListBean {
    /**
     * Nothing but deserialization assigns this, so it stays null when the answer carries no list;
     * callers must check it before reading total or data.
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private int total;
        private List<DataBean> data;

        public int getTotal() {
            return total;
        }

        /**
         * Holds only this page's rows, so its size can be smaller than total; it is null when the
         * answer omits it.
         */
        public List<DataBean> getData() {
            return data;
        }

        /**
         * Top-level comments and replies share this one type, so a reply could in turn carry its
         * own replies list.
         */
        public static class DataBean {
            /**
             * id names the comment row itself, while user_id below belongs to its author.
             */
            private int id;
            private int user_id;
            private String user_nickname;
            private String head_img;
            private String content;
            private String create_time;
            /** The thread's replies, oldest first; each content names whom it answers. */
            private List<DataBean> replies;

            public int getId() {
                return id;
            }

            public int getUser_id() {
                return user_id;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public String getHead_img() {
                return head_img;
            }

            public String getContent() {
                return content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public List<DataBean> getReplies() {
                return replies;
            }
        }
    }
}
