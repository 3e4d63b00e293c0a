/*
 * Binds an already inflated delivery-status view, whose root is a ConstraintLayout, to typed
 * fields for a separator, a status text and two custom text views. There is no inflate method, so
 * the caller must inflate the layout and pass its root to bind. bind checks the four children in a
 * fixed order and throws on the first one missing.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class DeliveryStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvDeliveryStatus;

  @NonNull
  public final CustomTextView tvDeliveryText;

  @NonNull
  public final CustomTextView tvRotatingMessage;

  private DeliveryStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull View separator,
      @NonNull TextView tvDeliveryStatus, @NonNull CustomTextView tvDeliveryText,
      @NonNull CustomTextView tvRotatingMessage) {
    this.root = rootView;
    this.container = container;
    this.separator = separator;
    this.tvDeliveryStatus = tvDeliveryStatus;
    this.tvDeliveryText = tvDeliveryText;
    this.tvRotatingMessage = tvRotatingMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DeliveryStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is the root view itself cast to ConstraintLayout, so container and root always
      // hold the same object. The cast fails with ClassCastException on any other root type before
      // any child is looked up.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The lookups run in declaration order and each sets id first, so on failure id names that
      // view. If tv_delivery_text is absent, the message names it and tv_rotating_message is never
      // checked.
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tv_delivery_status;
      TextView tvDeliveryStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryStatus == null) {
        break missingId;
      }

      id = R.id.tv_delivery_text;
      CustomTextView tvDeliveryText = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryText == null) {
        break missingId;
      }

      id = R.id.tv_rotating_message;
      CustomTextView tvRotatingMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvRotatingMessage == null) {
        break missingId;
      }

      return new DeliveryStatusBinding((ConstraintLayout) rootView, container, separator,
          tvDeliveryStatus, tvDeliveryText, tvRotatingMessage);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
