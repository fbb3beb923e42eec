/*
 * Binds each cancellation reason row: the reason text goes to the label, and the bean's check flag
 * chooses the selected or unselected icon.
 */
package com.ixvera.hearthealthconsult.ui.mine.adapter;

import com.ixvera.hearthealthconsult.R;
import com.ixvera.hearthealthconsult.ui.mine.bean.MineOrderReasonBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

/**
 * 取消问诊
 *
 */
public class CancelOrderReasonAdapter extends CommonQuickAdapter<MineOrderReasonBean> {
    public CancelOrderReasonAdapter() {
        super(R.layout.item_cancel_order_reason);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineOrderReasonBean item) {
        helper.setText(R.id.tv_reason, item.getCancel_cause());
        // Setting the icon in both branches keeps a recycled row from showing a stale selection.
        if (item.isCheck()){
            helper.setImageResource(R.id.iv_selector,R.mipmap.icon_select);
        }else {
            helper.setImageResource(R.id.iv_selector,R.drawable.check_box_unselected);
        }
    }
}
