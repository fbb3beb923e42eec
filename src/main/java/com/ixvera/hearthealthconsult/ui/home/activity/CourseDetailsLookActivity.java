/*
 * Shows a course that has not been bought yet: it requests the details by id, displays the title
 * and price with either the cover image or the audio introduction, and meets taps on the play
 * control or cover with a purchase prompt. Tapping the order area asks HomePresenter to create a
 * purchase, and the presenter answers through getCoursePurchase, which opens
 * CourseOrderPayActivity with the order data and closes this screen. getCoursePurchase reads the
 * price from mCourseDetailsBean, so it relies on getCourseDetails having stored a non-null bean
 * first.
 */
package com.ixvera.hearthealthconsult.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;

import com.ixvera.hearthealthconsult.R;
import com.ixvera.hearthealthconsult.common.BaseActivity;
import com.ixvera.hearthealthconsult.ui.home.bean.CourseDetailsBean;
import com.ixvera.hearthealthconsult.ui.home.presenter.HomePresenter;
import com.ixvera.hearthealthconsult.util.ToolBean;
import com.example.framwork.glide.ImageLoaderUtils;
import com.example.framwork.utils.LogPlus;

public class CourseDetailsLookActivity extends BaseActivity implements HomePresenter.IMerchantListView, LifecycleOwner {

    @BindView(R.id.left_back_iv)
    ImageView leftBackIv;
    @BindView(R.id.tv_back_text)
    TextView tvBackText;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.title_bg_rl)
    RelativeLayout titleBgRl;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.cv_bottom)
    LinearLayout cvBottom;
    @BindView(R.id.tv_content_into)
    TextView tvContentInto;
    @BindView(R.id.iv_musice_puse)
    ImageView iv_musice_puse;
    @BindView(R.id.tv_current_progress)
    TextView tvCurrentProgress;
    @BindView(R.id.progress_bar)
    SeekBar progressBar;
    @BindView(R.id.tv_playback_progress_total)
    TextView tvPlaybackProgressTotal;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_order_place)
    LinearLayout llOrderPlace;
    @BindView(R.id.rl_image)
    RelativeLayout rlImage;
    @BindView(R.id.banner)
    ImageView banner;

    /**
     * Course id from the intent extra "id"; used both for the details request and for the purchase
     * request.
     */
    private String mId = "";
    private String mUrl = "";
    private WebViewClient client;
    private HomePresenter mPresenter;
    private CourseDetailsBean mCourseDetailsBean;
    private String musicUrl;
    @BindView(R.id.video_play_btn)
    ImageView videoPlayBtn;

    /**
     * 接收数据
     *
     * @param intent
     */
    @Override
    protected void getIntentData(Intent intent) {
        mId = sentencedEmpty(intent.getStringExtra("id"));
    }

    /**
     * Starts the details request once the presenter exists; the views are filled later through
     * getCourseDetails.
     */
    @Override
    protected void initViewsAndEvents() {
        initTitles("课程详情");
        mPresenter = new HomePresenter(this, this);
        mPresenter.courseDetails(mId);
        initClick();
    }

    private void initClick() {
        llBack.setOnClickListener(view -> finish());
        // Creates the purchase for this course id; the result comes back through
        // getCoursePurchase.
        llOrderPlace.setOnClickListener(view -> mPresenter.coursePurchase(mId));
        // The play control and the cover only show a prompt; nothing is played on this screen.
        iv_musice_puse.setOnClickListener(view -> toast("请先进行购买"));
        banner.setOnClickListener(view -> toast("请先进行购买"));
        //设置进度条不可以拖动
        progressBar.setEnabled(false);
    }

    @Override
    public void getCourseDetails(CourseDetailsBean mCourseDetailsBean) {
        LogPlus.e(mCourseDetailsBean);
        // A null result leaves the views as laid out, and mCourseDetailsBean stays unset.
        if (mCourseDetailsBean != null) {
            this.mCourseDetailsBean = mCourseDetailsBean;
            tvTitle2.setText(sentencedEmpty(mCourseDetailsBean.getCourse_title()));
            tvTitle1.setText(sentencedEmpty(mCourseDetailsBean.getCourse_title()));
            tvPrice.setText(mCourseDetailsBean.getPrice());
            switch (mCourseDetailsBean.getUpload_type()) {
                // Text course: only the cover image is shown in place of the content, and the
                // audio bar is hidden.
                case 1:  //文本
                    cvBottom.setVisibility(View.GONE);
                    rlImage.setVisibility(View.VISIBLE);
                    ImageLoaderUtils.display(mActivity, banner, mCourseDetailsBean.getCourse_cover());
                    break;
                // Audio course: the bottom section shows the introduction, and the first upload
                // URL is kept in musicUrl when the list has any entries.
                case 3:   //音频
                    cvBottom.setVisibility(View.VISIBLE);
                    rlImage.setVisibility(View.GONE);
                    if (mCourseDetailsBean.getUpload_url() != null && mCourseDetailsBean.getUpload_url().size() > 0) {
                        musicUrl = mCourseDetailsBean.getUpload_url().get(0);
                    }
                    tvContentInto.setText(mCourseDetailsBean.getCourse_introduce());
                    break;
                // Every other type shows the cover with the video button over it, plus the
                // introduction text.
                default:   //图片(和视频还有其他)
                    rlImage.setVisibility(View.VISIBLE);
                    videoPlayBtn.setVisibility(View.VISIBLE);
                    ImageLoaderUtils.display(mActivity, banner, mCourseDetailsBean.getCourse_cover());
                    cvBottom.setVisibility(View.GONE);
                    tvContentInto.setText(mCourseDetailsBean.getCourse_introduce());
                    break;
            }
        }
    }


    /**
     * Packs the price from the stored details, the order serial number and the echoed course id,
     * opens the payment screen, then finishes so this view is not on the back stack behind it.
     */
    @Override
    public void getCoursePurchase(String id, String orderSn) { //支付
        Bundle bu = new Bundle();
        bu.putInt("orderType", 7);
        bu.putString("price", ToolBean.sentencedEmpty1(mCourseDetailsBean.getPrice()));
        bu.putString("index", ToolBean.sentencedEmpty(orderSn));
        bu.putString("courseId", id);
        openActivity(CourseOrderPayActivity.class, bu);
        finish();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_course_details_look;
    }

}
