/*
 * Binds the coupon pop window's single ll_type1 view, as a TextView, when ButterKnife.bind runs,
 * and clears it on unbind. A missing id throws at construction, and a second unbind throws.
 */
package com.ixvera.hearthealthconsult.ui.home.popwindow;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.hearthealthconsult.R;

public class HomeCouponPopWindow_ViewBinding implements Unbinder {
  private HomeCouponPopWindow target;

  public HomeCouponPopWindow_ViewBinding(HomeCouponPopWindow target, View source) {
    this.target = target;

    target.llType1 = Utils.findRequiredViewAsType(source, R.id.ll_type1, "field 'llType1'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeCouponPopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llType1 = null;
  }
}
