/*
 * Shows help topics as a plain list, binding only each MineHelpListBean's title into the
 * item_mine_certification row layout.
 */
package com.ixvera.hearthealthconsult.ui.mine.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.ixvera.hearthealthconsult.R;
import com.ixvera.hearthealthconsult.ui.mine.bean.MineHelpListBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

/**
 * 帮助与问题
 */
public class MineHelpAdapter extends CommonQuickAdapter<MineHelpListBean> {
    private Activity mActivity;

    public MineHelpAdapter(Activity activity) {
        super(R.layout.item_mine_certification);
        mActivity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MineHelpListBean item) {
        // A null title appears as the text "null" because of the empty-string concatenation.
        helper.setText(R.id.tv_title, "" + item.getTitle());
    }
}
