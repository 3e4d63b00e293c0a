/*
 * Binds the coupon screen layout, which holds two included sub-layouts plus a close icon and a
 * message text. inflate builds the view tree from the fragment layout; the one-argument form
 * inflates with no parent. bind then resolves each child by id. The two included roots are handed
 * to their own binding classes, so this binding exposes them as nested bindings rather than plain
 * views. A missing child stops bind with a NullPointerException naming the id it reached.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;
import com.google.android.material.textview.MaterialTextView;

public final class ExclusiveUnlockedCouponBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Nested binding over the included offer layout; its own children are reached through this
   * field.
   */
  public final OfferDetailsBinding itemExclusiveCoupon;

  /**
   * Nested binding over the included shimmer placeholder layout, wrapped the same way as the offer
   * include.
   */
  public final ShimmerPlaceholderBinding2 itemExclusiveCouponShimmer;

  public final ImageView ivClose;

  public final MaterialTextView tvMessageExclusiveCoupon;

  private ExclusiveUnlockedCouponBinding(ConstraintLayout rootView,
      OfferDetailsBinding itemExclusiveCoupon,
      ShimmerPlaceholderBinding2 itemExclusiveCouponShimmer, ImageView ivClose,
      MaterialTextView tvMessageExclusiveCoupon) {
    this.rootView = rootView;
    this.itemExclusiveCoupon = itemExclusiveCoupon;
    this.itemExclusiveCouponShimmer = itemExclusiveCouponShimmer;
    this.ivClose = ivClose;
    this.tvMessageExclusiveCoupon = tvMessageExclusiveCoupon;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the caller must place getRoot in a
   * container itself.
   */
  public static ExclusiveUnlockedCouponBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is applied by hand after inflating detached, so bind always receives the
   * layout's own root; parent must be non-null when attachToParent is true.
   */
  public static ExclusiveUnlockedCouponBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_exclusive_unlocked_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ExclusiveUnlockedCouponBinding bind(View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.itemExclusiveCoupon;
      View itemExclusiveCoupon = ViewBindings.findChildViewById(rootView, id);
      if (itemExclusiveCoupon == null) {
        break missingId;
      }
      // The nested bind runs before the later ids here are looked up, so any exception it raises
      // surfaces ahead of a missing ivClose or message text.
      OfferDetailsBinding binding_itemExclusiveCoupon = OfferDetailsBinding.bind(itemExclusiveCoupon);

      id = R.id.itemExclusiveCouponShimmer;
      View itemExclusiveCouponShimmer = ViewBindings.findChildViewById(rootView, id);
      if (itemExclusiveCouponShimmer == null) {
        break missingId;
      }
      ShimmerPlaceholderBinding2 binding_itemExclusiveCouponShimmer = ShimmerPlaceholderBinding2.bind(itemExclusiveCouponShimmer);

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvMessageExclusiveCoupon;
      MaterialTextView tvMessageExclusiveCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageExclusiveCoupon == null) {
        break missingId;
      }

      return new ExclusiveUnlockedCouponBinding((ConstraintLayout) rootView, binding_itemExclusiveCoupon, binding_itemExclusiveCouponShimmer, ivClose, tvMessageExclusiveCoupon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
