/*
 * Wraps the inflated order-detail layout in an object that holds typed references to its root
 * LinearLayout and six required children, one of them an included layout exposed through its own
 * ItemOrderBinding. Both inflate overloads end in bind, which looks up each child by resource id
 * in a fixed order. bind calls the private constructor only when every lookup has returned a view.
 * If any id is absent, bind throws a NullPointerException naming the first one it missed, so
 * callers never receive a binding with a null field.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.customviews.languagecustom.CustomToolBar;
import com.bralenor.srilanka.R;

public final class ActivityOrderDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CardView orderAddressCard;

  /**
   * Holds the binding of the included item layout rather than its View, so callers reach its
   * children through this object.
   */
  @NonNull
  public final ItemOrderBinding orderItem;

  @NonNull
  public final RecyclerView orderItemsList;

  @NonNull
  public final CustomToolBar toolbar;

  @NonNull
  public final CustomTextView deliveryAddressText;

  @NonNull
  public final CustomTextView orderAddressText;

  private ActivityOrderDetailBinding(@NonNull LinearLayout root,
      @NonNull CardView orderAddressCard, @NonNull ItemOrderBinding orderItem,
      @NonNull RecyclerView orderItemsList, @NonNull CustomToolBar toolbar,
      @NonNull CustomTextView deliveryAddressText, @NonNull CustomTextView orderAddressText) {
    this.root = root;
    this.orderAddressCard = orderAddressCard;
    this.orderItem = orderItem;
    this.orderItemsList = orderItemsList;
    this.toolbar = toolbar;
    this.deliveryAddressText = deliveryAddressText;
    this.orderAddressText = orderAddressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the root gets no layout params from a container and is left detached; the
   * caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than parent, which bind
    // needs; a non-null parent still supplies the root's layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.cv_order_address;
      CardView orderAddressCard = ViewBindings.findChildViewById(rootView, id);
      if (orderAddressCard == null) {
        break missingId;
      }

      id = R.id.item_order;
      View orderItem = ViewBindings.findChildViewById(rootView, id);
      if (orderItem == null) {
        break missingId;
      }
      ItemOrderBinding binding_orderItem = ItemOrderBinding.bind(orderItem);

      id = R.id.rv_order_items;
      RecyclerView orderItemsList = ViewBindings.findChildViewById(rootView, id);
      if (orderItemsList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_delivery_address;
      CustomTextView deliveryAddressText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressText == null) {
        break missingId;
      }

      id = R.id.tv_order_address;
      CustomTextView orderAddressText = ViewBindings.findChildViewById(rootView, id);
      if (orderAddressText == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast requires the layout's root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new ActivityOrderDetailBinding((LinearLayout) rootView, orderAddressCard,
          binding_orderItem, orderItemsList, toolbar, deliveryAddressText, orderAddressText);
    }
    // Example: if tv_delivery_address and tv_order_address are both absent, id still holds
    // tv_delivery_address here because it is checked first, and the message ends with that id's
    // full package:id/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
