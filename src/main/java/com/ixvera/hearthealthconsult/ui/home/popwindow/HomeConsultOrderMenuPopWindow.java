/*
 * Shows a popup menu of consultation packages built from a list of menu beans and reports the
 * package the user picks. The constructor inflates the layout, binds its views and fills up to
 * three panels, one for each type value 1, 2 or 3. Tapping a panel moves the highlight and the
 * current choice to it, and the submit view hands that choice to the listener set through
 * setMyOnClick. A finger lift outside the inner llyt_pop area, or a tap on the close icon,
 * dismisses the window. The listener must be set before submit is tapped, since the handler calls
 * it directly.
 */
package com.ixvera.hearthealthconsult.ui.home.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.hearthealthconsult.R;
import com.ixvera.hearthealthconsult.ui.home.bean.HomeConsultOrderMenuBean;

import java.util.List;

public class HomeConsultOrderMenuPopWindow extends PopupWindow {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_close)
    ImageView ivClose;

    @BindView(R.id.tv_price_voice)
    TextView tvPriceVoice;

    @BindView(R.id.tv_sales_voice)
    TextView tvSalesVoice;

    @BindView(R.id.iv_check_voice)
    ImageView ivCheckVoice;

    @BindView(R.id.ll_menu_voice)
    LinearLayout llMenuVoice;

    @BindView(R.id.tv_price_video)
    TextView tvPriceVideo;

    @BindView(R.id.tv_sales_video)
    TextView tvSalesVideo;

    @BindView(R.id.iv_check_video)
    ImageView ivCheckVideo;

    @BindView(R.id.ll_menu_video)
    LinearLayout llMenuVideo;

    @BindView(R.id.tv_price_face)
    TextView tvPriceFace;
    @BindView(R.id.tv_sales_face)
    TextView tvSalesFace;

    @BindView(R.id.iv_check_face)
    ImageView ivCheckFace;

    @BindView(R.id.ll_menu_face)
    LinearLayout llMenuFace;


    @BindView(R.id.tv_desc_voice)
    TextView tvDescVoice;
    @BindView(R.id.tv_desc_video)
    TextView tvDescVideo;
    @BindView(R.id.tv_desc_face)
    TextView tvDescFace;


    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.llyt_pop)
    LinearLayout llytPop;


    /**
     * Activity used to get the layout inflater; it is also passed to the PopupWindow constructor.
     */
    private Activity mContext;
    /**
     * One bean per type, filled from the list in init. A type absent from the list leaves its
     * field null.
     */
    private HomeConsultOrderMenuBean mMenuBeanVoice;
    private HomeConsultOrderMenuBean mMenuBeanVideo;
    private HomeConsultOrderMenuBean mMenuBeanFace;

    /**
     * Bean sent on submit. It starts as the type-1 bean when the list holds one, otherwise null
     * until a panel is tapped.
     */
    private HomeConsultOrderMenuBean mMenuBeanCheck;

    public HomeConsultOrderMenuPopWindow(Activity context, List<HomeConsultOrderMenuBean> list) {
        super(context);
        mContext = context;
        init(list);
    }

    /**
     * Order matters: the views must be bound before the loop and click handlers below touch them.
     */
    private void init(List<HomeConsultOrderMenuBean> list) {
        LayoutInflater inflater = (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_home_consult_order_menu, null);
        ButterKnife.bind(this, view);
        // Measures the content with no size limits before it becomes the content view.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        this.setContentView(view);
        this.setClippingEnabled(true);
        this.setAnimationStyle(R.style.AppTheme);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // A fully transparent background, so only the layout's own drawing shows.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // These are llyt_pop's bounds as returned by getTop, getLeft, getRight and
                // getBottom, which are relative to its parent. They are compared with the touch
                // point in the root view's coordinates.
                final int height = view.findViewById(R.id.llyt_pop).getTop();
                final int left = view.findViewById(R.id.llyt_pop).getLeft();
                final int right = view.findViewById(R.id.llyt_pop).getRight();
                final int bottom = view.findViewById(R.id.llyt_pop).getBottom();
                int y = (int) event.getY();
                int x = (int) event.getX();
                // Only a finger lift counts. With top 400 and bottom 900, a lift at y 200 or y 950
                // dismisses, while one at y 600 keeps the window open unless x falls outside
                // left..right.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height || y > bottom) {
                        dismiss();
                    }
                    if (x < left || x > right) {
                        dismiss();
                    }
                }
                // Consumes every touch on the root, including lifts inside the panel area.
                return true;
            }
        });

        // Entries with a type other than 1, 2 or 3 are skipped. A repeated type overwrites the
        // earlier entry's texts and bean.
        for (int i = 0; i < list.size(); i++) {
            HomeConsultOrderMenuBean menuBean = list.get(i);
            if (menuBean.getType() == 1) {
                llMenuVoice.setVisibility(View.VISIBLE);

                // Shows price, a fixed duration and amount; for example, price "99" and amount 3
                // give "¥99/50分钟/3次".
                tvPriceVoice.setText(String.format("¥%s/50分钟/%d次", menuBean.getPrice(), menuBean.getAmount()));

                // Appending "" turns the value into text; a null reference becomes the text
                // "null".
                tvDescVoice.setText(menuBean.getIntroduce() + "");

                tvSalesVoice.setText(String.format("销量%d", menuBean.getSales()));
                mMenuBeanVoice = list.get(i);

                // Only type 1 sets the initial choice and submit price; the other types wait for a
                // tap.
                mMenuBeanCheck = mMenuBeanVoice;
                tvSubmit.setText(String.format("¥%s  确认预约", mMenuBeanVoice.getPrice()));
            } else if (menuBean.getType() == 2) {
                llMenuVideo.setVisibility(View.VISIBLE);

                tvPriceVideo.setText(String.format("¥%s/50分钟/%d次", menuBean.getPrice(), menuBean.getAmount()));

                tvDescVideo.setText(menuBean.getIntroduce() + "");

                tvSalesVideo.setText(String.format("销量%d", menuBean.getSales()));
                mMenuBeanVideo = list.get(i);
            } else if (menuBean.getType() == 3) {
                llMenuFace.setVisibility(View.VISIBLE);

                tvPriceFace.setText(String.format("¥%s/50分钟/%d次", menuBean.getPrice(), menuBean.getAmount()));

                tvDescFace.setText(menuBean.getIntroduce() + "");

                tvSalesFace.setText(String.format("销量%d", menuBean.getSales()));
                mMenuBeanFace = list.get(i);
            }
        }

        // Each panel handler sets all three backgrounds and check icons so exactly one panel
        // appears selected. It then stores that panel's bean and shows its price on the submit
        // view.
        llMenuVoice.setOnClickListener(view1 -> {
            llMenuVoice.setBackgroundResource(R.drawable.shape_stroke_green_3faea7_radius8);
            llMenuVideo.setBackgroundResource(R.drawable.shape_f8f8f8_8radius);
            llMenuFace.setBackgroundResource(R.drawable.shape_f8f8f8_8radius);
            ivCheckVoice.setImageResource(R.mipmap.icon_select);
            ivCheckVideo.setImageResource(R.drawable.check_box_unselected);
            ivCheckFace.setImageResource(R.drawable.check_box_unselected);

            mMenuBeanCheck = mMenuBeanVoice;
            tvSubmit.setText(String.format("¥%s  确认预约", mMenuBeanVoice.getPrice()));
        });
        llMenuVideo.setOnClickListener(view1 -> {
            llMenuVoice.setBackgroundResource(R.drawable.shape_f8f8f8_8radius);
            llMenuVideo.setBackgroundResource(R.drawable.shape_stroke_green_3faea7_radius8);
            llMenuFace.setBackgroundResource(R.drawable.shape_f8f8f8_8radius);
            ivCheckVoice.setImageResource(R.drawable.check_box_unselected);
            ivCheckVideo.setImageResource(R.mipmap.icon_select);
            ivCheckFace.setImageResource(R.drawable.check_box_unselected);

            mMenuBeanCheck = mMenuBeanVideo;
            tvSubmit.setText(String.format("¥%s  确认预约", mMenuBeanVideo.getPrice()));
        });
        llMenuFace.setOnClickListener(view1 -> {
            llMenuVoice.setBackgroundResource(R.drawable.shape_f8f8f8_8radius);
            llMenuVideo.setBackgroundResource(R.drawable.shape_f8f8f8_8radius);
            llMenuFace.setBackgroundResource(R.drawable.shape_stroke_green_3faea7_radius8);
            ivCheckVoice.setImageResource(R.drawable.check_box_unselected);
            ivCheckVideo.setImageResource(R.drawable.check_box_unselected);
            ivCheckFace.setImageResource(R.mipmap.icon_select);

            mMenuBeanCheck = mMenuBeanFace;
            tvSubmit.setText(String.format("¥%s  确认预约", mMenuBeanFace.getPrice()));
        });


        ivClose.setOnClickListener(v ->
                this.dismiss()
        );
        // Passes the current choice, which is null if no panel was tapped and the list had no type
        // 1.
        tvSubmit.setOnClickListener(v -> {
                    mClick.ivConfirm(mMenuBeanCheck);
                }
        );

    }

    /**
     * This override and dismiss below only delegate to PopupWindow.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Callback that receives the bean chosen when submit is tapped.
     */
    public interface MyOnClick {
        void ivConfirm(HomeConsultOrderMenuBean bean);
    }

    public void setMyOnClick(MyOnClick click) {
        this.mClick = click;
    }

    /**
     * Public, and assigned only through setMyOnClick here; it stays null until set.
     */
    public MyOnClick mClick;


}
