/*
 * Fills the three view fields of one SelectOneFeedbackRecycleViewAdapter.ViewHolder from its row
 * view, and throws during construction if any id is missing or has another type. unbind nulls
 * those fields and throws if it is called twice; no listeners are set, so there is nothing else to
 * detach.
 */
package com.Bralenor.activity.feedback;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import com.google.android.material.chip.ChipGroup;

import butterknife.internal.Utils;

public class SelectOneFeedbackRecycleViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SelectOneFeedbackRecycleViewAdapter.ViewHolder target;

  public SelectOneFeedbackRecycleViewAdapter$ViewHolder_ViewBinding(
      SelectOneFeedbackRecycleViewAdapter.ViewHolder target, View source) {
    this.target = target;

    // Ids are looked up under source, the row view passed in, not under the whole screen.
    target.chipParent = Utils.findRequiredViewAsType(source, R.id.chipParent, "field 'chipParent'", ConstraintLayout.class);
    target.chipName = Utils.findRequiredViewAsType(source, R.id.chipName, "field 'chipName'", CustomTextView.class);
    target.chipGroup = Utils.findRequiredViewAsType(source, R.id.chipGroup, "field 'chipGroup'", ChipGroup.class);
  }

  @Override
  public void unbind() {
    SelectOneFeedbackRecycleViewAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chipParent = null;
    target.chipName = null;
    target.chipGroup = null;
  }
}
