package com.Bralenor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

/**
 * Binds one advance-order item under a LinearLayout root. There is no inflate method here, so it
 * only wraps a view inflated elsewhere. All twenty children must be present for construction to
 * succeed, which makes every field non-null.
 */
public final class AdvanceOrderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout advanceOrerLayout;

  @NonNull
  public final CustomTextView cancelAdvanceOrder;

  @NonNull
  public final LinearLayout orderLayout;

  @NonNull
  public final CustomTextView orderState;

  @NonNull
  public final LinearLayout reorderLayout;

  @NonNull
  public final CustomTextView timeDate;

  @NonNull
  public final ImageView timer;

  @NonNull
  public final CustomTextView tvAmount;

  @NonNull
  public final CustomTextView tvFav;

  @NonNull
  public final CustomTextView tvItems;

  @NonNull
  public final CustomTextView tvItemsCount;

  @NonNull
  public final CustomTextView tvOrderDate;

  @NonNull
  public final CustomTextView tvOrderFailure;

  @NonNull
  public final CustomTextView tvOrderId;

  @NonNull
  public final CustomTextView tvReorder;

  @NonNull
  public final CustomTextView tvReorderFav;

  @NonNull
  public final CustomTextView tvSetAsFav;

  @NonNull
  public final CustomTextView tvTxt;

  @NonNull
  public final CustomTextView txt;

  @NonNull
  public final View viewItems;

  private AdvanceOrderItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout advanceOrerLayout, @NonNull CustomTextView cancelAdvanceOrder,
      @NonNull LinearLayout orderLayout, @NonNull CustomTextView orderState,
      @NonNull LinearLayout reorderLayout, @NonNull CustomTextView timeDate,
      @NonNull ImageView timer, @NonNull CustomTextView tvAmount, @NonNull CustomTextView tvFav,
      @NonNull CustomTextView tvItems, @NonNull CustomTextView tvItemsCount,
      @NonNull CustomTextView tvOrderDate, @NonNull CustomTextView tvOrderFailure,
      @NonNull CustomTextView tvOrderId, @NonNull CustomTextView tvReorder,
      @NonNull CustomTextView tvReorderFav, @NonNull CustomTextView tvSetAsFav,
      @NonNull CustomTextView tvTxt, @NonNull CustomTextView txt, @NonNull View viewItems) {
    this.rootView = rootView;
    this.advanceOrerLayout = advanceOrerLayout;
    this.cancelAdvanceOrder = cancelAdvanceOrder;
    this.orderLayout = orderLayout;
    this.orderState = orderState;
    this.reorderLayout = reorderLayout;
    this.timeDate = timeDate;
    this.timer = timer;
    this.tvAmount = tvAmount;
    this.tvFav = tvFav;
    this.tvItems = tvItems;
    this.tvItemsCount = tvItemsCount;
    this.tvOrderDate = tvOrderDate;
    this.tvOrderFailure = tvOrderFailure;
    this.tvOrderId = tvOrderId;
    this.tvReorder = tvReorder;
    this.tvReorderFav = tvReorderFav;
    this.tvSetAsFav = tvSetAsFav;
    this.tvTxt = tvTxt;
    this.txt = txt;
    this.viewItems = viewItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvanceOrderItemBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // A break exits with id naming the first absent view in this order. Views further down are not
    // checked once one is missing.
    missingId: {
      id = R.id.advanceOrerLayout;
      // The lookup skips the root itself. A match of the wrong class throws ClassCastException on
      // this assignment instead of the missing-view error.
      RelativeLayout advanceOrerLayout = ViewBindings.findChildViewById(rootView, id);
      if (advanceOrerLayout == null) {
        break missingId;
      }

      id = R.id.cancel_advance_order;
      CustomTextView cancelAdvanceOrder = ViewBindings.findChildViewById(rootView, id);
      if (cancelAdvanceOrder == null) {
        break missingId;
      }

      id = R.id.order_layout;
      LinearLayout orderLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderLayout == null) {
        break missingId;
      }

      id = R.id.order_state;
      CustomTextView orderState = ViewBindings.findChildViewById(rootView, id);
      if (orderState == null) {
        break missingId;
      }

      id = R.id.reorder_layout;
      LinearLayout reorderLayout = ViewBindings.findChildViewById(rootView, id);
      if (reorderLayout == null) {
        break missingId;
      }

      id = R.id.time_date;
      CustomTextView timeDate = ViewBindings.findChildViewById(rootView, id);
      if (timeDate == null) {
        break missingId;
      }

      id = R.id.timer;
      ImageView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      CustomTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_fav;
      CustomTextView tvFav = ViewBindings.findChildViewById(rootView, id);
      if (tvFav == null) {
        break missingId;
      }

      id = R.id.tv_items;
      CustomTextView tvItems = ViewBindings.findChildViewById(rootView, id);
      if (tvItems == null) {
        break missingId;
      }

      id = R.id.tv_items_count;
      CustomTextView tvItemsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemsCount == null) {
        break missingId;
      }

      id = R.id.tv_order_date;
      CustomTextView tvOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDate == null) {
        break missingId;
      }

      id = R.id.tv_order_failure;
      CustomTextView tvOrderFailure = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderFailure == null) {
        break missingId;
      }

      id = R.id.tv_order_id;
      CustomTextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tv_reorder;
      CustomTextView tvReorder = ViewBindings.findChildViewById(rootView, id);
      if (tvReorder == null) {
        break missingId;
      }

      id = R.id.tv_reorder_fav;
      CustomTextView tvReorderFav = ViewBindings.findChildViewById(rootView, id);
      if (tvReorderFav == null) {
        break missingId;
      }

      id = R.id.tv_set_as_fav;
      CustomTextView tvSetAsFav = ViewBindings.findChildViewById(rootView, id);
      if (tvSetAsFav == null) {
        break missingId;
      }

      // tv_txt and txt are separate ids, and both are required.
      id = R.id.tv_txt;
      CustomTextView tvTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvTxt == null) {
        break missingId;
      }

      id = R.id.txt;
      CustomTextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      id = R.id.view_items;
      // Bound as a plain View, so any view class with this id passes.
      View viewItems = ViewBindings.findChildViewById(rootView, id);
      if (viewItems == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Other roots throw ClassCastException here, after all
      // lookups succeeded.
      return new AdvanceOrderItemBinding((LinearLayout) rootView, advanceOrerLayout,
          cancelAdvanceOrder, orderLayout, orderState, reorderLayout, timeDate, timer, tvAmount,
          tvFav, tvItems, tvItemsCount, tvOrderDate, tvOrderFailure, tvOrderId, tvReorder,
          tvReorderFav, tvSetAsFav, tvTxt, txt, viewItems);
    }
    // The first missing id is reported by resource name, in the form package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
