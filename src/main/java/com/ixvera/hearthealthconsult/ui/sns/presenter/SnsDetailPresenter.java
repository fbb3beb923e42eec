/*
 * Sends the requests for one post and reports each result to the view. Every public method
 * replaces the inherited requestInfo with a fresh request, fills it, and then calls post.
 * requestInfo is shared, so one request must be filled completely before the next begins. Comment
 * pages hold 10 rows. The two comment loaders share postComment and differ only in the page they
 * ask for and the callback they end in. The praise, collect and follow actions toggle on the
 * server and return only a message, so the screen refreshes its own state afterwards. Most
 * failures end in mError; a failure to load the detail ends in getDetailFailed.
 */
package com.ixvera.hearthealthconsult.ui.sns.presenter;

import android.content.Context;

import com.ixvera.hearthealthconsult.common.BaseRequestInfo;
import com.ixvera.hearthealthconsult.ui.home.bean.DetailCommentListBean;
import com.ixvera.hearthealthconsult.ui.sns.bean.SnsDetailBean;
import com.example.framwork.mvp.BasePresenter;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.noHttp.OnInterfaceRespListener;
import com.example.framwork.utils.JSONUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A community post: its detail, its comments (pages of 10) and the viewer's actions on it.
 */
public class SnsDetailPresenter extends BasePresenter {

    /**
     * Receives every result. It is set once in the constructor and is never checked for null.
     */
    private IMerchantListView iMerchant;

    public SnsDetailPresenter(Context context, IMerchantListView iMerchant) {
        super(context);
        this.iMerchant = iMerchant;
    }

    /**
     * 动态详情
     *
     * @param id 动态 id
     */
    public void getDetail(String id) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("sns.detail", true);
        requestInfo.put("id", id);

        post("", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean bean) {
                SnsDetailBean detailBean = JSONUtils.jsonString2Bean(bean.getData(), SnsDetailBean.class);
                // A body that does not parse is treated as a missing post. This listener's own
                // requestFailed is called with the fixed message, so the view gets
                // getDetailFailed.
                if (detailBean != null) {
                    iMerchant.getDetailSuccess(detailBean);
                } else {
                    requestFailed(bean.getCode(), bean, null, "动态不存在");
                }
            }

