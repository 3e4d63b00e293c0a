/*
 * Binds the pre_influencer_coupon_bottomsheet layout to typed fields for its buttons, icons, texts
 * and separator. inflate creates the tree and calls bind. bind looks up each id in turn and throws
 * at the first one missing. Two ids are looked up twice each, so some pairs of fields refer to the
 * same view. The root ConstraintLayout is returned by getRoot and is also stored as container.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

public final class InfluencerCouponBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * buttonContainer and clBtn are both filled from cl_btn, and crossTapIcon and ivCrossTap are
   * both filled from iv_cross_tap. Each pair therefore names one view twice, with a different
   * declared type for clBtn.
   */
  @NonNull
  public final ConstraintLayout buttonContainer;

  /**
   * This is the root layout itself, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView couponErrorIcon;

  @NonNull
  public final ImageView crossTapIcon;

  @NonNull
  public final TextView tvBtnText;

  @NonNull
  public final TextView tvCouponErrorSubtitle;

  @NonNull
  public final TextView tvCouponErrorTitle;

  @NonNull
  public final View viewSeparator;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final View clBtn;

  @NonNull
  public final View clRootExclusiveCoupon;

  @NonNull
  public final ImageView ivCrossTap;

  private InfluencerCouponBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonContainer, @NonNull ConstraintLayout container,
      @NonNull ImageView couponErrorIcon, @NonNull ImageView crossTapIcon,
      @NonNull TextView tvBtnText, @NonNull TextView tvCouponErrorSubtitle,
      @NonNull TextView tvCouponErrorTitle, @NonNull View viewSeparator,
      @NonNull TextView buttonText,
      @NonNull TextView errorTitle,
      @NonNull View clBtn,
      @NonNull View clRootExclusiveCoupon,
      @NonNull ImageView ivCrossTap) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.container = container;
    this.couponErrorIcon = couponErrorIcon;
    this.crossTapIcon = crossTapIcon;
    this.tvBtnText = tvBtnText;
    this.tvCouponErrorSubtitle = tvCouponErrorSubtitle;
    this.tvCouponErrorTitle = tvCouponErrorTitle;
    this.viewSeparator = viewSeparator;
    this.buttonText = buttonText;
    this.errorTitle = errorTitle;
    this.clBtn = clBtn;
    this.clRootExclusiveCoupon = clRootExclusiveCoupon;
    this.ivCrossTap = ivCrossTap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfluencerCouponBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to inflate only for layout params; attaching happens through addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.pre_influencer_coupon_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfluencerCouponBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before every lookup, so when a lookup breaks out of the block, id names the
      // view that was not found.
      id = R.id.cl_btn;
      ConstraintLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      // The root is taken by a cast because findChildViewById never returns the view it is called
      // on. A root of another type throws ClassCastException here, after cl_btn has already been
      // found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_coupon_error_icon;
      ImageView couponErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (couponErrorIcon == null) {
        break missingId;
      }

      id = R.id.iv_cross_tap;
      ImageView crossTapIcon = ViewBindings.findChildViewById(rootView, id);
      if (crossTapIcon == null) {
        break missingId;
      }

      id = R.id.tv_btn_text;
      TextView tvBtnText = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnText == null) {
        break missingId;
      }

      id = R.id.tv_coupon_error_subtitle;
      TextView tvCouponErrorSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponErrorSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_coupon_error_title;
      TextView tvCouponErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponErrorTitle == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      id = R.id.button_text;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.error_title;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      // This repeats the cl_btn lookup on the same tree. Since the first lookup already succeeded,
      // it finds the same view and does not take the break.
      id = R.id.cl_btn;
      View clBtn = ViewBindings.findChildViewById(rootView, id);
      if (clBtn == null) {
        break missingId;
      }

      // cl_root_exclusive_coupon must be a descendant of the root; the root's own id would not
      // match this lookup.
      id = R.id.cl_root_exclusive_coupon;
      View clRootExclusiveCoupon = ViewBindings.findChildViewById(rootView, id);
      if (clRootExclusiveCoupon == null) {
        break missingId;
      }

      // This repeats the iv_cross_tap lookup, so ivCrossTap gets the same view as crossTapIcon.
      id = R.id.iv_cross_tap;
      ImageView ivCrossTap = ViewBindings.findChildViewById(rootView, id);
      if (ivCrossTap == null) {
        break missingId;
      }

      // The root is cast again here and also passed as container, so getRoot() and container
      // return the same object.
      return new InfluencerCouponBottomSheetBinding((ConstraintLayout) rootView, buttonContainer,
          container, couponErrorIcon, crossTapIcon, tvBtnText, tvCouponErrorSubtitle,
          tvCouponErrorTitle, viewSeparator, buttonText, errorTitle, clBtn, clRootExclusiveCoupon, ivCrossTap);
    }
    // For example, a sheet without tv_btn_text fails at the fourth lookup, and the message ends in
    // ":id/tv_btn_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
