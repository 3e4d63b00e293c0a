/*
 * Wraps the nexgen_e_voucher_layout tree, rooted at a ConstraintLayout, in an immutable holder of
 * typed references: a text input and its layout, a toolbar with icon, separator and title, an
 * error widget, a continue button and an included progress layout. inflate creates the tree
 * unattached, optionally attaches it, and delegates to bind. bind looks up eleven children in a
 * fixed order among the root's descendants and gives up at the first absent one, throwing a
 * NullPointerException that names that id. The included progress view is wrapped by
 * ConstraintRootBinding.bind, which checks that layout's own required children.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.customviews.languagecustom.SafeClickCustomButton;
import com.Bralenor.paymentnexgen.widget.NexGenPaymentAlertMessageWidget;
import com.bralenor.srilanka.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class NexGenEVoucherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SafeClickCustomButton continueButton;

  @NonNull
  public final ConstraintLayout buttonContainer;

  @NonNull
  public final NexGenPaymentAlertMessageWidget errorMessageWidget;

  @NonNull
  public final LinearLayout errorWidgetContainer;

  @NonNull
  public final TextInputEditText etVoucherNumber;

  @NonNull
  public final TextInputLayout voucherNumberLayout;

  /**
   * Nested binding for the included layout, so its children are reached through progressLayout's
   * own fields rather than directly.
   */
  @NonNull
  public final ConstraintRootBinding progressLayout;

  /**
   * Not a child lookup: bind assigns the root itself here, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final ImageView toolbarCloseIcon;

  @NonNull
  public final View toolbarSeparator;

  @NonNull
  public final CustomTextView toolbarTitle;

  private NexGenEVoucherBinding(@NonNull ConstraintLayout rootView,
      @NonNull SafeClickCustomButton continueButton, @NonNull ConstraintLayout buttonContainer,
      @NonNull NexGenPaymentAlertMessageWidget errorMessageWidget,
      @NonNull LinearLayout errorWidgetContainer, @NonNull TextInputEditText etVoucherNumber,
      @NonNull TextInputLayout voucherNumberLayout, @NonNull ConstraintRootBinding progressLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout toolbar,
      @NonNull ImageView toolbarCloseIcon, @NonNull View toolbarSeparator,
      @NonNull CustomTextView toolbarTitle) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.buttonContainer = buttonContainer;
    this.errorMessageWidget = errorMessageWidget;
    this.errorWidgetContainer = errorWidgetContainer;
    this.etVoucherNumber = etVoucherNumber;
    this.voucherNumberLayout = voucherNumberLayout;
    this.progressLayout = progressLayout;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.toolbarCloseIcon = toolbarCloseIcon;
    this.toolbarSeparator = toolbarSeparator;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NexGenEVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root instead of parent,
    // which bind requires; parent, if given, still supplies layout params. If attachToParent is
    // true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.nexgen_e_voucher_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NexGenEVoucherBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id is reassigned before every lookup, so when a break leaves this block it still holds the
    // id that was not found. If several children are absent, the first in this order is the one
    // reported.
    missingId: {
      id = R.id.button_continue;
      // findChildViewById searches only below rootView and casts to the declared type, so a view
      // of another class under this id throws ClassCastException instead of reaching the break.
      SafeClickCustomButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.cl_container_button;
      ConstraintLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.error_widget;
      NexGenPaymentAlertMessageWidget errorMessageWidget = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageWidget == null) {
        break missingId;
      }

      id = R.id.error_widget_container;
      LinearLayout errorWidgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorWidgetContainer == null) {
        break missingId;
      }

      id = R.id.et_voucher_number;
      TextInputEditText voucherNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (voucherNumberInput == null) {
        break missingId;
      }

      id = R.id.input_layout_voucher_number;
      TextInputLayout voucherNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (voucherNumberLayout == null) {
        break missingId;
      }

      id = R.id.ngp_progress_layout;
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      // May throw its own missing-view NullPointerException for children inside the included
      // layout.
      ConstraintRootBinding binding_progressLayout = ConstraintRootBinding.bind(progressLayout);

      // Throws ClassCastException if the root is not a ConstraintLayout, before the remaining
      // lookups run.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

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

      id = R.id.tv_toolbar_title;
      CustomTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // All eleven children were found; the root is cast again for the rootView field, so it is
      // the same object as contentLayout.
      return new NexGenEVoucherBinding((ConstraintLayout) rootView, continueButton, buttonContainer,
          errorMessageWidget, errorWidgetContainer, voucherNumberInput, voucherNumberLayout,
          binding_progressLayout, contentLayout, toolbar, toolbarCloseIcon, toolbarSeparator,
          toolbarTitle);
    }
    // getResourceName gives a package:type/entry string, so a missing toolbar yields a message
    // ending in :id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
