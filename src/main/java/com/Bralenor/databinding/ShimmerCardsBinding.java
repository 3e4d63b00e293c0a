/*
 * Binds a layout of card-shaped blocks inside shimmer containers: a ConstraintLayout root holding
 * three inner ConstraintLayouts, eleven MaterialCardViews and two ShimmerFrameLayouts. Only bind
 * is offered, so the caller must inflate the tree first. bind resolves all sixteen children in a
 * fixed order and builds the binding, or throws a NullPointerException naming the first id it
 * could not find. Nothing here starts or stops a shimmer; callers act on the shimmer or
 * shimmerLayout fields.
 */
package com.Bralenor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

/**
 * All seventeen references, the root and sixteen children, are final and set once, so re-inflating
 * the layout requires a new bind call.
 */
public final class ShimmerCardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView card1;

  @NonNull
  public final MaterialCardView card2;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ConstraintLayout cl3;

  @NonNull
  public final MaterialCardView image0;

  @NonNull
  public final MaterialCardView image1;

  @NonNull
  public final MaterialCardView image2;

  @NonNull
  public final MaterialCardView img1;

  /**
   * One of two ShimmerFrameLayout references, found by the shimmer id. The other, shimmerLayout,
   * is found separately by its own id, and each one animates only its own subtree.
   */
  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final MaterialCardView subtext0;

  @NonNull
  public final MaterialCardView subtext1;

  @NonNull
  public final MaterialCardView subtext2;

  /**
   * The suffixes follow the layout ids subtext_5 and text_5, not a running count; the fields match
   * exactly the ids that bind checks.
   */
  @NonNull
  public final MaterialCardView subtext5;

  @NonNull
  public final MaterialCardView text5;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Parameter order must match the argument order in bind. Eleven parameters share the
   * MaterialCardView type, so swapping two of them compiles without warning.
   */
  private ShimmerCardsBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView card1,
      @NonNull MaterialCardView card2, @NonNull ConstraintLayout cl1, @NonNull ConstraintLayout cl2,
      @NonNull ConstraintLayout cl3, @NonNull MaterialCardView image0,
      @NonNull MaterialCardView image1, @NonNull MaterialCardView image2,
      @NonNull MaterialCardView img1, @NonNull ShimmerFrameLayout shimmer,
      @NonNull MaterialCardView subtext0, @NonNull MaterialCardView subtext1,
      @NonNull MaterialCardView subtext2, @NonNull MaterialCardView subtext5,
      @NonNull MaterialCardView text5,
      @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.card1 = card1;
    this.card2 = card2;
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.cl3 = cl3;
    this.image0 = image0;
    this.image1 = image1;
    this.image2 = image2;
    this.img1 = img1;
    this.shimmer = shimmer;
    this.subtext0 = subtext0;
    this.subtext1 = subtext1;
    this.subtext2 = subtext2;
    this.subtext5 = subtext5;
    this.text5 = text5;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Walks card_1 through shimmerLayout in declaration order, so the first missing child wins the
   * error message. For example, if image_1 and text_5 are both absent, the nine earlier lookups
   * succeed, the walk breaks at image_1, and the message names image_1 only.
   */
  @NonNull
  public static ShimmerCardsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.card_1;
      MaterialCardView card1 = ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.card_2;
      MaterialCardView card2 = ViewBindings.findChildViewById(rootView, id);
      if (card2 == null) {
        break missingId;
      }

      id = R.id.cl_1;
      // The inner ConstraintLayouts are found like any other child, and the search does not
      // consider the root itself, so these views must be descendants of the root.
      ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.cl_2;
      ConstraintLayout cl2 = ViewBindings.findChildViewById(rootView, id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.cl_3;
      ConstraintLayout cl3 = ViewBindings.findChildViewById(rootView, id);
      if (cl3 == null) {
        break missingId;
      }

      id = R.id.image_0;
      MaterialCardView image0 = ViewBindings.findChildViewById(rootView, id);
      if (image0 == null) {
        break missingId;
      }

      id = R.id.image_1;
      MaterialCardView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image_2;
      MaterialCardView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.img_1;
      MaterialCardView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.subtext_0;
      MaterialCardView subtext0 = ViewBindings.findChildViewById(rootView, id);
      if (subtext0 == null) {
        break missingId;
      }

      id = R.id.subtext_1;
      MaterialCardView subtext1 = ViewBindings.findChildViewById(rootView, id);
      if (subtext1 == null) {
        break missingId;
      }

      id = R.id.subtext_2;
      MaterialCardView subtext2 = ViewBindings.findChildViewById(rootView, id);
      if (subtext2 == null) {
        break missingId;
      }

      id = R.id.subtext_5;
      MaterialCardView subtext5 = ViewBindings.findChildViewById(rootView, id);
      if (subtext5 == null) {
        break missingId;
      }

      id = R.id.text_5;
      MaterialCardView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      // The last check; after it, all sixteen children are non-null.
      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // The root is cast only here, so a root of another type fails with ClassCastException after
      // every lookup has passed.
      return new ShimmerCardsBinding((ConstraintLayout) rootView, card1, card2, cl1, cl2, cl3,
          image0, image1, image2, img1, shimmer, subtext0, subtext1, subtext2, subtext5, text5, shimmerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
