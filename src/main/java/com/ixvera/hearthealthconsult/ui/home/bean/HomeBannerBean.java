package com.ixvera.hearthealthconsult.ui.home.bean;

/**
 * One home banner picture.
 */
public class HomeBannerBean {
    private String thumb;

    public String getThumb() {
        return thumb;
    }
}
