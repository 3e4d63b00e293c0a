/*
 * Binds the wallet-linking dialog layout, a ConstraintLayout root holding a CustomButton, several
 * ConstraintLayouts, an error widget, a LinearLayout, a TextInputLayout and a TextInputEditText,
 * an ImageView, a plain View, two CustomTextViews and an included progress layout. The only
 * inflate method inflates without attaching, optionally adds the root to the parent, and calls
 * bind. bind resolves thirteen child ids in order, wraps the progress include in a
 * ConstraintRootBinding, and uses the root itself for rootLayout. The first missing id ends the
 * lookup with a NullPointerException naming it.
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

import com.Bralenor.customviews.languagecustom.CustomButton;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.paymentnexgen.widget.NexGenPaymentAlertMessageWidget;
import com.bralenor.srilanka.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class PaytmLinkWalletDialogBinding implements ViewBinding {
  /**
   * getRoot() returns this field, and rootLayout holds the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton buttonLinkNow;

  @NonNull
  public final ConstraintLayout containerButtonLayout;

  @NonNull
  public final ConstraintLayout edittextContainer;

  @NonNull
  public final NexGenPaymentAlertMessageWidget errorWidget;

  @NonNull
  public final LinearLayout errorWidgetContainer;

  @NonNull
  public final TextInputEditText etMobileNumber;

  @NonNull
  public final TextInputLayout mobileNumberLayout;

  /**
   * Holds the included progress layout's binding rather than its View, so its children are reached
   * through this field.
   */
  @NonNull
  public final ConstraintRootBinding progressLayout;

  /**
   * The same object as getRoot(); bind assigns the root view to it without a lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final ImageView toolbarCloseIcon;

  @NonNull
  public final View toolbarSeparator;

  @NonNull
  public final CustomTextView text;

  @NonNull
  public final CustomTextView toolbarTitle;

  private PaytmLinkWalletDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton buttonLinkNow, @NonNull ConstraintLayout containerButtonLayout,
      @NonNull ConstraintLayout edittextContainer,
      @NonNull NexGenPaymentAlertMessageWidget errorWidget,
      @NonNull LinearLayout errorWidgetContainer, @NonNull TextInputEditText etMobileNumber,
      @NonNull TextInputLayout mobileNumberLayout, @NonNull ConstraintRootBinding progressLayout,
      @NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout toolbar,
      @NonNull ImageView toolbarCloseIcon, @NonNull View toolbarSeparator,
      @NonNull CustomTextView text, @NonNull CustomTextView toolbarTitle) {
    this.rootView = rootView;
    this.buttonLinkNow = buttonLinkNow;
    this.containerButtonLayout = containerButtonLayout;
    this.edittextContainer = edittextContainer;
    this.errorWidget = errorWidget;
    this.errorWidgetContainer = errorWidgetContainer;
    this.etMobileNumber = etMobileNumber;
    this.mobileNumberLayout = mobileNumberLayout;
    this.progressLayout = progressLayout;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.toolbarCloseIcon = toolbarCloseIcon;
    this.toolbarSeparator = toolbarSeparator;
    this.text = text;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument overload, so callers without a container pass null and false.
   */
  @NonNull
  public static PaytmLinkWalletDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the dialog's own root, which bind casts to
    // ConstraintLayout; a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.paytm_link_wallet_dialog_layout, parent, false);
    // Precondition: true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaytmLinkWalletDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.button_link_now;
      CustomButton buttonLinkNow = ViewBindings.findChildViewById(rootView, id);
      if (buttonLinkNow == null) {
        break missingId;
      }

      id = R.id.cl_container_button;
      ConstraintLayout containerButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerButtonLayout == null) {
        break missingId;
      }

      id = R.id.cl_edittext_container;
      ConstraintLayout edittextContainer = ViewBindings.findChildViewById(rootView, id);
      if (edittextContainer == null) {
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

      id = R.id.et_mobile_number;
      // Stored in the etMobileNumber field; the local name differs, but the constructor's argument
      // order maps it there.
      TextInputEditText mobileNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumberEditText == null) {
        break missingId;
      }

      id = R.id.input_layout_mobile_number;
      TextInputLayout mobileNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumberLayout == null) {
        break missingId;
      }

      id = R.id.ngp_progress_layout;
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      // The include is bound here, once the eight lookups up to and including ngp_progress_layout
      // have succeeded and before any toolbar id is checked.
      ConstraintRootBinding binding_progressLayout = ConstraintRootBinding.bind(progressLayout);

      // This step does no lookup, so it cannot break out; rootLayout and the constructor's first
      // argument are the same object.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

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

      id = R.id.toolbar_seperator;
      View toolbarSeparator = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSeparator == null) {
        break missingId;
      }

      id = R.id.tv_text;
      CustomTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      CustomTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Swapping two arguments of
      // different types fails to compile, but swapping two of the same type, such as toolbar and
      // rootLayout, would not.
      return new PaytmLinkWalletDialogBinding((ConstraintLayout) rootView, buttonLinkNow,
          containerButtonLayout, edittextContainer, errorWidget, errorWidgetContainer,
          mobileNumberEditText, mobileNumberLayout, binding_progressLayout, rootLayout, toolbar,
          toolbarCloseIcon, toolbarSeparator, text, toolbarTitle);
    }
    // Example: if input_layout_mobile_number is the only missing id, every earlier lookup passes,
    // id holds it here, and the message names its full package:id/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
