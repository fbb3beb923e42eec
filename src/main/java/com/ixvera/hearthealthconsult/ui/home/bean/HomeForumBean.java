/*
 * Holds one page of forum post rows, each only an id and a title, filled solely by deserialization
 * since no field has a setter.
 */
package com.ixvera.hearthealthconsult.ui.home.bean;

import java.util.List;

/**
 * A page of home forum posts.
 */
public class HomeForumBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
