/*
 * Renders the browsing footprint as groups. Each outer row shows a time heading and builds its own
 * nested list of visited profiles through MineFootprintChildAdapter. A tap on a nested row or its
 * avatar opens HomePageActivity with that entry's counselor id. Any other registered child tap
 * goes to the OnItemCallback with both the outer and inner positions.
 */
package com.ixvera.hearthealthconsult.ui.mine.adapter;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.hearthealthconsult.AppApplication;
import com.ixvera.hearthealthconsult.R;
import com.ixvera.hearthealthconsult.ui.home.activity.HomePageActivity;
import com.ixvera.hearthealthconsult.ui.mine.bean.MineFootprintBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

/**
 * 我的足迹
 */
public class MineFootprintAdapter extends CommonQuickAdapter<MineFootprintBean.DataBean> {
    private Activity mActivity;

    public MineFootprintAdapter(Activity activity) {
        super(R.layout.item_mine_footprint);
        mActivity = activity;

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MineFootprintBean.DataBean item) {
        helper.setText(R.id.tv_title, "" + item.getTime_name());
        RecyclerView recyclerView = helper.getView(R.id.rv_list);
        // A fresh child adapter and layout manager are created on every bind, so the nested list
        // shows exactly this group's data and its listeners capture this group's item.
        MineFootprintChildAdapter footprintAdapter = new MineFootprintChildAdapter(mActivity);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(footprintAdapter);
        footprintAdapter.setNewInstance(item.getData());

        footprintAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // The id is passed as a String under the key "index", built by concatenating it with
            // an empty string.
            bundle.putString("index", "" + footprintAdapter.getData().get(position).getCounselor_id());
            AppApplication.openActivity(mActivity, HomePageActivity.class, bundle);
        });
        footprintAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_image) {
                Bundle bundle = new Bundle();
                bundle.putString("index", "" + footprintAdapter.getData().get(position).getCounselor_id());
                AppApplication.openActivity(mActivity, HomePageActivity.class, bundle);
            } else {
                // Besides the avatar, the child adapter registers only the delete icon, so this
                // branch handles delete taps, and setOnItemCallback must have been called
                // beforehand. getItemPosition gives this group's index in the outer list; position
                // is the index inside the group.
                mOnItemCallback.onCallback(
                        getItemPosition(item), position, footprintAdapter.getData().get(position).getId());
            }
        });
    }

    public interface OnItemCallback {
        void onCallback(int dataPosition, int itemPosition, String id);
    }

    private OnItemCallback mOnItemCallback;

    public void setOnItemCallback(OnItemCallback onItemCallback) {
        mOnItemCallback = onItemCallback;
    }
}
