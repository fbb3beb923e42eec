/*
 * Connects the views of the consultation order confirmation pop window's layout to the window's
 * fields and later releases them. The constructor looks up each id under the given root view and
 * stores the typed result on the target. unbind clears the same fields in the same order and drops
 * the target reference. The binding must be created before any bound field is read, and unbind may
 * run only once.
 */
package com.ixvera.hearthealthconsult.ui.home.popwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.hearthealthconsult.R;

public class HomeConsultOrderConfirmPopWindow_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fields; it is set to null there to mark the binding as
   * cleared.
   */
  private HomeConsultOrderConfirmPopWindow target;

  /**
   * source must be the inflated root that holds every id below. Each lookup is required, so a
   * missing id or a view of another class stops construction with an exception whose message
   * carries the quoted field description.
   */
  public HomeConsultOrderConfirmPopWindow_ViewBinding(HomeConsultOrderConfirmPopWindow target,
      View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.ivTypeImage1 = Utils.findRequiredViewAsType(source, R.id.iv_type_image1, "field 'ivTypeImage1'", ImageView.class);
    target.tvTypeName1 = Utils.findRequiredViewAsType(source, R.id.tv_type_name1, "field 'tvTypeName1'", TextView.class);
    target.llConsultType = Utils.findRequiredViewAsType(source, R.id.ll_consult_type, "field 'llConsultType'", LinearLayout.class);
    target.llType1 = Utils.findRequiredViewAsType(source, R.id.ll_type1, "field 'llType1'", LinearLayout.class);
    target.ivTypeImage2 = Utils.findRequiredViewAsType(source, R.id.iv_type_image2, "field 'ivTypeImage2'", ImageView.class);
    target.tvTypeName2 = Utils.findRequiredViewAsType(source, R.id.tv_type_name2, "field 'tvTypeName2'", TextView.class);
    target.llType2 = Utils.findRequiredViewAsType(source, R.id.ll_type2, "field 'llType2'", LinearLayout.class);
    target.ivTypeImage3 = Utils.findRequiredViewAsType(source, R.id.iv_type_image3, "field 'ivTypeImage3'", ImageView.class);
    target.tvTypeName3 = Utils.findRequiredViewAsType(source, R.id.tv_type_name3, "field 'tvTypeName3'", TextView.class);
    target.llType3 = Utils.findRequiredViewAsType(source, R.id.ll_type3, "field 'llType3'", LinearLayout.class);
    // Three RecyclerView lists follow: one for times, and one each after the forenoon and
    // afternoon labels. This class only fetches them and attaches no adapter.
    target.rvListTime = Utils.findRequiredViewAsType(source, R.id.rv_list_time, "field 'rvListTime'", RecyclerView.class);
    target.tvTimeForenoonType = Utils.findRequiredViewAsType(source, R.id.tv_time_forenoon_type, "field 'tvTimeForenoonType'", TextView.class);
    target.rvListForenoon = Utils.findRequiredViewAsType(source, R.id.rv_list_forenoon, "field 'rvListForenoon'", RecyclerView.class);
    target.tvTimeAfternoonType = Utils.findRequiredViewAsType(source, R.id.tv_time_afternoon_type, "field 'tvTimeAfternoonType'", TextView.class);
    target.rvListAfternoon = Utils.findRequiredViewAsType(source, R.id.rv_list_afternoon, "field 'rvListAfternoon'", RecyclerView.class);
    target.tvTimeNo = Utils.findRequiredViewAsType(source, R.id.tv_time_no, "field 'tvTimeNo'", TextView.class);
    target.ivTimeNo = Utils.findRequiredViewAsType(source, R.id.iv_time_no, "field 'ivTimeNo'", ImageView.class);
    target.layoutTimeNo = Utils.findRequiredViewAsType(source, R.id.layout_time_no, "field 'layoutTimeNo'", LinearLayout.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  /**
   * Nulls every field the constructor set, so the window keeps no references to the layout after
   * this call.
   */
  @Override
  public void unbind() {
    HomeConsultOrderConfirmPopWindow target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above catches any later call.
    this.target = null;

    target.ivClose = null;
    target.ivTypeImage1 = null;
    target.tvTypeName1 = null;
    target.llConsultType = null;
    target.llType1 = null;
    target.ivTypeImage2 = null;
    target.tvTypeName2 = null;
    target.llType2 = null;
    target.ivTypeImage3 = null;
    target.tvTypeName3 = null;
    target.llType3 = null;
    target.rvListTime = null;
    target.tvTimeForenoonType = null;
    target.rvListForenoon = null;
    target.tvTimeAfternoonType = null;
    target.rvListAfternoon = null;
    target.tvTimeNo = null;
    target.ivTimeNo = null;
    target.layoutTimeNo = null;
    target.tvSubmit = null;
  }
}
