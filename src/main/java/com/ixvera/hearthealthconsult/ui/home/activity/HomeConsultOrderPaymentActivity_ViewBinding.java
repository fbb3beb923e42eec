/*
 * Finds the payment result screen's views by id inside a source view, stores five of them in the
 * activity's fields, and gives three of them debounced click listeners that forward to
 * target.onClick. The constructor runs on the UI thread once the layout exists. unbind() undoes
 * this by nulling the activity's fields and detaching the listeners, and it may run only once.
 */
package com.ixvera.hearthealthconsult.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.hearthealthconsult.R;

/**
 * Binds the payment result screen's views. Back, go home and go to order all call target.onClick.
 */
public class HomeConsultOrderPaymentActivity_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind(); when it is null, the bindings have been cleared.
   */
  private HomeConsultOrderPaymentActivity target;

  /**
   * Kept so that unbind() can detach the listeners. The go home and go to order views have no
   * activity field, so these are their only references here.
   */
  private View ivReturnClickView;
  private View tvGoHomeClickView;
  private View tvGoOrderClickView;

  @UiThread
  public HomeConsultOrderPaymentActivity_ViewBinding(HomeConsultOrderPaymentActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeConsultOrderPaymentActivity_ViewBinding(final HomeConsultOrderPaymentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting the description, when the id is missing from source;
    // castView throws when the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onClick'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    ivReturnClickView = view;
    // Debounced: taps that arrive before the listener's posted reset runs on the main thread are
    // dropped, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    // The description names only the method, because this view is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_go_home, "method 'onClick'");
    tvGoHomeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_order, "method 'onClick'");
    tvGoOrderClickView = view;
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
    HomeConsultOrderPaymentActivity target = this.target;
    // A second unbind() throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these stops the activity from pointing at views of the layout it was bound to.
    target.ivReturn = null;
    target.viewTop = null;
    target.tvTitle = null;
    target.tvPayType = null;
    target.tvPayTime = null;

    // The listeners capture target. Clearing them stops the views from keeping it reachable.
    ivReturnClickView.setOnClickListener(null);
    ivReturnClickView = null;
    tvGoHomeClickView.setOnClickListener(null);
    tvGoHomeClickView = null;
    tvGoOrderClickView.setOnClickListener(null);
    tvGoOrderClickView = null;
  }
}
