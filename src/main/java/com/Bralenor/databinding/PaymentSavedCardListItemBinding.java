/*
 * Gives typed access to the views of one saved-card row from payment_saved_card_list_item: the
 * card icon and name, the CVV entry with its related texts, delete and place-order controls, an
 * inline offer widget and a divider. inflate creates the row and passes its root to bind. bind
 * finds each required view in a fixed order and throws on the first one that is missing, and only
 * then does the private constructor store them all. Callers keep the returned binding and read its
 * final fields instead of calling findViewById.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.customviews.languagecustom.SafeClickCustomButton;
import com.Bralenor.paymentnexgen.widget.NexGenInLineOfferWidget;
import com.bralenor.srilanka.R;

public final class PaymentSavedCardListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView cvvError;

  @NonNull
  public final AppCompatEditText etEnterCvv;

  @NonNull
  public final ImageView ivCardIcon;

  @NonNull
  public final View lineDivider;

  @NonNull
  public final NexGenInLineOfferWidget offerWidget;

  /**
   * Always the same object as the root returned by getRoot, since bind assigns the cast root to
   * both.
   */
  @NonNull
  public final ConstraintLayout paymentSavedCardLayout;

  @NonNull
  public final SafeClickCustomButton placeOrderBtn;

  @NonNull
  public final AppCompatImageView rbSavedCard;

  @NonNull
  public final CustomTextView tvCardHint;

  @NonNull
  public final CustomTextView tvCardMessage;

  @NonNull
  public final CustomTextView tvCvvNotRequired;

  @NonNull
  public final CustomTextView tvDeleteCard;

  @NonNull
  public final CustomTextView tvSavedCardName;

  /**
   * Reached only from bind, once all twelve child lookups have succeeded, so every public field is
   * non-null.
   */
  private PaymentSavedCardListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView cvvError, @NonNull AppCompatEditText etEnterCvv,
      @NonNull ImageView ivCardIcon, @NonNull View lineDivider,
      @NonNull NexGenInLineOfferWidget offerWidget,
      @NonNull ConstraintLayout paymentSavedCardLayout,
      @NonNull SafeClickCustomButton placeOrderBtn, @NonNull AppCompatImageView rbSavedCard,
      @NonNull CustomTextView tvCardHint, @NonNull CustomTextView tvCardMessage,
      @NonNull CustomTextView tvCvvNotRequired, @NonNull CustomTextView tvDeleteCard,
      @NonNull CustomTextView tvSavedCardName) {
    this.rootView = rootView;
    this.cvvError = cvvError;
    this.etEnterCvv = etEnterCvv;
    this.ivCardIcon = ivCardIcon;
    this.lineDivider = lineDivider;
    this.offerWidget = offerWidget;
    this.paymentSavedCardLayout = paymentSavedCardLayout;
    this.placeOrderBtn = placeOrderBtn;
    this.rbSavedCard = rbSavedCard;
    this.tvCardHint = tvCardHint;
    this.tvCardMessage = tvCardMessage;
    this.tvCvvNotRequired = tvCvvNotRequired;
    this.tvDeleteCard = tvDeleteCard;
    this.tvSavedCardName = tvSavedCardName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSavedCardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the row's root, which bind needs; the parent
    // is only used for layout params. Passing true for attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.payment_saved_card_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSavedCardListItemBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so the exception names only the
      // earliest missing id. For example, a layout lacking both et_enter_cvv and tv_delete_card
      // reports et_enter_cvv and never checks tv_delete_card.
      id = R.id.cvv_error;
      CustomTextView cvvError = ViewBindings.findChildViewById(rootView, id);
      if (cvvError == null) {
        break missingId;
      }

      id = R.id.et_enter_cvv;
      AppCompatEditText etEnterCvv = ViewBindings.findChildViewById(rootView, id);
      if (etEnterCvv == null) {
        break missingId;
      }

      id = R.id.iv_card_icon;
      ImageView ivCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCardIcon == null) {
        break missingId;
      }

      id = R.id.line_divider;
      View lineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }

      id = R.id.offer_widget;
      NexGenInLineOfferWidget offerWidget = ViewBindings.findChildViewById(rootView, id);
      if (offerWidget == null) {
        break missingId;
      }

      // No lookup here, because ViewBindings.findChildViewById searches only the root's children;
      // the root itself is used and can never be reported missing. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout paymentSavedCardLayout = (ConstraintLayout) rootView;

      id = R.id.place_order_btn;
      SafeClickCustomButton placeOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderBtn == null) {
        break missingId;
      }

      id = R.id.rb_saved_card;
      AppCompatImageView rbSavedCard = ViewBindings.findChildViewById(rootView, id);
      if (rbSavedCard == null) {
        break missingId;
      }

      id = R.id.tv_card_hint;
      CustomTextView tvCardHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCardHint == null) {
        break missingId;
      }

      id = R.id.tv_card_message;
      CustomTextView tvCardMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvCardMessage == null) {
        break missingId;
      }

      id = R.id.tv_cvv_not_required;
      CustomTextView tvCvvNotRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvCvvNotRequired == null) {
        break missingId;
      }

      id = R.id.tv_delete_card;
      CustomTextView tvDeleteCard = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteCard == null) {
        break missingId;
      }

      id = R.id.tv_saved_card_name;
      CustomTextView tvSavedCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvSavedCardName == null) {
        break missingId;
      }

      return new PaymentSavedCardListItemBinding((ConstraintLayout) rootView, cvvError, etEnterCvv,
          ivCardIcon, lineDivider, offerWidget, paymentSavedCardLayout, placeOrderBtn, rbSavedCard,
          tvCardHint, tvCardMessage, tvCvvNotRequired, tvDeleteCard, tvSavedCardName);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the message.
    // The unchecked NullPointerException means callers are not forced to catch it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
