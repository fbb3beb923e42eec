/*
 * Lists the profiles the user follows, filling the shared focus row with avatar, nickname,
 * address, years in practice and consultation count. Taps on the unfollow button and on the avatar
 * are delivered as child clicks to the listener the screen sets.
 */
package com.ixvera.hearthealthconsult.ui.mine.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.ixvera.hearthealthconsult.R;
import com.ixvera.hearthealthconsult.ui.home.bean.HomeRecommendBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.glide.ImageLoaderUtils;

/**
 * 我的关注
 */
public class MineFocusAdapter extends CommonQuickAdapter<HomeRecommendBean.DataBean> {
    private Activity mActivity;

    public MineFocusAdapter(Activity activity) {
        super(R.layout.item_home_focus);
        mActivity = activity;
        addChildClickViewIds(R.id.tv_focus_off, R.id.iv_image);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeRecommendBean.DataBean item) {
        ImageLoaderUtils.display(helper.getView(R.id.iv_image), item.getHead_img());
        helper.setText(R.id.tv_name, "" + item.getUser_nickname());
        helper.setText(R.id.tv_address, "" + item.getAddress());
        // employment_time and total_order_number are appended to the fixed text exactly as the
        // bean returns them, with no formatting.
        helper.setText(R.id.tv_practice_year, "从业" + item.getEmployment_time());
        helper.setText(R.id.tv_person_num, item.getTotal_order_number() + "人次咨询");

    }
}
