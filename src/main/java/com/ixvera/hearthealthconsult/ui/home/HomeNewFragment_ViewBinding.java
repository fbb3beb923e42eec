/*
 * Connects HomeNewFragment's fields to views found in its layout and sends eight views' clicks to
 * a single target.onClick(View). The constructor looks up each view by id and stores it in the
 * fragment. For each clickable view it also keeps the view here. unbind() later nulls every
 * fragment field and detaches those eight listeners, and it may run only once per binding.
 */
package com.ixvera.hearthealthconsult.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.framwork.widget.StatusBarView;
import com.ixvera.hearthealthconsult.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds HomeNewFragment's views in the inflated fragment layout and routes the quick entries,
 * search box, city and scan taps to target.onClick.
 */
public class HomeNewFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses null as its already-unbound mark.
   */
  private HomeNewFragment target;

  /**
   * Views that were given click listeners, kept so unbind() can detach them.
   */
  private View ivPourOutClickView;
  private View ivPublicConsultationClickView;
  private View liPsychologicalTestClickView;
  private View liGrowthCenterClickView;
  private View liSelectedStudioClickView;
  private View tvAddressClickView;
  private View lySearchClickView;
  private View liSweepClickView;

  /**
   * Each required lookup throws if the id is missing from source, and a cast lookup throws if the
   * view has another type. The quoted text names the field in that error.
   */
  @UiThread
  public HomeNewFragment_ViewBinding(final HomeNewFragment target, View source) {
    this.target = target;

    View view;
    // Bound as a field only, with no listener.
    target.startb = Utils.findRequiredViewAsType(source, R.id.startb, "field 'startb'", StatusBarView.class);
    view = Utils.findRequiredView(source, R.id.iv_pour_out, "field 'ivPourOut' and method 'onClick'");
    target.ivPourOut = Utils.castView(view, R.id.iv_pour_out, "field 'ivPourOut'", LinearLayout.class);
    ivPourOutClickView = view;
    // The debouncing listener filters rapid repeat clicks before doClick runs, so a fast double
    // tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the tapped view, so onClick must tell the eight sources apart by
        // view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_public_consultation, "field 'ivPublicConsultation' and method 'onClick'");
    target.ivPublicConsultation = Utils.castView(view, R.id.iv_public_consultation, "field 'ivPublicConsultation'", LinearLayout.class);
    ivPublicConsultationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_psychological_test, "field 'liPsychologicalTest' and method 'onClick'");
    target.liPsychologicalTest = Utils.castView(view, R.id.li_psychological_test, "field 'liPsychologicalTest'", LinearLayout.class);
    liPsychologicalTestClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_growth_center, "field 'liGrowthCenter' and method 'onClick'");
    target.liGrowthCenter = Utils.castView(view, R.id.li_growth_center, "field 'liGrowthCenter'", LinearLayout.class);
    liGrowthCenterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_selected_studio, "field 'liSelectedStudio' and method 'onClick'");
    target.liSelectedStudio = Utils.castView(view, R.id.li_selected_studio, "field 'liSelectedStudio'", LinearLayout.class);
    liSelectedStudioClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The next seven views are bound as fields only. Taps on them are not routed here.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rvListVajra = Utils.findRequiredViewAsType(source, R.id.rv_list_vajra, "field 'rvListVajra'", RecyclerView.class);
    target.tabHome = Utils.findRequiredViewAsType(source, R.id.tab_home, "field 'tabHome'", MagicIndicator.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.sml = Utils.findRequiredViewAsType(source, R.id.sml, "field 'sml'", SmartRefreshLayout.class);
    target.lyTop = Utils.findRequiredViewAsType(source, R.id.ly_top, "field 'lyTop'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    // The address text is both a field and a click source, like the entries above.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a field only. The search box that follows is clickable.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_search, "field 'lySearch' and method 'onClick'");
    target.lySearch = Utils.castView(view, R.id.ly_search, "field 'lySearch'", LinearLayout.class);
    lySearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_sweep, "field 'liSweep' and method 'onClick'");
    target.liSweep = Utils.castView(view, R.id.li_sweep, "field 'liSweep'", LinearLayout.class);
    liSweepClickView = view;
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
    // Copies target to a local so its fields can still be cleared after this.target is nulled.
    HomeNewFragment target = this.target;
    // A second unbind() throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the fragment from holding views of a layout being torn down. Any
    // later use of these fields meets null.
    target.startb = null;
    target.ivPourOut = null;
    target.ivPublicConsultation = null;
    target.liPsychologicalTest = null;
    target.liGrowthCenter = null;
    target.liSelectedStudio = null;
    target.banner = null;
    target.rvListVajra = null;
    target.tabHome = null;
    target.rvList = null;
    target.sml = null;
    target.lyTop = null;
    target.emptyView = null;
    target.tvAddress = null;
    target.tvContent = null;
    target.lySearch = null;
    target.liSweep = null;

    // The listeners capture target. Clearing them stops the views from keeping it reachable.
    ivPourOutClickView.setOnClickListener(null);
    // Each click view is detached first and then dropped, in the same pattern for all eight.
    ivPourOutClickView = null;
    ivPublicConsultationClickView.setOnClickListener(null);
    ivPublicConsultationClickView = null;
    liPsychologicalTestClickView.setOnClickListener(null);
    liPsychologicalTestClickView = null;
    liGrowthCenterClickView.setOnClickListener(null);
    liGrowthCenterClickView = null;
    liSelectedStudioClickView.setOnClickListener(null);
    liSelectedStudioClickView = null;
    lySearchClickView.setOnClickListener(null);
    lySearchClickView = null;
    tvAddressClickView.setOnClickListener(null);
    tvAddressClickView = null;
    liSweepClickView.setOnClickListener(null);
    liSweepClickView = null;
  }
}
