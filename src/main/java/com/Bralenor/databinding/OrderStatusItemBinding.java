/*
 * Binds one order-status bill line, a RelativeLayout root that holds the item name, description,
 * price and quantity views. inflate creates the layout item_order_status_bill_price_and_title and
 * passes it to bind, which finds each view by id in order and throws a NullPointerException naming
 * the first one missing. itemContainer is not looked up; it is the root view itself.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class OrderStatusItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView childItemDescription;

  @NonNull
  public final LinearLayout itemNameHolder;

  @NonNull
  public final CustomTextView name;

  /**
   * The same object as rootView, exposed under its own name so callers can reach the container
   * directly.
   */
  @NonNull
  public final RelativeLayout itemContainer;

  @NonNull
  public final CustomTextView priceTxt;

  @NonNull
  public final CustomTextView quantityTxt;

  /**
   * Private, so instances come only from bind, after the five lookups have succeeded.
   */
  private OrderStatusItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView childItemDescription, @NonNull LinearLayout itemNameHolder,
      @NonNull CustomTextView name, @NonNull RelativeLayout itemContainer,
      @NonNull CustomTextView priceTxt, @NonNull CustomTextView quantityTxt) {
    this.rootView = rootView;
    this.childItemDescription = childItemDescription;
    this.itemNameHolder = itemNameHolder;
    this.name = name;
    this.itemContainer = itemContainer;
    this.priceTxt = priceTxt;
    this.quantityTxt = quantityTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderStatusItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached row with no parent and no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderStatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_order_status_bill_price_and_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderStatusItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.childItemDescription;
      CustomTextView childItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (childItemDescription == null) {
        break missingId;
      }

      id = R.id.itemNameHolder;
      LinearLayout itemNameHolder = ViewBindings.findChildViewById(rootView, id);
      if (itemNameHolder == null) {
        break missingId;
      }

      id = R.id.name;
      CustomTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Uses the root directly with no id check, so this step cannot take the missing-view branch;
      // a non-RelativeLayout root fails here with a ClassCastException.
      RelativeLayout itemContainer = (RelativeLayout) rootView;

      id = R.id.priceTxt;
      CustomTextView priceTxt = ViewBindings.findChildViewById(rootView, id);
      if (priceTxt == null) {
        break missingId;
      }

      id = R.id.quantityTxt;
      CustomTextView quantityTxt = ViewBindings.findChildViewById(rootView, id);
      if (quantityTxt == null) {
        break missingId;
      }

      return new OrderStatusItemBinding((RelativeLayout) rootView, childItemDescription,
          itemNameHolder, name, itemContainer, priceTxt, quantityTxt);
    }
    // id still holds the last lookup attempted, which is the one that found nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
