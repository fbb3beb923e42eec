package com.ixvera.hearthealthconsult.ui.home.bean;

/**
 * One entry of the home "daily style" strip.
 */
public class HomeDailyStyleBean {
    private int id;
    private String title;
    private String thumb;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }
}
