package com.ixvera.hearthealthconsult.ui.home.bean;

import java.util.List;

/**
 * One province of the bundled "brcity" asset, a JSON list of
 * {"name": province, "cityList": [{"name": city}, ...]}.
 */
public class HomeCityBean {
    private String name;
    private List<CityListBean> cityList;

    public String getName() {
        return name;
    }

    public List<CityListBean> getCityList() {
        return cityList;
    }

    public static class CityListBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
