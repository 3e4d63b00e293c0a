/*
 * Collects the views of the dialog layout nex_gen_cod_details_dialog_layout into one object with
 * final fields: the toolbar, a progress indicator, a guideline, divider lines and the text views
 * for address, amount, items, payment and order state. inflate creates the layout, letting the
 * parent supply only layout parameters, attaches it by hand when asked, and then calls bind. bind
 * looks the children up in a fixed order and stops at the first absent one, throwing with that
 * id's resource name. The root view also fills the root field, so it is not looked up by id.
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

public final class CodDetailsDialogBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final ConstraintLayout clContainer;

  /**
   * A Material progress indicator; the binding only stores it, so showing progress is up to the
   * caller.
   */
  public final LinearProgressIndicator codWaitTimer;

  public final Guideline guideline;

  public final View indicatorLine;

  public final ImageView ivToolbarClose;

  /**
   * Not a looked-up child: bind fills it with the root view itself, so root and getRoot() refer to
   * the same layout.
   */
  public final ConstraintLayout root;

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
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private CodDetailsDialogBinding(
      ConstraintLayout rootView,
      ConstraintLayout clContainer,
      LinearProgressIndicator codWaitTimer,
      Guideline guideline,
      View indicatorLine,
      ImageView ivToolbarClose,
      ConstraintLayout root,
      ConstraintLayout toolbar,
      View toolbarSeparator,
      CustomTextView tvAddress,
      CustomTextView tvAmount,
      CustomTextView tvCancelOrder,
      CustomTextView tvItemDescription,
      CustomTextView tvOrderTypeTitle,
      CustomTextView tvPayment,
      CustomTextView tvPlacingOrder,
      CustomTextView tvTagAmount,
      CustomTextView tvTagItems,
      CustomTextView tvTagPayment,
      CustomTextView tvToolbarTitle) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.codWaitTimer = codWaitTimer;
    this.guideline = guideline;
    this.indicatorLine = indicatorLine;
    this.ivToolbarClose = ivToolbarClose;
    this.root = root;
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

  public static CodDetailsDialogBinding bind(View rootView) {
    
    int id;
    // Each lookup sets id before it searches, so on a break id names the view that was missing;
    // the lookups after the failing one never run.
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cod_wait_timer;
      // The generic lookup result is cast to the declared type at this assignment. A view with
      // this id but a different class throws ClassCastException here instead of taking the
      // missing-id path.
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

      // There is no lookup or null check here: the root is cast directly. A root that is not a
      // ConstraintLayout fails with ClassCastException at this point, after the first five
      // children were already found.
      ConstraintLayout root = (ConstraintLayout) rootView;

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

      // Argument order must match the constructor's parameter order exactly. Many neighbouring
      // parameters share the CustomTextView type, so a swap would still compile but would assign
      // the wrong text views.
      return new CodDetailsDialogBinding((ConstraintLayout) rootView, clContainer, codWaitTimer,
          guideline, indicatorLine, ivToolbarClose, root, toolbar, toolbarSeparator, tvAddress,
          tvAmount, tvCancelOrder, tvItemDescription, tvOrderTypeTitle, tvPayment, tvPlacingOrder,
          tvTagAmount, tvTagItems, tvTagPayment, tvToolbarTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name,
    // so the message shows the id as written in the layout XML.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static CodDetailsDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout parameters for that
    // parent while leaving attachment to the check below.
    View root = inflater.inflate(R.layout.nex_gen_cod_details_dialog_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }
}
