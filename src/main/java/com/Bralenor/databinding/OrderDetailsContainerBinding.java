/*
 * Gives typed access to the order_details_container layout: text fields for item count, date, ID,
 * payment method and total price, a divider, and two LinearLayout containers. inflate builds the
 * tree and delegates to bind. bind checks all nine IDs in order before constructing the object, so
 * every exposed field refers to a view inside the same root.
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
 * Holds the views of order_details_container, included by MyOrderDetailBinding as orderDetailsContainer.
 */
public final class OrderDetailsContainerBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView itemCountTv;

  /**
   * Typed as LinearLayout, so callers can call addView or removeAllViews on it directly without a
   * cast.
   */
  public final LinearLayout menuItemContainerLl;

  public final TextView orderDateTv;

  public final TextView orderIdTv;

  public final TextView paymentMethodTv;

  /**
   * The only child held as a plain View.
   */
  public final View subtotalChargesDivider;

  /**
   * Also typed LinearLayout, giving the same ViewGroup methods as menuItemContainerLl.
   */
  public final LinearLayout taxContainerLl;

  public final TextView totalPriceLabel;

  public final TextView totalPriceTv;

  /**
   * Nine positional child arguments. Several share the TextView type, so bind must pass them in
   * exactly this order, or fields end up pointing at the wrong views.
   */
  private OrderDetailsContainerBinding(LinearLayout rootView, TextView itemCountTv, LinearLayout menuItemContainerLl, TextView orderDateTv, TextView orderIdTv, TextView paymentMethodTv, View subtotalChargesDivider, LinearLayout taxContainerLl, TextView totalPriceLabel, TextView totalPriceTv) {
    this.rootView = rootView;
    this.itemCountTv = itemCountTv;
    this.menuItemContainerLl = menuItemContainerLl;
    this.orderDateTv = orderDateTv;
    this.orderIdTv = orderIdTv;
    this.paymentMethodTv = paymentMethodTv;
    this.subtotalChargesDivider = subtotalChargesDivider;
    this.taxContainerLl = taxContainerLl;
    this.totalPriceLabel = totalPriceLabel;
    this.totalPriceTv = totalPriceTv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static OrderDetailsContainerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OrderDetailsContainerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached; attachToParent only decides whether addView runs afterwards, and with
    // true it requires a non-null parent.
    View root = inflater.inflate(R.layout.order_details_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OrderDetailsContainerBinding bind(View rootView) {
    int id;
    // Nine lookups in declaration order. The first one that returns null ends the block with id
    // set to its ID.
    missingId: {
      id = R.id.item_count_tv;
      TextView itemCountTv = ViewBindings.findChildViewById(rootView, id);
      if (itemCountTv == null) {
        break missingId;
      }

      id = R.id.menu_item_container_ll;
      // Cast to LinearLayout through the generic result, so a container with this ID of another
      // ViewGroup type fails with ClassCastException.
      LinearLayout menuItemContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (menuItemContainerLl == null) {
        break missingId;
      }

      id = R.id.order_date_tv;
      TextView orderDateTv = ViewBindings.findChildViewById(rootView, id);
      if (orderDateTv == null) {
        break missingId;
      }

      id = R.id.order_id_tv;
      TextView orderIdTv = ViewBindings.findChildViewById(rootView, id);
      if (orderIdTv == null) {
        break missingId;
      }

      id = R.id.payment_method_tv;
      TextView paymentMethodTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodTv == null) {
        break missingId;
      }

      id = R.id.subtotal_charges_divider;
      View subtotalChargesDivider = ViewBindings.findChildViewById(rootView, id);
      if (subtotalChargesDivider == null) {
        break missingId;
      }

      id = R.id.tax_container_ll;
      LinearLayout taxContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (taxContainerLl == null) {
        break missingId;
      }

      id = R.id.total_price_label;
      TextView totalPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceLabel == null) {
        break missingId;
      }

      id = R.id.total_price_tv;
      TextView totalPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceTv == null) {
        break missingId;
      }

      // Reached only when all nine views were found; the root itself must be a LinearLayout for
      // this cast.
      return new OrderDetailsContainerBinding((LinearLayout) rootView, itemCountTv, menuItemContainerLl, orderDateTv, orderIdTv, paymentMethodTv, subtotalChargesDivider, taxContainerLl, totalPriceLabel, totalPriceTv);
    }
    // Example: if item_count_tv through payment_method_tv are found but subtotal_charges_divider
    // is missing, the message names subtotal_charges_divider, and the last three IDs are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
