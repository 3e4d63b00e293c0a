/*
 * Gives typed access to the views of one order-detail row layout, whose root is a RelativeLayout.
 * Either inflate overload creates the row and passes its root to bind. bind looks up the required
 * children in order, throws on the first missing id, and otherwise builds the holder. The root is
 * exposed twice, through getRoot and as itemContainer.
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

public final class OrderDetailItemCountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout itemNameHolder;

  @NonNull
  public final CustomTextView name;

  /**
   * Same object as the root: bind assigns it by casting rootView rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout itemContainer;

  @NonNull
  public final CustomTextView priceTxt;

  @NonNull
  public final CustomTextView quantityAddons;

  @NonNull
  public final CustomTextView quantityTxt;

  private OrderDetailItemCountBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout itemNameHolder, @NonNull CustomTextView name,
      @NonNull RelativeLayout itemContainer, @NonNull CustomTextView priceTxt,
      @NonNull CustomTextView quantityAddons, @NonNull CustomTextView quantityTxt) {
    this.rootView = rootView;
    this.itemNameHolder = itemNameHolder;
    this.name = name;
    this.itemContainer = itemContainer;
    this.priceTxt = priceTxt;
    this.quantityAddons = quantityAddons;
    this.quantityTxt = quantityTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static OrderDetailItemCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailItemCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_detail_item_count_detail_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailItemCountBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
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

      // No null check is needed here; a root that is not a RelativeLayout throws
      // ClassCastException at this cast, before the remaining lookups run.
      RelativeLayout itemContainer = (RelativeLayout) rootView;

      id = R.id.priceTxt;
      CustomTextView priceTxt = ViewBindings.findChildViewById(rootView, id);
      if (priceTxt == null) {
        break missingId;
      }

      id = R.id.quantityAddons;
      CustomTextView quantityAddons = ViewBindings.findChildViewById(rootView, id);
      if (quantityAddons == null) {
        break missingId;
      }

      id = R.id.quantityTxt;
      CustomTextView quantityTxt = ViewBindings.findChildViewById(rootView, id);
      if (quantityTxt == null) {
        break missingId;
      }

      return new OrderDetailItemCountBinding((RelativeLayout) rootView, itemNameHolder, name,
          itemContainer, priceTxt, quantityAddons, quantityTxt);
    }
    // Example: if name is absent, itemNameHolder is found first and the block breaks with id equal
    // to R.id.name, so the exception message ends with the resource name for id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
