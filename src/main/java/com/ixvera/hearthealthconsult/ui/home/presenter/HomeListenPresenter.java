/*
 * Sends one paged, filtered list request for the listen screen and reports the outcome to the
 * IMerchantListView given at construction. getListenList fills the inherited requestInfo map,
 * posts it through the base presenter, then parses the response data into a HomeRecommendBean. It
 * always delivers a list on success and forwards failures to mError.
 */
package com.ixvera.hearthealthconsult.ui.home.presenter;

import android.content.Context;

import com.ixvera.hearthealthconsult.common.BaseRequestInfo;
import com.ixvera.hearthealthconsult.ui.home.bean.HomeRecommendBean;
import com.example.framwork.mvp.BasePresenter;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.noHttp.OnInterfaceRespListener;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeListenPresenter extends BasePresenter {

    /**
     * Receives every result of this presenter; set once in the constructor and used from the
     * asynchronous response callbacks.
     */
    private IMerchantListView iMerchant;

    public HomeListenPresenter(Context context, IMerchantListView iMerchant) {
        super(context);
        this.iMerchant = iMerchant;
    }

    /**
     * 获取列表
     *
     * @param page         分页
     * @param orderType    排序
     * @param onLineStatus 在线状态
     * @param sex          性别
     * @param ageType      年龄
     * @param keyword      搜索关键字
     */
    public void getListenList(int page, int orderType, int onLineStatus, int sex, int ageType, String keyword) {
        // requestInfo is a field shared with BasePresenter and is replaced on each call, so every
        // parameter must be put before post runs.
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("62205979760f8", true);
        requestInfo.put("page", page+"");
        // Page size is fixed at 10; the int arguments are sent as strings, so page 2 becomes "2".
        requestInfo.put("pagesize", "10");
        requestInfo.put("order_type", orderType+"");
        requestInfo.put("on_line_status",onLineStatus+"");
        requestInfo.put("sex",sex+"");
        requestInfo.put("age_type",ageType+"");
        // The keyword is sent only when non-empty, so a blank search fetches the unfiltered list.
        if (!StringUtils.isEmpty(keyword)) {
            requestInfo.put("keyword",keyword+"");
        }

        post("", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean bean) {
                HomeRecommendBean listBean = JSONUtils.jsonString2Bean(bean.getData(), HomeRecommendBean.class);
                // A failed parse, a missing list or an empty list all deliver a new empty
                // ArrayList, so the view never receives null on success.
                if (listBean != null && listBean.getData() != null && listBean.getData().size() > 0) {
                    iMerchant.getListenListSuccess(listBean.getData());
                } else {
                    iMerchant.getListenListSuccess(new ArrayList<>());
                }
            }

            @Override
            public void requestFailed(int flag, BaseResponseBean bean, Exception e, String msg) {
                // The base failure handling runs first, then the view is told so it can end
                // loading states.
                super.requestFailed(flag, bean, e, msg);
                iMerchant.mError(flag, bean, e, msg);
            }
        });
    }

    /**
     * Default no-op methods let a view override only the callbacks it needs.
     */
    public interface IMerchantListView {
        default void getListenListSuccess(List<HomeRecommendBean.DataBean> listBean) {

        }
        default void mError(int flag, BaseResponseBean bean, Exception e, String msg) {}
    }
}
