package com.example.framwork.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.R;
import com.example.framwork.bean.BottomListBean;

/**
 * Rows of CommonBottomListDialog: one line per entry with its name. An entry's text colour is used
 * when one was set; -1 means the layout's own colour.
 */
public class BottomListAdapter extends CommonQuickAdapter<BottomListBean> {

    public BottomListAdapter() {
        super(R.layout.item_bottom_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, BottomListBean item) {
        helper.setText(R.id.tv_bottom_list_name, item.getName());
        if (item.getTextColor() != -1) {
            helper.setTextColor(R.id.tv_bottom_list_name, item.getTextColor());
        }
    }
}
