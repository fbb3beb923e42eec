/*
 * Binds each account-cancellation option row from an AccountCancelBean. The bean's check flag
 * picks the selected or unselected check icon, and its title fills the label.
 */
package com.ixvera.hearthealthconsult.ui.mine.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.ixvera.hearthealthconsult.R;
import com.ixvera.hearthealthconsult.ui.mine.bean.AccountCancelBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

/**
 * 注销账号
 */
public class AccountCancelAdapter extends CommonQuickAdapter<AccountCancelBean> {
    private Activity mActivity;

    public AccountCancelAdapter(Activity activity) {
        super(R.layout.item_mine_account_cancel);
        mActivity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AccountCancelBean item) {
        // Both branches set the icon, so a recycled row never keeps the previous option's check
        // state.
        if (item.isCheck()) {
            holder.setImageResource(R.id.iv_check, R.mipmap.icon_select);
        } else {
            holder.setImageResource(R.id.iv_check, R.drawable.check_box_unselected);
        }
        holder.setText(R.id.tv_title, item.getTitle());
    }
}
