/*
 * Connects CourseOrderPayActivity's view fields to the views of its layout, and routes taps on
 * five of them to the activity's onClick. The one-argument constructor binds against the window's
 * decor view, while the two-argument one looks up each id under the given root and assigns it to
 * the matching field. Views that take clicks are also kept in fields of their own so unbind can
 * detach their listeners. unbind works once: it nulls every bound field in the activity and every
 * reference held here.
 */
package com.ixvera.hearthealthconsult.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.hearthealthconsult.R;

public class CourseOrderPayActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as already released.
   */
  private CourseOrderPayActivity target;

  /**
   * Held only so unbind can remove the click listener from the back arrow; the four fields below
   * do the same for their views.
   */
  private View ivReturnClickView;

  private View llPayWechatClickView;

  private View llPayAlipayClickView;

  private View llOrderPlaceClickView;

  private View rlDiscountCouponClickView;

  public CourseOrderPayActivity_ViewBinding(CourseOrderPayActivity target) {
    // Uses the decor view as root, so the activity's layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  public CourseOrderPayActivity_ViewBinding(final CourseOrderPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, so every bound view must
    // exist there.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onClick'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    ivReturnClickView = view;
    // DebouncingOnClickListener ignores taps that arrive before the main thread has handled the
    // first one, so a quick double tap on place-order yields one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views without click handling are found and cast in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_pay_wechat, "field 'llPayWechat' and method 'onClick'");
    target.llPayWechat = Utils.castView(view, R.id.ll_pay_wechat, "field 'llPayWechat'", LinearLayout.class);
    llPayWechatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_pay_alipay, "field 'llPayAlipay' and method 'onClick'");
    target.llPayAlipay = Utils.castView(view, R.id.ll_pay_alipay, "field 'llPayAlipay'", LinearLayout.class);
    llPayAlipayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_place, "field 'llOrderPlace' and method 'onClick'");
    target.llOrderPlace = Utils.castView(view, R.id.ll_order_place, "field 'llOrderPlace'", LinearLayout.class);
    llOrderPlaceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_discount_coupon, "field 'rlDiscountCoupon' and method 'onClick'");
    target.rlDiscountCoupon = Utils.castView(view, R.id.rl_discount_coupon, "field 'rlDiscountCoupon'", RelativeLayout.class);
    rlDiscountCouponClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvDiscountCoupon = Utils.findRequiredViewAsType(source, R.id.tv_discount_coupon, "field 'tvDiscountCoupon'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseOrderPayActivity target = this.target;
    // A second unbind throws here instead of reaching the already-null fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so activity code that touches them after
    // unbind would fail.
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
    target.rlDiscountCoupon = null;
    target.tvDiscountCoupon = null;

    // Each listener is removed before its saved view is released, so the view no longer calls back
    // into the activity.
    ivReturnClickView.setOnClickListener(null);
    ivReturnClickView = null;
    llPayWechatClickView.setOnClickListener(null);
    llPayWechatClickView = null;
    llPayAlipayClickView.setOnClickListener(null);
    llPayAlipayClickView = null;
    llOrderPlaceClickView.setOnClickListener(null);
    llOrderPlaceClickView = null;
    rlDiscountCouponClickView.setOnClickListener(null);
    rlDiscountCouponClickView = null;
  }
}
