/*
 * Gives typed access to a placeholder layout of nine MaterialCardView boxes, an offerCard and a
 * ShimmerFrameLayout from the Facebook shimmer library. Instances come only from bind, so the
 * caller supplies an already inflated view whose root is a ConstraintLayout. bind resolves all
 * eleven children in order and throws a NullPointerException naming the first one it cannot find.
 */
package com.Bralenor.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

public final class OfferShimmerBoxesBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialCardView box1;

  public final MaterialCardView box2;

  public final MaterialCardView box3;

  public final MaterialCardView box4;

  public final MaterialCardView box5;

  public final MaterialCardView box6;

  public final MaterialCardView box7;

  public final MaterialCardView box8;

  public final MaterialCardView box9;

  public final MaterialCardView offerCard;

  /**
   * Only the reference is stored; nothing in this class starts or stops the shimmer animation.
   */
  public final ShimmerFrameLayout shimmer;

  private OfferShimmerBoxesBinding(ConstraintLayout rootView, MaterialCardView box1,
      MaterialCardView box2, MaterialCardView box3, MaterialCardView box4, MaterialCardView box5,
      MaterialCardView box6, MaterialCardView box7, MaterialCardView box8, MaterialCardView box9,
      MaterialCardView offerCard, ShimmerFrameLayout shimmer) {
    this.rootView = rootView;
    this.box1 = box1;
    this.box2 = box2;
    this.box3 = box3;
    this.box4 = box4;
    this.box5 = box5;
    this.box6 = box6;
    this.box7 = box7;
    this.box8 = box8;
    this.box9 = box9;
    this.offerCard = offerCard;
    this.shimmer = shimmer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  /**
   * The eleven lookups go box1 through box9, then offerCard, then shimmer. If box5 is the first
   * absent view, the break leaves id at R.id.box5 and the message names box5, even though box6
   * onward were never searched.
   */
  public static OfferShimmerBoxesBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.box1;
      MaterialCardView box1 = ViewBindings.findChildViewById(rootView, id);
      if (box1 == null) {
        break missingId;
      }

      id = R.id.box2;
      MaterialCardView box2 = ViewBindings.findChildViewById(rootView, id);
      if (box2 == null) {
        break missingId;
      }

      id = R.id.box3;
      MaterialCardView box3 = ViewBindings.findChildViewById(rootView, id);
      if (box3 == null) {
        break missingId;
      }

      id = R.id.box4;
      MaterialCardView box4 = ViewBindings.findChildViewById(rootView, id);
      if (box4 == null) {
        break missingId;
      }

      id = R.id.box5;
      MaterialCardView box5 = ViewBindings.findChildViewById(rootView, id);
      if (box5 == null) {
        break missingId;
      }

      id = R.id.box6;
      MaterialCardView box6 = ViewBindings.findChildViewById(rootView, id);
      if (box6 == null) {
        break missingId;
      }

      id = R.id.box7;
      MaterialCardView box7 = ViewBindings.findChildViewById(rootView, id);
      if (box7 == null) {
        break missingId;
      }

      id = R.id.box8;
      MaterialCardView box8 = ViewBindings.findChildViewById(rootView, id);
      if (box8 == null) {
        break missingId;
      }

      id = R.id.box9;
      MaterialCardView box9 = ViewBindings.findChildViewById(rootView, id);
      if (box9 == null) {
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

      // The cast is unconditional, so a root of another type fails with ClassCastException after
      // all lookups have passed.
      return new OfferShimmerBoxesBinding((ConstraintLayout) rootView, box1, box2, box3, box4, box5,
          box6, box7, box8, box9, offerCard, shimmer);
    }
    // Reached only through break missingId; getResourceName gives the id's full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
