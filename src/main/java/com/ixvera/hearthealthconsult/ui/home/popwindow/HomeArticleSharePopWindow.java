/*
 * Builds a share popup that shows a consultant's profile card: avatar, name, address,
 * certifications, order and service figures, domain labels and a QR code. It also offers three
 * tappable option rows. The constructor stores the Activity and an optional detail bean, then
 * init() inflates the layout, binds the views, fills the card from the bean and wires the rows to
 * the MyOnClick callback. Without a bean the card and the save-image row are hidden, so only the
 * first two options remain. A touch released outside the card closes the popup.
 */
package com.ixvera.hearthealthconsult.ui.home.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.hearthealthconsult.R;
import com.ixvera.hearthealthconsult.ui.home.bean.HomeConsultDetailBean;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.donkingliang.labels.LabelsView;
import com.example.framwork.glide.ImageLoaderUtils;
import com.example.framwork.permission.PermissionToolUtils;
import com.example.framwork.utils.LogPlus;
import com.example.framwork.utils.ZXingUtils;
import com.google.zxing.WriterException;
import com.hjq.permissions.OnPermissionCallback;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class HomeArticleSharePopWindow extends PopupWindow {

    @BindView(R.id.iv_header)
    RoundedImageView ivHeader;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_certification)
    TextView tvCertification;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_title)
    TextView tvOrderTitle;
    @BindView(R.id.tv_service_time)
    TextView tvServiceTime;
    @BindView(R.id.tv_service_year)
    TextView tvServiceYear;
    @BindView(R.id.tv_service_title)
    TextView tvServiceTitle;
    @BindView(R.id.labels_domain)
    LabelsView labelsDomain;
    @BindView(R.id.iv_code)
    RoundedImageView ivCode;
    @BindView(R.id.llyt_pop)
    RelativeLayout llytPop;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_type1)
    LinearLayout llType1;
    @BindView(R.id.ll_type2)
    LinearLayout llType2;
    @BindView(R.id.ll_type3)
    LinearLayout llType3;
    /**
     * The host Activity. It is used to inflate the layout, to load the avatar and as the target of
     * the storage permission request.
     */
    private Activity mContext;
    /**
     * May be null. Its presence decides in init() whether the card is filled in or hidden.
     */
    private HomeConsultDetailBean mDetailBean;
    /**
     * Receives 1, 2 or 3 for the option row tapped. It is set through setMyOnClick and is called
     * without a null check, so it must be set before the popup is shown.
     */
    public HomeArticleSharePopWindow.MyOnClick mClick;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public HomeArticleSharePopWindow(Activity context) {
        super(context);
        this.mContext = context;
        init();
    }

    /**
     * Passing a detail bean enables the filled profile card and the save-image option.
     */
    public HomeArticleSharePopWindow(Activity context, HomeConsultDetailBean detailBean) {
        super(context);
        this.mContext = context;
        this.mDetailBean = detailBean;
        init();
    }

    /**
     * 初始化View
     */
    private void init() {
        // Runs once from each constructor after mContext, and for the second constructor
        // mDetailBean, are assigned, because it reads both.
        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.pop_home_article_share, null);
        // Binding must happen before any annotated field is touched below; the fields stay null
        // until then.
        ButterKnife.bind(this, view);
        // Both specs of 0 mean MeasureSpec.UNSPECIFIED, so the content is measured at its natural
        // size before the popup shows.
        view.measure(0, 0);
        this.setContentView(view);// 设置View
        this.setClippingEnabled(true);
        this.setAnimationStyle(R.style.AppTheme);// 设置动画
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置弹出窗口的宽
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);// 设置弹出窗口的高
        this.setFocusable(true);// 设置弹出窗口可获取焦点
        // The transparent drawable keeps the window itself invisible, so only the layout's own
        // shapes are drawn.
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));// 实例化一个ColorDrawable颜色为透明
        // 设置PopupWindow弹出窗体的背景
        // view添加OnTouchListener监听判断获取触屏位置，如果在选择框外面则销毁弹出框
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int height = v.findViewById(R.id.llyt_pop).getTop();
                int left = v.findViewById(R.id.llyt_pop).getLeft();
                int right = v.findViewById(R.id.llyt_pop).getRight();
                int bottom = v.findViewById(R.id.llyt_pop).getBottom();
                int y = (int) event.getY();
                int x = (int) event.getX();
                // Only a finger lift decides dismissal. A lift above, below, left or right of the
                // card closes the popup; a lift inside it does nothing.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height || y > bottom) {
                        dismiss();
                    }
                    if (x < left || x > right) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        if (mDetailBean == null) {
            llType3.setVisibility(View.GONE);
            llytPop.setVisibility(View.GONE);
        } else {
            // An identity of 2 selects the orange card background and the alternate pair of row
            // titles. Any other value gets the blue background.
            if (mDetailBean.getInfo().getUser_identity() == 2) {
                llytPop.setBackgroundResource(R.drawable.shape_8radius_ff9c74);
                tvOrderTitle.setText("倾诉人次");
                tvServiceTitle.setText("倾诉时长");
            } else {
                llytPop.setBackgroundResource(R.drawable.shape_8radius_83c5f4);
                tvOrderTitle.setText("咨询人数");
                tvServiceTitle.setText("服务时长");
            }
            tvUserName.setText(mDetailBean.getInfo().getUser_nickname() + "");
            tvAddress.setText(mDetailBean.getInfo().getAddress() + "");
            ImageLoaderUtils.displayHeader(mContext, ivHeader, mDetailBean.getInfo().getHead_img());
            // Counts and hours get unit suffixes. The + "" on the other fields turns a null value
            // into the text "null" instead of passing null to setText.
            tvOrderNumber.setText(mDetailBean.getInfo().getTotal_order_number() + "人次");
            tvServiceTime.setText(mDetailBean.getInfo().getConsult_duration() + "小时");
            tvServiceYear.setText(mDetailBean.getInfo().getEmployment_time() + "");

            List<String> counselor_certification = mDetailBean.getInfo().getCounselor_certification();
            String counselor_certification_string = "";
            // Joins the certifications with "丨" and puts no separator after the last one. For
            // example ["A","B","C"] gives "A丨B丨C", and an empty list leaves the text empty.
            for (int i = 0; i < counselor_certification.size(); i++) {
                if (i == counselor_certification.size() - 1) {
                    counselor_certification_string = counselor_certification_string + counselor_certification.get(i);
                } else {
                    counselor_certification_string = counselor_certification_string + counselor_certification.get(i) + "丨";
                }

            }
            tvCertification.setText(counselor_certification_string + "");
            // The label view is hidden when the domain list is null or empty, so no blank label
            // row appears.
            if (mDetailBean.getInfo().getDomain_list() != null && mDetailBean.getInfo().getDomain_list().size() > 0) {
                labelsDomain.setVisibility(View.VISIBLE);
                labelsDomain.setLabels(mDetailBean.getInfo().getDomain_list());
            } else {
                labelsDomain.setVisibility(View.GONE);
            }

            try {
                // The QR content is a fixed prefix followed by the id and the identity, joined
                // with "&", encoded at size 400. If encoding fails, the error is only logged and
                // the image stays unset.
                Bitmap bitmap = ZXingUtils.createQRCode("###&" + mDetailBean.getInfo().getId() + "&" + mDetailBean.getInfo().getUser_identity(), 400);
                ivCode.setImageBitmap(bitmap);
            } catch (WriterException e) {
                LogPlus.e(e);
            }
        }
        // Rows 1 and 2 only report their number; what they do is left to the callback.
        llType1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClick.ivConfirm(1);
            }
        });
        llType2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClick.ivConfirm(2);
            }
        });
        llType3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The save runs only once the picture permission is granted. It renders the
                    // card view to a bitmap and stores it in the album as JPEG. The callback for 3
                    // fires right after the request is made, without waiting for the grant.
                    PermissionToolUtils.getInstance().requestPicture(mContext, 1, new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            ImageUtils.save2Album(ImageUtils.view2Bitmap(llytPop), Bitmap.CompressFormat.JPEG);
                            ToastUtils.showShort("保存成功");
                        }
                    });
                    mClick.ivConfirm(3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Also reached from the touch listener when a touch is released outside the card.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Replaces any earlier listener. Only the latest one receives taps.
     */
    public void setMyOnClick(HomeArticleSharePopWindow.MyOnClick mClick) {
        this.mClick = mClick;
    }

    /**
     * Callback for the option rows. The type is 1, 2 or 3, matching llType1 to llType3.
     */
    public interface MyOnClick {
        void ivConfirm(int type);

    }
}
