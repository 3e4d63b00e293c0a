/*
 * Gives typed access to the child views of an already inflated layout whose root is a
 * RelativeLayout. There is no inflate method, so callers inflate the layout themselves and pass
 * its root to bind. bind runs eleven lookups in order and throws a NullPointerException naming the
 * first ID not found. Otherwise it builds the object through the private constructor. The ID
 * change_btn is looked up twice, so changeButton and changeBtn refer to the same view under two
 * static types.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import android.widget.TextView;

public final class OrderThankYouBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found with R.id.change_btn and typed as CustomTextView; changes made through changeBtn affect
   * this same view.
   */
  @NonNull
  public final CustomTextView changeButton;

  @NonNull
  public final LinearLayout costParent;

  @NonNull
  public final CustomTextView orderNumber;

  @NonNull
  public final CustomTextView thankyouHeading;

  @NonNull
  public final CustomTextView thankyouSubHeading;

  @NonNull
  public final CustomTextView totalItems;

  @NonNull
  public final CustomTextView totalPrice;

  @NonNull
  public final View changeBtn;

  /**
   * itemsCount, orderNo and paidAmount come from the IDs items_count, order_no and paid_amount.
   * These differ from the IDs behind totalItems, orderNumber and totalPrice, so they are separate
   * views.
   */
  @NonNull
  public final TextView itemsCount;

  @NonNull
  public final TextView orderNo;

  @NonNull
  public final TextView paidAmount;

  /**
   * Private; bind is its only caller and passes views it has already checked for null.
   */
  private OrderThankYouBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView changeButton, @NonNull LinearLayout costParent,
      @NonNull CustomTextView orderNumber, @NonNull CustomTextView thankyouHeading,
      @NonNull CustomTextView thankyouSubHeading, @NonNull CustomTextView totalItems,
      @NonNull CustomTextView totalPrice,
      @NonNull View changeBtn,
      @NonNull TextView itemsCount,
      @NonNull TextView orderNo,
      @NonNull TextView paidAmount) {
    this.rootView = rootView;
    this.changeButton = changeButton;
    this.costParent = costParent;
    this.orderNumber = orderNumber;
    this.thankyouHeading = thankyouHeading;
    this.thankyouSubHeading = thankyouSubHeading;
    this.totalItems = totalItems;
    this.totalPrice = totalPrice;
    this.changeBtn = changeBtn;
    this.itemsCount = itemsCount;
    this.orderNo = orderNo;
    this.paidAmount = paidAmount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Expects the root of the inflated layout; a root that is not a RelativeLayout gets through all
   * lookups and then fails with ClassCastException at the cast in the return.
   */
  @NonNull
  public static OrderThankYouBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.change_btn;
      CustomTextView changeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeButton == null) {
        break missingId;
      }

      id = R.id.costParent;
      LinearLayout costParent = ViewBindings.findChildViewById(rootView, id);
      if (costParent == null) {
        break missingId;
      }

      id = R.id.orderNumber;
      CustomTextView orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      id = R.id.thankyouHeading;
      CustomTextView thankyouHeading = ViewBindings.findChildViewById(rootView, id);
      if (thankyouHeading == null) {
        break missingId;
      }

      id = R.id.thankyouSubHeading;
      CustomTextView thankyouSubHeading = ViewBindings.findChildViewById(rootView, id);
      if (thankyouSubHeading == null) {
        break missingId;
      }

      id = R.id.totalItems;
      CustomTextView totalItems = ViewBindings.findChildViewById(rootView, id);
      if (totalItems == null) {
        break missingId;
      }

      id = R.id.totalPrice;
      CustomTextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      // Looks up change_btn again in the same tree, returning the view already stored in
      // changeButton, here assigned as a plain View.
      id = R.id.change_btn;
      View changeBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeBtn == null) {
        break missingId;
      }

      id = R.id.items_count;
      TextView itemsCount = ViewBindings.findChildViewById(rootView, id);
      if (itemsCount == null) {
        break missingId;
      }

      id = R.id.order_no;
      TextView orderNo = ViewBindings.findChildViewById(rootView, id);
      if (orderNo == null) {
        break missingId;
      }

      id = R.id.paid_amount;
      TextView paidAmount = ViewBindings.findChildViewById(rootView, id);
      if (paidAmount == null) {
        break missingId;
      }

      return new OrderThankYouBinding((RelativeLayout) rootView, changeButton, costParent,
          orderNumber, thankyouHeading, thankyouSubHeading, totalItems, totalPrice, changeBtn, itemsCount, orderNo, paidAmount);
    }
    // Reached only through a break, with id holding the first ID not found; e.g. a layout lacking
    // thankyouSubHeading gets past four lookups and the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
