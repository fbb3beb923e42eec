/*
 * Loads the search screen's filter options and runs the filtered search, reporting each result to
 * one IMerchantListView callback. Every method rebuilds the inherited requestInfo map, puts its
 * parameters, posts it, and parses the response data in its own way. getSearch sends a filter only
 * when it is set, so unset filters never narrow the results. Failures from all three requests go
 * to the same mError callback.
 */
package com.ixvera.hearthealthconsult.ui.home.presenter;

import android.content.Context;

import com.ixvera.hearthealthconsult.common.BaseRequestInfo;
import com.ixvera.hearthealthconsult.ui.home.bean.HomeRecommendBean;
import com.ixvera.hearthealthconsult.ui.sns.bean.SnsClassBean;
import com.example.framwork.mvp.BasePresenter;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.noHttp.OnInterfaceRespListener;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchPresenter extends BasePresenter {

    private IMerchantListView iMerchant;

    public HomeSearchPresenter(Context context, IMerchantListView iMerchant) {
        super(context);
        this.iMerchant = iMerchant;
    }

    /**
     * 获取推荐分类列表
     *
     * @param page 分页
     */
    public void getRecommendType(int page) {
        // Like getPriceType this passes false as the second argument, while getSearch passes true.
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("6219f5643d215", false);
        requestInfo.put("page", page+"");
        requestInfo.put("pagesize", "10");

        post("", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean bean) {
                // The list sits under a nested "data" node inside the response data and is
                // extracted before parsing.
                List<SnsClassBean> listBean = JSONUtils.jsonString2Beans(JSONUtils.getNoteJson(bean.getData(), "data"), SnsClassBean.class);
                // Unlike the other two requests, an empty or unparseable result calls no callback,
                // so the view keeps whatever categories it already shows.
                if ( listBean != null && listBean.size() > 0 ) {
                    iMerchant.getRecommendTypeSuccess(listBean);
                }
            }

            @Override
            public void requestFailed(int flag, BaseResponseBean bean, Exception e, String msg) {
                super.requestFailed(flag, bean, e, msg);
                iMerchant.mError(flag, bean, e, msg);
            }
        });
    }

    /**
     * 获取价格区间列表
     *
     * @param page 分页
     */
    public void getPriceType(int page) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("621c6a5e3aebd", false);
        requestInfo.put("page", page+"");
        requestInfo.put("pagesize", "10");

        post("", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean bean) {
                // The response data is parsed directly as a JSON array of strings.
                List<String> listBean = JSONUtils.jsonString2Beans(bean.getData(), String.class);
                if ( listBean != null && listBean.size() > 0 ) {
                    iMerchant.getPriceTypeSuccess(listBean);
                } else {
                    // An empty or failed parse still notifies the view with an empty list.
                    iMerchant.getPriceTypeSuccess(new ArrayList<>());
                }
            }

            @Override
            public void requestFailed(int flag, BaseResponseBean bean, Exception e, String msg) {
                super.requestFailed(flag, bean, e, msg);
                iMerchant.mError(flag, bean, e, msg);
            }
        });
    }

    /**
     * 搜索列表，空值或 "0" 的筛选条件不提交
     *
     * @param page         分页
     * @param isPlanner    筛选类型
     * @param isHomeSearch 是否首页搜索
     * @param sex          性别
     * @param ageType      年龄
     * @param keyword      搜索关键字
     */
    public void getSearch(int page, String isPlanner, String isHomeSearch, String serveCategoryId, String address, String priceSection,String subscribeTime, String sex, String ageType, String orderType, String keyword) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("6219f62727143", true);
        requestInfo.put("page", page+"");
        requestInfo.put("pagesize", "10");
        // is_home_search is put unconditionally, even when the argument is empty or null.
        requestInfo.put("is_home_search", isHomeSearch);
        if (!StringUtils.isEmpty(isPlanner) && !"0".equals(isPlanner)) {
            requestInfo.put("is_planner",isPlanner+"");
        }
        if (!StringUtils.isEmpty(serveCategoryId) && !"0".equals(serveCategoryId)) {
            requestInfo.put("serve_category_id",serveCategoryId+"");
        }
        // The address is also skipped for "全国" (nationwide), so that choice acts like no location
        // filter.
        if (!StringUtils.isEmpty(address) && !"0".equals(address) && !"全国".equals(address)) {
            requestInfo.put("address",address+"");
        }
        if (!StringUtils.isEmpty(priceSection) && !"0".equals(priceSection)) {
            requestInfo.put("price_section",priceSection+"");
        }
        if (!StringUtils.isEmpty(subscribeTime) && !"0".equals(subscribeTime)) {
            requestInfo.put("subscribe_time",subscribeTime+"");
        }
        if (!StringUtils.isEmpty(sex) && !"0".equals(sex)) {
            requestInfo.put("sex",sex+"");
        }
        if (!StringUtils.isEmpty(ageType) && !"0".equals(ageType)) {
            requestInfo.put("age_type",ageType+"");
        }
        if (!StringUtils.isEmpty(orderType) && !"0".equals(orderType)) {
            requestInfo.put("order_type",orderType+"");
        }
        // The keyword has no "0" check, so a search for "0" is still sent.
        if (!StringUtils.isEmpty(keyword)) {
            requestInfo.put("keyword",keyword+"");
        }

        post("", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean bean) {
                HomeRecommendBean listBean = JSONUtils.jsonString2Bean(bean.getData(), HomeRecommendBean.class);
                // Null parse, null list and empty list all deliver an empty ArrayList, so a search
                // with no matches clears the view's list.
                if (listBean != null && listBean.getData() != null && listBean.getData().size() > 0) {
                    iMerchant.getSearchSuccess(listBean.getData());
                } else {
                    iMerchant.getSearchSuccess(new ArrayList<>());
                }
            }

            @Override
            public void requestFailed(int flag, BaseResponseBean bean, Exception e, String msg) {
                super.requestFailed(flag, bean, e, msg);
                iMerchant.mError(flag, bean, e, msg);
            }
        });
    }

    /**
     * Default no-op methods let one view implement only the callbacks for the requests it makes.
     */
    public interface IMerchantListView {
        default void getRecommendTypeSuccess(List<SnsClassBean> listBean) {

        }

        default void getPriceTypeSuccess(List<String> listBean) {

        }

        default void getSearchSuccess(List<HomeRecommendBean.DataBean> listBean) {

        }

        default void mError(int flag, BaseResponseBean bean, Exception e, String msg) {}
    }
}
