/*
 * Gives typed access to the views of the nexgen_card_confirmation_dialog_layout layout, which
 * contains a toolbar, tag and value text fields, and a LinearProgressIndicator. inflate creates
 * the layout and passes it to bind. bind checks eighteen child ids in order and throws a
 * NullPointerException naming the first that is absent. The root ConstraintLayout is held twice:
 * in the private rootView field behind getRoot, and in the public rootView2 field. All fields are
 * final and set only by the private constructor, so a binding never changes which views it points
 * to.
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

public final class NexgenCardConfirmationDialogBinding implements ViewBinding {
  /**
   * The root passed to bind; the public rootView2 field refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final LinearProgressIndicator codWaitTimer;

  /**
   * A Guideline positions other views inside the ConstraintLayout, but bind still treats it as
   * required and fails if its id is absent.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final View indicatorLine;

  @NonNull
  public final ImageView ivToolbarClose;

  /**
   * Not found by id. bind assigns the root view itself, so rootView2 and getRoot() return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView2;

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
   * Private, so bind is the only path to an instance and every argument has already passed a null
   * check.
   */
  private NexgenCardConfirmationDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull LinearProgressIndicator codWaitTimer,
      @NonNull Guideline guideline, @NonNull View indicatorLine,
      @NonNull ImageView ivToolbarClose, @NonNull ConstraintLayout rootView2,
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
    this.rootView2 = rootView2;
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

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it. Passing
   * false to the inflater lets the parent supply layout parameters without attaching the view
   * twice.
   */
  @NonNull
  public static NexgenCardConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is nexgen_card_confirmation_dialog_layout. Edits to the views bound here
    // belong in that resource file.
    View root = inflater.inflate(R.layout.nexgen_card_confirmation_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view tree that already exists; the root must be a ConstraintLayout, and all eighteen
   * ids listed below must be present under it.
   */
  @NonNull
  public static NexgenCardConfirmationDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // As an example of the id tracking: if cl_container is found but cod_wait_timer is not, the
    // break leaves id at R.id.cod_wait_timer, and that name appears in the thrown message.
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cod_wait_timer;
      // findChildViewById is generic, so the type check happens when its result is assigned. A
      // view with this id but of another class throws ClassCastException, not the missing-view
      // error.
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

      // This cast sits between lookups. A missing id among the first five is reported first, but a
      // root that is not a ConstraintLayout throws here before toolbar and the later ids are
      // checked.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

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

      // Casting rootView again yields the same object as rootView2, so both fields hold one view.
      return new NexgenCardConfirmationDialogBinding((ConstraintLayout) rootView, clContainer,
          codWaitTimer, guideline, indicatorLine, ivToolbarClose, rootView2, toolbar,
          toolbarSeparator, tvAddress, tvAmount, tvCancelOrder, tvItemDescription, tvOrderTypeTitle,
          tvPayment, tvPlacingOrder, tvTagAmount, tvTagItems, tvTagPayment, tvToolbarTitle);
    }
    // getResourceName converts the id left by the break into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
