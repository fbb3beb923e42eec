/*
 * Shows a full-width coupon pop window whose content is inflated from a layout with one bound
 * view. Any touch on the root view dismisses it. Tapping that view reports type 1 to the listener
 * set by setMyOnClick, which must be set first.
 */
package com.ixvera.hearthealthconsult.ui.home.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.hearthealthconsult.R;

public class HomeCouponPopWindow extends PopupWindow {

    @BindView(R.id.ll_type1)
    TextView llType1;

    /**
     * Activity used to get the layout inflater service.
     */
    private Activity mContext;

    public HomeCouponPopWindow(Activity context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_home_cupon, null);
        ButterKnife.bind(this, view);
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        this.setContentView(view);
        this.setClippingEnabled(true);
        this.setAnimationStyle(R.style.AppTheme);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        // Consumes every touch that reaches the root and dismisses on the first event, without
        // waiting for a finger lift.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override

            public boolean onTouch(View view, MotionEvent event) {
                dismiss();

                return true;
            }
        });

        llType1.setOnClickListener(view1 ->
        {
            // Always reports the fixed value 1.
            mClick.ivConfirm(1);
        });


    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Callback that receives the type value of the tapped entry.
     */
    public interface MyOnClick {
        void ivConfirm(int type);
    }

    public void setMyOnClick(MyOnClick click) {
        this.mClick = click;
    }

    /**
     * Public, and null until setMyOnClick assigns it.
     */
    public MyOnClick mClick;


}
