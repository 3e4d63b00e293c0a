/*
 * Binds discount_con, a LinearLayout root whose single required child is the TextView discount_tv,
 * exposed as discountTV. Both inflate overloads end in bind, so a layout without that child fails
 * with an exception at inflation time instead of later on use.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

/**
 * Holds the views of discount_con, included by MyOrderDetailBinding as discountCon.
 */
public final class DiscountConBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView discountTV;

  private DiscountConBinding(LinearLayout rootView, TextView discountTV) {
    this.rootView = rootView;
    this.discountTV = discountTV;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DiscountConBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DiscountConBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached and addView is called only when asked. A parent passed
    // with attachToParent set to false only lends its layout params.
    View root = inflater.inflate(R.layout.discount_con, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DiscountConBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.discount_tv;
      TextView discountTV = ViewBindings.findChildViewById(rootView, id);
      if (discountTV == null) {
        break missingId;
      }

      return new DiscountConBinding((LinearLayout) rootView, discountTV);
    }
    // Reached only via break, with id still set to discount_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
