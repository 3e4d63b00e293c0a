/*
 * Binds an empty-state layout whose ConstraintLayout root holds an ImageView and two
 * CustomTextViews. Only bind is offered; it finds the three children in order, reuses the root as
 * container, and throws a NullPointerException naming the first missing id.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class NoDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNoDataIcon;

  @NonNull
  public final ConstraintLayout container;

  public final ConstraintLayout rlNoData;

  @NonNull
  public final CustomTextView tvDataDesc;

  @NonNull
  public final CustomTextView tvNoData;

  private NoDataBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNoDataIcon,
      @NonNull ConstraintLayout container, @NonNull CustomTextView tvDataDesc,
      @NonNull CustomTextView tvNoData) {
    this.rootView = rootView;
    this.ivNoDataIcon = ivNoDataIcon;
    this.container = container;
    this.rlNoData = container;
    this.tvDataDesc = tvDataDesc;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoDataBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.iv_no_data_icon;
      ImageView ivNoDataIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNoDataIcon == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a non-ConstraintLayout root throws
      // ClassCastException only once iv_no_data_icon is found; if that icon is missing, the
      // missing-view error comes first.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Example: with the icon present and tv_data_desc absent, id is R.id.tv_data_desc when the
      // block is left, and tv_no_data is not searched.
      id = R.id.tv_data_desc;
      CustomTextView tvDataDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDataDesc == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      CustomTextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      return new NoDataBinding((ConstraintLayout) rootView, ivNoDataIcon, container, tvDataDesc,
          tvNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
