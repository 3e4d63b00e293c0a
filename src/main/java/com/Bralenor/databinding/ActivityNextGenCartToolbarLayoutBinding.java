package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

/**
 * Holds the views of activity_next_gen_cart_toolbar_layout, included by ActivityNextGenCartBinding as toolbarLayout.
 */
public final class ActivityNextGenCartToolbarLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivIcon;

  public final View llCoupon;

  public final TextView tvCoupon;

  public final View tvOrderText;

  private ActivityNextGenCartToolbarLayoutBinding(LinearLayout rootView, ImageView ivIcon, View llCoupon, TextView tvCoupon, View tvOrderText) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llCoupon = llCoupon;
    this.tvCoupon = tvCoupon;
    this.tvOrderText = tvOrderText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityNextGenCartToolbarLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityNextGenCartToolbarLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_next_gen_cart_toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNextGenCartToolbarLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_coupon;
      View llCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llCoupon == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_order_text;
      View tvOrderText = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderText == null) {
        break missingId;
      }

      return new ActivityNextGenCartToolbarLayoutBinding((LinearLayout) rootView, ivIcon, llCoupon, tvCoupon, tvOrderText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
