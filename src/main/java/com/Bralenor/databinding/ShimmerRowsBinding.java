/*
 * Binds a shimmer loading layout: a LinearLayoutCompat root with four rows, each wrapped in
 * ShimmerPlaceholderBinding, plus two card views, a toolbar shimmer frame and its toolbar layout.
 * bind casts the root first, then finds rows 1 to 4, the toolbar pieces and the cards. It wraps
 * each row view in its nested binding before moving on. There is no inflate method, so it only
 * works on a view inflated elsewhere.
 */
package com.Bralenor.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

public final class ShimmerRowsBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final LinearLayoutCompat parent;

  /**
   * Built by ShimmerPlaceholderBinding.bind from the view at R.id.row_1; row2 to row4 follow the
   * same pattern with their own ids.
   */
  public final ShimmerPlaceholderBinding row1Binding;

  public final ShimmerPlaceholderBinding row2Binding;

  public final ShimmerPlaceholderBinding row3Binding;

  public final ShimmerPlaceholderBinding row4Binding;

  public final MaterialCardView view1;

  public final MaterialCardView view2;

  /**
   * A ShimmerFrameLayout; its shimmer animation is started and stopped through its own methods,
   * not by this binding.
   */
  public final ShimmerFrameLayout shimmerToolbar;

  /**
   * Found at R.id.toolbar_ll, whose name differs from the field.
   */
  public final LinearLayoutCompat toolbarLayout;

  /**
   * Rows come last in this parameter list even though they are looked up first, so bind must pass
   * arguments in this order, not in lookup order.
   */
  private ShimmerRowsBinding(LinearLayoutCompat rootView, LinearLayoutCompat parent,
      MaterialCardView view1, MaterialCardView view2, ShimmerFrameLayout shimmerToolbar,
      LinearLayoutCompat toolbarLayout, ShimmerPlaceholderBinding row1, ShimmerPlaceholderBinding row2, ShimmerPlaceholderBinding row3, ShimmerPlaceholderBinding row4) {
    this.rootView = rootView;
    this.parent = parent;
    this.view1 = view1;
    this.view2 = view2;
    this.shimmerToolbar = shimmerToolbar;
    this.toolbarLayout = toolbarLayout;
    row1Binding = row1;
    row2Binding = row2;
    row3Binding = row3;
    row4Binding = row4;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * The root is cast before any lookup, so a root of the wrong type throws ClassCastException even
   * when every child exists. parent is that same root, not a separate child.
   */
  public static ShimmerRowsBinding bind(View rootView) {
    // Required children are looked up in order; the first missing one is reported by name.
    LinearLayoutCompat parent = (LinearLayoutCompat) rootView;

    // Reassigned before each lookup, id ends up naming the absent view when a break leaves the
    // block.
    int id;
    missingId: {
      id = R.id.row_1;
      View row_1 = ViewBindings.findChildViewById(rootView, id);
      if (row_1 == null) {
        break missingId;
      }
      // The nested bind runs as soon as row_1 is found, so a failure inside it surfaces before
      // rows 2 to 4 are checked.
      ShimmerPlaceholderBinding row1 = ShimmerPlaceholderBinding.bind(row_1);

      id = R.id.row_2;
      View row_2 = ViewBindings.findChildViewById(rootView, id);
      if (row_2 == null) {
        break missingId;
      }
      ShimmerPlaceholderBinding row2 = ShimmerPlaceholderBinding.bind(row_2);

      id = R.id.row_3;
      View row_3 = ViewBindings.findChildViewById(rootView, id);
      if (row_3 == null) {
        break missingId;
      }
      ShimmerPlaceholderBinding row3 = ShimmerPlaceholderBinding.bind(row_3);

      id = R.id.row_4;
      View row_4 = ViewBindings.findChildViewById(rootView, id);
      if (row_4 == null) {
        break missingId;
      }
      ShimmerPlaceholderBinding row4 = ShimmerPlaceholderBinding.bind(row_4);

      id = R.id.shimmer_toolbar;
      ShimmerFrameLayout shimmerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (shimmerToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_ll;
      LinearLayoutCompat toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.view_1;
      MaterialCardView view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_2;
      MaterialCardView view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // parent and the root argument are the same object.
      return new ShimmerRowsBinding((LinearLayoutCompat) rootView, parent, view1, view2,
          shimmerToolbar, toolbarLayout, row1, row2, row3, row4);
    }
    // Resolves the failing id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
