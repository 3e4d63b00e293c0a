/*
 * Binds an already-inflated advance-order layout whose root is a ConstraintLayout, exposing its
 * three CustomTextView children and the root itself. There is no inflate method, so callers
 * inflate the layout themselves and pass its root to bind. bind throws a NullPointerException
 * naming the first of the three ids it cannot find.
 */
package com.Bralenor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class AdvanceOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CustomTextView advanceOrderDateText;

  @NonNull
  public final CustomTextView deliveryLabel;

  @NonNull
  public final CustomTextView messageText;

  /**
   * The same object as getRoot(), exposed a second time as a public field.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  private AdvanceOrderBinding(@NonNull ConstraintLayout root,
      @NonNull CustomTextView advanceOrderDateText, @NonNull CustomTextView deliveryLabel,
      @NonNull CustomTextView messageText, @NonNull ConstraintLayout contentLayout) {
    this.root = root;
    this.advanceOrderDateText = advanceOrderDateText;
    this.deliveryLabel = deliveryLabel;
    this.messageText = messageText;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdvanceOrderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.advanceOrderDate;
      CustomTextView advanceOrderDateText = ViewBindings.findChildViewById(rootView, id);
      if (advanceOrderDateText == null) {
        break missingId;
      }

      id = R.id.advanceOrderDeliveryLabel;
      CustomTextView deliveryLabel = ViewBindings.findChildViewById(rootView, id);
      if (deliveryLabel == null) {
        break missingId;
      }

      id = R.id.advanceOrderMessage;
      CustomTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // This step does no lookup: the root view itself becomes contentLayout, so it can never
      // break out of the block.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new AdvanceOrderBinding((ConstraintLayout) rootView, advanceOrderDateText, deliveryLabel, messageText, contentLayout);
    }
    // Reached only through a break, so id is the first missing one of advanceOrderDate,
    // advanceOrderDeliveryLabel and advanceOrderMessage, checked in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
