/*
 * Holds typed references to the views of a payment error dialog layout, built by inflating that
 * layout or by binding an existing tree. inflate inflates with attachment off, optionally adds the
 * root to the parent itself, then calls bind. bind looks up the buttons, icon and text views by id
 * in order and throws a NullPointerException naming the first id it cannot find.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomButton;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class PaymentErrorDialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CustomButton btnPrimary;

  public final CustomButton btnSecondary;

  public final ImageView ivAlertIcon;

  /**
   * Not a child lookup: bind fills this with the root view, so it is the same object as rootView.
   */
  public final ConstraintLayout container;

  public final AppCompatTextView tvHeader;

  public final CustomTextView tvMessage;

  private PaymentErrorDialogBinding(ConstraintLayout rootView, CustomButton btnPrimary,
      CustomButton btnSecondary, ImageView ivAlertIcon, ConstraintLayout container,
      AppCompatTextView tvHeader, CustomTextView tvMessage) {
    this.rootView = rootView;
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
    this.ivAlertIcon = ivAlertIcon;
    this.container = container;
    this.tvHeader = tvHeader;
    this.tvMessage = tvMessage;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in field order, so with both buttons absent only btn_primary is named in the
   * exception.
   */
  public static PaymentErrorDialogBinding bind(View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.btn_primary;
      CustomButton btnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      id = R.id.btn_secondary;
      CustomButton btnSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondary == null) {
        break missingId;
      }

      id = R.id.iv_alert_icon;
      ImageView ivAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAlertIcon == null) {
        break missingId;
      }

      // This cast runs after three lookups, so a root that is not a ConstraintLayout but holds
      // both buttons and the icon fails here with ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_header;
      AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_message;
      CustomTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new PaymentErrorDialogBinding((ConstraintLayout) rootView, btnPrimary, btnSecondary,
          ivAlertIcon, container, tvHeader, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static PaymentErrorDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from it without adding the
    // view. When attachToParent is true parent must be non-null, and the root is added before
    // bind, so it stays in parent even if bind throws.
    View root = inflater.inflate(R.layout.payment_error_dialog_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
