package com.ixvera.hearthealthconsult.ui.sns.adapter;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixvera.hearthealthconsult.AppApplication;
import com.ixvera.hearthealthconsult.R;
import com.ixvera.hearthealthconsult.ui.home.bean.DetailCommentListBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.glide.ImageLoaderUtils;

/**
 * 动态评论：avatar, name, content, the thread's replies (one line each) and time per comment.
 * tv_reply and tv_del go to the owner's child-click listener; tv_del shows on the viewer's own comments, and on every comment when the
 * post is the viewer's own (setIsSelf). A tap or long press on the content goes to
 * OnCommentCallback with type 1 (a comment) and the comment id as pid.
 */
public class SnsCommentAdapter extends CommonQuickAdapter<DetailCommentListBean.ListBean.DataBean> {
    private Activity mActivity;
    private boolean isSelf;
    private OnCommentCallback mOnCommentCallback;

    public SnsCommentAdapter(Activity activity) {
        super(R.layout.item_sns_comment);
        mActivity = activity;
        addChildClickViewIds(R.id.tv_reply, R.id.tv_del);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DetailCommentListBean.ListBean.DataBean item) {
        ImageLoaderUtils.displayHeader(mActivity, helper.getView(R.id.iv_avatar), item.getHead_img());
        helper.setText(R.id.tv_name, "" + item.getUser_nickname());
        helper.setText(R.id.tv_content, "" + item.getContent());
        helper.setText(R.id.tv_time, item.getCreate_time() == null ? "" : item.getCreate_time());
        StringBuilder replies = new StringBuilder();
        if (item.getReplies() != null) {
            for (DetailCommentListBean.ListBean.DataBean reply : item.getReplies()) {
                replies.append(replies.length() > 0 ? "\n" : "").append(reply.getUser_nickname()).append(' ').append(reply.getContent());
            }
        }
        helper.setText(R.id.tv_replies, replies);
        helper.setGone(R.id.tv_replies, replies.length() == 0);
        String userId = AppApplication.getInstance().getUserInfo().getUser_id();
        helper.setGone(R.id.tv_del, !isSelf && !(item.getUser_id() + "").equals(userId));
        String pid = item.getId() + "";
        helper.getView(R.id.tv_content).setOnClickListener(v -> {
            if (mOnCommentCallback != null) {
                mOnCommentCallback.onCallback(getItemPosition(item), 1, pid);
            }
        });
        helper.getView(R.id.tv_content).setOnLongClickListener(v -> {
            if (mOnCommentCallback != null) {
                mOnCommentCallback.onLongCallback(v, getItemPosition(item), 1, pid);
            }
            return true;
        });
    }

    /**
     * true when the post belongs to the viewer, who may then delete any comment.
     */
    public void setIsSelf(boolean isSelf) {
        this.isSelf = isSelf;
    }

    public void setOnCommentCallback(OnCommentCallback onCommentCallback) {
        mOnCommentCallback = onCommentCallback;
    }

    public interface OnCommentCallback {
        void onCallback(int position, int type, String pid);

        void onLongCallback(View v, int position, int type, String pid);
    }
}
