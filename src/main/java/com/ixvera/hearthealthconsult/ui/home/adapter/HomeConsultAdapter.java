package com.ixvera.hearthealthconsult.ui.home.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ixvera.hearthealthconsult.R;
import com.ixvera.hearthealthconsult.ui.home.bean.HomeRecommendBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.glide.ImageLoaderUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 咨询师列表：头像、昵称、地址、从业年限、咨询人次。Shares the row layout of the followed list,
 * without its unfollow and delete buttons.
 */
public class HomeConsultAdapter extends CommonQuickAdapter<HomeRecommendBean.DataBean> {
    private Activity mActivity;

    public HomeConsultAdapter(Activity activity) {
        super(R.layout.item_home_focus);
        mActivity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeRecommendBean.DataBean item) {
        ImageLoaderUtils.display((ImageView) helper.getView(R.id.iv_image), item.getHead_img());
        helper.setText(R.id.tv_name, "" + item.getUser_nickname());
        helper.setText(R.id.tv_address, "" + item.getAddress());
        helper.setText(R.id.tv_practice_year, "从业" + item.getEmployment_time());
        helper.setText(R.id.tv_person_num, item.getTotal_order_number() + "人次咨询");
        helper.setGone(R.id.tv_focus_off, true);
        helper.setGone(R.id.iv_del, true);
    }

    /**
     * Shows one answered page: page 1 replaces the rows, later pages append; a page under 10 rows
     * is the last one; the empty view shows when there are no rows.
     */
    public void showPage(int page, List<HomeRecommendBean.DataBean> list, SmartRefreshLayout refresh, View emptyView) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (page == 1) {
            setNewInstance(list);
        } else {
            addData(list);
        }
        if (list.size() < 10) {
            refresh.finishLoadMoreWithNoMoreData();
        } else {
            refresh.setNoMoreData(false);
        }
        emptyView.setVisibility(getData().isEmpty() ? View.VISIBLE : View.GONE);
    }
}
