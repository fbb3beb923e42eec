/*
 * Connects a HomeSearchChoosePopWindow to the views of its inflated layout. The constructor looks
 * up eleven views by id, stores each in the popup's matching field, and gives each a debounced
 * click listener that forwards to target.onClick; unbind() undoes both steps. The layout must be
 * inflated before construction, because a missing id throws at once instead of leaving a null
 * field. unbind() may run only once, and afterwards the popup's view fields are null, so the popup
 * must not touch them.
 */
package com.ixvera.hearthealthconsult.ui.home.popwindow;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.hearthealthconsult.R;

/**
 * Binds the filter popup's option views in the inflated popup layout. Every option, reset and
 * confirm call target.onClick.
 */
public class HomeSearchChoosePopWindow_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(), which makes the null check there the marker that the bindings are gone.
   */
  private HomeSearchChoosePopWindow target;

  /**
   * Views that were given click listeners, kept so unbind() can detach them.
   */
  private View tvTime1ClickView;
  private View tvTime2ClickView;
  private View tvSex0ClickView;
  private View tvSex1ClickView;
  private View tvSex2ClickView;
  private View tvAge0ClickView;
  private View tvAge1ClickView;
  private View tvAge2ClickView;
  private View tvAge3ClickView;
  private View tvResetClickView;
  private View tvSureClickView;

  /**
   * source is the root searched for every id. Fields are filled in order, so an exception on a
   * later view leaves the earlier fields already set and their listeners attached.
   */
  public HomeSearchChoosePopWindow_ViewBinding(final HomeSearchChoosePopWindow target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error message when tv_time1 is absent, naming both the
    // field and the method that needed it.
    view = Utils.findRequiredView(source, R.id.tv_time1, "field 'tvTime1' and method 'onClick'");
    // castView checks that the view is a TextView and fails with the same naming if it is not.
    target.tvTime1 = Utils.castView(view, R.id.tv_time1, "field 'tvTime1'", TextView.class);
    tvTime1ClickView = view;
    // The debouncing flag is shared by all such listeners and reset on the next main-loop pass, so
    // two options tapped together yield a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view; since every option shares this handler, onClick must tell them
        // apart by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time2, "field 'tvTime2' and method 'onClick'");
    target.tvTime2 = Utils.castView(view, R.id.tv_time2, "field 'tvTime2'", TextView.class);
    tvTime2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three sex options bind exactly like the time options, each with its own forwarding
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_sex0, "field 'tvSex0' and method 'onClick'");
    target.tvSex0 = Utils.castView(view, R.id.tv_sex0, "field 'tvSex0'", TextView.class);
    tvSex0ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sex1, "field 'tvSex1' and method 'onClick'");
    target.tvSex1 = Utils.castView(view, R.id.tv_sex1, "field 'tvSex1'", TextView.class);
    tvSex1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sex2, "field 'tvSex2' and method 'onClick'");
    target.tvSex2 = Utils.castView(view, R.id.tv_sex2, "field 'tvSex2'", TextView.class);
    tvSex2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four age options follow the same pattern.
    view = Utils.findRequiredView(source, R.id.tv_age0, "field 'tvAge0' and method 'onClick'");
    target.tvAge0 = Utils.castView(view, R.id.tv_age0, "field 'tvAge0'", TextView.class);
    tvAge0ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_age1, "field 'tvAge1' and method 'onClick'");
    target.tvAge1 = Utils.castView(view, R.id.tv_age1, "field 'tvAge1'", TextView.class);
    tvAge1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_age2, "field 'tvAge2' and method 'onClick'");
    target.tvAge2 = Utils.castView(view, R.id.tv_age2, "field 'tvAge2'", TextView.class);
    tvAge2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_age3, "field 'tvAge3' and method 'onClick'");
    target.tvAge3 = Utils.castView(view, R.id.tv_age3, "field 'tvAge3'", TextView.class);
    tvAge3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Reset and confirm go to the same onClick as the options, so that one method handles all
    // eleven ids.
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onClick'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    tvResetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared first while the popup is still reached through
    // the copy.
    HomeSearchChoosePopWindow target = this.target;
    // A second unbind() throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a second call fails the null check instead of nulling
    // twice.
    this.target = null;

    // Once these are null, any later access to them in the popup fails with a NullPointerException
    // rather than using a detached view.
    target.tvTime1 = null;
    target.tvTime2 = null;
    target.tvSex0 = null;
    target.tvSex1 = null;
    target.tvSex2 = null;
    target.tvAge0 = null;
    target.tvAge1 = null;
    target.tvAge2 = null;
    target.tvAge3 = null;
    target.tvReset = null;
    target.tvSure = null;

    // The listeners capture target. Clearing them stops the views from keeping it reachable.
    tvTime1ClickView.setOnClickListener(null);
    // Each stored view is dropped right after its listener is removed, so this binding no longer
    // holds the layout either.
    tvTime1ClickView = null;
    tvTime2ClickView.setOnClickListener(null);
    tvTime2ClickView = null;
    tvSex0ClickView.setOnClickListener(null);
    tvSex0ClickView = null;
    tvSex1ClickView.setOnClickListener(null);
    tvSex1ClickView = null;
    tvSex2ClickView.setOnClickListener(null);
    tvSex2ClickView = null;
    tvAge0ClickView.setOnClickListener(null);
    tvAge0ClickView = null;
    tvAge1ClickView.setOnClickListener(null);
    tvAge1ClickView = null;
    tvAge2ClickView.setOnClickListener(null);
    tvAge2ClickView = null;
    tvAge3ClickView.setOnClickListener(null);
    tvAge3ClickView = null;
    tvResetClickView.setOnClickListener(null);
    tvResetClickView = null;
    tvSureClickView.setOnClickListener(null);
    tvSureClickView = null;
  }
}
