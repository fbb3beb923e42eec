/*
 * Holds one page of studio rows for HomeStudioAdapter, filled only by deserialization.
 */
package com.ixvera.hearthealthconsult.ui.home.bean;

import java.util.List;

/**
 * A page of studios.
 */
public class StudioListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Text here, unlike the int ids of the other list beans, so callers compare it with
         * equals.
         */
        private String id;
        private String studio_name;
        private String studio_logo;
        /**
         * May be null; HomeStudioAdapter shows a null address as an empty line.
         */
        private String address;

        public String getId() {
            return id;
        }

        public String getStudio_name() {
            return studio_name;
        }

        public String getStudio_logo() {
            return studio_logo;
        }

        public String getAddress() {
            return address;
        }
    }
}
