/*
 * Wires the search-results screen by looking up each view by id in a root view and storing it in
 * the matching field of HomeSearchResultActivity. Ten of those views also get a debounced click
 * listener, and every one of them forwards its click to the activity's single onClick. Those ten
 * views are also kept in this object's own fields so that unbind can detach their listeners later.
 * The layout must already be in place when binding runs, because every lookup is required. unbind
 * reverses the work once, nulling the activity's view fields and clearing the listeners.
 */
package com.ixvera.hearthealthconsult.ui.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.hearthealthconsult.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeSearchResultActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity being bound. unbind sets it to null, and that null is how a second unbind
   * is detected.
   */
  private HomeSearchResultActivity target;

  /**
   * These hold only the views that received a click listener, so that unbind can remove those
   * listeners. The other views are stored on the activity alone.
   */
  private View ivReturnClickView;
  private View ivSearchClickView;
  private View tvTabAllClickView;
  private View tvTabNumClickView;
  private View tvTabPriceDownClickView;
  private View tvTabPriceUpClickView;
  private View tvStyleClickView;
  private View tvCityClickView;
  private View tvPriceClickView;
  private View tvChooseClickView;

  @UiThread
  public HomeSearchResultActivity_ViewBinding(HomeSearchResultActivity target) {
    // With no explicit root, lookups search the window's decor view, so the content view must
    // already be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below captures it and calls its onClick with
   * the clicked view.
   */
  @UiThread
  public HomeSearchResultActivity_ViewBinding(final HomeSearchResultActivity target,
      View source) {
    this.target = target;

    // This variable is reused for each view that needs both a field and a listener: the view is
    // found once, cast to the field's type, remembered, then given its listener.
    View view;
    // findRequiredView throws IllegalStateException when the id is absent, and the quoted
    // description names the field. A missing view therefore fails binding at once instead of
    // surfacing later as a null field.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onClick'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    ivReturnClickView = view;
    // The debouncing listener ignores further clicks, on this or any other debounced view, until
    // the main thread re-enables it after the current click. A quick double tap therefore reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A view without a click handler is found and type-checked in one call and is not kept here.
    // unbind only has to null the activity's field for it.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_all, "field 'tvTabAll' and method 'onClick'");
    target.tvTabAll = Utils.castView(view, R.id.tv_tab_all, "field 'tvTabAll'", TextView.class);
    tvTabAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_num, "field 'tvTabNum' and method 'onClick'");
    target.tvTabNum = Utils.castView(view, R.id.tv_tab_num, "field 'tvTabNum'", TextView.class);
    tvTabNumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_price_down, "field 'tvTabPriceDown' and method 'onClick'");
    target.tvTabPriceDown = Utils.castView(view, R.id.tv_tab_price_down, "field 'tvTabPriceDown'", TextView.class);
    tvTabPriceDownClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_price_up, "field 'tvTabPriceUp' and method 'onClick'");
    target.tvTabPriceUp = Utils.castView(view, R.id.tv_tab_price_up, "field 'tvTabPriceUp'", TextView.class);
    tvTabPriceUpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No listeners are attached to the list, the empty-state container or the refresh layout, so
    // they are only stored on the activity.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_style, "field 'tvStyle' and method 'onClick'");
    target.tvStyle = Utils.castView(view, R.id.tv_style, "field 'tvStyle'", TextView.class);
    tvStyleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onClick'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'tvPrice' and method 'onClick'");
    target.tvPrice = Utils.castView(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
    tvPriceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose, "field 'tvChoose' and method 'onClick'");
    target.tvChoose = Utils.castView(view, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    tvChooseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llSearchStyle is bound as a plain View, so no cast is applied and a view of any type with
    // this id is accepted.
    target.llSearchStyle = Utils.findRequiredView(source, R.id.ll_search_style, "field 'llSearchStyle'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSearchResultActivity target = this.target;
    // A second unbind throws here, because the first call cleared target before doing anything
    // else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All sixteen view references held by the activity are dropped, including the six without
    // listeners. Any later access to these fields sees null.
    target.viewTop = null;
    target.ivReturn = null;
    target.etSearch = null;
    target.ivSearch = null;
    target.tvTabAll = null;
    target.tvTabNum = null;
    target.tvTabPriceDown = null;
    target.tvTabPriceUp = null;
    target.rvList = null;
    target.emptyView = null;
    target.refreshLayout = null;
    target.tvStyle = null;
    target.tvCity = null;
    target.tvPrice = null;
    target.tvChoose = null;
    target.llSearchStyle = null;

    // Each listener captures the activity, so it is removed from its view before the reference
    // here is dropped. This step relies on the constructor having completed, so that all ten
    // fields are non-null.
    ivReturnClickView.setOnClickListener(null);
    ivReturnClickView = null;
    ivSearchClickView.setOnClickListener(null);
    ivSearchClickView = null;
    tvTabAllClickView.setOnClickListener(null);
    tvTabAllClickView = null;
    tvTabNumClickView.setOnClickListener(null);
    tvTabNumClickView = null;
    tvTabPriceDownClickView.setOnClickListener(null);
    tvTabPriceDownClickView = null;
    tvTabPriceUpClickView.setOnClickListener(null);
    tvTabPriceUpClickView = null;
    tvStyleClickView.setOnClickListener(null);
    tvStyleClickView = null;
    tvCityClickView.setOnClickListener(null);
    tvCityClickView = null;
    tvPriceClickView.setOnClickListener(null);
    tvPriceClickView = null;
    tvChooseClickView.setOnClickListener(null);
    tvChooseClickView = null;
  }
}
