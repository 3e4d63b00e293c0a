/*
 * Holds typed references to the views of a layout whose root is a FrameLayout, including two
 * LottieAnimationView children. This class offers no inflate method, so the caller must inflate
 * the layout by other means and pass the root to bind. bind resolves each child by id in a fixed
 * order and throws on the first one missing; otherwise it builds the holder.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.airbnb.lottie.LottieAnimationView;
import com.bralenor.srilanka.R;

public final class CouponOfferBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView confettiOkButton;

  @NonNull
  public final CustomTextView couponCode;

  @NonNull
  public final CustomTextView couponCodeDescription;

  @NonNull
  public final TextView couponcodeSubtitle;

  @NonNull
  public final LottieAnimationView lottieOffer;

  @NonNull
  public final LottieAnimationView lottieOfferdiscount;

  /**
   * Private, so bind is the only way an instance is made, and every reference passed in has
   * already been checked for null.
   */
  private CouponOfferBinding(@NonNull FrameLayout rootView, @NonNull CardView confettiOkButton,
      @NonNull CustomTextView couponCode, @NonNull CustomTextView couponCodeDescription,
      @NonNull TextView couponcodeSubtitle, @NonNull LottieAnimationView lottieOffer,
      @NonNull LottieAnimationView lottieOfferdiscount) {
    this.rootView = rootView;
    this.confettiOkButton = confettiOkButton;
    this.couponCode = couponCode;
    this.couponCodeDescription = couponCodeDescription;
    this.couponcodeSubtitle = couponcodeSubtitle;
    this.lottieOffer = lottieOffer;
    this.lottieOfferdiscount = lottieOfferdiscount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The root must already exist and must be a FrameLayout; a root of another class passes every
   * lookup and then fails with ClassCastException at the final cast.
   */
  @NonNull
  public static CouponOfferBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Assigning id before each search is what lets the code after the block report which view
      // was missing.
      id = R.id.confettiOkButton;
      CardView confettiOkButton = ViewBindings.findChildViewById(rootView, id);
      if (confettiOkButton == null) {
        break missingId;
      }

      id = R.id.couponCode;
      CustomTextView couponCode = ViewBindings.findChildViewById(rootView, id);
      if (couponCode == null) {
        break missingId;
      }

      id = R.id.couponCodeDescription;
      CustomTextView couponCodeDescription = ViewBindings.findChildViewById(rootView, id);
      if (couponCodeDescription == null) {
        break missingId;
      }

      id = R.id.couponcode_subtitle;
      TextView couponcodeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (couponcodeSubtitle == null) {
        break missingId;
      }

      id = R.id.lottie_offer;
      LottieAnimationView lottieOffer = ViewBindings.findChildViewById(rootView, id);
      if (lottieOffer == null) {
        break missingId;
      }

      // Last lookup: if only lottie_offerdiscount is absent, five views are found, the block
      // breaks here, and the exception names id/lottie_offerdiscount.
      id = R.id.lottie_offerdiscount;
      LottieAnimationView lottieOfferdiscount = ViewBindings.findChildViewById(rootView, id);
      if (lottieOfferdiscount == null) {
        break missingId;
      }

      // Reached only when all lookups found their views.
      return new CouponOfferBinding((FrameLayout) rootView, confettiOkButton, couponCode,
          couponCodeDescription, couponcodeSubtitle, lottieOffer, lottieOfferdiscount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
