/*
 * Shows one community post with its author, text, praise, collect and follow state, a video or an
 * image carousel, and its comments, and lets the user comment, reply, praise, collect, follow or
 * delete, or see a report notice. initViewsAndEvents reads the post id from the intent extra
 * "index", builds the comment list, then asks SnsDetailPresenter for the detail and the first
 * comment page. Each server answer comes back through the anonymous view callback, which writes
 * the shared fields and updates the views. Comments run in two modes held by isNoPingMore: a
 * preview of at most three rows with a "view all" link, and a full list paged ten at a time
 * through the refresh layout. Praise, collect and follow flip their local state only inside the
 * success callbacks.
 */
package com.ixvera.hearthealthconsult.ui.sns.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.hearthealthconsult.AppApplication;
import com.ixvera.hearthealthconsult.R;
import com.ixvera.hearthealthconsult.common.BaseActivity;
import com.ixvera.hearthealthconsult.ui.home.activity.HomePageActivity;
import com.ixvera.hearthealthconsult.ui.home.bean.DetailCommentListBean;
import com.ixvera.hearthealthconsult.ui.home.popwindow.InputTextMsgDialog;
import com.ixvera.hearthealthconsult.ui.sns.adapter.SnsCommentAdapter;
import com.ixvera.hearthealthconsult.ui.sns.bean.SnsDetailBean;
import com.ixvera.hearthealthconsult.ui.sns.presenter.SnsDetailPresenter;
import com.example.framwork.banner.BannerItem;
import com.example.framwork.banner.SimpleImageBanner;
import com.example.framwork.base.QuickActivity;
import com.example.framwork.bean.EventMessage;
import com.example.framwork.glide.ImageLoaderUtils;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.utils.BigImageUtils;
import com.example.framwork.utils.EventBusUtils;
import com.example.framwork.utils.LogPlus;
import com.example.framwork.utils.StatusBarUtil;
import com.flyco.banner.anim.select.ZoomInEnter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 社交详情
 */
