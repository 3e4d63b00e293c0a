/*
 * Wraps an already inflated order row whose root must be a LinearLayout, and keeps a typed
 * reference to each of its child views. The static bind method looks up each child by resource id
 * in a fixed order. It stops at the first lookup that returns null and throws a
 * NullPointerException naming that id. Only when all thirty-three lookups pass does it call the
 * private constructor. There is no inflate method, so callers create the view themselves and hand
 * its root to bind.
 */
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
import android.widget.TextView;

public final class AdvanceOrderItemBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to LinearLayout; it is exposed only through
   * getRoot().
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.advanceOrerLayout, which is a different id from the one advanceOrderLayout
   * uses, so the layout must contain both views.
   */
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

  /**
   * Typed only as View, so layout-specific calls on it need a cast by the caller.
   */
  @NonNull
  public final View advanceOrderLayout;

  @NonNull
  public final CustomTextView advanceTime;

  @NonNull
  public final View favIcon;

  @NonNull
  public final CustomTextView forThisOrder;

  @NonNull
  public final View inProcessView;

  @NonNull
  public final CustomTextView itemCount;

  /**
   * Declared as a plain TextView; the generic lookup casts whatever view carries this id to the
   * declared type, so a view that is not a TextView throws ClassCastException in bind.
   */
  @NonNull
  public final TextView itemNames;

  @NonNull
  public final CustomTextView orderNumber;

  @NonNull
  public final View paymentRow;

  /**
   * bind fills this from the same R.id.tv_reorder lookup as tvReorder, so both fields refer to one
   * widget and a listener set through either applies to that widget.
   */
  @NonNull
  public final View reorderButton;

  /**
   * Filled from the same R.id.tv_set_as_fav lookup as tvSetAsFav, so both fields refer to one
   * widget seen as View and as CustomTextView.
   */
  @NonNull
  public final View setAsFavButton;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final CustomTextView youPaid;

  /**
   * Private, so bind is the only way to build an instance. Many parameters share a type, so
   * swapping two CustomTextView arguments in the call below would compile but wire the wrong
   * views.
   */
  private AdvanceOrderItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout advanceOrerLayout, @NonNull CustomTextView cancelAdvanceOrder,
      @NonNull LinearLayout orderLayout, @NonNull CustomTextView orderState,
      @NonNull LinearLayout reorderLayout, @NonNull CustomTextView timeDate,
      @NonNull ImageView timer, @NonNull CustomTextView tvAmount, @NonNull CustomTextView tvFav,
      @NonNull CustomTextView tvItems, @NonNull CustomTextView tvItemsCount,
      @NonNull CustomTextView tvOrderDate, @NonNull CustomTextView tvOrderFailure,
      @NonNull CustomTextView tvOrderId, @NonNull CustomTextView tvReorder,
      @NonNull CustomTextView tvReorderFav, @NonNull CustomTextView tvSetAsFav,
      @NonNull CustomTextView tvTxt, @NonNull CustomTextView txt, @NonNull View viewItems,
      @NonNull View advanceOrderLayout,
      @NonNull CustomTextView advanceTime,
      @NonNull View favIcon,
      @NonNull CustomTextView forThisOrder,
      @NonNull View inProcessView,
      @NonNull CustomTextView itemCount,
      @NonNull TextView itemNames,
      @NonNull CustomTextView orderNumber,
      @NonNull View paymentRow,
      @NonNull View reorderButton,
      @NonNull View setAsFavButton,
      @NonNull TextView statusText,
      @NonNull CustomTextView youPaid) {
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
    this.advanceOrderLayout = advanceOrderLayout;
    this.advanceTime = advanceTime;
    this.favIcon = favIcon;
    this.forThisOrder = forThisOrder;
    this.inProcessView = inProcessView;
    this.itemCount = itemCount;
    this.itemNames = itemNames;
    this.orderNumber = orderNumber;
    this.paymentRow = paymentRow;
    this.reorderButton = reorderButton;
    this.setAsFavButton = setAsFavButton;
    this.statusText = statusText;
    this.youPaid = youPaid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run top to bottom, and id always holds the id of the lookup in progress, so at a break
   * it names the missing view. Example: if cancel_advance_order is absent, the first lookup
   * passes, id becomes R.id.cancel_advance_order, the null check breaks, and the thrown message
   * ends with that resource name; no later lookup runs.
   */
  @NonNull
  public static AdvanceOrderItemBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // A break leaves this labelled block and falls through to the error code below it; the return
    // inside the block is the only normal exit.
    missingId: {
      id = R.id.advanceOrerLayout;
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
      View viewItems = ViewBindings.findChildViewById(rootView, id);
      if (viewItems == null) {
        break missingId;
      }

      id = R.id.advanceOrderLayout;
      View advanceOrderLayout = ViewBindings.findChildViewById(rootView, id);
      if (advanceOrderLayout == null) {
        break missingId;
      }

      id = R.id.advance_time;
      CustomTextView advanceTime = ViewBindings.findChildViewById(rootView, id);
      if (advanceTime == null) {
        break missingId;
      }

      id = R.id.fav_icon;
      View favIcon = ViewBindings.findChildViewById(rootView, id);
      if (favIcon == null) {
        break missingId;
      }

      id = R.id.for_this_order;
      CustomTextView forThisOrder = ViewBindings.findChildViewById(rootView, id);
      if (forThisOrder == null) {
        break missingId;
      }

      id = R.id.in_process_view;
      View inProcessView = ViewBindings.findChildViewById(rootView, id);
      if (inProcessView == null) {
        break missingId;
      }

      id = R.id.item_count;
      CustomTextView itemCount = ViewBindings.findChildViewById(rootView, id);
      if (itemCount == null) {
        break missingId;
      }

      id = R.id.item_names;
      TextView itemNames = ViewBindings.findChildViewById(rootView, id);
      if (itemNames == null) {
        break missingId;
      }

      id = R.id.orderNumber;
      CustomTextView orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      id = R.id.payment_row;
      View paymentRow = ViewBindings.findChildViewById(rootView, id);
      if (paymentRow == null) {
        break missingId;
      }

      // This id was already looked up for tvReorder, so this lookup finds the same view and
      // succeeds whenever that one did.
      id = R.id.tv_reorder;
      View reorderButton = ViewBindings.findChildViewById(rootView, id);
      if (reorderButton == null) {
        break missingId;
      }

      // This repeats the tv_set_as_fav lookup, so it yields the same view as tvSetAsFav.
      id = R.id.tv_set_as_fav;
      View setAsFavButton = ViewBindings.findChildViewById(rootView, id);
      if (setAsFavButton == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.you_paid;
      CustomTextView youPaid = ViewBindings.findChildViewById(rootView, id);
      if (youPaid == null) {
        break missingId;
      }

      // The root is cast only after every lookup has passed, so a root that is not a LinearLayout
      // throws ClassCastException rather than the missing-view error.
      return new AdvanceOrderItemBinding((LinearLayout) rootView, advanceOrerLayout,
          cancelAdvanceOrder, orderLayout, orderState, reorderLayout, timeDate, timer, tvAmount,
          tvFav, tvItems, tvItemsCount, tvOrderDate, tvOrderFailure, tvOrderId, tvReorder,
          tvReorderFav, tvSetAsFav, tvTxt, txt, viewItems, advanceOrderLayout, advanceTime, favIcon, forThisOrder, inProcessView, itemCount, itemNames, orderNumber, paymentRow, reorderButton, setAsFavButton, statusText, youPaid);
    }
    // Converts the numeric id of the failed lookup into its full resource name for the message;
    // this local String is separate from the block label of the same name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as a NullPointerException carrying the resource name built
    // above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