            @Override
            public void requestFailed(int flag, BaseResponseBean bean, Exception e, String msg) {
                super.requestFailed(flag, bean, e, msg);
                // Only the message reaches the view here, unlike the other requests, which pass
                // the flag, the bean and the exception to mError.
                iMerchant.getDetailFailed(msg);
            }
        });
    }

    /**
     * 评论列表
     *
     * @param page 分页
     * @param id   动态 id
     */
    public void getDetailComment(int page, String id) {
        // Loads a whole page for appending or replacing, and ends in the two-argument success
        // callback.
        postComment(page, id, (total, list) -> iMerchant.getDetailCommentSuccess(total, list));
    }

    /**
     * 重新取回 position 所在的那一页（每页 10 条），只替换这一行
     *
     * @param page     当前页（不用，页由 position 定）
     * @param id       动态 id
     * @param position 评论在列表中的位置
     */
    public void getDetailComment(int page, String id, int position) {
        // Finds the page by integer division. Position 23 gives 23 / 10 + 1 = 3, the page that
        // holds rows 20 to 29. Positions 0 to 9 give page 1. The 10 must match the page size sent
        // in postComment.
        postComment(position / 10 + 1, id, (total, list) -> iMerchant.getDetailCommentSuccess(total, list, position));
    }

    /**
     * Lets both getDetailComment overloads share one request and parse, while each picks its own
     * view callback.
     */
    private interface OnCommentPage {
        void onPage(int total, List<DetailCommentListBean.ListBean.DataBean> list);
    }

    private void postComment(int page, String id, OnCommentPage onCommentPage) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("sns.comments", true);
        requestInfo.put("page", page + "");
        // The page size that the position arithmetic above depends on. Changing one without the
        // other fetches the wrong page.
        requestInfo.put("pagesize", "10");
        requestInfo.put("id", id);

        post("", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean bean) {
                DetailCommentListBean listBean = JSONUtils.jsonString2Bean(bean.getData(), DetailCommentListBean.class);
                // The parse can fail at three levels: the body, its list, or the list's data.
                if (listBean != null && listBean.getList() != null && listBean.getList().getData() != null) {
                    onCommentPage.onPage(listBean.getList().getTotal(), listBean.getList().getData());
                } else {
                    // A missing page is reported as total 0 with an empty list rather than null,
                    // so the view can always iterate it.
                    onCommentPage.onPage(0, new ArrayList<>());
                }
            }

            @Override
            public void requestFailed(int flag, BaseResponseBean bean, Exception e, String msg) {
                super.requestFailed(flag, bean, e, msg);
                // Both loaders report failure through the same mError, whichever overload started
                // the request.
                iMerchant.mError(flag, bean, e, msg);
            }
        });
    }

    /**
     * 发表评论或回复
     *
     * @param content  内容
     * @param id       动态 id
     * @param pid      被回复的评论 id，"0" 为直接评论动态
     * @param position 被回复评论的位置
     * @param type     评论类型
     */
    public void getDetailCommentAdd(String content, String id, String pid, int position, int type) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("sns.commentAdd", true);
        requestInfo.put("content", content);
        requestInfo.put("id", id);
        requestInfo.put("pid", pid);
        // The type is sent as text next to the post id and pid.
        requestInfo.put("type", type + "");

        post("", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean bean) {
                // The position the caller gave is handed back unchanged, so the view knows which
                // row to reload.
                iMerchant.getDetailCommentAddSuccess(bean.getMsg(), position);
            }

            @Override
            public void requestFailed(int flag, BaseResponseBean bean, Exception e, String msg) {
                super.requestFailed(flag, bean, e, msg);
                iMerchant.mError(flag, bean, e, msg);
            }
        });
    }

    /**
     * 删除评论；成功后评论从第 1 页重新加载（position 0）
     *
     * @param commentId 评论 id
     * @param position  评论位置
     */
    public void getDetailCommentADel(String commentId, int position) {
        // The comment's own id is sent, not the post id.
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("sns.commentDel", true);
        requestInfo.put("id", commentId);

        post("", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean bean) {
                // Rows after the deleted one move up, so the whole list reloads from page 1.
                iMerchant.getDetailCommentAddSuccess(bean.getMsg(), 0);
            }

            @Override
            public void requestFailed(int flag, BaseResponseBean bean, Exception e, String msg) {
                super.requestFailed(flag, bean, e, msg);
                iMerchant.mError(flag, bean, e, msg);
            }
        });
    }

    /**
     * 点赞 / 取消点赞（服务器切换）
     *
     * @param id 动态 id
     */
    public void getDetailPraise(String id) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("sns.praise", true);
        requestInfo.put("id", id);

        post("", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean bean) {
                // Only the server's message comes back. The new praise state is not in the answer.
                iMerchant.getDetailPraiseSuccess(bean.getMsg());
            }

            @Override
            public void requestFailed(int flag, BaseResponseBean bean, Exception e, String msg) {
                super.requestFailed(flag, bean, e, msg);
                iMerchant.mError(flag, bean, e, msg);
            }
        });
    }

    /**
     * 收藏 / 取消收藏（服务器切换）
     *
     * @param type 收藏对象类型，3 为动态
     * @param id   对象 id
     */
    public void dynamicCollection(int type, String id) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("sns.collect", true);
        // The object type goes first and then its id. For a post, the type is 3 and the id is the
        // post id.
        requestInfo.put("type", type + "");
        requestInfo.put("id", id);

        post("", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean bean) {
                iMerchant.getDynamicCollectionSuccess(bean.getMsg());
            }

            @Override
            public void requestFailed(int flag, BaseResponseBean bean, Exception e, String msg) {
                super.requestFailed(flag, bean, e, msg);
                iMerchant.mError(flag, bean, e, msg);
            }
        });
    }

    /**
     * 关注 / 取消关注作者（服务器切换）
     *
     * @param userId 作者 id
     */
    public void consultantAttention(int userId) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("sns.follow", true);
        // The author's int id is sent as text under user_id.
        requestInfo.put("user_id", userId + "");

        post("", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean bean) {
                iMerchant.getConsultantAttention(bean.getMsg());
            }

            @Override
            public void requestFailed(int flag, BaseResponseBean bean, Exception e, String msg) {
                super.requestFailed(flag, bean, e, msg);
                iMerchant.mError(flag, bean, e, msg);
            }
        });
    }

    /**
     * 删除自己的动态
     *
     * @param id 动态 id
     */
    public void getSnsPublishDel(String id) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("sns.delete", true);
        requestInfo.put("id", id);

        post("", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean bean) {
                // After success the view gets only the message.
                iMerchant.getSnsPublishDelSuccess(bean.getMsg());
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
        default void getDetailSuccess(SnsDetailBean bean) {}

        default void getDetailFailed(String msg) {}

        /**
         * Ends a whole-page load from the two-argument getDetailComment.
         */
        default void getDetailCommentSuccess(int total, List<DetailCommentListBean.ListBean.DataBean> beans) {}

        /**
         * Ends the reload of the page that holds one row, with that row's position passed back.
         */
        default void getDetailCommentSuccess(int total, List<DetailCommentListBean.ListBean.DataBean> beans, int position) {}

        /**
         * Used after adding a comment and after deleting one. A delete always passes position 0.
         */
        default void getDetailCommentAddSuccess(String msg, int position) {}

        default void getDetailPraiseSuccess(String msg) {}

        default void getDynamicCollectionSuccess(String msg) {}

        default void getConsultantAttention(String msg) {}

        default void getSnsPublishDelSuccess(String msg) {}

        default void mError(int code, BaseResponseBean bean, Exception e, String msg) {}
    }
}
