/*
 * Binds fees_layout, whose LinearLayout root holds three required children, fees_info, fees_row
 * and fees_title, all kept as plain View fields. Inflation and direct binding both go through
 * bind, which resolves the three in that order and throws on the first one missing.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

/**
 * Holds the views of fees_layout, included by CheckoutLayoutBinding as feesLayout.
 */
public final class FeesLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final View feesInfo;

  public final View feesRow;

  public final View feesTitle;

  private FeesLayoutBinding(LinearLayout rootView, View feesInfo, View feesRow, View feesTitle) {
    this.rootView = rootView;
    this.feesInfo = feesInfo;
    this.feesRow = feesRow;
    this.feesTitle = feesTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FeesLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FeesLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is used only to supply layout params during inflation. The tree is attached by
    // addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fees_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FeesLayoutBinding bind(View rootView) {
    int id;
    // A break from any lookup skips the constructor and goes to the throw with id set to the view
    // not found. With fees_row absent, for example, fees_info was found, fees_title is never
    // searched, and the message names fees_row.
    missingId: {
      id = R.id.fees_info;
      View feesInfo = ViewBindings.findChildViewById(rootView, id);
      if (feesInfo == null) {
        break missingId;
      }

      id = R.id.fees_row;
      View feesRow = ViewBindings.findChildViewById(rootView, id);
      if (feesRow == null) {
        break missingId;
      }

      id = R.id.fees_title;
      View feesTitle = ViewBindings.findChildViewById(rootView, id);
      if (feesTitle == null) {
        break missingId;
      }

      return new FeesLayoutBinding((LinearLayout) rootView, feesInfo, feesRow, feesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
