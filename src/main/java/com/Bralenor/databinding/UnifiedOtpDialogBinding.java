/*
 * Holds typed references to the views of the unified_otp_dialog_layout layout, including project
 * custom views such as the OTP input, the alert widget, the custom text views and the button.
 * inflate builds the tree and passes its root to bind. bind finds each required child by id in a
 * fixed order, binds the included progress layout through ConstraintRootBinding, and builds the
 * binding through the private constructor. A missing id aborts binding with an exception that
 * names it, so a binding either has every field set or is not created.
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

import com.Bralenor.customviews.DynamicOTPEditText;
import com.Bralenor.customviews.languagecustom.CustomButton;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.paymentnexgen.widget.NexGenPaymentAlertMessageWidget;
import com.bralenor.srilanka.R;

/**
 * UnifiedOtpDialogBinding implementation storing reference to the inflated layout views.
 */
public final class UnifiedOtpDialogBinding implements ViewBinding {
  /**
   * bind gives this and rootContainer the same view object.
   */
  private final ConstraintLayout root;

  public final CustomTextView bankRedirectBtn;

  public final LinearLayout bankRedirectLl;

  public final CustomTextView bankTitle;

  public final CustomButton button;

  public final ConstraintLayout clContainerButton;

  public final ConstraintLayout clEdittextContainer;

  public final CustomTextView count;

  public final NexGenPaymentAlertMessageWidget errorWidget;

  public final LinearLayout errorWidgetContainer;

  /**
   * Binding of an included layout rather than a view; its own fields reach the views inside that
   * include.
   */
  public final ConstraintRootBinding ngpProgressLayout;

  public final DynamicOTPEditText otpEt;

  /**
   * Set from rootView itself rather than by an id lookup, so it is always the same object that
   * getRoot returns.
   */
  public final ConstraintLayout rootContainer;

  public final CustomTextView resendOtp;

  public final CustomTextView titleMessage;

  public final ConstraintLayout toolbar;

  public final ImageView toolbarCloseIcon;

  public final View toolbarSeparator;

  public final View toolbarSeparatorBankRedirect;

  public final CustomTextView tvToolbarTitle;

  private UnifiedOtpDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView bankRedirectBtn, @NonNull LinearLayout bankRedirectLl,
      @NonNull CustomTextView bankTitle, @NonNull CustomButton button,
      @NonNull ConstraintLayout clContainerButton,
      @NonNull ConstraintLayout clEdittextContainer, @NonNull CustomTextView count,
      @NonNull NexGenPaymentAlertMessageWidget errorWidget,
      @NonNull LinearLayout errorWidgetContainer,
      @NonNull ConstraintRootBinding ngpProgressLayout, @NonNull DynamicOTPEditText otpEt,
      @NonNull ConstraintLayout rootContainer, @NonNull CustomTextView resendOtp,
      @NonNull CustomTextView titleMessage, @NonNull ConstraintLayout toolbar,
      @NonNull ImageView toolbarCloseIcon, @NonNull View toolbarSeparator,
      @NonNull View toolbarSeparatorBankRedirect, @NonNull CustomTextView tvToolbarTitle) {
    this.root = rootView;
    this.bankRedirectBtn = bankRedirectBtn;
    this.bankRedirectLl = bankRedirectLl;
    this.bankTitle = bankTitle;
    this.button = button;
    this.clContainerButton = clContainerButton;
    this.clEdittextContainer = clEdittextContainer;
    this.count = count;
    this.errorWidget = errorWidget;
    this.errorWidgetContainer = errorWidgetContainer;
    this.ngpProgressLayout = ngpProgressLayout;
    this.otpEt = otpEt;
    this.rootContainer = rootContainer;
    this.resendOtp = resendOtp;
    this.titleMessage = titleMessage;
    this.toolbar = toolbar;
    this.toolbarCloseIcon = toolbarCloseIcon;
    this.toolbarSeparator = toolbarSeparator;
    this.toolbarSeparatorBankRedirect = toolbarSeparatorBankRedirect;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static UnifiedOtpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so parent only supplies layout params.
    // attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.unified_otp_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so the fields refer to the views that are now inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static UnifiedOtpDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup. A null result breaks out of this labelled block with id
    // naming that view, and only completing the block returns a binding.
    missingId: {
      id = R.id.bank_redirect_btn;
      // findChildViewById is generic and searches only below rootView. A view of another class
      // under this id throws ClassCastException on assignment instead of returning null.
      CustomTextView bankRedirectBtn = ViewBindings.findChildViewById(rootView, id);
      if (bankRedirectBtn == null) {
        break missingId;
      }

      id = R.id.bank_redirect_ll;
      LinearLayout bankRedirectLl = ViewBindings.findChildViewById(rootView, id);
      if (bankRedirectLl == null) {
        break missingId;
      }

      id = R.id.bank_title;
      CustomTextView bankTitle = ViewBindings.findChildViewById(rootView, id);
      if (bankTitle == null) {
        break missingId;
      }

      // This id constant is read from com.facebook.R, not the app's R, and the view found there
      // must be a CustomButton.
      id = com.facebook.R.id.button;
      CustomButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.cl_container_button;
      ConstraintLayout clContainerButton = ViewBindings.findChildViewById(rootView, id);
      if (clContainerButton == null) {
        break missingId;
      }

      id = R.id.cl_edittext_container;
      ConstraintLayout clEdittextContainer = ViewBindings.findChildViewById(rootView, id);
      if (clEdittextContainer == null) {
        break missingId;
      }

      id = R.id.count;
      CustomTextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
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
      View ngpProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (ngpProgressLayout == null) {
        break missingId;
      }
      // The include is bound only after its root was found. ConstraintRootBinding.bind may throw
      // on its own for views missing inside the include.
      ConstraintRootBinding binding_ngpProgressLayout = ConstraintRootBinding.bind(ngpProgressLayout);

      id = R.id.otp_et;
      DynamicOTPEditText otpEt = ViewBindings.findChildViewById(rootView, id);
      if (otpEt == null) {
        break missingId;
      }

      // There is no null check: the root is cast directly, so a root that is not a
      // ConstraintLayout fails here before the remaining lookups run.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.resend_otp;
      CustomTextView resendOtp = ViewBindings.findChildViewById(rootView, id);
      if (resendOtp == null) {
        break missingId;
      }

      id = R.id.title_message;
      CustomTextView titleMessage = ViewBindings.findChildViewById(rootView, id);
      if (titleMessage == null) {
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

      id = R.id.toolbar_separator;
      View toolbarSeparator = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSeparator == null) {
        break missingId;
      }

      id = R.id.toolbar_separator_bank_redirect;
      View toolbarSeparatorBankRedirect = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSeparatorBankRedirect == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      CustomTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // rootView is cast again and also passed as rootContainer, so getRoot and rootContainer
      // return one object. For example, changing padding through either one changes the same view.
      return new UnifiedOtpDialogBinding((ConstraintLayout) rootView, bankRedirectBtn, bankRedirectLl,
          bankTitle, button, clContainerButton, clEdittextContainer, count, errorWidget,
          errorWidgetContainer, binding_ngpProgressLayout, otpEt, rootContainer, resendOtp,
          titleMessage, toolbar, toolbarCloseIcon, toolbarSeparator, toolbarSeparatorBankRedirect,
          tvToolbarTitle);
    }
    // Reached only through a break. getResourceName gives the readable name of the missing id for
    // the message and throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so a layout missing any required id fails at bind time rather than
    // when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
