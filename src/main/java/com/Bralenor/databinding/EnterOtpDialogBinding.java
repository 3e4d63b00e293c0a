/*
 * Binds the views of the OTP entry dialog layout to typed fields: the code input, the resend and
 * change-number texts, the error widget, the toolbar parts and a nested progress binding. inflate
 * builds the view tree and passes it to bind. bind searches the ids one after another and stops at
 * the first absent view, throwing with that view's resource name. The root view is stored twice,
 * once behind getRoot and once as rootContainer, and the progress view is wrapped by its own
 * binding class instead of being kept as a raw view.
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

import com.Bralenor.customviews.OtpEdittext;
import com.Bralenor.customviews.languagecustom.CustomButton;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.paymentnexgen.widget.NexGenPaymentAlertMessageWidget;
import com.bralenor.srilanka.R;

public final class EnterOtpDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; after bind it is the same object as rootContainer, since both come from
   * casting the view passed to bind.
   */
  private final ConstraintLayout rootView;

  public final CustomButton buttonLinkNow;

  public final ConstraintLayout buttonContainer;

  public final ConstraintLayout editTextContainer;

  public final CustomTextView count;

  public final NexGenPaymentAlertMessageWidget errorWidget;

  public final LinearLayout errorWidgetContainer;

  public final LinearLayout textContainer;

  /**
   * A nested binding rather than a view: bind finds the view under ngp_progress_layout and wraps
   * it with ConstraintRootBinding.bind, so its children are reached through this object.
   */
  public final ConstraintRootBinding progressLayout;

  public final OtpEdittext otpEditText;

  /**
   * Not searched for by id but cast from the root, so it can never be the cause of the
   * missing-view exception.
   */
  public final ConstraintLayout rootContainer;

  public final CustomTextView resendOtp;

  public final ConstraintLayout toolbar;

  public final ImageView toolbarCloseIcon;

  public final View toolbarSeparator;

  public final CustomTextView tvChangeNumber;

  public final CustomTextView number;

  public final CustomTextView toolbarTitle;

  private EnterOtpDialogBinding(ConstraintLayout rootView, CustomButton buttonLinkNow,
      ConstraintLayout buttonContainer, ConstraintLayout editTextContainer,
      CustomTextView count, NexGenPaymentAlertMessageWidget errorWidget,
      LinearLayout errorWidgetContainer, LinearLayout textContainer,
      ConstraintRootBinding progressLayout, OtpEdittext otpEditText,
      ConstraintLayout rootContainer, CustomTextView resendOtp, ConstraintLayout toolbar,
      ImageView toolbarCloseIcon, View toolbarSeparator, CustomTextView tvChangeNumber,
      CustomTextView number, CustomTextView toolbarTitle) {
    this.rootView = rootView;
    this.buttonLinkNow = buttonLinkNow;
    this.buttonContainer = buttonContainer;
    this.editTextContainer = editTextContainer;
    this.count = count;
    this.errorWidget = errorWidget;
    this.errorWidgetContainer = errorWidgetContainer;
    this.textContainer = textContainer;
    this.progressLayout = progressLayout;
    this.otpEditText = otpEditText;
    this.rootContainer = rootContainer;
    this.resendOtp = resendOtp;
    this.toolbar = toolbar;
    this.toolbarCloseIcon = toolbarCloseIcon;
    this.toolbarSeparator = toolbarSeparator;
    this.tvChangeNumber = tvChangeNumber;
    this.number = number;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so the parent only supplies layout params, then adds the view
   * itself when attachToParent is true; in that case parent must be non-null or addView throws
   * NullPointerException.
   */
  public static EnterOtpDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.enter_otp_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EnterOtpDialogBinding bind(View rootView) {
    // Holds the id of the lookup in progress; every break leaves it pointing at the view that was
    // not found, and that value is what the message after the block reports.
    int id;
    missingId: {
      id = R.id.button_link_now;
      CustomButton linkNowButton = ViewBindings.findChildViewById(rootView, id);
      if (linkNowButton == null) {
        break missingId;
      }

      id = R.id.cl_container_button;
      ConstraintLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.cl_edittext_container;
      ConstraintLayout editTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (editTextContainer == null) {
        break missingId;
      }

      id = R.id.count;
      CustomTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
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

      id = R.id.ll_text_container;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.ngp_progress_layout;
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      // Runs only after the null check, so ConstraintRootBinding.bind always gets a non-null view;
      // an exception it throws propagates as is and never reaches the missing-id message below.
      ConstraintRootBinding binding_progressLayout = ConstraintRootBinding.bind(progressLayout);

      id = R.id.otp_et;
      OtpEdittext otpEditText = ViewBindings.findChildViewById(rootView, id);
      if (otpEditText == null) {
        break missingId;
      }

      // The cast happens in the middle of the lookups, so a root that is not a ConstraintLayout
      // fails here with ClassCastException before resend_otp and the later ids are checked.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.resend_otp;
      CustomTextView resendOtp = ViewBindings.findChildViewById(rootView, id);
      if (resendOtp == null) {
        break missingId;
      }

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

      id = R.id.tv_change_number;
      CustomTextView changeNumber = ViewBindings.findChildViewById(rootView, id);
      if (changeNumber == null) {
        break missingId;
      }

      id = R.id.tv_number;
      CustomTextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      CustomTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new EnterOtpDialogBinding((ConstraintLayout) rootView, linkNowButton, buttonContainer,
          editTextContainer, countText, errorWidget, errorWidgetContainer, textContainer,
          binding_progressLayout, otpEditText, rootContainer, resendOtp, toolbar, toolbarCloseIcon,
          toolbarSeparator, changeNumber, number, toolbarTitle);
    }
    // For example, if otp_et is absent, id holds R.id.otp_et at the break, the progress binding
    // already built is discarded and the message names otp_et; views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
