/*
 * Fills the recent search row holder's icon, two text lines, distance and separator from the row
 * layout, and clears them on unbind. Every lookup is required: an absent id or a different view
 * class throws IllegalStateException naming the field. unbind() works once, then nulls all five
 * fields.
 */
package com.Bralenor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.bralenor.srilanka.R;

import butterknife.internal.Utils;

public class ManualRecentSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ManualRecentSearchAdapter.ViewHolder target;

  public ManualRecentSearchAdapter$ViewHolder_ViewBinding(ManualRecentSearchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.locationIcon = Utils.findRequiredViewAsType(source, R.id.location_icon, "field 'locationIcon'", ImageView.class);
    target.suggestionText = Utils.findRequiredViewAsType(source, R.id.suggestion_text, "field 'suggestionText'", TextView.class);
    target.fullText = Utils.findRequiredViewAsType(source, R.id.full_text, "field 'fullText'", TextView.class);
    target.tvDistanceValue = Utils.findRequiredViewAsType(source, R.id.tv_distance_value, "field 'tvDistanceValue'", TextView.class);
    // The separator is bound as a plain View, so its class in the layout is not checked.
    target.vSeprator = Utils.findRequiredView(source, R.id.seprator, "field 'vSeprator'");
  }

  @Override
  public void unbind() {
    ManualRecentSearchAdapter.ViewHolder target = this.target;
    // The first unbind already cleared target, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locationIcon = null;
    target.suggestionText = null;
    target.fullText = null;
    target.tvDistanceValue = null;
    target.vSeprator = null;
  }
}
