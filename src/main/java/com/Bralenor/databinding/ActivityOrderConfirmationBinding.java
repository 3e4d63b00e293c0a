/*
 * Gives typed access to the views of the activity_order_confirmation layout. inflate builds the
 * view tree from that layout, optionally adds it to a parent, and hands the root to bind. bind
 * looks up sixteen descendant views by id in a fixed order and stores them in the final fields of
 * a new instance. The first id that finds no view stops the scan, and bind throws a
 * NullPointerException carrying that id's resource name. getRoot returns the RelativeLayout that
 * the whole tree hangs from.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.airbnb.lottie.LottieAnimationView;
import com.bralenor.srilanka.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

/**
 * Instances are made only through bind, so every field holds a view that was found under the same
 * root.
 */
public final class ActivityOrderConfirmationBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reached through getRoot, which narrows the
   * interface's View return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView address;

  /**
   * addressLine1, addressLine2, subtext1 and text1 are card views found by the ids address_line_1,
   * address_line_2, subtext_1 and text_1.
   */
  @NonNull
  public final MaterialCardView addressLine1;

  @NonNull
  public final MaterialCardView addressLine2;

  @NonNull
  public final TextView addressTag;

  @NonNull
  public final ConstraintLayout clShimmer;

  @NonNull
  public final TextView deliveryTo;

  @NonNull
  public final AppCompatImageView imgAddTag;

  @NonNull
  public final LottieAnimationView ivProgressAnimation;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final MaterialCardView subtext1;

  @NonNull
  public final MaterialCardView text1;

  /**
   * Typed as the app's CustomTextView, but bind finds it by an id taken from com.facebook.R rather
   * than the app's R class.
   */
  @NonNull
  public final CustomTextView title;

  @NonNull
  public final RelativeLayout topView;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Private and free of checks, because bind supplies every argument only after all its lookups
   * have returned non-null views.
   */
  private ActivityOrderConfirmationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView address, @NonNull MaterialCardView addressLine1,
      @NonNull MaterialCardView addressLine2, @NonNull TextView addressTag,
      @NonNull ConstraintLayout clShimmer, @NonNull TextView deliveryTo,
      @NonNull AppCompatImageView imgAddTag, @NonNull LottieAnimationView ivProgressAnimation,
      @NonNull LinearLayout llAddress, @NonNull ShimmerFrameLayout shimmer,
      @NonNull MaterialCardView subtext1, @NonNull MaterialCardView text1,
      @NonNull CustomTextView title, @NonNull RelativeLayout topView, @NonNull View view1,
      @NonNull View view2) {
    this.rootView = rootView;
    this.address = address;
    this.addressLine1 = addressLine1;
    this.addressLine2 = addressLine2;
    this.addressTag = addressTag;
    this.clShimmer = clShimmer;
    this.deliveryTo = deliveryTo;
    this.imgAddTag = imgAddTag;
    this.ivProgressAnimation = ivProgressAnimation;
    this.llAddress = llAddress;
    this.shimmer = shimmer;
    this.subtext1 = subtext1;
    this.text1 = text1;
    this.title = title;
    this.topView = topView;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and false, so the root's layout attributes have no parent to build params
   * from and nothing is attached.
   */
  @NonNull
  public static ActivityOrderConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while giving false lets the inflater build layout params for the root from
    // parent, and leaves attaching to the step below.
    View root = inflater.inflate(R.layout.activity_order_confirmation, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException. The one-argument overload always passes false, so it never gets here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderConfirmationBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a break it still holds the id that failed, and
    // the thrown message names that view.
    int id;
    // Each lookup searches the views under rootView, and a null result breaks to the throw below.
    // For example, if both address and view_2 are absent, the scan stops at address and reports
    // only that id.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.address_line_1;
      MaterialCardView addressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (addressLine1 == null) {
        break missingId;
      }

      id = R.id.address_line_2;
      MaterialCardView addressLine2 = ViewBindings.findChildViewById(rootView, id);
      if (addressLine2 == null) {
        break missingId;
      }

      id = R.id.address_tag;
      TextView addressTag = ViewBindings.findChildViewById(rootView, id);
      if (addressTag == null) {
        break missingId;
      }

      id = R.id.cl_shimmer;
      ConstraintLayout clShimmer = ViewBindings.findChildViewById(rootView, id);
      if (clShimmer == null) {
        break missingId;
      }

      id = R.id.deliveryTo;
      TextView deliveryTo = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTo == null) {
        break missingId;
      }

      id = R.id.img_add_tag;
      AppCompatImageView imgAddTag = ViewBindings.findChildViewById(rootView, id);
      if (imgAddTag == null) {
        break missingId;
      }

      id = R.id.iv_progress_animation;
      LottieAnimationView ivProgressAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressAnimation == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.subtext_1;
      MaterialCardView subtext1 = ViewBindings.findChildViewById(rootView, id);
      if (subtext1 == null) {
        break missingId;
      }

      id = R.id.text_1;
      MaterialCardView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // This id comes from com.facebook.R, so the title view in the layout must carry that same id
      // value for the lookup to succeed.
      id = com.facebook.R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_view;
      RelativeLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.view_1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a RelativeLayout, and it runs only
      // after all sixteen lookups have passed.
      return new ActivityOrderConfirmationBinding((RelativeLayout) rootView, address, addressLine1,
          addressLine2, addressTag, clShimmer, deliveryTo, imgAddTag, ivProgressAnimation,
          llAddress, shimmer, subtext1, text1, title, topView, view1, view2);
    }
    // getResourceName turns the failing integer id into its full name, in the form
    // package:id/name, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
