/*
 * Holds one page of posts for a list. Each DataBean carries the media, the author and the praise
 * data for a card. Here upload_type and is_praise are strings, while the detail model keeps them
 * as ints, so list code compares text.
 */
package com.ixvera.hearthealthconsult.ui.sns.bean;

import java.util.List;

/**
 * A page of community posts.
 */
public class SnsListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Text here, so a video check compares with "2" and not with 2.
         */
        private String upload_type;
        private String video_first_pin;
        /**
         * The post's media addresses, pictures or a video according to upload_type.
         */
        private List<String> upload_url;
        private String head_img;
        private String address_name;
        private String community_title;
        private String user_nickname;
        /**
         * An int count, while is_praise below is text.
         */
        private int praise_count;
        /**
         * The viewer's praise flag as a string.
         */
        private String is_praise;

        public String getUpload_type() {
            return upload_type;
        }

        public String getVideo_first_pin() {
            return video_first_pin;
        }

        public List<String> getUpload_url() {
            return upload_url;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getAddress_name() {
            return address_name;
        }

        public String getCommunity_title() {
            return community_title;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public int getPraise_count() {
            return praise_count;
        }

        public String getIs_praise() {
            return is_praise;
        }
    }
}
