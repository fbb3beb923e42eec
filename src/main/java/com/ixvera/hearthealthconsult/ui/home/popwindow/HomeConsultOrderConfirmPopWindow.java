/*
 * Inflates the booking confirmation layout once in the constructor and binds its views through
 * ButterKnife onto the annotated fields. It then sets itself up as a focusable, full-width popup
 * sized to its content. Only the close icon gets behaviour here; the other bound views are reached
 * through the package-visible fields.
 */
package com.ixvera.hearthealthconsult.ui.home.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.hearthealthconsult.R;

/**
 * Consult booking confirmation sheet: consult type cells, time lists and a submit button, bound
 * through HomeConsultOrderConfirmPopWindow_ViewBinding. The close icon dismisses it.
 */
public class HomeConsultOrderConfirmPopWindow extends PopupWindow {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_type_image1)
    ImageView ivTypeImage1;
    @BindView(R.id.tv_type_name1)
    TextView tvTypeName1;
    @BindView(R.id.ll_consult_type)
    LinearLayout llConsultType;
    @BindView(R.id.ll_type1)
    LinearLayout llType1;
    @BindView(R.id.iv_type_image2)
    ImageView ivTypeImage2;
    @BindView(R.id.tv_type_name2)
    TextView tvTypeName2;
    @BindView(R.id.ll_type2)
    LinearLayout llType2;
    @BindView(R.id.iv_type_image3)
    ImageView ivTypeImage3;
    @BindView(R.id.tv_type_name3)
    TextView tvTypeName3;
    @BindView(R.id.ll_type3)
    LinearLayout llType3;
    @BindView(R.id.rv_list_time)
    RecyclerView rvListTime;
    @BindView(R.id.tv_time_forenoon_type)
    TextView tvTimeForenoonType;
    @BindView(R.id.rv_list_forenoon)
    RecyclerView rvListForenoon;
    @BindView(R.id.tv_time_afternoon_type)
    TextView tvTimeAfternoonType;
    @BindView(R.id.rv_list_afternoon)
    RecyclerView rvListAfternoon;
    @BindView(R.id.tv_time_no)
    TextView tvTimeNo;
    @BindView(R.id.iv_time_no)
    ImageView ivTimeNo;
    @BindView(R.id.layout_time_no)
    LinearLayout layoutTimeNo;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Kept for the inflater lookup in init(); it is the Activity the popup was built for.
     */
    private Activity mContext;

    /**
     * Builds everything right away, so every bound field is set once construction returns.
     */
    public HomeConsultOrderConfirmPopWindow(Activity context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because the popup has no view group; the root's layout
        // params are dropped, and the width and height set below apply instead.
        View view = inflater.inflate(R.layout.pop_home_consult_order_confirm, null);
        // Must come before any field is used; ivClose is null until this call, so the listener at
        // the end depends on this order.
        ButterKnife.bind(this, view);
        // Measuring with no constraints lets the view report its natural size before the popup is
        // shown.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        this.setContentView(view);
        this.setClippingEnabled(true);
        this.setAnimationStyle(R.style.AppTheme);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes input from the window beneath it while open.
        this.setFocusable(true);
        // A fully transparent background drawable keeps the layout's own look while giving the
        // window a background.
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        ivClose.setOnClickListener(v -> this.dismiss());
    }
}
