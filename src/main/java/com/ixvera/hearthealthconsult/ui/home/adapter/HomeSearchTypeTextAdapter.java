package com.ixvera.hearthealthconsult.ui.home.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.ixvera.hearthealthconsult.R;
import com.ixvera.hearthealthconsult.ui.sns.bean.SnsClassBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

/**
 * One name per row for the search filters. The checked row is drawn green; in the first column
 * of the address picker (type 1) it also gets a white background against the grey column.
 */
public class HomeSearchTypeTextAdapter extends CommonQuickAdapter<SnsClassBean> {
    private Activity mActivity;
    private int mType;

    public HomeSearchTypeTextAdapter(Activity activity, int type) {
        super(R.layout.item_home_search_type_text);
        mActivity = activity;
        mType = type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SnsClassBean item) {
        helper.setText(R.id.tv_name, "" + item.getCategory_name());
        helper.setTextColorRes(R.id.tv_name, item.isCheck() ? R.color.color_green_3FAEA7 : R.color.color_333333);
        if (mType == 1) {
            helper.setBackgroundResource(R.id.tv_name, item.isCheck() ? R.color.white : R.color.transparent);
        }
    }
}
