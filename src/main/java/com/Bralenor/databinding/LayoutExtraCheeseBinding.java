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
 * Holds the views of layout_extra_cheese, included by CustomizationOptionsBinding as layoutExtraCheese.
 */
public final class LayoutExtraCheeseBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final View clExtraCheese;

  public final TextView tvExtraCheesePrice;

  private LayoutExtraCheeseBinding(LinearLayout rootView, View clExtraCheese, TextView tvExtraCheesePrice) {
    this.rootView = rootView;
    this.clExtraCheese = clExtraCheese;
    this.tvExtraCheesePrice = tvExtraCheesePrice;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutExtraCheeseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutExtraCheeseBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_extra_cheese, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutExtraCheeseBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cl_extra_cheese;
      View clExtraCheese = ViewBindings.findChildViewById(rootView, id);
      if (clExtraCheese == null) {
        break missingId;
      }

      id = R.id.tv_extra_cheese_price;
      TextView tvExtraCheesePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraCheesePrice == null) {
        break missingId;
      }

      return new LayoutExtraCheeseBinding((LinearLayout) rootView, clExtraCheese, tvExtraCheesePrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
