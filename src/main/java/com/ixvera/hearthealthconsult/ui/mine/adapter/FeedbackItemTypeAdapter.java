/*
 * Renders feedback categories as selectable chips, one MineFeedbackClassBean per row. The bean's
 * select flag decides between the filled background with white text and the outlined background
 * with grey text.
 */
package com.ixvera.hearthealthconsult.ui.mine.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvera.hearthealthconsult.R;
import com.ixvera.hearthealthconsult.ui.mine.bean.MineFeedbackClassBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

public class FeedbackItemTypeAdapter extends CommonQuickAdapter<MineFeedbackClassBean> {
    public FeedbackItemTypeAdapter() {
        super(R.layout.item_feedback_item_type);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MineFeedbackClassBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        // Concatenating with an empty string turns a null title into the visible text "null"
        // instead of passing null to the view.
        tvTitle.setText("" + item.getTitle());
        // Background and text colour are both reset on every bind, so a recycled chip always
        // matches its own bean's selection.
        if (item.isSelect()) {
            tvTitle.setBackgroundResource(R.drawable.shape_solid_ff42b5ae_4radius);
            tvTitle.setTextColor(getContext().getResources().getColor(R.color.white));
        } else {
            tvTitle.setBackgroundResource(R.drawable.shape_bfbfbf_4radius);
            tvTitle.setTextColor(getContext().getResources().getColor(R.color.color_999999));
        }
    }
}
