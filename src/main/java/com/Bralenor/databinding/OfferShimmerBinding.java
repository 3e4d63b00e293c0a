/*
 * Binds a shimmer placeholder for an offer card: a ShimmerFrameLayout, the offer card and four
 * MaterialCardView boxes. The class offers no inflate, only bind, so callers must already hold the
 * inflated root. bind resolves the six children in order and throws with the name of the first one
 * that is missing.
 */
package com.Bralenor.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

public final class OfferShimmerBinding implements ViewBinding {

  /**
   * Returned by getRoot. bind requires the root to be a ConstraintLayout and casts it only after
   * all six lookups succeed.
   */
  private final ConstraintLayout rootView;

  public final MaterialCardView box1;

  public final MaterialCardView box2;

  public final MaterialCardView box3;

  public final MaterialCardView box4;

  public final MaterialCardView offerCard;

  /**
   * The shimmer container from the facebook shimmer library; the binding only holds it, so
   * starting or stopping the effect is left to the caller.
   */
  public final ShimmerFrameLayout shimmer;

  private OfferShimmerBinding(
      ConstraintLayout rootView,
      MaterialCardView box1,
      MaterialCardView box2,
      MaterialCardView box3,
      MaterialCardView box4,
      MaterialCardView offerCard,
      ShimmerFrameLayout shimmer) {
    this.rootView = rootView;
    this.box1 = box1;
    this.box2 = box2;
    this.box3 = box3;
    this.box4 = box4;
    this.offerCard = offerCard;
    this.shimmer = shimmer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static OfferShimmerBinding bind(View rootView) {
    
    int id;
    // If box_3 is missing, id equals R.id.box_3 at the break, the later lookups for box_4,
    // offerCard and shimmer never run, and the message names box_3.
    missingId: {
      id = R.id.box_1;
      MaterialCardView box1 = ViewBindings.findChildViewById(rootView, id);
      if (box1 == null) {
        break missingId;
      }

      id = R.id.box_2;
      MaterialCardView box2 = ViewBindings.findChildViewById(rootView, id);
      if (box2 == null) {
        break missingId;
      }

      id = R.id.box_3;
      MaterialCardView box3 = ViewBindings.findChildViewById(rootView, id);
      if (box3 == null) {
        break missingId;
      }

      id = R.id.box_4;
      MaterialCardView box4 = ViewBindings.findChildViewById(rootView, id);
      if (box4 == null) {
        break missingId;
      }

      id = R.id.offerCard;
      MaterialCardView offerCard = ViewBindings.findChildViewById(rootView, id);
      if (offerCard == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      return new OfferShimmerBinding((ConstraintLayout) rootView, box1, box2, box3, box4,
          offerCard, shimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
