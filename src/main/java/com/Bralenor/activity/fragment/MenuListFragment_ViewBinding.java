/*
 * Connects MenuListFragment's @BindView fields to views in the inflated layout by id and clears
 * them again on unbind; ButterKnife.bind in the fragment creates it. Each lookup is required, so a
 * missing id or wrong view type throws with the quoted field name in the message. unbind works
 * once; a second call throws IllegalStateException.
 */
package com.Bralenor.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class MenuListFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks bindings that were already cleared.
   */
  private MenuListFragment target;

  public MenuListFragment_ViewBinding(MenuListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mNodataLayout = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'mNodataLayout'", RelativeLayout.class);
    target.mNoDataIcon = Utils.findRequiredViewAsType(source, R.id.iv_no_data_icon, "field 'mNoDataIcon'", ImageView.class);
    target.mNoDataText = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mNoDataText'", TextView.class);
    target.mNodataDesc = Utils.findRequiredViewAsType(source, R.id.tv_data_desc, "field 'mNodataDesc'", TextView.class);
    target.mAddButton = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'mAddButton'", TextView.class);
    target.menuErrorTxt = Utils.findRequiredViewAsType(source, R.id.menu_error_view, "field 'menuErrorTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled so a repeated unbind fails at the check instead of
    // running twice.
    this.target = null;

    target.mRecyclerView = null;
    target.mNodataLayout = null;
    target.mNoDataIcon = null;
    target.mNoDataText = null;
    target.mNodataDesc = null;
    target.mAddButton = null;
    target.menuErrorTxt = null;
  }
}
