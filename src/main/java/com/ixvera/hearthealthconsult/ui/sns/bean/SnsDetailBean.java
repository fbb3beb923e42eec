/*
 * Holds one post as read by the detail screen. The author, the text, the media and the viewer's
 * own flags sit side by side. Counts and flags are ints, but the follow flag is a boxed Integer,
 * so only that field can be missing.
 */
package com.ixvera.hearthealthconsult.ui.sns.bean;

import java.util.List;

/**
 * A community post: its author (user_identity 0 user, 1 consultant, 2 listener), text, pictures
 * or video (upload_type 2, first upload_url) and the viewer's praise / collect / follow flags (1 = on).
 */
public class SnsDetailBean {
    /**
     * The author's id, which a follow request sends as the user_id.
     */
    private int user_id;
    private int user_identity;
    private String user_nickname;
    private String head_img;
    private String create_time;
    private String community_title;
    private String community_content;
    /**
     * When this is 2, the post is a video and its first upload_url entry is played. Any other
     * value treats the list as pictures.
     */
    private int upload_type;
    /**
     * May hold one video address or several picture addresses, depending on upload_type.
     */
    private List<String> upload_url;
    private int praise_count;
    /**
     * 1 means the viewer has praised the post. praise_count is a separate total.
     */
    private int is_praise;
    private int collect_count;
    private int is_collect;
    /**
     * A boxed Integer, unlike the other flags, so it can be null, and unboxing it straight to int
     * would throw.
     */
    private Integer is_attention;

    public int getUser_id() {
        return user_id;
    }

    public int getUser_identity() {
        return user_identity;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCommunity_title() {
        return community_title;
    }

    public String getCommunity_content() {
        return community_content;
    }

    public int getUpload_type() {
        return upload_type;
    }

    public List<String> getUpload_url() {
        return upload_url;
    }

    public int getPraise_count() {
        return praise_count;
    }

    public int getIs_praise() {
        return is_praise;
    }

    public int getCollect_count() {
        return collect_count;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public Integer getIs_attention() {
        return is_attention;
    }
}
