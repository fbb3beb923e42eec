/*
 * Connects HomeArticleSharePopWindow's annotated fields to views in its inflated layout and
 * disconnects them later. The constructor finds each of the sixteen views by id in the source view
 * and stores it, cast to the field's type, into the matching field. ButterKnife's
 * findRequiredViewAsType throws if a view is missing or has another type, with the quoted field
 * name in the message. unbind() clears the same sixteen fields and can succeed only once.
 */
package com.ixvera.hearthealthconsult.ui.home.popwindow;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.hearthealthconsult.R;
import com.donkingliang.labels.LabelsView;
import com.makeramen.roundedimageview.RoundedImageView;

public class HomeArticleSharePopWindow_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(). Null here marks the bindings as already
   * released.
   */
  private HomeArticleSharePopWindow target;

  /**
   * Must run before the popup reads any of its views; until then those fields are null.
   */
  public HomeArticleSharePopWindow_ViewBinding(HomeArticleSharePopWindow target, View source) {
    this.target = target;

    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", RoundedImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvCertification = Utils.findRequiredViewAsType(source, R.id.tv_certification, "field 'tvCertification'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
    target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tvServiceTime'", TextView.class);
    target.tvServiceYear = Utils.findRequiredViewAsType(source, R.id.tv_service_year, "field 'tvServiceYear'", TextView.class);
    target.tvServiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_service_title, "field 'tvServiceTitle'", TextView.class);
    target.labelsDomain = Utils.findRequiredViewAsType(source, R.id.labels_domain, "field 'labelsDomain'", LabelsView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", RoundedImageView.class);
    target.llytPop = Utils.findRequiredViewAsType(source, R.id.llyt_pop, "field 'llytPop'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llType1 = Utils.findRequiredViewAsType(source, R.id.ll_type1, "field 'llType1'", LinearLayout.class);
    target.llType2 = Utils.findRequiredViewAsType(source, R.id.ll_type2, "field 'llType2'", LinearLayout.class);
    target.llType3 = Utils.findRequiredViewAsType(source, R.id.ll_type3, "field 'llType3'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeArticleSharePopWindow target = this.target;
    // A second unbind() call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so a later call hits the check above.
    this.target = null;

    target.ivHeader = null;
    target.tvUserName = null;
    target.tvAddress = null;
    target.tvCertification = null;
    target.tvOrderNumber = null;
    target.tvOrderTitle = null;
    target.tvServiceTime = null;
    target.tvServiceYear = null;
    target.tvServiceTitle = null;
    target.labelsDomain = null;
    target.ivCode = null;
    target.llytPop = null;
    target.tvTitle = null;
    target.llType1 = null;
    target.llType2 = null;
    target.llType3 = null;
  }
}
