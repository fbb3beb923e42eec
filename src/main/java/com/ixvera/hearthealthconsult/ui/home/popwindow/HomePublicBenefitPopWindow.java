/*
 * Shows the user's coupons in a full-screen popup and lets one be picked. The constructor builds
 * the list and asks HomePresenter for page 1. Each answer arrives in getCouponListSuccess, which
 * keeps status "0" coupons and shows them. If the raw page had 10 or more rows, it bumps mPage and
 * requests the next, so requests chain until a short page ends them. The popup itself is the view
 * interface the presenter answers to.
 */
package com.ixvera.hearthealthconsult.ui.home.popwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.hearthealthconsult.R;
import com.ixvera.hearthealthconsult.ui.home.presenter.HomePresenter;
import com.ixvera.hearthealthconsult.ui.mine.bean.HomeExchangeBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Coupon picker of the checkout: lists the user's usable coupons (every page, 10 at a time) and
 * reports the tapped one to MyOnClick. The close icon or a touch above the sheet closes it.
 */
public class HomePublicBenefitPopWindow extends PopupWindow implements HomePresenter.IMerchantListView {
    private MyOnClick mClick;
    private HomePresenter mPresenter;
    private CommonQuickAdapter<HomeExchangeBean> mAdapter;
    private View tvNodata;
    /**
     * The page last requested. It starts at 1 and only grows, and its value when an answer arrives
     * decides whether rows replace or append.
     */
    private int mPage = 1;

    public HomePublicBenefitPopWindow(Activity context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_home_public_benefit, null);
        // The root fills the screen, so a tap on it outside the sheet dismisses the popup.
        view.setOnClickListener(v -> dismiss());
        // An empty listener makes the sheet consume its own taps, so they never reach the root's
        // dismiss listener.
        view.findViewById(R.id.llyt_pop).setOnClickListener(v -> { });
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        tvNodata = view.findViewById(R.id.tv_nodata);
        RecyclerView rvList = view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        // Each row is built from its coupon; for example, use_price 100 reads "满100元使用", and the
        // action label is always "使用".
        mAdapter = new CommonQuickAdapter<HomeExchangeBean>(R.layout.item_mine_exchange) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, HomeExchangeBean item) {
                helper.setText(R.id.tv_money, "" + item.getReduce_price());
                helper.setText(R.id.tv_rule, "满" + item.getUse_price() + "元使用");
                helper.setText(R.id.tv_name, "" + item.getCoupon_name());
                helper.setText(R.id.tv_type, "" + item.getUse_name());
                helper.setText(R.id.tv_time, "有效期至：" + item.getEnd_time());
                helper.setText(R.id.tv_is_use, "使用");
            }
        };
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, v, position) -> {
            // With no listener set, taps do nothing. The popup also stays open after a pick, since
            // nothing here dismisses it.
            if (mClick != null) {
                // position indexes the adapter's filtered list, so it points at a usable coupon.
                mClick.myOnclick(mAdapter.getData().get(position));
            }
        });
        this.setContentView(view);
        this.setClippingEnabled(true);
        this.setAnimationStyle(R.style.AppTheme);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Full height lets the transparent root cover the screen and catch the outside taps.
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0));
        mPresenter = new HomePresenter(context, this);
        // The first request fires from the constructor, so its answer may arrive before or after
        // the caller shows the popup; the adapter is already attached either way.
        mPresenter.getCouponList(mPage);
    }

    /**
     * Example: a first page of 10 rows with 7 usable ones fills the list with 7, then mPage
     * becomes 2 and page 2 is requested; if that returns 4 rows, its usable ones are appended and
     * the chain stops. The size test uses the raw list, so a full page of used coupons still leads
     * to the next page.
     */
    @Override
    public void getCouponListSuccess(List<HomeExchangeBean> list) {
        // Only usable coupons (status "0") are offered.
        List<HomeExchangeBean> usable = new ArrayList<>();
        for (HomeExchangeBean bean : list) {
            if ("0".equals(bean.getStatus())) {
                usable.add(bean);
            }
        }
        // mPage still holds the page this answer belongs to, because it is incremented only after
        // the rows are placed.
        if (mPage == 1) {
            mAdapter.setNewInstance(usable);
        } else {
            mAdapter.addData(usable);
        }
        // A full page means there may be more: fetch it too.
        if (list.size() >= 10) {
            mPage++;
            mPresenter.getCouponList(mPage);
        }
        // Checked again after every page, so the no-data text may show after page 1 and hide once
        // a later page brings usable coupons.
        tvNodata.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Receives the tapped row's bean as the adapter holds it.
     */
    public interface MyOnClick {
        void myOnclick(HomeExchangeBean bean);
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setMyOnClick(MyOnClick click) {
        this.mClick = click;
    }
}
