/*
 * Collects typed references to the views of a summary layout from a view tree that was inflated
 * elsewhere, since no inflate method exists. bind finds each of the twenty required children by
 * id, in alphabetical order of the id names, and stops at the first missing one, throwing with its
 * resource name. When all are present it casts the root to LinearLayout and hands everything to
 * the private constructor. All fields are final, so the binding reflects the tree as it stood when
 * bind ran.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

/**
 * Instances come only from bind; each public field is a direct reference into the bound tree, so
 * changes made through a field show up on screen.
 */
public final class CartSummaryBinding implements ViewBinding {
  /**
   * The outer LinearLayout returned by getRoot; it is a different view from the public rootview
   * field below, which is a FrameLayout found inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View amountToBePaidDivider;

  /**
   * Typed as CustomTextView from com.Bralenor.customviews.languagecustom; the view with this id
   * must be that class or a subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final CustomTextView amountToBePaidLabelTxt;

  @NonNull
  public final CustomTextView grandTotalHeadingTxt;

  @NonNull
  public final CustomTextView grandTotalValueTxt;

  @NonNull
  public final CustomTextView itemCountTxt;

  @NonNull
  public final ImageView leftTriangle;

  @NonNull
  public final View longDividerOne;

  @NonNull
  public final CustomTextView orderIdLabel;

  @NonNull
  public final CustomTextView orderIdValue;

  @NonNull
  public final CustomTextView paymentModeLabel;

  @NonNull
  public final CustomTextView qtyAndItemNameHeadingTxt;

  /**
   * Only a reference to the container is kept, so child rows added to it later do not appear as
   * fields of the binding.
   */
  @NonNull
  public final LinearLayout quantityAndItemNameAndCostHolder;

  @NonNull
  public final ImageView rightTriangle;

  /**
   * Found by the id rootview among the root's descendants, so it is a nested FrameLayout, not the
   * view returned by getRoot; the two names differ only in letter case.
   */
  @NonNull
  public final FrameLayout rootview;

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

  /**
   * Required like every other child, so removing the view5 id from the layout makes bind throw.
   */
  @NonNull
  public final View view5;

  /**
   * Private and called only from bind, so every argument is already known to be non-null. Several
   * parameters share the type View or CustomTextView, so a swap would compile silently; the order
   * must match the field list.
   */
  private CartSummaryBinding(@NonNull LinearLayout rootView, @NonNull View amountToBePaidDivider,
      @NonNull CustomTextView amountToBePaidLabelTxt, @NonNull CustomTextView grandTotalHeadingTxt,
      @NonNull CustomTextView grandTotalValueTxt, @NonNull CustomTextView itemCountTxt,
      @NonNull ImageView leftTriangle, @NonNull View longDividerOne,
      @NonNull CustomTextView orderIdLabel, @NonNull CustomTextView orderIdValue,
      @NonNull CustomTextView paymentModeLabel, @NonNull CustomTextView qtyAndItemNameHeadingTxt,
      @NonNull LinearLayout quantityAndItemNameAndCostHolder, @NonNull ImageView rightTriangle,
      @NonNull FrameLayout rootview, @NonNull View subtotalChargesDivider,
      @NonNull LinearLayout subtotalChargesHolder, @NonNull View timeDivider,
      @NonNull CustomTextView timeTxt, @NonNull CustomTextView totalHeadingTxt,
      @NonNull View view5) {
    this.rootView = rootView;
    this.amountToBePaidDivider = amountToBePaidDivider;
    this.amountToBePaidLabelTxt = amountToBePaidLabelTxt;
    this.grandTotalHeadingTxt = grandTotalHeadingTxt;
    this.grandTotalValueTxt = grandTotalValueTxt;
    this.itemCountTxt = itemCountTxt;
    this.leftTriangle = leftTriangle;
    this.longDividerOne = longDividerOne;
    this.orderIdLabel = orderIdLabel;
    this.orderIdValue = orderIdValue;
    this.paymentModeLabel = paymentModeLabel;
    this.qtyAndItemNameHeadingTxt = qtyAndItemNameHeadingTxt;
    this.quantityAndItemNameAndCostHolder = quantityAndItemNameAndCostHolder;
    this.rightTriangle = rightTriangle;
    this.rootview = rootview;
    this.subtotalChargesDivider = subtotalChargesDivider;
    this.subtotalChargesHolder = subtotalChargesHolder;
    this.timeDivider = timeDivider;
    this.timeTxt = timeTxt;
    this.totalHeadingTxt = totalHeadingTxt;
    this.view5 = view5;
  }

  /**
   * Returns the same LinearLayout that bind received and cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the layout's outermost LinearLayout; its descendants are searched by id, and
   * the cast in the return comes only after all twenty lookups pass.
   */
  @NonNull
  public static CartSummaryBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, which is the one the error path reports after a
    // break.
    int id;
    // Any break leaves this block and skips the return, leading straight to the exception below.
    missingId: {
      // Lookups stop at the first null, so if several views are missing only the earliest in this
      // order, for example amountToBePaidDivider before view5, is named.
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

      id = R.id.leftTriangle;
      ImageView leftTriangle = ViewBindings.findChildViewById(rootView, id);
      if (leftTriangle == null) {
        break missingId;
      }

      id = R.id.longDividerOne;
      View longDividerOne = ViewBindings.findChildViewById(rootView, id);
      if (longDividerOne == null) {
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

      id = R.id.rightTriangle;
      ImageView rightTriangle = ViewBindings.findChildViewById(rootView, id);
      if (rightTriangle == null) {
        break missingId;
      }

      // The search covers only the descendants of rootView, so the parameter itself can never
      // match here, even if it shares this id.
      id = R.id.rootview;
      FrameLayout rootview = ViewBindings.findChildViewById(rootView, id);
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

      // The root is cast to LinearLayout here; a tree with a different root type passes every
      // lookup above and then fails with a ClassCastException.
      return new CartSummaryBinding((LinearLayout) rootView, amountToBePaidDivider,
          amountToBePaidLabelTxt, grandTotalHeadingTxt, grandTotalValueTxt, itemCountTxt,
          leftTriangle, longDividerOne, orderIdLabel, orderIdValue, paymentModeLabel,
          qtyAndItemNameHeadingTxt, quantityAndItemNameAndCostHolder, rightTriangle, rootview,
          subtotalChargesDivider, subtotalChargesHolder, timeDivider, timeTxt, totalHeadingTxt,
          view5);
    }
    // Reached only after a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast so no caller ever holds a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
