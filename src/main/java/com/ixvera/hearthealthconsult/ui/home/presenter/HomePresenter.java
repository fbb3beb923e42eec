/*
 * Fetches the home screen's lists, course details and purchase, the studio search and the coupon
 * list, one server action per method, and hands each result to the IMerchantListView given at
 * construction. Every method replaces the inherited requestInfo with a fresh one for its action,
 * adds paging or filter fields, and posts. Success callbacks parse the response data into beans
 * and fall back to an empty list, or to an empty string for getExplain, when parsing yields null.
 * Paged calls always ask for 10 items, and the caller supplies the page number. Failures run the
 * framework handling and then mError, except studioList, which reports only the message through
 * onErro.
 */
package com.ixvera.hearthealthconsult.ui.home.presenter;

import android.content.Context;

import com.ixvera.hearthealthconsult.common.BaseRequestInfo;
import com.ixvera.hearthealthconsult.ui.home.bean.CourseDetailsBean;
import com.ixvera.hearthealthconsult.ui.home.bean.HomeArticleBean;
import com.ixvera.hearthealthconsult.ui.home.bean.HomeBannerBean;
import com.ixvera.hearthealthconsult.ui.home.bean.HomeDailyStyleBean;
import com.ixvera.hearthealthconsult.ui.home.bean.HomeForumBean;
import com.ixvera.hearthealthconsult.ui.home.bean.HomeRecommendBean;
import com.ixvera.hearthealthconsult.ui.home.bean.StudioListBean;
import com.ixvera.hearthealthconsult.ui.mine.bean.HomeExchangeBean;
import com.ixvera.hearthealthconsult.ui.sns.bean.SnsClassBean;
import com.example.framwork.mvp.BasePresenter;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.noHttp.OnInterfaceRespListener;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Backs the home tab, the course pages and the studio list. Lists always reach the view non-null.
 */
public class HomePresenter extends BasePresenter {

    /**
     * Sole receiver of results; never reassigned after the constructor.
     */
    private IMerchantListView iMerchant;

    public HomePresenter(Context context, IMerchantListView iMerchant) {
        super(context);
        this.iMerchant = iMerchant;
    }

