/*
 * Binds a shimmer placeholder whose root is a ShimmerFrameLayout, holding a content
 * ConstraintLayout and seven placeholder views. bind looks them up in order and throws a
 * NullPointerException naming the first missing id. There is no inflate method, so callers pass an
 * existing root. shimmerLayout is not looked up: it is the root itself, so getRoot() and
 * shimmerLayout return the same object.
 */
package com.Bralenor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerPlaceholderBinding2 implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * Found under R.id.rootLayout, yet it is a child inside the shimmer root, not the root that
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Set from the root passed to bind, not from a child lookup.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final View viewApply;

  @NonNull
  public final View viewMoreDetails;

  @NonNull
  public final View viewSavingsTitle1;

  @NonNull
  public final View viewSavingsTitle2;

  @NonNull
  public final View viewSubtitle;

  @NonNull
  public final View viewSubtitle2;

  @NonNull
  public final View viewTitle;

  private ShimmerPlaceholderBinding2(@NonNull ShimmerFrameLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull View viewApply, @NonNull View viewMoreDetails, @NonNull View viewSavingsTitle1,
      @NonNull View viewSavingsTitle2, @NonNull View viewSubtitle, @NonNull View viewSubtitle2,
      @NonNull View viewTitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.shimmerLayout = shimmerLayout;
    this.viewApply = viewApply;
    this.viewMoreDetails = viewMoreDetails;
    this.viewSavingsTitle1 = viewSavingsTitle1;
    this.viewSavingsTitle2 = viewSavingsTitle2;
    this.viewSubtitle = viewSubtitle;
    this.viewSubtitle2 = viewSubtitle2;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  /**
   * The first lookup runs before the root cast, so with rootLayout missing the caller gets the
   * missing-id error even when the root has the wrong type.
   */
  @NonNull
  public static ShimmerPlaceholderBinding2 bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.rootLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The cast comes after the rootLayout lookup but before the others, so a root that is not a
      // ShimmerFrameLayout throws ClassCastException here once rootLayout has been found.
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) rootView;

      id = R.id.viewApply;
      View viewApply = ViewBindings.findChildViewById(rootView, id);
      if (viewApply == null) {
        break missingId;
      }

      id = R.id.viewMoreDetails;
      View viewMoreDetails = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreDetails == null) {
        break missingId;
      }

      id = R.id.viewSavingsTitle1;
      View viewSavingsTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (viewSavingsTitle1 == null) {
        break missingId;
      }

      id = R.id.viewSavingsTitle2;
      View viewSavingsTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (viewSavingsTitle2 == null) {
        break missingId;
      }

      id = R.id.viewSubtitle;
      View viewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (viewSubtitle == null) {
        break missingId;
      }

      id = R.id.viewSubtitle2;
      View viewSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (viewSubtitle2 == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // This second cast of the same root cannot fail, since the cast above already succeeded.
      return new ShimmerPlaceholderBinding2((ShimmerFrameLayout) rootView, contentLayout,
          shimmerLayout, viewApply, viewMoreDetails, viewSavingsTitle1, viewSavingsTitle2,
          viewSubtitle, viewSubtitle2, viewTitle);
    }
    // Turns the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
