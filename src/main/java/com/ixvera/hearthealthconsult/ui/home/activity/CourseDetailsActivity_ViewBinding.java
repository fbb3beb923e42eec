/*
 * Connects the view fields of CourseDetailsActivity to the views in its layout and later releases
 * them. The one-argument constructor searches the window's decor view, and the two-argument one
 * looks up each id under the given root with Utils.findRequiredViewAsType, passing the field
 * description for the failure message. unbind clears the stored target first and then sets every
 * bound field to null, so a second call throws IllegalStateException.
 */
package com.ixvera.hearthealthconsult.ui.home.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.hearthealthconsult.R;

public class CourseDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; set back to null by unbind, which marks the bindings as
   * cleared.
   */
  private CourseDetailsActivity target;

  @UiThread
  public CourseDetailsActivity_ViewBinding(CourseDetailsActivity target) {
    // Uses the decor view as root, so lookups cover the whole window once the content view has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDetailsActivity_ViewBinding(CourseDetailsActivity target, View source) {
    this.target = target;

    // Each id must be present under the root with a matching view class; the quoted text names the
    // field in the failure message.
    target.leftBackIv = Utils.findRequiredViewAsType(source, R.id.left_back_iv, "field 'leftBackIv'", ImageView.class);
    target.tvBackText = Utils.findRequiredViewAsType(source, R.id.tv_back_text, "field 'tvBackText'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.titleBgRl = Utils.findRequiredViewAsType(source, R.id.title_bg_rl, "field 'titleBgRl'", RelativeLayout.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.cvBottom = Utils.findRequiredViewAsType(source, R.id.cv_bottom, "field 'cvBottom'", LinearLayout.class);
    target.tvContentInto = Utils.findRequiredViewAsType(source, R.id.tv_content_into, "field 'tvContentInto'", TextView.class);
    // The field name differs from the layout id: webView is bound to parter_webview.
    target.webView = Utils.findRequiredViewAsType(source, R.id.parter_webview, "field 'webView'", WebView.class);
    target.iv_musice_puse = Utils.findRequiredViewAsType(source, R.id.iv_musice_puse, "field 'iv_musice_puse'", ImageView.class);
    target.tvCurrentProgress = Utils.findRequiredViewAsType(source, R.id.tv_current_progress, "field 'tvCurrentProgress'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", SeekBar.class);
    target.tvPlaybackProgressTotal = Utils.findRequiredViewAsType(source, R.id.tv_playback_progress_total, "field 'tvPlaybackProgressTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailsActivity target = this.target;
    // A second unbind fails fast, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to its views after unbinding.
    target.leftBackIv = null;
    target.tvBackText = null;
    target.llBack = null;
    target.tvTitle2 = null;
    target.ivRight = null;
    target.tvRightText = null;
    target.llRight = null;
    target.titleBgRl = null;
    target.tvTitle1 = null;
    target.cvBottom = null;
    target.tvContentInto = null;
    target.webView = null;
    target.iv_musice_puse = null;
    target.tvCurrentProgress = null;
    target.progressBar = null;
    target.tvPlaybackProgressTotal = null;
  }
}
