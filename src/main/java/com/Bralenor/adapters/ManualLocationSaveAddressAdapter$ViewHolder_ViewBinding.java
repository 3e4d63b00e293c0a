/*
 * Fills the saved address row holder's tag, address, name, icon, distance and separator views from
 * the row layout, and releases them on unbind. Each lookup fails with IllegalStateException naming
 * the field if the id is absent or has another view class. unbind() can run only once, and it
 * nulls the same six fields.
 */
package com.Bralenor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.bralenor.srilanka.R;

import butterknife.internal.Utils;

public class ManualLocationSaveAddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ManualLocationSaveAddressAdapter.ViewHolder target;

  public ManualLocationSaveAddressAdapter$ViewHolder_ViewBinding(
      ManualLocationSaveAddressAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivLocaationIcon = Utils.findRequiredViewAsType(source, R.id.iv_locaation_icon, "field 'ivLocaationIcon'", ImageView.class);
    target.tvDistanceValue = Utils.findRequiredViewAsType(source, R.id.tv_distance_value, "field 'tvDistanceValue'", TextView.class);
    // The separator is a plain View, so the layout may use any view class for it.
    target.vSeprator = Utils.findRequiredView(source, R.id.seprator, "field 'vSeprator'");
  }

  @Override
  public void unbind() {
    ManualLocationSaveAddressAdapter.ViewHolder target = this.target;
    // The first unbind sets target to null, so any later call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTag = null;
    target.tvAddress = null;
    target.tvName = null;
    target.ivLocaationIcon = null;
    target.tvDistanceValue = null;
    target.vSeprator = null;
  }
}
