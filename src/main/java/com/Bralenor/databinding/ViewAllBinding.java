/*
 * Binds a view-all row whose ConstraintLayout root holds a divider, an icon and a title. Only bind
 * is offered, so the caller supplies an already inflated root. bind checks the three children in
 * order and throws with the name of the first absent id. It reuses the root itself as rootLayout.
 */
package com.Bralenor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

public final class ViewAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Same object as rootView; it is not looked up by id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView viewAllIc;

  @NonNull
  public final AppCompatTextView viewAllTitle;

  private ViewAllBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView viewAllIc,
      @NonNull AppCompatTextView viewAllTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.rootLayout = rootLayout;
    this.viewAllIc = viewAllIc;
    this.viewAllTitle = viewAllTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAllBinding bind(@NonNull View rootView) {
    // Each missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // This cast comes after the divider lookup, so a missing divider is reported before a wrong
      // root type raises ClassCastException. findChildViewById searches only children, so the root
      // is taken directly.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.view_all_ic;
      AppCompatImageView viewAllIc = ViewBindings.findChildViewById(rootView, id);
      if (viewAllIc == null) {
        break missingId;
      }

      id = R.id.view_all_title;
      AppCompatTextView viewAllTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewAllTitle == null) {
        break missingId;
      }

      return new ViewAllBinding((ConstraintLayout) rootView, divider, rootLayout, viewAllIc,
          viewAllTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
