/*
 * Gives typed access to the two text views of the child_list_row layout. Either inflate method
 * builds the view tree and passes it to bind. bind looks up tv_chiled_label and then
 * tv_chiled_value, and it either returns a binding holding both or throws for the first id it
 * cannot find.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class ChildListRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView tvChildLabel;

  @NonNull
  public final CustomTextView tvChildValue;

  private ChildListRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView tvChildLabel, @NonNull CustomTextView tvChildValue) {
    this.rootView = rootView;
    this.tvChildLabel = tvChildLabel;
    this.tvChildValue = tvChildValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached row: with no parent, the inflater has no parent to derive layout
    // params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching is done by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.child_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildListRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_chiled_label;
      CustomTextView tvChildLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvChildLabel == null) {
        break missingId;
      }

      id = R.id.tv_chiled_value;
      CustomTextView tvChildValue = ViewBindings.findChildViewById(rootView, id);
      if (tvChildValue == null) {
        break missingId;
      }

      return new ChildListRowBinding((ConstraintLayout) rootView, tvChildLabel, tvChildValue);
    }
    // Example: if only tv_chiled_value is absent, id still holds R.id.tv_chiled_value here, and
    // the message ends with its resource name, id/tv_chiled_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
