/*
 * Binds the order_card layout: a LinearLayout root and fifteen child views covering advance-order
 * details, amount, date, number, status, reorder controls and extra card sections. Both inflate
 * overloads create the tree and route it through bind. bind resolves the fifteen IDs one by one in
 * the order the fields are declared, and the constructor is reached only when every lookup
 * succeeds. A card is therefore either bound to all fifteen views or not built at all, with the
 * exception message naming the first ID not found.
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
 * Holds the views of order_card, included by ItemOrderBinding as orderCard.
 */
public final class OrderCardBinding implements ViewBinding {
  /**
   * Private; reached only through getRoot, which returns it as a LinearLayout.
   */
  private final LinearLayout rootView;

  public final View advanceOrderLayout;

  /**
   * Four children use CustomTextView: advanceOrderTimeText, amountPaidText, orderDateText and
   * orderNumberText. Their lookups enforce that type.
   */
  public final CustomTextView advanceOrderTimeText;

  public final CustomTextView amountPaidText;

  /**
   * Ten children are held as plain View, so their fields give only the View API.
   */
  public final View cancelAdvanceOrder;

  public final View cardExtraAction;

  public final View cardExtraDivider;

  public final View cardExtraFooter;

  public final View cardExtraInfo;

  public final View cardExtraStatus;

  public final View inProcessIndicator;

  public final CustomTextView orderDateText;

  public final CustomTextView orderNumberText;

  /**
   * The only child typed as the platform TextView rather than CustomTextView.
   */
  public final TextView orderStatusText;

  public final View reorderDivider;

  public final View tvReorder;

  /**
   * All fifteen child arguments are positional and mostly share the View type, so reordering the
   * call in bind would compile and silently swap fields. The argument order must match the
   * parameter order here.
   */
  private OrderCardBinding(LinearLayout rootView, View advanceOrderLayout, CustomTextView advanceOrderTimeText, CustomTextView amountPaidText, View cancelAdvanceOrder, View cardExtraAction, View cardExtraDivider, View cardExtraFooter, View cardExtraInfo, View cardExtraStatus, View inProcessIndicator, CustomTextView orderDateText, CustomTextView orderNumberText, TextView orderStatusText, View reorderDivider, View tvReorder) {
    this.rootView = rootView;
    this.advanceOrderLayout = advanceOrderLayout;
    this.advanceOrderTimeText = advanceOrderTimeText;
    this.amountPaidText = amountPaidText;
    this.cancelAdvanceOrder = cancelAdvanceOrder;
    this.cardExtraAction = cardExtraAction;
    this.cardExtraDivider = cardExtraDivider;
    this.cardExtraFooter = cardExtraFooter;
    this.cardExtraInfo = cardExtraInfo;
    this.cardExtraStatus = cardExtraStatus;
    this.inProcessIndicator = inProcessIndicator;
    this.orderDateText = orderDateText;
    this.orderNumberText = orderNumberText;
    this.orderStatusText = orderStatusText;
    this.reorderDivider = reorderDivider;
    this.tvReorder = tvReorder;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static OrderCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OrderCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates R.layout.order_card detached, then adds it to the parent only when attachToParent
    // is true. In that case the parent must be non-null.
    View root = inflater.inflate(R.layout.order_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OrderCardBinding bind(View rootView) {
    int id;
    // Fifteen lookups run in sequence. Each assigns id first, so whichever one returns null leaves
    // its own ID for the error path below.
    missingId: {
      id = R.id.advance_order_layout;
      View advanceOrderLayout = ViewBindings.findChildViewById(rootView, id);
      if (advanceOrderLayout == null) {
        break missingId;
      }

      id = R.id.advance_order_time_text;
      // The generic lookup result is cast to CustomTextView here. A plain TextView under this ID
      // fails with ClassCastException, not the null check.
      CustomTextView advanceOrderTimeText = ViewBindings.findChildViewById(rootView, id);
      if (advanceOrderTimeText == null) {
        break missingId;
      }

      id = R.id.amount_paid_text;
      CustomTextView amountPaidText = ViewBindings.findChildViewById(rootView, id);
      if (amountPaidText == null) {
        break missingId;
      }

      id = R.id.cancel_advance_order;
      View cancelAdvanceOrder = ViewBindings.findChildViewById(rootView, id);
      if (cancelAdvanceOrder == null) {
        break missingId;
      }

      id = R.id.card_extra_action;
      View cardExtraAction = ViewBindings.findChildViewById(rootView, id);
      if (cardExtraAction == null) {
        break missingId;
      }

      id = R.id.card_extra_divider;
      View cardExtraDivider = ViewBindings.findChildViewById(rootView, id);
      if (cardExtraDivider == null) {
        break missingId;
      }

      id = R.id.card_extra_footer;
      View cardExtraFooter = ViewBindings.findChildViewById(rootView, id);
      if (cardExtraFooter == null) {
        break missingId;
      }

      id = R.id.card_extra_info;
      View cardExtraInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardExtraInfo == null) {
        break missingId;
      }

      id = R.id.card_extra_status;
      View cardExtraStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardExtraStatus == null) {
        break missingId;
      }

      id = R.id.in_process_indicator;
      View inProcessIndicator = ViewBindings.findChildViewById(rootView, id);
      if (inProcessIndicator == null) {
        break missingId;
      }

      id = R.id.order_date_text;
      CustomTextView orderDateText = ViewBindings.findChildViewById(rootView, id);
      if (orderDateText == null) {
        break missingId;
      }

      id = R.id.order_number_text;
      CustomTextView orderNumberText = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberText == null) {
        break missingId;
      }

      id = R.id.order_status_text;
      // Typed as TextView, so any TextView subclass under this ID also passes.
      TextView orderStatusText = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusText == null) {
        break missingId;
      }

      id = R.id.reorder_divider;
      View reorderDivider = ViewBindings.findChildViewById(rootView, id);
      if (reorderDivider == null) {
        break missingId;
      }

      id = R.id.tv_reorder;
      View tvReorder = ViewBindings.findChildViewById(rootView, id);
      if (tvReorder == null) {
        break missingId;
      }

      // Reached only after all fifteen null checks pass. The cast also requires the root to be a
      // LinearLayout.
      return new OrderCardBinding((LinearLayout) rootView, advanceOrderLayout, advanceOrderTimeText, amountPaidText, cancelAdvanceOrder, cardExtraAction, cardExtraDivider, cardExtraFooter, cardExtraInfo, cardExtraStatus, inProcessIndicator, orderDateText, orderNumberText, orderStatusText, reorderDivider, tvReorder);
    }
    // Example: if the first nine lookups succeed but in_process_indicator is absent, the tenth
    // break exits with id equal to R.id.in_process_indicator, and the remaining five IDs are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
