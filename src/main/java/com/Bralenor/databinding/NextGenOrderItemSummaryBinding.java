/*
 * Binds the next_gen_order_item_summary_layout_new layout to typed fields for a text label, a
 * RecyclerView, a divider view and a total text, plus the root as container. inflate creates the
 * view and defers to bind. bind looks up the four required children in order and throws, naming
 * the first one absent.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class NextGenOrderItemSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView orderDetails;

  /**
   * Same object as the root; bind casts rootView instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView rvNGPostOrderItems;

  @NonNull
  public final View subtotalChargesDivider;

  @NonNull
  public final CustomTextView txtTotalItem;

  private NextGenOrderItemSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView orderDetails, @NonNull ConstraintLayout container,
      @NonNull RecyclerView rvNGPostOrderItems, @NonNull View subtotalChargesDivider,
      @NonNull CustomTextView txtTotalItem) {
    this.rootView = rootView;
    this.orderDetails = orderDetails;
    this.container = container;
    this.rvNGPostOrderItems = rvNGPostOrderItems;
    this.subtotalChargesDivider = subtotalChargesDivider;
    this.txtTotalItem = txtTotalItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NextGenOrderItemSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater, so the returned view
    // is the layout root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.next_gen_order_item_summary_layout_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextGenOrderItemSummaryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.orderDetails;
      CustomTextView orderDetails = ViewBindings.findChildViewById(rootView, id);
      if (orderDetails == null) {
        break missingId;
      }

      // The cast happens after orderDetails is found but before the other lookups, so a root that
      // is not a ConstraintLayout throws ClassCastException unless orderDetails is already
      // missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.rv_NGPostOrder_Items;
      RecyclerView rvNGPostOrderItems = ViewBindings.findChildViewById(rootView, id);
      if (rvNGPostOrderItems == null) {
        break missingId;
      }

      id = R.id.subtotalChargesDivider;
      View subtotalChargesDivider = ViewBindings.findChildViewById(rootView, id);
      if (subtotalChargesDivider == null) {
        break missingId;
      }

      id = R.id.txt_total_item;
      CustomTextView txtTotalItem = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalItem == null) {
        break missingId;
      }

      return new NextGenOrderItemSummaryBinding((ConstraintLayout) rootView, orderDetails, container,
          rvNGPostOrderItems, subtotalChargesDivider, txtTotalItem);
    }
    // Reports the resource name of the id whose lookup returned null; only the first missing child
    // is named, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
