/*
 * Binds the entries of one footprint group into the same row layout used for followed profiles:
 * avatar, name, address, years in practice and consultation count. The delete and avatar icons are
 * registered as child clicks, which MineFootprintAdapter handles.
 */
package com.ixvera.hearthealthconsult.ui.mine.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.ixvera.hearthealthconsult.R;
import com.ixvera.hearthealthconsult.ui.mine.bean.MineFootprintBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.glide.ImageLoaderUtils;

/**
 * 我的足迹
 */
public class MineFootprintChildAdapter extends CommonQuickAdapter<MineFootprintBean.DataBean.DataBean2> {
    private Activity mActivity;

    public MineFootprintChildAdapter(Activity activity) {
        super(R.layout.item_home_focus);
        mActivity = activity;
        addChildClickViewIds(R.id.iv_del, R.id.iv_image);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MineFootprintBean.DataBean.DataBean2 item) {
        ImageLoaderUtils.display(helper.getView(R.id.iv_image), item.getHead_img());
        helper.setText(R.id.tv_name, "" + item.getUser_nickname());
        helper.setText(R.id.tv_address, "" + item.getAddress());
        helper.setText(R.id.tv_practice_year, "从业" + item.getEmployment_time());
        helper.setText(R.id.tv_person_num, item.getTotal_order_number() + "人次咨询");
        // The shared layout's unfollow button is hidden; this list uses the delete icon registered
        // above instead.
        helper.setGone(R.id.tv_focus_off, true);
    }

}
