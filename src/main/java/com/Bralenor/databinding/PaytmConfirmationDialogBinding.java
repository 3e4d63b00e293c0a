/*
 * Holds typed references to the views of the confirmation dialog layout. That layout is a
 * ConstraintLayout tree with a toolbar, a LinearProgressIndicator, a Guideline and text views for
 * amount, items, payment and address. inflate builds the tree and calls bind, which runs eighteen
 * id lookups in a fixed order. bind stops at the first missing view with a NullPointerException
 * naming it, and otherwise builds one instance. getRoot and the public rootLayout field refer to
 * the same root object.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Created only by bind. Every field is final and set once in the constructor.
 */
public final class PaytmConfirmationDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  /**
   * A Material linear progress indicator. This class only holds it and sets neither progress nor
   * its maximum.
   */
  @NonNull
  public final LinearProgressIndicator codWaitTimer;

  /**
   * A ConstraintLayout helper that other views are positioned against. It draws nothing itself,
   * yet bind still requires it to be present.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final View indicatorLine;

  @NonNull
  public final ImageView ivToolbarClose;

  /**
   * Same object as rootView, because bind casts the root instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final View toolbarSeparator;

  @NonNull
  public final CustomTextView tvAddress;

  @NonNull
  public final CustomTextView tvAmount;

  @NonNull
  public final CustomTextView tvCancelOrder;

  @NonNull
  public final CustomTextView tvItemDescription;

  @NonNull
  public final CustomTextView tvOrderTypeTitle;

  @NonNull
  public final CustomTextView tvPayment;

  @NonNull
  public final CustomTextView tvPlacingOrder;

  @NonNull
  public final CustomTextView tvTagAmount;

  @NonNull
  public final CustomTextView tvTagItems;

  @NonNull
  public final CustomTextView tvTagPayment;

  @NonNull
  public final CustomTextView tvToolbarTitle;

  /**
   * Stores references only. bind passes the cast root both as rootView and as rootLayout.
   */
  private PaytmConfirmationDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull LinearProgressIndicator codWaitTimer,
      @NonNull Guideline guideline, @NonNull View indicatorLine,
      @NonNull ImageView ivToolbarClose, @NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout toolbar, @NonNull View toolbarSeparator,
      @NonNull CustomTextView tvAddress, @NonNull CustomTextView tvAmount,
      @NonNull CustomTextView tvCancelOrder, @NonNull CustomTextView tvItemDescription,
      @NonNull CustomTextView tvOrderTypeTitle, @NonNull CustomTextView tvPayment,
      @NonNull CustomTextView tvPlacingOrder, @NonNull CustomTextView tvTagAmount,
      @NonNull CustomTextView tvTagItems, @NonNull CustomTextView tvTagPayment,
      @NonNull CustomTextView tvToolbarTitle) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.codWaitTimer = codWaitTimer;
    this.guideline = guideline;
    this.indicatorLine = indicatorLine;
    this.ivToolbarClose = ivToolbarClose;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.toolbarSeparator = toolbarSeparator;
    this.tvAddress = tvAddress;
    this.tvAmount = tvAmount;
    this.tvCancelOrder = tvCancelOrder;
    this.tvItemDescription = tvItemDescription;
    this.tvOrderTypeTitle = tvOrderTypeTitle;
    this.tvPayment = tvPayment;
    this.tvPlacingOrder = tvPlacingOrder;
    this.tvTagAmount = tvTagAmount;
    this.tvTagItems = tvTagItems;
    this.tvTagPayment = tvTagPayment;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaytmConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while not attaching lets the root's layout params come from parent. Attaching
    // is left to the check below.
    View root = inflater.inflate(R.layout.paytm_confirmation_dialog_layout, parent, false);
    // If attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaytmConfirmationDialogBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it identifies the view that was not
    // found.
    int id;
    // The first null lookup ends the block. For example, if both tv_amount and tv_toolbar_title
    // are missing, the message names tv_amount because it is checked earlier.
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cod_wait_timer;
      LinearProgressIndicator codWaitTimer = ViewBindings.findChildViewById(rootView, id);
      if (codWaitTimer == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.indicator_line;
      View indicatorLine = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLine == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_close;
      ImageView ivToolbarClose = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarClose == null) {
        break missingId;
      }

      // The cast follows five lookups. A root that is not a ConstraintLayout throws a
      // ClassCastException only once cl_container through iv_toolbar_close have been found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // The view with the toolbar id must be a ConstraintLayout for this assignment to hold; any
      // other type throws a ClassCastException.
      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_separator;
      View toolbarSeparator = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSeparator == null) {
        break missingId;
      }

      id = R.id.tv_address;
      CustomTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      CustomTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_cancel_order;
      CustomTextView tvCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelOrder == null) {
        break missingId;
      }

      id = R.id.tv_item_description;
      CustomTextView tvItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDescription == null) {
        break missingId;
      }

      id = R.id.tv_order_type_title;
      CustomTextView tvOrderTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTypeTitle == null) {
        break missingId;
      }

      id = R.id.tv_payment;
      CustomTextView tvPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvPayment == null) {
        break missingId;
      }

      id = R.id.tv_placing_order;
      CustomTextView tvPlacingOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvPlacingOrder == null) {
        break missingId;
      }

      id = R.id.tv_tag_amount;
      CustomTextView tvTagAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTagAmount == null) {
        break missingId;
      }

      id = R.id.tv_tag_items;
      CustomTextView tvTagItems = ViewBindings.findChildViewById(rootView, id);
      if (tvTagItems == null) {
        break missingId;
      }

      id = R.id.tv_tag_payment;
      CustomTextView tvTagPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvTagPayment == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      CustomTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // rootView is cast again here, giving the same object already held in rootLayout.
      return new PaytmConfirmationDialogBinding((ConstraintLayout) rootView, clContainer,
          codWaitTimer, guideline, indicatorLine, ivToolbarClose, rootLayout, toolbar,
          toolbarSeparator, tvAddress, tvAmount, tvCancelOrder, tvItemDescription, tvOrderTypeTitle,
          tvPayment, tvPlacingOrder, tvTagAmount, tvTagItems, tvTagPayment, tvToolbarTitle);
    }
    // getResourceName converts the failing id to its full name for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
