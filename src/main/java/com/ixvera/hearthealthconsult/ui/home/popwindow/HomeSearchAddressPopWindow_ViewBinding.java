/*
 * Connects the popup's two RecyclerView fields to views found by id in the inflated content, and
 * clears them again on unbind.
 */
package com.ixvera.hearthealthconsult.ui.home.popwindow;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.hearthealthconsult.R;

public class HomeSearchAddressPopWindow_ViewBinding implements Unbinder {
  private HomeSearchAddressPopWindow target;

  public HomeSearchAddressPopWindow_ViewBinding(HomeSearchAddressPopWindow target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a RecyclerView, so a
    // layout mismatch fails at bind time.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.rvList2 = Utils.findRequiredViewAsType(source, R.id.rv_list2, "field 'rvList2'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeSearchAddressPopWindow target = this.target;
    // A second unbind call throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.rvList2 = null;
  }
}
