package com.example.framwork.banner;

/**
 * One page of a SimpleImageBanner: the image address and a title.
 */
public class BannerItem {
    public String imgUrl;
    public String title;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }
}
