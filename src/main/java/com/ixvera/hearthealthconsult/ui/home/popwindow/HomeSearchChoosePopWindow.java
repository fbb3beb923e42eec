/*
 * Provides a full-width filter popup with three single-choice groups (time, sex and age) plus
 * reset and confirm buttons. Each option tap goes through onClick, which repaints its group via
 * initTime, initSex or initAge and records a string code in timeType, sexType or ageType. Those
 * three fields are the only selection state. They persist while the popup instance lives and are
 * handed to MyOnClick only when tv_sure is tapped. Unlike the address picker, this window is not
 * focusable.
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
import butterknife.OnClick;

import com.ixvera.hearthealthconsult.R;

public class HomeSearchChoosePopWindow extends PopupWindow {

    @BindView(R.id.tv_time1)
    TextView tvTime1;
    @BindView(R.id.tv_time2)
    TextView tvTime2;
    @BindView(R.id.tv_sex0)
    TextView tvSex0;
    @BindView(R.id.tv_sex1)
    TextView tvSex1;
    @BindView(R.id.tv_sex2)
    TextView tvSex2;
    @BindView(R.id.tv_age0)
    TextView tvAge0;
    @BindView(R.id.tv_age1)
    TextView tvAge1;
    @BindView(R.id.tv_age2)
    TextView tvAge2;
    @BindView(R.id.tv_age3)
    TextView tvAge3;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    /**
     * Used for inflation and for resolving the highlight and plain text colours.
     */
    private Activity mContext;
    public MyOnClick mClick;
    /**
     * All three codes start empty, meaning no choice has been made. init paints no option, so the
     * first look comes from the inflated layout.
     */
    private String timeType = "";
    private String sexType = "";
    private String ageType = "";

    public HomeSearchChoosePopWindow(Activity context) {
        super(context);
        this.mContext = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //引入窗口配置文件
        View view = inflater.inflate(R.layout.pop_home_search_choose, null);
        // bind assigns the eleven TextViews and attaches onClick to them, so it must run before
        // any tap can be handled.
        ButterKnife.bind(this, view);

        view.measure(0, 0);
        //设置弹出窗体的视图
        this.setContentView(view);

        this.setClippingEnabled(true);
        //弹出窗的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //弹出窗的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //弹出窗不获取焦点
        this.setFocusable(false);
        //动画效果
        this.setAnimationStyle(R.style.AppTheme);
        //设置背景色
        this.setBackgroundDrawable(new ColorDrawable(0));
        //单击弹出窗口以外的地方消失
        view.setOnTouchListener(new View.OnTouchListener() {
            //实现点击PopupWindow外屏幕其它地方弹出框消失
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // This uses the same inclusive-rectangle test as the address popup. Touches within
                // llyt_pop return false and reach the option views; any other touch dismisses the
                // popup and is consumed.
                int height = v.findViewById(R.id.llyt_pop).getTop();
                int left = v.findViewById(R.id.llyt_pop).getLeft();
                int right = v.findViewById(R.id.llyt_pop).getRight();
                int bottom = v.findViewById(R.id.llyt_pop).getBottom();
                int y = (int) event.getY();
                int x = (int) event.getX();
                if (y >= height && y <= bottom) {
                    if (x >= left && x <= right) {
                        return false;
                    }
                    dismiss();
                    return true;
                }
                dismiss();
                return true;
            }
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

    public interface MyOnClick {
        /**
         * Receives the three codes exactly as stored, so an untouched group arrives as an empty
         * string.
         */
        void ivConfirm(String timeType, String sexType, String ageType);
    }

    public void setMyOnClick(MyOnClick onClick) {
        this.mClick = onClick;
    }

    /**
     * One handler serves all eleven views; ButterKnife wires these ids when bind runs in init.
     */
    @OnClick({R.id.tv_time1, R.id.tv_time2, R.id.tv_sex0, R.id.tv_sex1, R.id.tv_sex2, R.id.tv_age0, R.id.tv_age1, R.id.tv_age2, R.id.tv_age3, R.id.tv_reset, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            // Time codes match the option number: tv_time1 stores 1 and tv_time2 stores 2.
            case R.id.tv_time1:
                initTime(1);
                timeType = "1";
                break;
            case R.id.tv_time2:
                initTime(2);
                timeType = "2";
                break;
            case R.id.tv_sex0:
                initSex(0);
                sexType = "0";
                break;
            // For sex, the highlighted index and the stored code differ for two options. tv_sex1
            // highlights index 1 but stores 2, tv_sex2 highlights index 2 but stores 1, and
            // tv_sex0 stores 0.
            case R.id.tv_sex1:
                initSex(1);
                sexType = "2";
                break;
            case R.id.tv_sex2:
                initSex(2);
                sexType = "1";
                break;
            // Age codes equal the option index, 0 through 3.
            case R.id.tv_age0:
                initAge(0);
                ageType = "0";
                break;
            case R.id.tv_age1:
                initAge(1);
                ageType = "1";
                break;
            case R.id.tv_age2:
                initAge(2);
                ageType = "2";
                break;
            case R.id.tv_age3:
                initAge(3);
                ageType = "3";
                break;
            // Reset leaves both time options unhighlighted and clears timeType. Sex returns
            // to option 0 with code "0". Age 0 is highlighted while ageType becomes empty.
            case R.id.tv_reset:
                initTime(0);
                timeType = "";
                initSex(0);
                sexType = "0";
                initAge(0);
                ageType = "";
                break;
            // Only this button emits a result, and mClick is called directly, so it must be set
            // first. Choices are not cleared afterwards, so the next confirm resends them unless
            // they change.
            case R.id.tv_sure:
                mClick.ivConfirm(timeType, sexType, ageType);
                break;
        }
    }

    /**
     * Paints exactly one age option as selected, with the shape_3faea7 background and white text,
     * and the other three with shape_f6f6f6 and color_333333 text. Any i outside 0 to 3 matches no
     * branch and leaves all four unchanged.
     */
    private void initAge(int i) {
        if (i == 0) {
            tvAge0.setBackgroundResource(R.drawable.shape_3faea7_4radius);
            tvAge1.setBackgroundResource(R.drawable.shape_f6f6f6_4radius);
            tvAge2.setBackgroundResource(R.drawable.shape_f6f6f6_4radius);
            tvAge3.setBackgroundResource(R.drawable.shape_f6f6f6_4radius);
            tvAge0.setTextColor(mContext.getResources().getColor(R.color.white));
            tvAge1.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            tvAge2.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            tvAge3.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        } else if (i == 1) {
            tvAge1.setBackgroundResource(R.drawable.shape_3faea7_4radius);
            tvAge0.setBackgroundResource(R.drawable.shape_f6f6f6_4radius);
            tvAge2.setBackgroundResource(R.drawable.shape_f6f6f6_4radius);
            tvAge3.setBackgroundResource(R.drawable.shape_f6f6f6_4radius);
            tvAge1.setTextColor(mContext.getResources().getColor(R.color.white));
            tvAge0.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            tvAge2.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            tvAge3.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        } else if (i == 2) {
            tvAge2.setBackgroundResource(R.drawable.shape_3faea7_4radius);
            tvAge0.setBackgroundResource(R.drawable.shape_f6f6f6_4radius);
            tvAge1.setBackgroundResource(R.drawable.shape_f6f6f6_4radius);
            tvAge3.setBackgroundResource(R.drawable.shape_f6f6f6_4radius);
            tvAge2.setTextColor(mContext.getResources().getColor(R.color.white));
            tvAge0.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            tvAge1.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            tvAge3.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        } else if (i == 3) {
            tvAge3.setBackgroundResource(R.drawable.shape_3faea7_4radius);
            tvAge0.setBackgroundResource(R.drawable.shape_f6f6f6_4radius);
            tvAge1.setBackgroundResource(R.drawable.shape_f6f6f6_4radius);
            tvAge2.setBackgroundResource(R.drawable.shape_f6f6f6_4radius);
            tvAge3.setTextColor(mContext.getResources().getColor(R.color.white));
            tvAge0.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            tvAge1.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            tvAge2.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        }
    }

    /**
     * Uses the same scheme for the three sex options. i must be 0, 1 or 2, and other values change
     * nothing. i is the option's position, not the code stored in sexType.
     */
    private void initSex(int i) {
        if (i == 0) {
            tvSex0.setBackgroundResource(R.drawable.shape_3faea7_4radius);
            tvSex1.setBackgroundResource(R.drawable.shape_f6f6f6_4radius);
            tvSex2.setBackgroundResource(R.drawable.shape_f6f6f6_4radius);
            tvSex0.setTextColor(mContext.getResources().getColor(R.color.white));
            tvSex1.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            tvSex2.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        } else if (i == 1) {
            tvSex1.setBackgroundResource(R.drawable.shape_3faea7_4radius);
            tvSex0.setBackgroundResource(R.drawable.shape_f6f6f6_4radius);
            tvSex2.setBackgroundResource(R.drawable.shape_f6f6f6_4radius);
            tvSex1.setTextColor(mContext.getResources().getColor(R.color.white));
            tvSex0.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            tvSex2.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        } else if (i == 2) {
            tvSex2.setBackgroundResource(R.drawable.shape_3faea7_4radius);
            tvSex0.setBackgroundResource(R.drawable.shape_f6f6f6_4radius);
            tvSex1.setBackgroundResource(R.drawable.shape_f6f6f6_4radius);
            tvSex2.setTextColor(mContext.getResources().getColor(R.color.white));
            tvSex0.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            tvSex1.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        }
    }

    /**
     * Unlike the other two groups, 0 here means nothing is selected, so both time options get the
     * plain style. 1 selects tv_time1, and every other value, not just 2, selects tv_time2.
     */
    private void initTime(int i) {
        if (i == 0) {
            tvTime1.setBackgroundResource(R.drawable.shape_f6f6f6_4radius);
            tvTime2.setBackgroundResource(R.drawable.shape_f6f6f6_4radius);
            tvTime1.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            tvTime2.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        } else if (i == 1) {
            tvTime1.setBackgroundResource(R.drawable.shape_3faea7_4radius);
            tvTime2.setBackgroundResource(R.drawable.shape_f6f6f6_4radius);
            tvTime1.setTextColor(mContext.getResources().getColor(R.color.white));
            tvTime2.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        } else {
            tvTime2.setBackgroundResource(R.drawable.shape_3faea7_4radius);
            tvTime1.setBackgroundResource(R.drawable.shape_f6f6f6_4radius);
            tvTime2.setTextColor(mContext.getResources().getColor(R.color.white));
            tvTime1.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        }
    }
}
