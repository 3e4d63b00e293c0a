/*
 * Binds the views of the saved-card deletion dialog layout to typed fields. inflate builds the
 * tree from R.layout.delete_saved_card_dialog_layout and passes its root to bind. bind finds two
 * buttons, an icon and a text view by id, and throws naming the first one it cannot find.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomButton;
import com.bralenor.srilanka.R;

public final class DeleteSavedCardDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton btnCancel;

  @NonNull
  public final CustomButton btnChangePayment;

  @NonNull
  public final ImageView ivAlertIcon;

  /**
   * Not looked up by id: bind fills it with the root itself, so main and getRoot return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final AppCompatTextView tvOfferText;

  private DeleteSavedCardDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton btnCancel, @NonNull CustomButton btnChangePayment,
      @NonNull ImageView ivAlertIcon, @NonNull ConstraintLayout main,
      @NonNull AppCompatTextView tvOfferText) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnChangePayment = btnChangePayment;
    this.ivAlertIcon = ivAlertIcon;
    this.main = main;
    this.tvOfferText = tvOfferText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteSavedCardDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout parameters; attaching is done separately below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.delete_saved_card_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteSavedCardDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cancel;
      CustomButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_change_payment;
      CustomButton btnChangePayment = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePayment == null) {
        break missingId;
      }

      id = R.id.iv_alert_icon;
      ImageView ivAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAlertIcon == null) {
        break missingId;
      }

      // Cast with no null check because rootView is the root itself; a root that is not a
      // ConstraintLayout throws ClassCastException here, before tv_offer_text is searched.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tv_offer_text;
      AppCompatTextView tvOfferText = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferText == null) {
        break missingId;
      }

      return new DeleteSavedCardDialogLayoutBinding((ConstraintLayout) rootView, btnCancel,
          btnChangePayment, ivAlertIcon, main, tvOfferText);
    }
    // id still holds the last id tried, so the message names the first missing view; for example,
    // when only the cancel button was found it names btn_change_payment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
