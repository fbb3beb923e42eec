package com.example.framwork.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Single-layout list adapter of the framework: rows are inflated from one layout and bound with a
 * plain BaseViewHolder in convert().
 */
public abstract class CommonQuickAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public CommonQuickAdapter(int layoutResId) {
        super(layoutResId);
    }

    public CommonQuickAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /**
     * Appends the items to the current rows. A null list adds nothing.
     */
    public void addNewData(List<T> list) {
        if (list == null) return;
        addData(list);
    }

    /**
     * Shows exactly the given items: they are copied into the adapter's own list, so later changes
     * to the caller's list only show after the next refresh.
     */
    public void refreshData(List<T> list) {
        setList(list);
    }
}
