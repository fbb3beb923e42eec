/*
 * Binds HomeStudioActivity's views by looking up each id in a root view and assigning it to the
 * matching activity field. Six of these views get a debounced listener that forwards clicks to the
 * activity's OnClick method. Those six views are also held here so that unbind can detach their
 * listeners after nulling every activity field. unbind can run only once, and a second call
 * throws.
 */
package com.ixvera.hearthealthconsult.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.hearthealthconsult.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeStudioActivity_ViewBinding implements Unbinder {
  /**
   * This is the bound activity. unbind nulls it first, and that null is how a repeated unbind is
   * caught.
   */
  private HomeStudioActivity target;

  /**
   * Only the six views carrying a listener are kept, so that unbind can clear exactly those
   * listeners.
   */
  private View tvCityClickView;
  private View ivRightClickView;
  private View tvSynthesisClickView;
  private View tvGoodReputationClickView;
  private View tvNumberClickView;
  private View tvDurationClickView;

  @UiThread
  public HomeStudioActivity_ViewBinding(HomeStudioActivity target) {
    // With no explicit root, lookups search the window's decor view, so the activity's content
    // view must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can capture it. Each listener calls OnClick with
   * the clicked view, and the activity switches on that view's id.
   */
  @UiThread
  public HomeStudioActivity_ViewBinding(final HomeStudioActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException at bind time. The quoted description names the
    // field and the method that needed the view.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'OnClick'");
    // castView throws if the view found is not a TextView, so changing this id to another widget
    // type in the layout fails here.
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityClickView = view;
    // The debouncing listener ignores clicks on any debounced view until the main thread
    // re-enables it after the current click, so a double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Views without a listener are found and type-checked in one call and stored only on the
    // activity.
    target.leftBackIv = Utils.findRequiredViewAsType(source, R.id.left_back_iv, "field 'leftBackIv'", ImageView.class);
    target.tvBackText = Utils.findRequiredViewAsType(source, R.id.tv_back_text, "field 'tvBackText'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'OnClick'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.titleBgRl = Utils.findRequiredViewAsType(source, R.id.title_bg_rl, "field 'titleBgRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_synthesis, "field 'tvSynthesis' and method 'OnClick'");
    target.tvSynthesis = Utils.castView(view, R.id.tv_synthesis, "field 'tvSynthesis'", TextView.class);
    tvSynthesisClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_good_reputation, "field 'tvGoodReputation' and method 'OnClick'");
    target.tvGoodReputation = Utils.castView(view, R.id.tv_good_reputation, "field 'tvGoodReputation'", TextView.class);
    tvGoodReputationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_number, "field 'tvNumber' and method 'OnClick'");
    target.tvNumber = Utils.castView(view, R.id.tv_number, "field 'tvNumber'", TextView.class);
    tvNumberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_duration, "field 'tvDuration' and method 'OnClick'");
    target.tvDuration = Utils.castView(view, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    tvDurationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The list, the no-data text and the refresh layout carry no listeners here. The activity
    // toggles their visibility and configures them for paging.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    target.sml = Utils.findRequiredViewAsType(source, R.id.sml, "field 'sml'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeStudioActivity target = this.target;
    // Throws when the bindings were already cleared, because the first unbind nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all sixteen activity view fields, including the ten views that have no listener.
    target.tvCity = null;
    target.leftBackIv = null;
    target.tvBackText = null;
    target.llBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRightText = null;
    target.llRight = null;
    target.titleBgRl = null;
    target.tvSynthesis = null;
    target.tvGoodReputation = null;
    target.tvNumber = null;
    target.tvDuration = null;
    target.rvList = null;
    target.tvNodata = null;
    target.sml = null;

    // Removing each listener drops the view's hold on the captured activity. This step relies on
    // the constructor having completed, so none of the six fields is null.
    tvCityClickView.setOnClickListener(null);
    tvCityClickView = null;
    ivRightClickView.setOnClickListener(null);
    ivRightClickView = null;
    tvSynthesisClickView.setOnClickListener(null);
    tvSynthesisClickView = null;
    tvGoodReputationClickView.setOnClickListener(null);
    tvGoodReputationClickView = null;
    tvNumberClickView.setOnClickListener(null);
    tvNumberClickView = null;
    tvDurationClickView.setOnClickListener(null);
    tvDurationClickView = null;
  }
}
