/*
 * Binds coupon rows for the exchange list: name, expiry, usage scope, discount amount and
 * minimum-spend rule come from the bean. The status string then chooses between the usable styling
 * and a greyed-out styling. Status "0" is usable; "1", "2" and "3" mean used, expired and invalid,
 * each with its own label.
 */
package com.ixvera.hearthealthconsult.ui.mine.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.ixvera.hearthealthconsult.R;
import com.ixvera.hearthealthconsult.ui.mine.bean.HomeExchangeBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

/**
 * 兑换优惠券
 */
public class MineExchangeAdapter extends CommonQuickAdapter<HomeExchangeBean.DataBean> {
    private Activity mActivity;

    public MineExchangeAdapter(Activity activity) {
        super(R.layout.item_mine_exchange);
        mActivity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeExchangeBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getCoupon_name());
        helper.setText(R.id.tv_time, "有效期至：" + item.getEnd_time());
        helper.setText(R.id.tv_type, "" + item.getUse_name());
        helper.setText(R.id.tv_money, "" + item.getReduce_price());
        // With use_price 100 this reads "满100元使用", the minimum spend the coupon requires.
        helper.setText(R.id.tv_rule, "满" + item.getUse_price() + "元使用");

        //使用状态 0可使用 1已使用 (2已过期) (3已失效)
        if ("0".equals(item.getStatus())) {   //可使用

            // Every styled view is set in both branches, so a recycled row that switches between
            // usable and unusable never mixes the two looks.
            helper.setText(R.id.tv_is_use, "未使用");
            helper.setBackgroundResource(R.id.li_item, R.mipmap.bg_coupon);
            helper.setTextColorRes(R.id.tv_money_unit, R.color.text_FB4641);
            helper.setTextColorRes(R.id.tv_money, R.color.text_FB4641);
            helper.setTextColorRes(R.id.tv_rule, R.color.text_FB4641);

            helper.setTextColorRes(R.id.tv_name, R.color.text_865235);
            helper.setTextColorRes(R.id.tv_type, R.color.text_865235);
            helper.setTextColorRes(R.id.tv_time, R.color.text_865235);

            helper.setTextColorRes(R.id.tv_is_use, R.color.text_FB4641);
        } else {
            // A status other than "1" to "3" sets no label here but still gets the grey background
            // and text below.
            if ("1".equals(item.getStatus())) {
                helper.setText(R.id.tv_is_use, "已使用");
            } else if ("2".equals(item.getStatus())) {
                helper.setText(R.id.tv_is_use, "已过期");
            } else if ("3".equals(item.getStatus())) {
                helper.setText(R.id.tv_is_use, "已失效");
            }

            // The background and all seven text colours switch to the grey set, whichever
            // non-usable state applies.
            helper.setBackgroundResource(R.id.li_item, R.mipmap.bg_coupon_expired);
            helper.setTextColorRes(R.id.tv_money_unit, R.color.color_999999);
            helper.setTextColorRes(R.id.tv_money, R.color.color_999999);
            helper.setTextColorRes(R.id.tv_rule, R.color.color_999999);
            helper.setTextColorRes(R.id.tv_name, R.color.color_999999);
            helper.setTextColorRes(R.id.tv_type, R.color.color_999999);
            helper.setTextColorRes(R.id.tv_time, R.color.color_999999);
            helper.setTextColorRes(R.id.tv_is_use, R.color.color_999999);
        }


    }
}