    /**
     * 首页轮播图
     */
    public void getBanner() {
        // The second argument is false for the home lists and the explain text and true for the
        // course, purchase and coupon actions.
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("home.banner", false);

        post("", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean bean) {
                // The data is parsed directly as a JSON array, unlike the paged lists below, which
                // wrap their items in an object.
                List<HomeBannerBean> listBean = JSONUtils.jsonString2Beans(bean.getData(), HomeBannerBean.class);
                iMerchant.getBannerSuccess(listBean != null ? listBean : new ArrayList<>());
            }

            @Override
            public void requestFailed(int flag, BaseResponseBean bean, Exception e, String msg) {
                // super.requestFailed runs first, so the framework's own failure handling happens
                // before the view's mError.
                super.requestFailed(flag, bean, e, msg);
                iMerchant.mError(flag, bean, e, msg);
            }
        });
    }

    /**
     * 每日风采
     */
    public void getDailyStyle() {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("home.dailyStyle", false);

        post("", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean bean) {
                List<HomeDailyStyleBean> listBean = JSONUtils.jsonString2Beans(bean.getData(), HomeDailyStyleBean.class);
                iMerchant.getDailyStyleSuccess(listBean != null ? listBean : new ArrayList<>());
            }

            @Override
            public void requestFailed(int flag, BaseResponseBean bean, Exception e, String msg) {
                super.requestFailed(flag, bean, e, msg);
                iMerchant.mError(flag, bean, e, msg);
            }
        });
    }

    /**
     * 文章列表
     *
     * @param page 分页
     */
    public void getArticle(int page) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("home.article", false);
        // Both values go as strings: page 3 becomes "3", and every page asks for 10 items.
        requestInfo.put("page", page + "");
        requestInfo.put("pagesize", "10");

        post("", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean bean) {
                HomeArticleBean listBean = JSONUtils.jsonString2Bean(bean.getData(), HomeArticleBean.class);
                // Both the wrapper and its inner list may be absent. Either case still calls
                // getArticleSuccess with an empty list, so the view gets one success callback per
                // successful request.
                if (listBean != null && listBean.getData() != null) {
                    iMerchant.getArticleSuccess(listBean.getData());
                } else {
                    iMerchant.getArticleSuccess(new ArrayList<>());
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
     * 论坛列表
     *
     * @param page 分页
     */
    public void getForum(int page) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("home.forum", false);
        requestInfo.put("page", page + "");
        requestInfo.put("pagesize", "10");

        post("", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean bean) {
                // Same wrapper handling as getArticle: a null bean or a null inner list becomes an
                // empty list.
                HomeForumBean listBean = JSONUtils.jsonString2Bean(bean.getData(), HomeForumBean.class);
                if (listBean != null && listBean.getData() != null) {
                    iMerchant.getForumSuccess(listBean.getData());
                } else {
                    iMerchant.getForumSuccess(new ArrayList<>());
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
     * 推荐话题列表
     *
     * @param page       分页
     * @param categoryId 分类 id，"0" 为热门（不提交）
     */
    public void getRecommend(int page, String categoryId) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("home.recommend", false);
        requestInfo.put("page", page + "");
        requestInfo.put("pagesize", "10");
        // Example: a categoryId of "0" or an empty one sends no category_id at all; "5" sends
        // category_id "5".
        if (!StringUtils.isEmpty(categoryId) && !"0".equals(categoryId)) {
            requestInfo.put("category_id", categoryId);
        }

        post("", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean bean) {
                HomeRecommendBean listBean = JSONUtils.jsonString2Bean(bean.getData(), HomeRecommendBean.class);
                // An empty page still reaches the view, so it can end load-more and show its
                // empty view.
                if (listBean != null && listBean.getData() != null) {
                    iMerchant.getRecommendSuccess(listBean.getData());
                } else {
                    iMerchant.getRecommendSuccess(new ArrayList<>());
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
     * 推荐分类列表（与搜索页同一接口）
     *
     * @param page 分页
     */
    public void getRecommendType(int page) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("6219f5643d215", false);
        requestInfo.put("page", page + "");
        requestInfo.put("pagesize", "10");

        post("", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean bean) {
                // The list sits under a "data" key inside the response data, so that node is
                // extracted first and then parsed as an array of SnsClassBean.
                List<SnsClassBean> listBean = JSONUtils.jsonString2Beans(JSONUtils.getNoteJson(bean.getData(), "data"), SnsClassBean.class);
                iMerchant.getRecommendTypeSuccess(listBean != null ? listBean : new ArrayList<>());
            }

            @Override
            public void requestFailed(int flag, BaseResponseBean bean, Exception e, String msg) {
                super.requestFailed(flag, bean, e, msg);
                iMerchant.mError(flag, bean, e, msg);
            }
        });
    }

    /**
     * 成长计划
     */
    public void getPlan() {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("home.plan", false);

        post("", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean bean) {
                // Parsed with the same HomeRecommendBean shape as getRecommend and reported with
                // the same item type, but this request sends no paging fields.
                HomeRecommendBean listBean = JSONUtils.jsonString2Bean(bean.getData(), HomeRecommendBean.class);
                if (listBean != null && listBean.getData() != null) {
                    iMerchant.getPlanSuccess(listBean.getData());
                } else {
                    iMerchant.getPlanSuccess(new ArrayList<>());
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
     * 规则说明文字
     *
     * @param type 说明类型，71 为平台使用规则
     */
    public void getExplain(int type) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("home.explain", false);
        requestInfo.put("type", type + "");

        post("", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean bean) {
                // Only the content field is used; a missing one reaches the view as an empty
                // string rather than null.
                String content = JSONUtils.getNoteJson(bean.getData(), "content");
                iMerchant.getExplain(content != null ? content : "");
            }

            @Override
            public void requestFailed(int flag, BaseResponseBean bean, Exception e, String msg) {
                super.requestFailed(flag, bean, e, msg);
                iMerchant.mError(flag, bean, e, msg);
            }
        });
    }

    /**
     * 课程详情
     *
     * @param id 课程 id
     */
    public void courseDetails(String id) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("course.details", true);
        requestInfo.put("id", id);

        post("", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean bean) {
                // Unlike the list calls, the parsed bean is passed on without a null check, so
                // getCourseDetails can receive null when the data does not parse.
                iMerchant.getCourseDetails(JSONUtils.jsonString2Bean(bean.getData(), CourseDetailsBean.class));
            }

            @Override
            public void requestFailed(int flag, BaseResponseBean bean, Exception e, String msg) {
                super.requestFailed(flag, bean, e, msg);
                iMerchant.mError(flag, bean, e, msg);
            }
        });
    }

    /**
     * 购买课程：服务器生成订单，返回订单号
     *
     * @param id 课程 id
     */
    public void coursePurchase(String id) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("course.purchase", true);
        requestInfo.put("id", id);

        post("", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean bean) {
                // The course id given to this call is passed back with the order_sn, so the view
                // can tell which course the order belongs to.
                iMerchant.getCoursePurchase(id, JSONUtils.getNoteJson(bean.getData(), "order_sn"));
            }

            @Override
            public void requestFailed(int flag, BaseResponseBean bean, Exception e, String msg) {
                super.requestFailed(flag, bean, e, msg);
                iMerchant.mError(flag, bean, e, msg);
            }
        });
    }

    /**
     * 工作室列表
     *
     * @param page    分页
     * @param order   排序 1 综合 2 好评 3 人数 4 时长
     * @param keyword 搜索关键字，空则不提交
     * @param city    城市，空则不提交
     */
    public void studioList(int page, int order, String keyword, String city) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("studio.list", false);
        requestInfo.put("page", page + "");
        requestInfo.put("pagesize", "10");
        requestInfo.put("order", order + "");
        // keyword and city are sent only when non-empty; order is always sent, e.g. order 2
        // becomes "2".
        if (!StringUtils.isEmpty(keyword)) {
            requestInfo.put("keyword", keyword);
        }
        if (!StringUtils.isEmpty(city)) {
            requestInfo.put("city", city);
        }

        post("", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean bean) {
                StudioListBean listBean = JSONUtils.jsonString2Bean(bean.getData(), StudioListBean.class);
                if (listBean != null && listBean.getData() != null) {
                    iMerchant.getStudioList(listBean.getData());
                } else {
                    iMerchant.getStudioList(new ArrayList<>());
                }
            }

            @Override
            public void requestFailed(int flag, BaseResponseBean bean, Exception e, String msg) {
                super.requestFailed(flag, bean, e, msg);
                // This failure goes to onErro with the message only, not to mError, so a view
                // listing studios must override onErro to react to errors.
                iMerchant.onErro(msg);
            }
        });
    }

    /**
     * 我的优惠券（结算页选券）
     *
     * @param page 分页
     */
    public void getCouponList(int page) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("coupon.list", true);
        requestInfo.put("page", page + "");
        requestInfo.put("pagesize", "10");

        post("", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean bean) {
                // Like getRecommendType, the array is taken from the inner "data" node before
                // parsing.
                List<HomeExchangeBean> listBean = JSONUtils.jsonString2Beans(JSONUtils.getNoteJson(bean.getData(), "data"), HomeExchangeBean.class);
                iMerchant.getCouponListSuccess(listBean != null ? listBean : new ArrayList<>());
            }

            @Override
            public void requestFailed(int flag, BaseResponseBean bean, Exception e, String msg) {
                super.requestFailed(flag, bean, e, msg);
                iMerchant.mError(flag, bean, e, msg);
            }
        });
    }

    /**
     * Every callback has an empty default, so a view overrides only those it uses.
     */
    public interface IMerchantListView {
        default void getBannerSuccess(List<HomeBannerBean> data) {}

        default void getHomeImageSuccess(List<HomeBannerBean> data, String mdImage) {}

        default void getDailyStyleSuccess(List<HomeDailyStyleBean> data) {}

        default void getArticleSuccess(List<HomeArticleBean.DataBean> data) {}

        default void getForumSuccess(List<HomeForumBean.DataBean> data) {}

        default void getRecommendSuccess(List<HomeRecommendBean.DataBean> data) {}

        default void getRecommendTypeSuccess(List<SnsClassBean> data) {}

        default void getPlanSuccess(List<HomeRecommendBean.DataBean> data) {}

        default void getExplain(String msg) {}

        default void getCourseDetails(CourseDetailsBean bean) {}

        default void getCoursePurchase(String id, String orderSn) {}

        default void getStudioList(List<StudioListBean.DataBean> list) {}

        /**
         * Called only by studioList's failure path.
         */
        default void onErro(String msg) {}

        default void getCouponListSuccess(List<HomeExchangeBean> list) {}

        /**
         * Called by every failure path in this presenter except studioList's.
         */
        default void mError(int code, BaseResponseBean bean, Exception e, String msg) {}
    }
}
