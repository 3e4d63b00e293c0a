/*
 * Holds typed references to the views of payment_bin_offer_widget_row_layout, among them a
 * RecyclerView, a NexGenInLineOfferWidget and two MaterialCardView containers. inflate builds the
 * layout and passes its root to bind. bind resolves twelve ids under that root in a fixed order
 * and stops at the first missing one with a NullPointerException naming it. Otherwise it passes
 * everything to the private constructor.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomButton;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.paymentnexgen.widget.NexGenInLineOfferWidget;
import com.bralenor.srilanka.R;
import com.google.android.material.card.MaterialCardView;

public final class PaymentBinOfferWidgetRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field's type is what bind casts its lookup result to; a view of another class under the
   * same id fails with ClassCastException, not the missing-id error.
   */
  @NonNull
  public final ConstraintLayout addCardBtn;

  @NonNull
  public final MaterialCardView binContainer;

  @NonNull
  public final LinearLayoutCompat contentLl;

  @NonNull
  public final AppCompatImageView icImage;

  @NonNull
  public final NexGenInLineOfferWidget offerWidget;

  @NonNull
  public final MaterialCardView otherContainer;

  /**
   * Not a child view: bind sets it to the root passed in, the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CustomButton payUsingOtherPaymentModeBtn;

  @NonNull
  public final CustomTextView payUsingOtherPaymentModeLayoutErrorText;

  @NonNull
  public final RecyclerView rvCardsList;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvTitleOther;

  @NonNull
  public final CustomTextView tvTitleParent;

  /**
   * Several parameters share the CustomTextView or MaterialCardView type, so a reordering would
   * compile yet wire views to the wrong fields.
   */
  private PaymentBinOfferWidgetRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addCardBtn, @NonNull MaterialCardView binContainer,
      @NonNull LinearLayoutCompat contentLl, @NonNull AppCompatImageView icImage,
      @NonNull NexGenInLineOfferWidget offerWidget, @NonNull MaterialCardView otherContainer,
      @NonNull ConstraintLayout rootLayout, @NonNull CustomButton payUsingOtherPaymentModeBtn,
      @NonNull CustomTextView payUsingOtherPaymentModeLayoutErrorText,
      @NonNull RecyclerView rvCardsList, @NonNull CustomTextView tvTitle,
      @NonNull CustomTextView tvTitleOther, @NonNull CustomTextView tvTitleParent) {
    this.rootView = rootView;
    this.addCardBtn = addCardBtn;
    this.binContainer = binContainer;
    this.contentLl = contentLl;
    this.icImage = icImage;
    this.offerWidget = offerWidget;
    this.otherContainer = otherContainer;
    this.rootLayout = rootLayout;
    this.payUsingOtherPaymentModeBtn = payUsingOtherPaymentModeBtn;
    this.payUsingOtherPaymentModeLayoutErrorText = payUsingOtherPaymentModeLayoutErrorText;
    this.rvCardsList = rvCardsList;
    this.tvTitle = tvTitle;
    this.tvTitleOther = tvTitleOther;
    this.tvTitleParent = tvTitleParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentBinOfferWidgetRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards keeps the returned view as the row's root,
    // which bind needs to search.
    View root = inflater.inflate(R.layout.payment_bin_offer_widget_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentBinOfferWidgetRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_card_btn;
      ConstraintLayout addCardBtn = ViewBindings.findChildViewById(rootView, id);
      if (addCardBtn == null) {
        break missingId;
      }

      id = R.id.bin_container;
      MaterialCardView binContainer = ViewBindings.findChildViewById(rootView, id);
      if (binContainer == null) {
        break missingId;
      }

      id = R.id.content_ll;
      LinearLayoutCompat contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.ic_image;
      AppCompatImageView icImage = ViewBindings.findChildViewById(rootView, id);
      if (icImage == null) {
        break missingId;
      }

      id = R.id.offer_widget;
      NexGenInLineOfferWidget offerWidget = ViewBindings.findChildViewById(rootView, id);
      if (offerWidget == null) {
        break missingId;
      }

      id = R.id.other_container;
      MaterialCardView otherContainer = ViewBindings.findChildViewById(rootView, id);
      if (otherContainer == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root of another class holding the first six ids fails
      // here before payUsingOtherPaymentModeBtn is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.payUsingOtherPaymentModeBtn;
      CustomButton payUsingOtherPaymentModeBtn = ViewBindings.findChildViewById(rootView, id);
      if (payUsingOtherPaymentModeBtn == null) {
        break missingId;
      }

      id = R.id.payUsingOtherPaymentModeLayoutErrorText;
      CustomTextView payUsingOtherPaymentModeLayoutErrorText = ViewBindings.findChildViewById(rootView, id);
      if (payUsingOtherPaymentModeLayoutErrorText == null) {
        break missingId;
      }

      id = R.id.rv_cards_list;
      RecyclerView rvCardsList = ViewBindings.findChildViewById(rootView, id);
      if (rvCardsList == null) {
        break missingId;
      }

      // tv_title also appears in OrderSummaryAlertBoxBinding. The lookup is scoped to this root,
      // so each binding gets its own view.
      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_other;
      CustomTextView tvTitleOther = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleOther == null) {
        break missingId;
      }

      id = R.id.tv_title_parent;
      CustomTextView tvTitleParent = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleParent == null) {
        break missingId;
      }

      return new PaymentBinOfferWidgetRowBinding((ConstraintLayout) rootView, addCardBtn,
          binContainer, contentLl, icImage, offerWidget, otherContainer, rootLayout,
          payUsingOtherPaymentModeBtn, payUsingOtherPaymentModeLayoutErrorText, rvCardsList, tvTitle,
          tvTitleOther, tvTitleParent);
    }
    // For example, when the eight earlier lookups succeed but rv_cards_list is absent, the message
    // ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
