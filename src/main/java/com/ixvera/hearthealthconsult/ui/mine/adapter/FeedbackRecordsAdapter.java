/*
 * Shows the user's past feedback entries: the body, contact, type, time, the current user's avatar
 * and, when present, the platform reply. Long bodies start truncated. The expand icon then toggles
 * between the first 40 characters and the full text by checking the length currently on screen.
 */
package com.ixvera.hearthealthconsult.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvera.hearthealthconsult.AppApplication;
import com.ixvera.hearthealthconsult.R;
import com.ixvera.hearthealthconsult.ui.mine.bean.MineFeedbackListBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.glide.ImageLoaderUtils;

/**
 * 意见反馈
 */
public class FeedbackRecordsAdapter extends CommonQuickAdapter<MineFeedbackListBean.DataBean> {
    public FeedbackRecordsAdapter() {
        super(R.layout.item_feedback_records);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MineFeedbackListBean.DataBean item) {
        TextView tv_content = helper.getView(R.id.tv_content);
        ImageView iv_expand = helper.getView(R.id.iv_expand);
        // A body over 40 characters shows only its first 40 and reveals the expand icon; a null or
        // shorter body is shown whole with the icon hidden.
        if (item.getBody() != null && item.getBody().length() > 40) {
            helper.setGone(R.id.iv_expand, false);
            tv_content.setText(item.getBody().substring(0, 40));
        } else {
            helper.setGone(R.id.iv_expand, true);
            tv_content.setText(item.getBody());
        }

        iv_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle reads what is displayed. With a 55-character body the row starts at
                // 40 characters, so a tap shows all 55, and the next tap, seeing more than 40,
                // cuts it back to 40.
                if (tv_content.getText().toString().trim() != null
                        && tv_content.getText().toString().trim().length() > 40) {
                    tv_content.setText(item.getBody().substring(0, 40));
                } else {
                    tv_content.setText(item.getBody());
                }
            }
        });
        helper.setText(R.id.tv_phone, "联系方式：" + item.getContact());
        helper.setText(R.id.tv_feedback_type, "反馈类型：" + item.getType());
        helper.setText(R.id.tv_feedback_time, "反馈时间：" + item.getCreate_time());

        //头像
        ImageLoaderUtils.displayHeader(getContext(), helper.getView(R.id.img_head),
                AppApplication.getInstance().userInfo.head_img);

        // Only is_replay equal to 1 reveals the reply block with its text; any other value hides
        // the whole block.
        if (1 == item.getIs_replay()) {
            helper.setGone(R.id.ll_reply, false);
            helper.setText(R.id.tv_reply, "平台回复：" + item.getReplay());
        } else {
            helper.setGone(R.id.ll_reply, true);
        }
    }
}
