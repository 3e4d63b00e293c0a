/*
 * Binds the views of remove_apply_offer_dialog_layout: two CustomButtons, an alert icon, an
 * AppCompatTextView, a CustomTextView, and the ConstraintLayout root. inflate creates the layout
 * and hands its root to bind. bind finds four children by id, takes the root as container, then
 * finds txt, and throws naming the first child that is absent.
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

public final class RemoveApplyOfferDialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CustomButton cancelButton;

  public final CustomButton changePaymentButton;

  public final ImageView alertIcon;

  public final AppCompatTextView offerAppliedText;

  /**
   * Same object as the root returned by getRoot, not a separate child view.
   */
  public final ConstraintLayout container;

  public final CustomTextView text;

  private RemoveApplyOfferDialogBinding(ConstraintLayout rootView,
      CustomButton cancelButton, CustomButton changePaymentButton,
      ImageView alertIcon, AppCompatTextView offerAppliedText,
      ConstraintLayout container, CustomTextView text) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.changePaymentButton = changePaymentButton;
    this.alertIcon = alertIcon;
    this.offerAppliedText = offerAppliedText;
    this.container = container;
    this.text = text;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is always inflated unattached and then added to parent when attachToParent is true,
   * so parent must be non-null in that case.
   */
  public static RemoveApplyOfferDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.remove_apply_offer_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RemoveApplyOfferDialogBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      CustomButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_change_payment;
      CustomButton changePaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (changePaymentButton == null) {
        break missingId;
      }

      id = R.id.iv_alert_icon;
      ImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.new_tv_offer_applied;
      AppCompatTextView offerAppliedText = ViewBindings.findChildViewById(rootView, id);
      if (offerAppliedText == null) {
        break missingId;
      }

      // The root serves as container itself, so no lookup or null check is needed; id keeps its
      // previous value until the txt lookup sets it again.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.txt;
      CustomTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout has already happened once for container, so a wrong
      // root type throws ClassCastException before this line.
      return new RemoveApplyOfferDialogBinding((ConstraintLayout) rootView, cancelButton,
          changePaymentButton, alertIcon, offerAppliedText, container, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