public class SnsDetailActivity extends BaseActivity {
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.ll_user)
    LinearLayout ll_user;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.banner)
    SimpleImageBanner banner;
    @BindView(R.id.iv_header)
    RoundedImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_content_title)
    TextView tvContentTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_praise)
    LinearLayout llPraise;
    @BindView(R.id.tv_praise)
    TextView tvPraise;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_ping_more)
    TextView tvPingMore;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.tv_banner_position)
    TextView tvBannerPosition;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.iv_praise)
    ImageView ivPraise;

    @BindView(R.id.tv_player_video)
    SuperPlayerView tvPlayerVideo;
    @BindView(R.id.tv_user_type)
    TextView tvUserType;
    @BindView(R.id.tv_follow)
    TextView tv_follow;
    /**
     * Created in initViewsAndEvents; every click and callback that talks to the server goes
     * through it, so handlers that use it assume that method has run.
     */
    private SnsDetailPresenter mPresenter;


    /*** 详情ID**/
    private String mDetailId;
    /**
     * Last loaded post; the follow button reads the author id from it, so getDetailSuccess must
     * have set it before tv_follow is clicked.
     */
    private SnsDetailBean mBeans;

    /**
     * Author role copied from the post; the visible role label is set separately from the bean in
     * initDetail.
     */
    private int mUserIdentity;
    /**
     * Comment page last requested; 1 means initDataComment rebuilds the list rather than appending
     * to it.
     */
    private int mPageNum = 1;
    private SnsCommentAdapter mAdapter;
    /**
     * Comments currently shown, used to look up a row's id by position; cleared whenever page 1
     * arrives.
     */
    private List<DetailCommentListBean.ListBean.DataBean> mDataBeans = new ArrayList<>();

    /**
     * Local praise and collect counts, seeded from the bean in initDetail and moved by one on each
     * successful toggle, so the labels update without reloading the post.
     */
    private int mPraiseCount;
    private int mCollectNum;
    /**
     * Author id as text; compared with the signed-in user id to decide on the delete action and
     * whether to show the follow button.
     */
    private String mUserId;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_sns_detail;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        tvTitle.setText("详情");
        // Sizes the top spacer to the status bar height; full-screen video sets it to 0 and
        // onStopFullScreenPlay restores this value.
        viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);
        // The post id arrives in the "index" extra; getIntentData is left empty, so it is read
        // here.
        mDetailId = getIntent().getStringExtra("index");
        // Runs before the presenter is built and before the first comment load, because the
        // adapter and listeners it creates are used by the callbacks below.
        initAdapter();
        mPresenter = new SnsDetailPresenter(mActivity, new SnsDetailPresenter.IMerchantListView() {
            @Override
            public void mError(int code, BaseResponseBean obj, Exception e, String tag) {


            }

            // A post that cannot be loaded shows the message and closes the screen.
            @Override
            public void getDetailFailed(String msg) {
                toast(msg);
                finish();
            }

            @Override
            public void getDetailSuccess(SnsDetailBean beans) {
                mBeans = beans;
                mUserId = beans.getUser_id() + "";
                mUserIdentity = beans.getUser_identity();
                // When the signed-in user wrote the post, the adapter is switched to its own-post
                // state and redrawn so existing rows pick it up.
                if (userInfo.getUser_id().equals(beans.getUser_id() + "")) {
                    if (mAdapter != null) {
                        mAdapter.setIsSelf(true);
                        mAdapter.notifyDataSetChanged();
                    }
                }
                // Only the author gets the right-hand action labelled 删除; onClick branches on this
                // exact text, so any other text on tv_right leads to the report notice instead.
                if (mUserId.equals(AppApplication.getInstance().getUserInfo().getUser_id())) {
                    tvRight.setText("删除");
                    tvRight.setVisibility(View.VISIBLE);
                }
                initDetail(beans);
                // Upload type 2 plays the first URL in the video player and hides the page
                // counter; any other type treats the URL list as images for the carousel.
                if (beans.getUpload_type() == 2) {
                    tvBannerPosition.setVisibility(View.GONE);
                    tvPlayerVideo.setVisibility(View.VISIBLE);
                    tvPlayerVideo.play(beans.getUpload_url().get(0));
                } else {
                    tvBannerPosition.setVisibility(View.VISIBLE);
                    tvPlayerVideo.setVisibility(View.GONE);
                    initBanner(beans.getUpload_url());
                }
            }

            @Override
            public void getDetailCommentSuccess(int total,
                                                List<DetailCommentListBean.ListBean.DataBean> beans) {
                // The "view all N comments" link shows only in preview mode and when the server
                // reports at least one comment; for example total 12 in preview gives 查看全部12条评论,
                // while in full mode it stays hidden.
                if (total > 0 && !isNoPingMore) {
                    tvPingMore.setVisibility(View.VISIBLE);
                    tvPingMore.setText(String.format("查看全部%d条评论", total));
                } else {
                    tvPingMore.setVisibility(View.GONE);
                }
                initDataComment(beans);
            }

            // Variant used after replying to a row; it updates the link the same way and then
            // swaps only that row in.
            @Override
            public void getDetailCommentSuccess(int total,
                                                List<DetailCommentListBean.ListBean.DataBean> beans, int position) {
                if (total > 0 && !isNoPingMore) {
                    tvPingMore.setVisibility(View.VISIBLE);
                    tvPingMore.setText(String.format("查看全部%d条评论", total));
                } else {
                    tvPingMore.setVisibility(View.GONE);
                }
                initDataComment(beans, position);
            }


            @Override
            public void getDetailCommentAddSuccess(String msg, int position) {
                // A reply to a row at a position above 0 re-fetches the current page and replaces
                // that row; a new top-level comment, sent with position 0, reloads from page 1. A
                // reply to the row at position 0 also takes the reload path.
                if (position > 0) {
                    mPresenter.getDetailComment(mPageNum, mDetailId, position);
                } else {
                    mPageNum = 1;
                    mPresenter.getDetailComment(mPageNum, mDetailId);
                }
            }

            @Override
            public void getDetailPraiseSuccess(String msg) {
                // Praised with count 5 becomes unpraised with count 4 and the black icon; the
                // reverse adds one and shows the green icon.
                if (isPraise) {
                    isPraise = false;
                    ivPraise.setImageResource(R.mipmap.icon_praise_black);
                    mPraiseCount--;
                } else {
                    isPraise = true;
                    ivPraise.setImageResource(R.mipmap.icon_praise_green);
                    mPraiseCount++;
                }
                tvPraise.setText(mPraiseCount + "");
            }


            // After the post is deleted the screen closes, since there is nothing left to show.
            @Override
            public void getSnsPublishDelSuccess(String msg) {
                toast(msg);
                finish();
            }

            @Override
            public void getDynamicCollectionSuccess(String msg) {
                // Same toggle as praise, applied to the collect icon and count.
                if (isCollect) {
                    isCollect = false;
                    ivCollect.setImageResource(R.mipmap.icon_ping_black);
                    mCollectNum--;
                } else {
                    isCollect = true;
                    ivCollect.setImageResource(R.mipmap.icon_ping_green_all);
                    mCollectNum++;
                }
                tvCollect.setText(mCollectNum + "");
            }

            @Override
            public void getConsultantAttention(String msg) {
                // isAttention is an Integer compared through its string form; null gives "null",
                // which counts as not followed and switches to followed (1).
                if ("1".equals(isAttention + "")) {
                    tv_follow.setText("关注");
                    isAttention = 0;
                } else {
                    tv_follow.setText("取消关注");
                    isAttention = 1;
                }
                // Posts event type 10017, the type onReceiveEvent answers by reloading the detail,
                // so the follow state shown is refreshed from the server.
                EventBusUtils.post(new EventMessage(10017));
            }
        });
        // Detail and first comment page are requested independently, so either reply may arrive
        // first.
        mPresenter.getDetail(mDetailId);
        mPresenter.getDetailComment(mPageNum, mDetailId);


        // Full-screen video hides the title, author, text and bottom bars and turns off
        // pull-to-refresh and load-more so gestures reach the player; leaving full screen reverses
        // each step and sets a light status bar style.
        tvPlayerVideo.setPlayerViewCallback(new SuperPlayerView.OnSuperPlayerViewCallback() {
            @Override
            public void onStartFullScreenPlay() {
                ll_title.setVisibility(View.GONE);
                ll_user.setVisibility(View.GONE);
                ll_content.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.GONE);
                refreshLayout.setEnableRefresh(false);
                refreshLayout.setEnableLoadMore(false);
                viewTop.getLayoutParams().height = 0;
            }

            @Override
            public void onStopFullScreenPlay() {
                ll_title.setVisibility(View.VISIBLE);
                ll_user.setVisibility(View.VISIBLE);
                ll_content.setVisibility(View.VISIBLE);
                ll_bottom.setVisibility(View.VISIBLE);
                refreshLayout.setEnableRefresh(true);
                refreshLayout.setEnableLoadMore(true);
                viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);
                StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true);
            }

            @Override
            public void onClickFloatCloseBtn() {

            }

            @Override
            public void onClickSmallReturnBtn() {

            }

            @Override
            public void onStartFloatWindowPlay() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the player so playback does not continue once the screen is gone.
        if (tvPlayerVideo != null) {
            tvPlayerVideo.resetPlayer();
        }
    }

    /**
     * Stops the banner auto-scroll and video playback while the activity is not in the foreground;
     * onResume starts them again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (banner != null)
            banner.pauseScroll();
        if (tvPlayerVideo != null) {
            tvPlayerVideo.onPause();
        }
    }

    /**
     * Restarts what onPause stopped: the carousel auto-scroll and the video.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (banner != null)
            banner.goOnScroll();
        if (tvPlayerVideo != null) {
            tvPlayerVideo.onResume();
        }
    }

    private boolean isPraise;

    private InputTextMsgDialog inputTextMsgDialog;

    private void initAdapter() {
        // Pull-to-refresh returns to preview mode: page 1, link visible again, and the answer
        // shows at most three rows.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            isNoPingMore = false;
            mPageNum = 1;
            tvPingMore.setVisibility(View.VISIBLE);
            mPresenter.getDetailComment(mPageNum, mDetailId);
        });
        // The first load-more in preview mode switches to the full list from page 1 and hides the
        // link; later load-mores fetch the next page, so preview goes to page 1, then 2, then 3.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (isNoPingMore) {
                mPageNum++;
            } else {
                isNoPingMore = true;
                mPageNum = 1;
                tvPingMore.setVisibility(View.GONE);
            }
            mPresenter.getDetailComment(mPageNum, mDetailId);
        });
        // The comment list never scrolls by itself, so its rows move with the enclosing scrolling
        // layout instead.
        rvList.setLayoutManager(new LinearLayoutManager(mActivity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mAdapter = new SnsCommentAdapter(mActivity);

        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            String pid = mDataBeans.get(position).getId() + "";
            initInputTextMsgDialog(pid, position);
        });

        // Row buttons: tv_del asks for confirmation, then deletes the comment at that position by
        // its id; tv_reply opens the input dialog with that comment's id as the parent.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.tv_del) {
                showTwoBtnDialog("是否确认删除？", new QuickActivity.IDialogListener() {
                    @Override
                    public void leftClick() {

                    }

                    @Override
                    public void rightClick() {
                        mPresenter.getDetailCommentADel(mAdapter.getData().get(position).getId() + "", position);
                    }
                });

            } else if (id == R.id.tv_reply) {
                String pid = mAdapter.getData().get(position).getId() + "";
                initInputTextMsgDialog(pid, position);
            }
        });

        mAdapter.setOnCommentCallback(new SnsCommentAdapter.OnCommentCallback() {
            @Override
            public void onCallback(int position, int type, String pid) {

            }

            @Override
            public void onLongCallback(View v, int position, int type, String pid) {

            }
        });
    }

    private boolean isNoPingMore = false;


    /**
     * Handles the bound clicks: collect, praise, back, comment, author avatar, right action,
     * view-all link and follow.
     */
    @OnClick({R.id.iv_header, R.id.iv_return, R.id.ll_collect, R.id.tv_comment
        , R.id.tv_right, R.id.tv_ping_more, R.id.tv_follow, R.id.ll_praise})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_collect:
                // Collect request for this post, passing 3 with the post id.
                mPresenter.dynamicCollection(3, mDetailId);
                break;
            case R.id.ll_praise:
                mPresenter.getDetailPraise(mDetailId);
                break;
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_comment:
                // Parent id "0" and position 0 mark a top-level comment, which
                // getDetailCommentAddSuccess answers by reloading from page 1.
                initInputTextMsgDialog("0", 0);
                break;
            case R.id.iv_header:
                Bundle bundle = new Bundle();
                // mUserId is set only when the detail loads; before that, mUserId + "" yields
                // "null".
                bundle.putString("index", mUserId + "");
                AppApplication.openActivity(mActivity, HomePageActivity.class, bundle);
                break;
            case R.id.tv_right:
                // When the action reads 删除, which is set only for the author, it deletes the post
                // after confirmation; otherwise it only shows a report notice and sends no
                // request.
                if ("删除".equals(tvRight.getText().toString().trim())) {
                        showTwoBtnDialog("确定删除？", new QuickActivity.IDialogListener() {
                            @Override
                            public void leftClick() {

                            }

                            @Override
                            public void rightClick() {
                                mPresenter.getSnsPublishDel(mDetailId);
                            }
                        });
                } else {
                    showTwoBtnDialog("举报成功，等待后台审核", new QuickActivity.IDialogListener() {
                        @Override
                        public void leftClick() {

                        }

                        @Override
                        public void rightClick() {

                        }
                    });
                }
                break;
            case R.id.tv_ping_more:
                // Same switch to full mode as the first load-more: page 1, link hidden.
                isNoPingMore = true;
                mPageNum = 1;
                tvPingMore.setVisibility(View.GONE);
                mPresenter.getDetailComment(mPageNum, mDetailId);
                break;
            case R.id.tv_follow:
                // Uses the author id from mBeans, so it needs the detail to have loaded.
                mPresenter.consultantAttention(mBeans.getUser_id());
                break;

            default:
                break;
        }
    }

    private boolean isCollect;
    private Integer isAttention;

    /**
     * Fills the author block, text and counters from the bean and seeds isPraise, isCollect and
     * the counts that the toggle callbacks later flip.
     */
    private void initDetail(SnsDetailBean beans) {
        ImageLoaderUtils.displayHeader(mActivity, ivHeader, beans.getHead_img());
        tvTime.setText(beans.getCreate_time() + "");
        tvName.setText(beans.getUser_nickname() + "");
        // Identity 0, 1 and 2 pick three role labels; any other value shows 未知.
        if ("0".equals(beans.getUser_identity() + "")) {
            tvUserType.setText("用户");
        } else if ("1".equals(beans.getUser_identity() + "")) {
            tvUserType.setText("咨询师");
        } else if ("2".equals(beans.getUser_identity() + "")) {
            tvUserType.setText("倾诉师");
        } else {
            tvUserType.setText("未知");
        }
        tvContentTitle.setText(beans.getCommunity_title() + "");
        tvContent.setText(beans.getCommunity_content() + "");
        mPraiseCount = beans.getPraise_count();
        tvPraise.setText(mPraiseCount + "");
        if ("1".equals(beans.getIs_praise() + "")) {
            isPraise = true;
            ivPraise.setImageResource(R.mipmap.icon_praise_green);
        } else {
            isPraise = false;
            ivPraise.setImageResource(R.mipmap.icon_praise_black);
        }
        if ("1".equals(beans.getIs_collect() + "")) {
            isCollect = true;
            ivCollect.setImageResource(R.mipmap.icon_ping_green_all);
        } else {
            isCollect = false;
            ivCollect.setImageResource(R.mipmap.icon_ping_black);
        }
        mCollectNum = beans.getCollect_count();
        tvCollect.setText(mCollectNum + "");
        // No follow button on one's own post; otherwise isAttention is read from mBeans, which
        // getDetailSuccess set to this same bean before calling here.
        if (mUserId.equals(AppApplication.getInstance().getUserInfo().getUser_id())) {
            tv_follow.setVisibility(View.GONE);
        } else {
            tv_follow.setVisibility(View.VISIBLE);
            isAttention = mBeans.getIs_attention();
            if ("1".equals(isAttention + "")) {
                tv_follow.setText("取消关注");
            } else {
                tv_follow.setText("关注");
            }
        }
    }

    //轮播
    private void initBanner(List<String> homeBannerBeans) {
        // Counter starts at "1/n"; for example, 3 images give "1/3".
        tvBannerPosition.setText("1/" + homeBannerBeans.size());
        List<BannerItem> list = new ArrayList<>();
        for (int i = 0; i < homeBannerBeans.size(); i++) {
            int finalI = i;
            // Each item captures its own index in finalI, so getImgUrl returns the matching URL;
            // titles are empty.
            list.add(new BannerItem() {

                @Override
                public String getImgUrl() {
                    return homeBannerBeans.get(finalI);
                }

                @Override
                public String getTitle() {
                    return "";
                }
            });
        }
        // An empty list stops here, leaving the counter at "1/0" and the carousel without a
        // source.
        if (list.size() == 0) {
            return;
        }
        banner.setErrorResourceId(0);
        banner.isRound(true);

        banner.setSelectAnimClass(ZoomInEnter.class).setSource(list).startScroll();
        // Tapping a slide opens the full image viewer at that position with the whole URL list.
        banner.setOnItemClickL(position ->
                BigImageUtils.showBigImage(mActivity, position, homeBannerBeans));
        banner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Pages are 0-based, so the second of three images shows "2/3".
                tvBannerPosition.setText((position + 1) + "/" + homeBannerBeans.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Shared end point of every plain comment load, in either mode and on any page.
     */
    private void initDataComment(List<DetailCommentListBean.ListBean.DataBean> beans) {
        // Stops both the refresh and load-more indicators, whichever one started this load.
        if (null != refreshLayout) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
        if (mPageNum == 1) {
            mDataBeans.clear();
        }
        if (!isNoPingMore) {
            // Preview mode: only the first three comments are shown
            List<DetailCommentListBean.ListBean.DataBean> dataBeans = new ArrayList<>();
            // Keeps at most the first three: 5 comments give 3 rows, 2 give 2.
            for (int i = 0; i < (beans.size() > 3 ? 3 : beans.size()); i++) {
                dataBeans.add(beans.get(i));
            }
            mDataBeans.addAll(dataBeans);
            mAdapter.refreshData(mDataBeans);
            return;
        }
        // Full mode: page 1 replaces the adapter contents, later pages are appended, and
        // mDataBeans follows along so row lookups by position match.
        if (mPageNum == 1) {
            mDataBeans.clear();
            mAdapter.setNewInstance(beans);
        } else {
            mAdapter.addData(beans);
        }
        mDataBeans.addAll(beans);
        // Pages hold 10 comments, so a shorter page is the last: 7 ends load-more with no more
        // data, while 10 leaves it open.
        if (beans.size() < 10) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.setNoMoreData(false);
        }
        // The empty view is toggled only in full mode; preview mode returns earlier without
        // changing it.
        if (mDataBeans.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

    }

    private void initDataComment(List<DetailCommentListBean.ListBean.DataBean> beans, int position) {
        if (null != refreshLayout) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
        // Drops the old row first so the fresh copy goes in at the same position.
        mAdapter.remove(position);
        // Replaces the single row that was replied to. Its page was re-fetched by getDetailComment
        // with a position, and pages hold 10 rows, so position 13 maps to index 3 of that page.
        // beans must hold more than position % 10 entries, or get throws.
        mAdapter.addData(position, beans.get(position % 10));
    }

    /**
     * The dialog is discarded and rebuilt on every call, so the send listener captures the current
     * pid and position rather than those of an earlier tap.
     */
    private void initInputTextMsgDialog(final String pid, int position) {
        if (inputTextMsgDialog != null) {
            if (inputTextMsgDialog.isShowing()) {
                inputTextMsgDialog.dismiss();
            }
            inputTextMsgDialog.cancel();
            inputTextMsgDialog = null;
        }
        if (inputTextMsgDialog == null) {
            inputTextMsgDialog = new InputTextMsgDialog(this, R.style.dialog);
            inputTextMsgDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                @Override
                public void dismiss() {
                }

                @Override
                public void onTextSend(String msg) {
                    // Sends the text with the post id, parent id, row position and 1; the
                    // presenter answers through getDetailCommentAddSuccess with the position.
                    mPresenter.getDetailCommentAdd(msg, mDetailId, pid, position, 1);
                }
            });
        }
        inputTextMsgDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage event) {
        // Any exception from the reload request is logged rather than passed on to the event bus.
        try {
            if (event.getType() == 10017) {//关注状态变化后刷新
                if (mPresenter != null) {
                    mPresenter.getDetail(mDetailId);
                }
            }
        } catch (Exception e) {
            LogPlus.e(e);
        }
    }

}
