/*
 * Binds the views of the e-voucher details layout, a ConstraintLayout root, to typed fields for a
 * payment screen. inflate builds the layout from its resource, optionally adds it to the parent,
 * and then hands the root to bind. bind checks each required child id in turn and wraps the
 * progress-layout child in its own nested ConstraintRootBinding. It throws a NullPointerException
 * naming the first absent id; otherwise the private constructor stores the views. outerLayout is
 * the inflated root itself, not a looked-up child.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.customviews.languagecustom.SafeClickCustomButton;
import com.Bralenor.paymentnexgen.widget.NexGenPaymentAlertMessageWidget;
import com.bralenor.srilanka.R;

public final class NexGenEVoucherDetailsBinding implements ViewBinding {
  public final CustomTextView balanceTagText;

  public final SafeClickCustomButton payNowButton;

  /**
   * Set by casting the root rather than by an id lookup, so it is the same object getRoot returns.
   */
  public final ConstraintLayout outerLayout;

  public final ConstraintLayout buttonContainer;

  public final NexGenPaymentAlertMessageWidget errorWidget;

  public final LinearLayout errorWidgetContainer;

  /**
   * A nested binding built from the child under R.id.ngp_progress_layout; that child's own views
   * are reached through it.
   */
  public final ConstraintRootBinding progressLayout;

  public final CustomTextView finalAmountText;

  public final CustomTextView finalAmountTagText;

  public final CustomTextView grandTotalAmountText;

  public final CustomTextView grandTotalTagText;

  public final ConstraintLayout textContainer;

  public final ConstraintLayout toolbar;

  private final ConstraintLayout rootView;

  public final ImageView toolbarCloseIcon;

  public final View toolbarSeparator;

  public final CustomTextView toolbarTitleText;

  public final CustomTextView voucherAmountText;

  public final CustomTextView voucherTagText;

  /**
   * Arguments are positional, and nine parameters are CustomTextView. Swapping two of them in bind
   * still compiles but silently puts texts in the wrong fields.
   */
  private NexGenEVoucherDetailsBinding(ConstraintLayout rootView,
      SafeClickCustomButton payNowButton, ConstraintLayout outerLayout,
      ConstraintLayout buttonContainer, ConstraintLayout textContainer,
      NexGenPaymentAlertMessageWidget errorWidget, LinearLayout errorWidgetContainer,
      ConstraintRootBinding progressLayout, ConstraintLayout toolbar, ImageView toolbarCloseIcon,
      View toolbarSeparator, CustomTextView balanceTagText, CustomTextView finalAmountText,
      CustomTextView finalAmountTagText, CustomTextView grandTotalAmountText,
      CustomTextView grandTotalTagText, CustomTextView toolbarTitleText,
      CustomTextView voucherAmountText, CustomTextView voucherTagText) {
    this.rootView = rootView;
    this.payNowButton = payNowButton;
    this.outerLayout = outerLayout;
    this.buttonContainer = buttonContainer;
    this.textContainer = textContainer;
    this.errorWidget = errorWidget;
    this.errorWidgetContainer = errorWidgetContainer;
    this.progressLayout = progressLayout;
    this.toolbar = toolbar;
    this.toolbarCloseIcon = toolbarCloseIcon;
    this.toolbarSeparator = toolbarSeparator;
    this.balanceTagText = balanceTagText;
    this.finalAmountText = finalAmountText;
    this.finalAmountTagText = finalAmountTagText;
    this.grandTotalAmountText = grandTotalAmountText;
    this.grandTotalTagText = grandTotalTagText;
    this.toolbarTitleText = toolbarTitleText;
    this.voucherAmountText = voucherAmountText;
    this.voucherTagText = voucherTagText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static NexGenEVoucherDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater size the root with the parent's
    // layout params while leaving the attach step to this method.
    View root = inflater.inflate(R.layout.nexgen_e_voucher_details_layout, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. When attachToParent is true and a required view is missing, the
    // exception is thrown with the root already added to the parent.
    return bind(root);
  }

  public static NexGenEVoucherDetailsBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The pay-now button is checked before the root cast below, so its absence is reported even
      // when the root has the wrong type.
      id = R.id.button_pay_now;
      SafeClickCustomButton payNowButton = ViewBindings.findChildViewById(rootView, id);
      if (payNowButton == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here, even when a later view is also missing.
      ConstraintLayout outerLayout = (ConstraintLayout) rootView;

      id = R.id.cl_container_button;
      ConstraintLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.cl_tv_container;
      ConstraintLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.error_widget;
      NexGenPaymentAlertMessageWidget errorWidget = ViewBindings.findChildViewById(rootView, id);
      if (errorWidget == null) {
        break missingId;
      }

      id = R.id.error_widget_container;
      LinearLayout errorWidgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorWidgetContainer == null) {
        break missingId;
      }

      id = R.id.ngp_progress_layout;
      // Fetched as a plain View because its children are resolved by the nested binding, not by
      // this class.
      View ngpProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (ngpProgressLayout == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates straight out of this method, bypassing the
      // missing-id message below.
      ConstraintRootBinding binding_ngpProgressLayout = ConstraintRootBinding.bind(ngpProgressLayout);

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_close_icon;
      ImageView toolbarCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCloseIcon == null) {
        break missingId;
      }

      id = R.id.toolbar_separator;
      View toolbarSeparator = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSeparator == null) {
        break missingId;
      }

      id = R.id.tv_balance_tag;
      CustomTextView balanceTagText = ViewBindings.findChildViewById(rootView, id);
      if (balanceTagText == null) {
        break missingId;
      }

      id = R.id.tv_final_amount;
      CustomTextView finalAmountText = ViewBindings.findChildViewById(rootView, id);
      if (finalAmountText == null) {
        break missingId;
      }

      id = R.id.tv_final_amount_tag;
      CustomTextView finalAmountTagText = ViewBindings.findChildViewById(rootView, id);
      if (finalAmountTagText == null) {
        break missingId;
      }

      id = R.id.tv_grand_total_amount;
      CustomTextView grandTotalAmountText = ViewBindings.findChildViewById(rootView, id);
      if (grandTotalAmountText == null) {
        break missingId;
      }

      id = R.id.tv_grand_total_tag;
      CustomTextView grandTotalTagText = ViewBindings.findChildViewById(rootView, id);
      if (grandTotalTagText == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      CustomTextView toolbarTitleText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleText == null) {
        break missingId;
      }

      id = R.id.tv_voucher_amount;
      CustomTextView voucherAmountText = ViewBindings.findChildViewById(rootView, id);
      if (voucherAmountText == null) {
        break missingId;
      }

      id = R.id.tv_voucher_tag;
      CustomTextView voucherTagText = ViewBindings.findChildViewById(rootView, id);
      if (voucherTagText == null) {
        break missingId;
      }

      // The root is cast a second time here; it is the same reference already held in outerLayout.
      return new NexGenEVoucherDetailsBinding((ConstraintLayout) rootView, payNowButton,
          outerLayout, buttonContainer, textContainer, errorWidget, errorWidgetContainer,
          binding_ngpProgressLayout, toolbar, toolbarCloseIcon, toolbarSeparator, balanceTagText,
          finalAmountText, finalAmountTagText, grandTotalAmountText, grandTotalTagText,
          toolbarTitleText, voucherAmountText, voucherTagText);
    }
    // The id names whichever lookup broke out. For example, if only tv_final_amount is absent,
    // every earlier check passes and the message names R.id.tv_final_amount's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
