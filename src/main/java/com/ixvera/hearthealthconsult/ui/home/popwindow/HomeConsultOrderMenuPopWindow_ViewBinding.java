/*
 * Connects the consultation menu pop window's bound fields to the views of its inflated layout and
 * clears them on request. ButterKnife.bind in the window builds this class with the window and its
 * root view. The constructor then looks up every id and assigns the typed view, and unbind nulls
 * the same fields. The window's init relies on all these fields being set before it fills the
 * panels and attaches click handlers.
 */
package com.ixvera.hearthealthconsult.ui.home.popwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.hearthealthconsult.R;

public class HomeConsultOrderMenuPopWindow_ViewBinding implements Unbinder {
  /**
   * Reference kept for unbind. It is null afterwards, which marks the binding as spent.
   */
  private HomeConsultOrderMenuPopWindow target;

  /**
   * Every lookup is required: an id missing from source, or a view not of the requested class,
   * ends construction with an exception naming the quoted field.
   */
  public HomeConsultOrderMenuPopWindow_ViewBinding(HomeConsultOrderMenuPopWindow target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvPriceVoice = Utils.findRequiredViewAsType(source, R.id.tv_price_voice, "field 'tvPriceVoice'", TextView.class);
    target.tvSalesVoice = Utils.findRequiredViewAsType(source, R.id.tv_sales_voice, "field 'tvSalesVoice'", TextView.class);
    target.ivCheckVoice = Utils.findRequiredViewAsType(source, R.id.iv_check_voice, "field 'ivCheckVoice'", ImageView.class);
    target.llMenuVoice = Utils.findRequiredViewAsType(source, R.id.ll_menu_voice, "field 'llMenuVoice'", LinearLayout.class);
    target.tvPriceVideo = Utils.findRequiredViewAsType(source, R.id.tv_price_video, "field 'tvPriceVideo'", TextView.class);
    target.tvSalesVideo = Utils.findRequiredViewAsType(source, R.id.tv_sales_video, "field 'tvSalesVideo'", TextView.class);
    target.ivCheckVideo = Utils.findRequiredViewAsType(source, R.id.iv_check_video, "field 'ivCheckVideo'", ImageView.class);
    target.llMenuVideo = Utils.findRequiredViewAsType(source, R.id.ll_menu_video, "field 'llMenuVideo'", LinearLayout.class);
    target.tvPriceFace = Utils.findRequiredViewAsType(source, R.id.tv_price_face, "field 'tvPriceFace'", TextView.class);
    target.tvSalesFace = Utils.findRequiredViewAsType(source, R.id.tv_sales_face, "field 'tvSalesFace'", TextView.class);
    target.ivCheckFace = Utils.findRequiredViewAsType(source, R.id.iv_check_face, "field 'ivCheckFace'", ImageView.class);
    target.llMenuFace = Utils.findRequiredViewAsType(source, R.id.ll_menu_face, "field 'llMenuFace'", LinearLayout.class);
    // The three description views come after the panel fields here, matching their declaration
    // order in the window.
    target.tvDescVoice = Utils.findRequiredViewAsType(source, R.id.tv_desc_voice, "field 'tvDescVoice'", TextView.class);
    target.tvDescVideo = Utils.findRequiredViewAsType(source, R.id.tv_desc_video, "field 'tvDescVideo'", TextView.class);
    target.tvDescFace = Utils.findRequiredViewAsType(source, R.id.tv_desc_face, "field 'tvDescFace'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    // llytPop is also looked up by id in the window's touch listener, which does not read this
    // field.
    target.llytPop = Utils.findRequiredViewAsType(source, R.id.llyt_pop, "field 'llytPop'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Nulls every field the constructor assigned.
    HomeConsultOrderMenuPopWindow target = this.target;
    // Guards against a second unbind, which throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivClose = null;
    target.tvPriceVoice = null;
    target.tvSalesVoice = null;
    target.ivCheckVoice = null;
    target.llMenuVoice = null;
    target.tvPriceVideo = null;
    target.tvSalesVideo = null;
    target.ivCheckVideo = null;
    target.llMenuVideo = null;
    target.tvPriceFace = null;
    target.tvSalesFace = null;
    target.ivCheckFace = null;
    target.llMenuFace = null;
    target.tvDescVoice = null;
    target.tvDescVideo = null;
    target.tvDescFace = null;
    target.tvSubmit = null;
    target.llytPop = null;
  }
}
