/*
 * Binds each studio row to its logo, name and address through the fixed item_home_studio layout,
 * one item per recycled row.
 */
package com.ixvera.hearthealthconsult.ui.home.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ixvera.hearthealthconsult.R;
import com.ixvera.hearthealthconsult.ui.home.bean.StudioListBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.glide.ImageLoaderUtils;

/**
 * 工作室列表：logo、名称、地址。
 */
public class HomeStudioAdapter extends CommonQuickAdapter<StudioListBean.DataBean> {

    /**
     * Takes no context: the logo goes through the ImageLoaderUtils overload that needs only the
     * view and the address.
     */
    public HomeStudioAdapter() {
        super(R.layout.item_home_studio);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, StudioListBean.DataBean item) {
        ImageLoaderUtils.display((ImageView) helper.getView(R.id.iv_image), item.getStudio_logo());
        helper.setText(R.id.tv_name, "" + item.getStudio_name());
        // A null address shows as an empty line, while a null name would print as "null" through
        // the "" + concatenation.
        helper.setText(R.id.tv_address, item.getAddress() == null ? "" : item.getAddress());
    }
}
