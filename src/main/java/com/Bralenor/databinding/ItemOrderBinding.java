/*
 * Wraps the item_order layout, whose root is a CardView, in an immutable holder of typed view
 * references. inflate builds the tree unattached, optionally adds it to the parent, and passes it
 * to bind. bind resolves three included sub-layouts through their own bind methods and stops at
 * the first missing one with a NullPointerException naming its id. The root itself is stored under
 * three fields: rootView, cardView and cardItemOrder.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

public final class ItemOrderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AdvanceOrderItemBinding easyOrderItem;

  @NonNull
  public final CardView cardView;

  /**
   * Typed as plain View, yet bind sets it to the root card, not to a child.
   */
  @NonNull
  public final View cardItemOrder;

  @NonNull
  public final ItemOrderItemOrderBinding itemOrder;

  @NonNull
  public final OrderCardBinding orderCard;

  private ItemOrderBinding(@NonNull CardView rootView,
      @NonNull AdvanceOrderItemBinding easyOrderItem, @NonNull CardView cardView,
      @NonNull View cardItemOrder,
      @NonNull ItemOrderItemOrderBinding itemOrder,
      @NonNull OrderCardBinding orderCard) {
    this.rootView = rootView;
    this.easyOrderItem = easyOrderItem;
    this.cardView = cardView;
    this.cardItemOrder = cardItemOrder;
    this.itemOrder = itemOrder;
    this.orderCard = orderCard;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root rather than parent, which bind
    // needs. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderBinding bind(@NonNull View rootView) {
    // The required child is looked up; if missing, control breaks out to the error below.
    int id;
    // id keeps the last id tried, so after a break it names the missing child.
    missingId: {
      id = R.id.layout_item_easyorder;
      View easyOrderItem = ViewBindings.findChildViewById(rootView, id);
      if (easyOrderItem == null) {
        break missingId;
      }
      AdvanceOrderItemBinding binding_easyOrderItem = AdvanceOrderItemBinding.bind(easyOrderItem);

      // The card too: NewMyOrderActivity's favourite card, clicked as its include's layout_item_order.
      View cardItemOrder = rootView;

      // Throws ClassCastException if the layout root is not a CardView, and that case never
      // reaches the missing-view message.
      CardView cardView = (CardView) rootView;

      id = R.id.item_order;
      View itemOrder = ViewBindings.findChildViewById(rootView, id);
      if (itemOrder == null) {
        break missingId;
      }
      ItemOrderItemOrderBinding binding_itemOrder = ItemOrderItemOrderBinding.bind(itemOrder);

      id = R.id.order_card;
      View orderCard = ViewBindings.findChildViewById(rootView, id);
      if (orderCard == null) {
        break missingId;
      }
      OrderCardBinding binding_orderCard = OrderCardBinding.bind(orderCard);

      return new ItemOrderBinding((CardView) rootView, binding_easyOrderItem, cardView, cardItemOrder, binding_itemOrder, binding_orderCard);
    }
    // getResourceName returns a package:type/entry string, so a missing order_card gives a message
    // ending in :id/order_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
