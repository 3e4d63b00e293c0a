/*
 * Exposes every required child of the Amazon confirmation dialog layout as a typed final field, so
 * callers reach each view without searching for it again. inflate builds the view tree, adds it to
 * the parent if asked, and passes the root to bind. bind looks up each child by id in a fixed
 * order. It then either calls the private constructor or throws, naming the first id it could not
 * find. The root appears twice: privately through getRoot and publicly as parentLayout, which is
 * the same object.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class AmazonConfirmationDialogBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind stores the same view in parentLayout.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout clContainer;

  public final LinearProgressIndicator codWaitTimer;

  public final Guideline guideline;

  public final View indicatorLine;

  public final ImageView ivToolbarClose;

  /**
   * This is the root view itself, cast to ConstraintLayout, not a child found by id. It cannot be
   * reported as missing.
   */
  public final ConstraintLayout parentLayout;

  public final ConstraintLayout toolbar;

  public final View toolbarSeparator;

  public final CustomTextView tvAddress;

  public final CustomTextView tvAmount;

  public final CustomTextView tvCancelOrder;

  public final CustomTextView tvItemDescription;

  public final CustomTextView tvOrderTypeTitle;

  public final CustomTextView tvPayment;

  public final CustomTextView tvPlacingOrder;

  public final CustomTextView tvTagAmount;

  public final CustomTextView tvTagItems;

  public final CustomTextView tvTagPayment;

  public final CustomTextView tvToolbarTitle;

  /**
   * Private, so bind is the only way to create an instance. bind calls it only after every lookup
   * has returned a non-null view, so no field is null. Arguments are matched by position. Swapping
   * two arguments of the same type, such as two CustomTextViews, would still compile but fill the
   * wrong fields.
   */
  private AmazonConfirmationDialogBinding(ConstraintLayout rootView,
      ConstraintLayout clContainer, LinearProgressIndicator codWaitTimer,
      Guideline guideline, View indicatorLine, ImageView ivToolbarClose,
      ConstraintLayout parentLayout, ConstraintLayout toolbar,
      View toolbarSeparator, CustomTextView tvAddress, CustomTextView tvAmount,
      CustomTextView tvCancelOrder, CustomTextView tvItemDescription,
      CustomTextView tvOrderTypeTitle, CustomTextView tvPayment,
      CustomTextView tvPlacingOrder, CustomTextView tvTagAmount,
      CustomTextView tvTagItems, CustomTextView tvTagPayment,
      CustomTextView tvToolbarTitle) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.codWaitTimer = codWaitTimer;
    this.guideline = guideline;
    this.indicatorLine = indicatorLine;
    this.ivToolbarClose = ivToolbarClose;
    this.parentLayout = parentLayout;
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The view is inflated with attachToParent false and then added by hand, so bind always receives
   * the layout root rather than the parent. If attachToParent is true and parent is null,
   * parent.addView throws a NullPointerException.
   */
  public static AmazonConfirmationDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout params for that parent
    // type, so the root keeps its layout_width and layout_height.
    View root = inflater.inflate(R.layout.amazon_confirmation_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be the root of this layout and a ConstraintLayout. The first five
   * lookups run before the cast, so a wrong root with a missing child fails with the missing-id
   * exception instead of a ClassCastException. Each result is cast to its declared field type. A
   * child with a matching id but a different class fails with ClassCastException.
   */
  public static AmazonConfirmationDialogBinding bind(View rootView) {
    // A missing child view breaks out with its id so it can be reported.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor call. Only the
    // first missing view is reported. For example, if tv_amount is absent, the lookups stop there
    // and the views after it are never checked.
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

      // The root is reused instead of looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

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

      // Reached only when all 18 id lookups succeeded. rootView is cast again to fill the private
      // root field, the same object as parentLayout.
      return new AmazonConfirmationDialogBinding((ConstraintLayout) rootView, clContainer,
          codWaitTimer, guideline, indicatorLine, ivToolbarClose, parentLayout, toolbar,
          toolbarSeparator, tvAddress, tvAmount, tvCancelOrder, tvItemDescription, tvOrderTypeTitle,
          tvPayment, tvPlacingOrder, tvTagAmount, tvTagItems, tvTagPayment, tvToolbarTitle);
    }
    // getResourceName turns the int id into its "package:type/entry" name for a readable message.
    // For an id the resources cannot resolve, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so inflate and bind declare nothing, and a caller that does not
    // catch it will crash.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
