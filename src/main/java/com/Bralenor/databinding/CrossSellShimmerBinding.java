/*
 * Wraps an already inflated ConstraintLayout and turns its three shimmer children into nested
 * OfferShimmerBinding objects held in final fields. bind is the way in: it finds each child by id
 * in a fixed order, binds it, and builds the object only after all three are found. Otherwise it
 * throws, naming the missing id.
 */
package com.Bralenor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

public final class CrossSellShimmerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OfferShimmerBinding shimmerCrossSell1;

  @NonNull
  public final OfferShimmerBinding shimmerCrossSell2;

  @NonNull
  public final OfferShimmerBinding shimmerCrossSell3;

  private CrossSellShimmerBinding(@NonNull ConstraintLayout rootView,
      @NonNull OfferShimmerBinding shimmerCrossSell1,
      @NonNull OfferShimmerBinding shimmerCrossSell2,
      @NonNull OfferShimmerBinding shimmerCrossSell3) {
    this.rootView = rootView;
    this.shimmerCrossSell1 = shimmerCrossSell1;
    this.shimmerCrossSell2 = shimmerCrossSell2;
    this.shimmerCrossSell3 = shimmerCrossSell3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrossSellShimmerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single failure exit: each break jumps past the return with id still
    // holding the id just tried, so the message names the first missing child in the order 1, 2,
    // 3.
    missingId: {
      id = R.id.shimmer_cross_sell_1;
      View shimmerCrossSell1 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCrossSell1 == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup, so a failure inside OfferShimmerBinding.bind
      // surfaces before later ids are checked.
      OfferShimmerBinding binding_shimmerCrossSell1 = OfferShimmerBinding.bind(shimmerCrossSell1);

      id = R.id.shimmer_cross_sell_2;
      View shimmerCrossSell2 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCrossSell2 == null) {
        break missingId;
      }
      OfferShimmerBinding binding_shimmerCrossSell2 = OfferShimmerBinding.bind(shimmerCrossSell2);

      id = R.id.shimmer_cross_sell_3;
      View shimmerCrossSell3 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCrossSell3 == null) {
        break missingId;
      }
      OfferShimmerBinding binding_shimmerCrossSell3 = OfferShimmerBinding.bind(shimmerCrossSell3);

      // The cast requires the passed root to be a ConstraintLayout; any other type raises
      // ClassCastException here, after every child was found.
      return new CrossSellShimmerBinding((ConstraintLayout) rootView, binding_shimmerCrossSell1,
          binding_shimmerCrossSell2, binding_shimmerCrossSell3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
