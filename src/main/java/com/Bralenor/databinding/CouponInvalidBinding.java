/*
 * Gives typed access to the views of the layout_coupon_invalid_explore_menu layout. inflate
 * creates the view tree and passes its root to bind. bind looks up the required children in a
 * fixed order, throws on the first one missing, and otherwise builds the holder through the
 * private constructor.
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

public final class CouponInvalidBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBtn;

  @NonNull
  public final ImageView ivCouponErrorIcon;

  @NonNull
  public final ImageView ivCrossTap;

  @NonNull
  public final TextView tvBtnText;

  @NonNull
  public final TextView tvCouponErrorTitle;

  private CouponInvalidBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBtn, @NonNull ImageView ivCouponErrorIcon,
      @NonNull ImageView ivCrossTap, @NonNull TextView tvBtnText,
      @NonNull TextView tvCouponErrorTitle) {
    this.rootView = rootView;
    this.clBtn = clBtn;
    this.ivCouponErrorIcon = ivCouponErrorIcon;
    this.ivCrossTap = ivCrossTap;
    this.tvBtnText = tvBtnText;
    this.tvCouponErrorTitle = tvCouponErrorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponInvalidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_coupon_invalid_explore_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponInvalidBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // The lookups run in a fixed order, so when several views are missing the message names only
    // the first of them, for example cl_btn.
    missingId: {
      id = R.id.cl_btn;
      ConstraintLayout clBtn = ViewBindings.findChildViewById(rootView, id);
      if (clBtn == null) {
        break missingId;
      }

      id = R.id.iv_coupon_error_icon;
      ImageView ivCouponErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponErrorIcon == null) {
        break missingId;
      }

      id = R.id.iv_cross_tap;
      ImageView ivCrossTap = ViewBindings.findChildViewById(rootView, id);
      if (ivCrossTap == null) {
        break missingId;
      }

      id = R.id.tv_btn_text;
      TextView tvBtnText = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnText == null) {
        break missingId;
      }

      id = R.id.tv_coupon_error_title;
      TextView tvCouponErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponErrorTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups; a root that is not a ConstraintLayout
      // throws ClassCastException even when every child was found.
      return new CouponInvalidBinding((ConstraintLayout) rootView, clBtn, ivCouponErrorIcon,
          ivCrossTap, tvBtnText, tvCouponErrorTitle);
    }
    // getResourceName turns the numeric id left over from the failed lookup into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
