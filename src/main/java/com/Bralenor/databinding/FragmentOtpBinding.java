/*
 * Binds fragment_otp, whose ConstraintLayout root holds a CustomButton, two CustomTextViews, an
 * alert widget, an included loader layout, an OtpEdittext and an ImageView. bind looks up the
 * children in field order, wraps the included loader in a ConstraintRootBinding, and takes
 * parentContainer from the root itself. Any missing child aborts with an exception naming its id.
 * inflate always creates the tree first and then goes through bind.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.OtpEdittext;
import com.Bralenor.customviews.languagecustom.CustomButton;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.paymentnexgen.widget.NexGenPaymentAlertMessageWidget;
import com.bralenor.srilanka.R;

/**
 * Holds the views of fragment_otp, the e-voucher OTP dialog. parentContainer is the root itself,
 * and loaderLayout is the included progress overlay.
 */
public final class FragmentOtpBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CustomButton buttonSubmit;

  public final CustomTextView count;

  public final NexGenPaymentAlertMessageWidget errorView;

  /**
   * Holds the result of ConstraintRootBinding.bind on the view found at loader_layout, not that
   * View itself.
   */
  public final ConstraintRootBinding loaderLayout;

  public final OtpEdittext otpEdittext;

  /**
   * This is the same object as rootView and getRoot(). It is never searched for, so it cannot
   * cause the missing-view exception.
   */
  public final ConstraintLayout parentContainer;

  public final CustomTextView resendOtp;

  public final ImageView toolbarCloseIcon;

  private FragmentOtpBinding(ConstraintLayout rootView, CustomButton buttonSubmit,
      CustomTextView count, NexGenPaymentAlertMessageWidget errorView,
      ConstraintRootBinding loaderLayout, OtpEdittext otpEdittext,
      ConstraintLayout parentContainer, CustomTextView resendOtp, ImageView toolbarCloseIcon) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.count = count;
    this.errorView = errorView;
    this.loaderLayout = loaderLayout;
    this.otpEdittext = otpEdittext;
    this.parentContainer = parentContainer;
    this.resendOtp = resendOtp;
    this.toolbarCloseIcon = toolbarCloseIcon;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentOtpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentOtpBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached and attached by addView only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentOtpBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.button_submit;
      CustomButton buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.count;
      CustomTextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.error_view;
      NexGenPaymentAlertMessageWidget errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.loader_layout;
      // The included loader is found as a plain View and only then bound with
      // ConstraintRootBinding, before otp_edittext is searched.
      View loaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (loaderLayout == null) {
        break missingId;
      }
      ConstraintRootBinding binding_loaderLayout = ConstraintRootBinding.bind(loaderLayout);

      id = R.id.otp_edittext;
      OtpEdittext otpEdittext = ViewBindings.findChildViewById(rootView, id);
      if (otpEdittext == null) {
        break missingId;
      }

      // parentContainer is not looked up: the root itself is cast. Because id is not reassigned
      // here, a later failure still reports resend_otp or toolbar_close_icon.
      ConstraintLayout parentContainer = (ConstraintLayout) rootView;

      id = R.id.resend_otp;
      CustomTextView resendOtp = ViewBindings.findChildViewById(rootView, id);
      if (resendOtp == null) {
        break missingId;
      }

      id = R.id.toolbar_close_icon;
      ImageView toolbarCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCloseIcon == null) {
        break missingId;
      }

      return new FragmentOtpBinding((ConstraintLayout) rootView, buttonSubmit, count, errorView,
          binding_loaderLayout, otpEdittext, parentContainer, resendOtp, toolbarCloseIcon);
    }
    // Reached only by break. With otp_edittext absent, for example, button_submit, count,
    // error_view and loader_layout were found, the loader was already wrapped, and the message
    // names otp_edittext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
