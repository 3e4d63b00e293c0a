/*
 * Binds the views of an already-inflated order summary hierarchy whose root is a ConstraintLayout:
 * dividers, labels for the order id, payment mode, time, item count and totals, and two
 * LinearLayout holders. Only bind is offered, so callers inflate or include the layout themselves
 * and pass its root. bind looks up each required id in a fixed order, and the first one that is
 * absent ends binding with a NullPointerException carrying that id's resource name. Otherwise the
 * private constructor receives every view and every public field is non-null.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class OrderSummaryBinding implements ViewBinding {
  /**
   * Root passed to bind, cast to ConstraintLayout; this is not the public rootview field, which is
   * a child found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field and line00, line1, longDividerOne, subtotalChargesDivider, timeDivider and view5
   * are typed as plain View, so a view of any class with the matching id passes bind.
   */
  @NonNull
  public final View amountToBePaidDivider;

  @NonNull
  public final CustomTextView amountToBePaidLabelTxt;

  @NonNull
  public final CustomTextView grandTotalHeadingTxt;

  @NonNull
  public final CustomTextView grandTotalValueTxt;

  @NonNull
  public final CustomTextView itemCountTxt;

  @NonNull
  public final View line00;

  @NonNull
  public final View line1;

  @NonNull
  public final View longDividerOne;

  @NonNull
  public final ConstraintLayout middleLl;

  @NonNull
  public final CustomTextView orderIdLabel;

  @NonNull
  public final CustomTextView orderIdValue;

  @NonNull
  public final CustomTextView paymentModeLabel;

  @NonNull
  public final CustomTextView qtyAndItemNameHeadingTxt;

  /**
   * Both holders are only referenced here; the binding neither adds nor reads their children.
   */
  @NonNull
  public final LinearLayout quantityAndItemNameAndCostHolder;

  /**
   * Looked up below the root like every other id, so it is a different view from the one getRoot
   * returns even though the two names differ only in case.
   */
  @NonNull
  public final ConstraintLayout rootview;

  @NonNull
  public final View subtotalChargesDivider;

  @NonNull
  public final LinearLayout subtotalChargesHolder;

  @NonNull
  public final View timeDivider;

  @NonNull
  public final CustomTextView timeTxt;

  @NonNull
  public final CustomTextView totalHeadingTxt;

  @NonNull
  public final View view5;

  /**
   * Called only from bind once every lookup is non-null; the root and the rootview child arrive as
   * separate arguments and are stored in separate fields.
   */
  private OrderSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull View amountToBePaidDivider, @NonNull CustomTextView amountToBePaidLabelTxt,
      @NonNull CustomTextView grandTotalHeadingTxt, @NonNull CustomTextView grandTotalValueTxt,
      @NonNull CustomTextView itemCountTxt, @NonNull View line00, @NonNull View line1,
      @NonNull View longDividerOne, @NonNull ConstraintLayout middleLl,
      @NonNull CustomTextView orderIdLabel, @NonNull CustomTextView orderIdValue,
      @NonNull CustomTextView paymentModeLabel, @NonNull CustomTextView qtyAndItemNameHeadingTxt,
      @NonNull LinearLayout quantityAndItemNameAndCostHolder, @NonNull ConstraintLayout rootview,
      @NonNull View subtotalChargesDivider, @NonNull LinearLayout subtotalChargesHolder,
      @NonNull View timeDivider, @NonNull CustomTextView timeTxt,
      @NonNull CustomTextView totalHeadingTxt, @NonNull View view5) {
    this.rootView = rootView;
    this.amountToBePaidDivider = amountToBePaidDivider;
    this.amountToBePaidLabelTxt = amountToBePaidLabelTxt;
    this.grandTotalHeadingTxt = grandTotalHeadingTxt;
    this.grandTotalValueTxt = grandTotalValueTxt;
    this.itemCountTxt = itemCountTxt;
    this.line00 = line00;
    this.line1 = line1;
    this.longDividerOne = longDividerOne;
    this.middleLl = middleLl;
    this.orderIdLabel = orderIdLabel;
    this.orderIdValue = orderIdValue;
    this.paymentModeLabel = paymentModeLabel;
    this.qtyAndItemNameHeadingTxt = qtyAndItemNameHeadingTxt;
    this.quantityAndItemNameAndCostHolder = quantityAndItemNameAndCostHolder;
    this.rootview = rootview;
    this.subtotalChargesDivider = subtotalChargesDivider;
    this.subtotalChargesHolder = subtotalChargesHolder;
    this.timeDivider = timeDivider;
    this.timeTxt = timeTxt;
    this.totalHeadingTxt = totalHeadingTxt;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A root that is not a ViewGroup makes the first lookup return null, so the exception then names
   * amountToBePaidDivider.
   */
  @NonNull
  public static OrderSummaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Ids are checked in alphabetical order of id name, and each step writes id first; when
    // several views are missing, only the first in that order is reported.
    missingId: {
      id = R.id.amountToBePaidDivider;
      View amountToBePaidDivider = ViewBindings.findChildViewById(rootView, id);
      if (amountToBePaidDivider == null) {
        break missingId;
      }

      id = R.id.amountToBePaidLabelTxt;
      CustomTextView amountToBePaidLabelTxt = ViewBindings.findChildViewById(rootView, id);
      if (amountToBePaidLabelTxt == null) {
        break missingId;
      }

      id = R.id.grandTotalHeadingTxt;
      CustomTextView grandTotalHeadingTxt = ViewBindings.findChildViewById(rootView, id);
      if (grandTotalHeadingTxt == null) {
        break missingId;
      }

      id = R.id.grandTotalValueTxt;
      CustomTextView grandTotalValueTxt = ViewBindings.findChildViewById(rootView, id);
      if (grandTotalValueTxt == null) {
        break missingId;
      }

      id = R.id.itemCountTxt;
      CustomTextView itemCountTxt = ViewBindings.findChildViewById(rootView, id);
      if (itemCountTxt == null) {
        break missingId;
      }

      id = R.id.line_00;
      View line00 = ViewBindings.findChildViewById(rootView, id);
      if (line00 == null) {
        break missingId;
      }

      id = R.id.line_1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.longDividerOne;
      View longDividerOne = ViewBindings.findChildViewById(rootView, id);
      if (longDividerOne == null) {
        break missingId;
      }

      id = R.id.middle_ll;
      // The assignment enforces the declared type ConstraintLayout; a view of another class with
      // id middle_ll throws ClassCastException here instead of the missing-id error.
      ConstraintLayout middleLl = ViewBindings.findChildViewById(rootView, id);
      if (middleLl == null) {
        break missingId;
      }

      id = R.id.orderIdLabel;
      CustomTextView orderIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderIdLabel == null) {
        break missingId;
      }

      id = R.id.orderIdValue;
      CustomTextView orderIdValue = ViewBindings.findChildViewById(rootView, id);
      if (orderIdValue == null) {
        break missingId;
      }

      id = R.id.paymentModeLabel;
      CustomTextView paymentModeLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentModeLabel == null) {
        break missingId;
      }

      id = R.id.qtyAndItemNameHeadingTxt;
      CustomTextView qtyAndItemNameHeadingTxt = ViewBindings.findChildViewById(rootView, id);
      if (qtyAndItemNameHeadingTxt == null) {
        break missingId;
      }

      id = R.id.quantityAndItemNameAndCostHolder;
      LinearLayout quantityAndItemNameAndCostHolder = ViewBindings.findChildViewById(rootView, id);
      if (quantityAndItemNameAndCostHolder == null) {
        break missingId;
      }

      id = R.id.rootview;
      // findChildViewById searches only the root's descendants, so a root that itself carries the
      // id rootview does not satisfy this lookup.
      ConstraintLayout rootview = ViewBindings.findChildViewById(rootView, id);
      if (rootview == null) {
        break missingId;
      }

      id = R.id.subtotalChargesDivider;
      View subtotalChargesDivider = ViewBindings.findChildViewById(rootView, id);
      if (subtotalChargesDivider == null) {
        break missingId;
      }

      id = R.id.subtotalChargesHolder;
      LinearLayout subtotalChargesHolder = ViewBindings.findChildViewById(rootView, id);
      if (subtotalChargesHolder == null) {
        break missingId;
      }

      id = R.id.timeDivider;
      View timeDivider = ViewBindings.findChildViewById(rootView, id);
      if (timeDivider == null) {
        break missingId;
      }

      id = R.id.timeTxt;
      CustomTextView timeTxt = ViewBindings.findChildViewById(rootView, id);
      if (timeTxt == null) {
        break missingId;
      }

      id = R.id.totalHeadingTxt;
      CustomTextView totalHeadingTxt = ViewBindings.findChildViewById(rootView, id);
      if (totalHeadingTxt == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a ConstraintLayout
      // passes every check and then throws ClassCastException.
      return new OrderSummaryBinding((ConstraintLayout) rootView, amountToBePaidDivider,
          amountToBePaidLabelTxt, grandTotalHeadingTxt, grandTotalValueTxt, itemCountTxt, line00,
          line1, longDividerOne, middleLl, orderIdLabel, orderIdValue, paymentModeLabel,
          qtyAndItemNameHeadingTxt, quantityAndItemNameAndCostHolder, rootview, subtotalChargesDivider,
          subtotalChargesHolder, timeDivider, timeTxt, totalHeadingTxt, view5);
    }
    // For example, if timeTxt were the first absent view, id still holds R.id.timeTxt and the
    // message ends with id/timeTxt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
