/*
 * Looks up every view the post screen uses under source and stores each one into the matching
 * field of target. Eight of those views also get a debouncing click listener that forwards the
 * tapped view to target.onClick. Each lookup is required and throws if its id is missing, so a
 * layout that lacks any of these ids fails while the binding is being built. The click views are
 * kept in this object's own fields, so that unbind() can null every target field, detach the eight
 * listeners and drop the references. Build it after the layout is in place, and call unbind()
 * once.
 */
package com.ixvera.hearthealthconsult.ui.sns.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.framwork.banner.SimpleImageBanner;
import com.ixvera.hearthealthconsult.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

/**
 * Binds the community post screen's views and routes avatar, back, collect, comment, report,
 * more comments, follow and praise taps to target.onClick.
 */
public class SnsDetailActivity_ViewBinding implements Unbinder {
  /**
   * The screen whose fields are filled. unbind() sets it to null, which marks the binding as
   * cleared.
   */
  private SnsDetailActivity target;

  /**
   * Views that were given click listeners, kept so unbind() can detach them.
   */
  private View ivReturnClickView;
  /**
   * Each of these is set only in the constructor. unbind() detaches its listener and then clears
   * it.
   */
  private View tvRightClickView;
  private View ivHeaderClickView;
  private View llPraiseClickView;
  private View tvCommentClickView;
  private View tvPingMoreClickView;
  private View tvFollowClickView;
  private View llCollectClickView;

  @UiThread
  public SnsDetailActivity_ViewBinding(SnsDetailActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs on the UI thread, because it touches views and sets listeners.
   */
  @UiThread
  public SnsDetailActivity_ViewBinding(final SnsDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description text names the field and the method, and is used in the error raised when
    // the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onClick'");
    // Casts the view already found to the field's type. The view is kept uncast in view for the
    // listener that follows.
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    ivReturnClickView = view;
    // The debouncing listener drops a second tap that arrives before the first one is handled, so
    // one tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A view with no click handling is found and cast in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.ll_user = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'll_user'", LinearLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", SimpleImageBanner.class);
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onClick'");
    target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", RoundedImageView.class);
    ivHeaderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'tvContentTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_praise, "field 'llPraise' and method 'onClick'");
    target.llPraise = Utils.castView(view, R.id.ll_praise, "field 'llPraise'", LinearLayout.class);
    llPraiseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'", TextView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onClick'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    tvCommentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_ping_more, "field 'tvPingMore' and method 'onClick'");
    target.tvPingMore = Utils.castView(view, R.id.tv_ping_more, "field 'tvPingMore'", TextView.class);
    tvPingMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.tvBannerPosition = Utils.findRequiredViewAsType(source, R.id.tv_banner_position, "field 'tvBannerPosition'", TextView.class);
    // Kept as a plain View because the field has no narrower type.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.ivPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
    // The field named tvPlayerVideo holds a SuperPlayerView, not a TextView.
    target.tvPlayerVideo = Utils.findRequiredViewAsType(source, R.id.tv_player_video, "field 'tvPlayerVideo'", SuperPlayerView.class);
    target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'tvUserType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tv_follow' and method 'onClick'");
    target.tv_follow = Utils.castView(view, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    tvFollowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_collect only gets a listener and fills no field of target, so the unbind() below only
    // detaches its listener.
    view = Utils.findRequiredView(source, R.id.ll_collect, "method 'onClick'");
    llCollectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the fields below can still be reached
    // through it.
    SnsDetailActivity target = this.target;
    // A second unbind() throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing first makes any later unbind() hit the check above.
    this.target = null;

    // Every view field that was filled is set back to null, including those that have no listener.
    target.ivReturn = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ll_title = null;
    target.ll_user = null;
    target.ll_content = null;
    target.ll_bottom = null;
    target.banner = null;
    target.ivHeader = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.tvContentTitle = null;
    target.tvContent = null;
    target.llPraise = null;
    target.tvPraise = null;
    target.ivCollect = null;
    target.tvCollect = null;
    target.tvComment = null;
    target.rvList = null;
    target.tvPingMore = null;
    target.refreshLayout = null;
    target.emptyView = null;
    target.tvBannerPosition = null;
    target.viewTop = null;
    target.ivPraise = null;
    target.tvPlayerVideo = null;
    target.tvUserType = null;
    target.tv_follow = null;

    // The listeners capture target. Clearing them stops the views from keeping it reachable.
    ivHeaderClickView.setOnClickListener(null);
    // Each click view drops its own reference only after its listener is removed.
    ivHeaderClickView = null;
    ivReturnClickView.setOnClickListener(null);
    ivReturnClickView = null;
    llCollectClickView.setOnClickListener(null);
    llCollectClickView = null;
    tvCommentClickView.setOnClickListener(null);
    tvCommentClickView = null;
    tvRightClickView.setOnClickListener(null);
    tvRightClickView = null;
    tvPingMoreClickView.setOnClickListener(null);
    tvPingMoreClickView = null;
    tvFollowClickView.setOnClickListener(null);
    tvFollowClickView = null;
    llPraiseClickView.setOnClickListener(null);
    llPraiseClickView = null;
  }
}
