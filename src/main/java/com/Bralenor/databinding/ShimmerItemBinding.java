/*
 * Binds the shimmer placeholder item, whose root is a ShimmerFrameLayout holding one required
 * ConstraintLayout child found by item_1. bind takes an already inflated root, checks for that
 * child, and wraps both.
 */
package com.Bralenor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerItemBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ConstraintLayout item1;

  private ShimmerItemBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ConstraintLayout item1) {
    this.rootView = rootView;
    this.item1 = item1;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a single lookup, no labeled block is needed: a null result throws at once with the id's
   * resource name, and a root other than ShimmerFrameLayout fails the final cast.
   */
  @NonNull
  public static ShimmerItemBinding bind(@NonNull View rootView) {
    ConstraintLayout item1 = ViewBindings.findChildViewById(rootView, R.id.item_1);
    if (item1 == null) {
      // The fully qualified R here is the same class as the imported one, so the message names the
      // id just searched.
      String missingId =
          rootView.getResources().getResourceName(com.bralenor.srilanka.R.id.item_1);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ShimmerItemBinding((ShimmerFrameLayout) rootView, item1);
  }
}
