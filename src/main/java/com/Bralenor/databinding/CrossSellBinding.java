/*
 * Binds a cross-sell section from an existing view tree: a ConstraintLayout root holding a shimmer
 * placeholder, a RecyclerView and a title. bind looks up the three children in a fixed order and
 * returns the binding only when all are found. Otherwise it reports the first missing ID.
 */
package com.Bralenor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class CrossSellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShimmerFrameLayout crossSellShimmer;

  @NonNull
  public final RecyclerView rvCrossSell;

  @NonNull
  public final CustomTextView tvCrossSell;

  private CrossSellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShimmerFrameLayout crossSellShimmer, @NonNull RecyclerView rvCrossSell,
      @NonNull CustomTextView tvCrossSell) {
    this.rootView = rootView;
    this.crossSellShimmer = crossSellShimmer;
    this.rvCrossSell = rvCrossSell;
    this.tvCrossSell = tvCrossSell;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrossSellBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so whichever lookup breaks out leaves its own ID
    // behind for the message.
    missingId: {
      id = R.id.crossSellShimmer;
      // The local's declared type sets the cast on the generic result, so a view with this ID but
      // of another class throws ClassCastException here.
      ShimmerFrameLayout crossSellShimmer = ViewBindings.findChildViewById(rootView, id);
      if (crossSellShimmer == null) {
        break missingId;
      }

      id = R.id.rvCrossSell;
      RecyclerView rvCrossSell = ViewBindings.findChildViewById(rootView, id);
      if (rvCrossSell == null) {
        break missingId;
      }

      id = R.id.tvCrossSell;
      CustomTextView tvCrossSell = ViewBindings.findChildViewById(rootView, id);
      if (tvCrossSell == null) {
        break missingId;
      }

      return new CrossSellBinding((ConstraintLayout) rootView, crossSellShimmer, rvCrossSell,
          tvCrossSell);
    }
    // getResourceName turns the numeric ID into its package:type/name form, and the
    // NullPointerException then propagates to the caller of bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
