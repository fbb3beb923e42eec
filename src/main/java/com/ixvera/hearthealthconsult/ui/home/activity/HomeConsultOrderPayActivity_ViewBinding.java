/*
 * Connects the annotated fields of HomeConsultOrderPayActivity to the views in its layout and
 * forwards clicks on the return icon and the three payment rows to its onClick. The constructor
 * looks up each required view in the given root and fails with the named field if a view is absent
 * or of the wrong type. It keeps the four clickable views so unbind can detach their listeners.
 * unbind clears the activity's fields and listeners; a second call throws.
 */
package com.ixvera.hearthealthconsult.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.hearthealthconsult.R;

public class HomeConsultOrderPayActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private HomeConsultOrderPayActivity target;

  /**
   * The four clickable views are held only so unbind can remove their listeners.
   */
  private View viewReturn;

  private View viewPayWechat;

  private View viewPayAlipay;

  private View viewOrderPlace;

  public HomeConsultOrderPayActivity_ViewBinding(HomeConsultOrderPayActivity target) {
    // The one-argument form searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public HomeConsultOrderPayActivity_ViewBinding(final HomeConsultOrderPayActivity target,
                                                 View source) {
    this.target = target;

    View view;
    // viewTop needs no cast because the field is a plain View.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onClick'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    viewReturn = view;
    // Each click is passed to the activity's onClick through DebouncingOnClickListener, which
    // filters out rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_pay_wechat, "field 'llPayWechat' and method 'onClick'");
    target.llPayWechat = Utils.castView(view, R.id.ll_pay_wechat, "field 'llPayWechat'", LinearLayout.class);
    viewPayWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_pay_alipay, "field 'llPayAlipay' and method 'onClick'");
    target.llPayAlipay = Utils.castView(view, R.id.ll_pay_alipay, "field 'llPayAlipay'", LinearLayout.class);
    viewPayAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_place, "field 'llOrderPlace' and method 'onClick'");
    target.llOrderPlace = Utils.castView(view, R.id.ll_order_place, "field 'llOrderPlace'", LinearLayout.class);
    viewOrderPlace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HomeConsultOrderPayActivity target = this.target;
    // Clearing target first makes any later call fail here instead of writing to fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTop = null;
    target.ivReturn = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvPrice = null;
    target.tvTime = null;
    target.ivWechat = null;
    target.llPayWechat = null;
    target.ivAlipay = null;
    target.llPayAlipay = null;
    target.llOrderPlace = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    viewReturn.setOnClickListener(null);
    viewReturn = null;
    viewPayWechat.setOnClickListener(null);
    viewPayWechat = null;
    viewPayAlipay.setOnClickListener(null);
    viewPayAlipay = null;
    viewOrderPlace.setOnClickListener(null);
    viewOrderPlace = null;
  }
}
