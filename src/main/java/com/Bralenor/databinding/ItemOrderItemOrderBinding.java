/*
 * Binds the eleven child views of item_order_item_order into public final fields of a row holder.
 * bind looks them up one by one in field order and breaks out of a labeled block at the first
 * absent id; the exception after the block reports that id. The inflate overloads only create the
 * view tree and hand it to bind, so bind is the single place that decides whether the layout is
 * usable.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

/**
 * Holds the views of item_order_item_order, included by ItemOrderBinding as itemOrder.
 */
public final class ItemOrderItemOrderBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so callers get only View methods here; the same holds for tvAdvanceOrder,
   * tvCancel, tvOrderStatus, tvReorderFav and tvTrackOrder.
   */
  public final View ivFavourite;

  public final View tvAdvanceOrder;

  public final View tvCancel;

  public final CustomTextView tvItemCount;

  public final TextView tvItemNames;

  public final CustomTextView tvOrderDate;

  public final CustomTextView tvOrderNo;

  public final View tvOrderStatus;

  public final CustomTextView tvPaid;

  public final View tvReorderFav;

  public final View tvTrackOrder;

  /**
   * Parameters follow field order and bind passes them positionally, so reordering one side
   * without the other swaps views of the same type without any error.
   */
  private ItemOrderItemOrderBinding(LinearLayout rootView, View ivFavourite, View tvAdvanceOrder, View tvCancel, CustomTextView tvItemCount, TextView tvItemNames, CustomTextView tvOrderDate, CustomTextView tvOrderNo, View tvOrderStatus, CustomTextView tvPaid, View tvReorderFav, View tvTrackOrder) {
    this.rootView = rootView;
    this.ivFavourite = ivFavourite;
    this.tvAdvanceOrder = tvAdvanceOrder;
    this.tvCancel = tvCancel;
    this.tvItemCount = tvItemCount;
    this.tvItemNames = tvItemNames;
    this.tvOrderDate = tvOrderDate;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderStatus = tvOrderStatus;
    this.tvPaid = tvPaid;
    this.tvReorderFav = tvReorderFav;
    this.tvTrackOrder = tvTrackOrder;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemOrderItemOrderBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and no attach, so the row root comes back detached.
    return inflate(inflater, null, false);
  }

  public static ItemOrderItemOrderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the row root; the optional addView
    // below attaches it.
    View root = inflater.inflate(R.layout.item_order_item_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemOrderItemOrderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_favourite;
      View ivFavourite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavourite == null) {
        break missingId;
      }

      id = R.id.tv_advance_order;
      View tvAdvanceOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvanceOrder == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      View tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_item_count;
      // The generic return type is inferred from the variable, so a view with this id that is not
      // a CustomTextView throws ClassCastException here instead of reaching the missing-id path.
      CustomTextView tvItemCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCount == null) {
        break missingId;
      }

      id = R.id.tv_item_names;
      TextView tvItemNames = ViewBindings.findChildViewById(rootView, id);
      if (tvItemNames == null) {
        break missingId;
      }

      id = R.id.tv_order_date;
      CustomTextView tvOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDate == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      CustomTextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      View tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_paid;
      CustomTextView tvPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvPaid == null) {
        break missingId;
      }

      id = R.id.tv_reorder_fav;
      View tvReorderFav = ViewBindings.findChildViewById(rootView, id);
      if (tvReorderFav == null) {
        break missingId;
      }

      id = R.id.tv_track_order;
      View tvTrackOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackOrder == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root cast to LinearLayout happens
      // last.
      return new ItemOrderItemOrderBinding((LinearLayout) rootView, ivFavourite, tvAdvanceOrder, tvCancel, tvItemCount, tvItemNames, tvOrderDate, tvOrderNo, tvOrderStatus, tvPaid, tvReorderFav, tvTrackOrder);
    }
    // id still holds the last id tried, so the message names only the first missing view, for
    // example package:id/tv_paid when tv_paid is the earliest absent one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
