/*
 * Puts the views of the cod_otp_layout layout into public final fields, so callers read each child
 * directly instead of looking it up by id. inflate builds the view tree and hands it to bind. bind
 * looks up every required child in a fixed order and either returns a filled binding or throws,
 * naming the first id it could not find. The child under ngp_progress_layout is wrapped in its own
 * ConstraintRootBinding. rootContainer is not a child at all but the root view again.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Bralenor.customviews.CodOtpEdittext;
import com.Bralenor.customviews.languagecustom.CustomButton;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.paymentnexgen.widget.NexGenPaymentAlertMessageWidget;
import com.bralenor.srilanka.R;

/**
 * The constructor is private, so instances come only from bind. Once one exists, every field holds
 * a view that was found and cast, and callers need no null checks.
 */
public final class CodOtpLayoutBinding implements androidx.viewbinding.ViewBinding {
  /**
   * This is the same object that was passed to bind, cast to ConstraintLayout. It is kept private
   * and read through getRoot.
   */
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final com.Bralenor.customviews.languagecustom.CustomButton linkNowButton;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clContainerButton;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clEditTextContainer;

  @androidx.annotation.NonNull
  public final com.Bralenor.customviews.languagecustom.CustomTextView count;

  @androidx.annotation.NonNull
  public final com.Bralenor.paymentnexgen.widget.NexGenPaymentAlertMessageWidget errorWidget;

  @androidx.annotation.NonNull
  public final LinearLayout errorWidgetContainer;

  @androidx.annotation.NonNull
  public final LinearLayout llTextContainer;

  /**
   * This field holds a nested binding rather than a view. The children of the view under
   * ngp_progress_layout are reached through this object.
   */
  @androidx.annotation.NonNull
  public final com.Bralenor.databinding.ConstraintRootBinding progressLayout;

  @androidx.annotation.NonNull
  public final com.Bralenor.customviews.CodOtpEdittext otpEditText;

  /**
   * This holds the root view a second time, so rootContainer and getRoot() return the same
   * ConstraintLayout.
   */
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootContainer;

  @androidx.annotation.NonNull
  public final com.Bralenor.customviews.languagecustom.CustomTextView resendOtp;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout toolbar;

  @androidx.annotation.NonNull
  public final ImageView toolbarCloseIcon;

  /**
   * It is filled from the id toolbar_seperator, spelled that way in R.id, so searching for the
   * field name will not find the id.
   */
  @androidx.annotation.NonNull
  public final View toolbarSeparator;

  @androidx.annotation.NonNull
  public final com.Bralenor.customviews.languagecustom.CustomTextView tvChangeNumber;

  @androidx.annotation.NonNull
  public final com.Bralenor.customviews.languagecustom.CustomTextView tvNumber;

  @androidx.annotation.NonNull
  public final com.Bralenor.customviews.languagecustom.CustomTextView tvToolbarTitle;

  /**
   * The constructor only stores references. bind has already null-checked every view it passes, so
   * no validation happens here.
   */
  private CodOtpLayoutBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull com.Bralenor.customviews.languagecustom.CustomButton linkNowButton,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout clContainerButton,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout clEditTextContainer,
      @androidx.annotation.NonNull com.Bralenor.customviews.languagecustom.CustomTextView count,
      @androidx.annotation.NonNull com.Bralenor.paymentnexgen.widget.NexGenPaymentAlertMessageWidget errorWidget,
      @androidx.annotation.NonNull LinearLayout errorWidgetContainer,
      @androidx.annotation.NonNull LinearLayout llTextContainer,
      @androidx.annotation.NonNull com.Bralenor.databinding.ConstraintRootBinding progressLayout,
      @androidx.annotation.NonNull com.Bralenor.customviews.CodOtpEdittext otpEditText,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootContainer,
      @androidx.annotation.NonNull com.Bralenor.customviews.languagecustom.CustomTextView resendOtp,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout toolbar,
      @androidx.annotation.NonNull ImageView toolbarCloseIcon, @androidx.annotation.NonNull View toolbarSeparator,
      @androidx.annotation.NonNull com.Bralenor.customviews.languagecustom.CustomTextView tvChangeNumber,
      @androidx.annotation.NonNull com.Bralenor.customviews.languagecustom.CustomTextView tvNumber,
      @androidx.annotation.NonNull com.Bralenor.customviews.languagecustom.CustomTextView tvToolbarTitle) {
    this.rootView = rootView;
    this.linkNowButton = linkNowButton;
    this.clContainerButton = clContainerButton;
    this.clEditTextContainer = clEditTextContainer;
    this.count = count;
    this.errorWidget = errorWidget;
    this.errorWidgetContainer = errorWidgetContainer;
    this.llTextContainer = llTextContainer;
    this.progressLayout = progressLayout;
    this.otpEditText = otpEditText;
    this.rootContainer = rootContainer;
    this.resendOtp = resendOtp;
    this.toolbar = toolbar;
    this.toolbarCloseIcon = toolbarCloseIcon;
    this.toolbarSeparator = toolbarSeparator;
    this.tvChangeNumber = tvChangeNumber;
    this.tvNumber = tvNumber;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  /**
   * Returns the view that bind received, typed as ConstraintLayout by the cast at the end of bind.
   */
  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no parent-less overload here; parent may be null when attachToParent is false. The
   * view is inflated detached and added by hand, so attach happens before bind checks the children.
   */
  @androidx.annotation.NonNull
  public static CodOtpLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // The parent is still given to the inflater so it can build layout params for the root. The
    // false flag keeps the view from being attached at this point.
    View rootView = inflater.inflate(R.layout.cod_otp_layout, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    return CodOtpLayoutBinding.bind(rootView);
  }

  /**
   * bind stops at the first missing child, so when several ids are absent only the earliest one in
   * this order is reported. A child found with the wrong type fails at its cast with
   * ClassCastException instead of the missing-view message.
   */
  @androidx.annotation.NonNull
  public static CodOtpLayoutBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // id is set before every lookup, so after a break it still holds the id that failed and can be
    // turned into a name below.
    int id;
    // A break jumps past the return straight to the error path after this block. Because the block
    // ends in a return, reaching the code after it always means a lookup failed.
    missingId: {
      id = R.id.button_link_now;
      // The field name and the id differ in word order; the lookup uses button_link_now.
      com.Bralenor.customviews.languagecustom.CustomButton linkNowButton = (CustomButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (linkNowButton == null) {
        break missingId;
      }

      id = R.id.cl_container_button;
      androidx.constraintlayout.widget.ConstraintLayout clContainerButton = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clContainerButton == null) {
        break missingId;
      }

      id = R.id.cl_edittext_container;
      androidx.constraintlayout.widget.ConstraintLayout clEditTextContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clEditTextContainer == null) {
        break missingId;
      }

      id = R.id.count;
      com.Bralenor.customviews.languagecustom.CustomTextView count = (CustomTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.error_widget;
      com.Bralenor.paymentnexgen.widget.NexGenPaymentAlertMessageWidget errorWidget = (NexGenPaymentAlertMessageWidget) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (errorWidget == null) {
        break missingId;
      }

      id = R.id.error_widget_container;
      LinearLayout errorWidgetContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (errorWidgetContainer == null) {
        break missingId;
      }

      id = R.id.ll_text_container;
      LinearLayout llTextContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llTextContainer == null) {
        break missingId;
      }

      id = R.id.ngp_progress_layout;
      // There is no cast here. The plain View is handed to the nested bind below, which makes any
      // further demands on it.
      View progressLayoutView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressLayoutView == null) {
        break missingId;
      }
      // This runs only once the container has been found. Any exception from
      // ConstraintRootBinding.bind is not caught and propagates as is, without the missing-view
      // message.
      com.Bralenor.databinding.ConstraintRootBinding progressLayout = com.Bralenor.databinding.ConstraintRootBinding.bind(progressLayoutView);

      id = R.id.otp_et;
      // The cast is to the custom CodOtpEdittext class, so a different view type under otp_et
      // throws ClassCastException rather than reporting a missing view.
      com.Bralenor.customviews.CodOtpEdittext otpEditText = (CodOtpEdittext) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (otpEditText == null) {
        break missingId;
      }

      // This is not a lookup: the root itself is cast. A root that is not a ConstraintLayout
      // therefore fails here with ClassCastException, even when every earlier child was present.
      androidx.constraintlayout.widget.ConstraintLayout rootContainer = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

      id = R.id.resend_otp;
      com.Bralenor.customviews.languagecustom.CustomTextView resendOtp = (CustomTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (resendOtp == null) {
        break missingId;
      }

      id = R.id.toolbar;
      androidx.constraintlayout.widget.ConstraintLayout toolbar = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_close_icon;
      ImageView toolbarCloseIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbarCloseIcon == null) {
        break missingId;
      }

      id = R.id.toolbar_seperator;
      View toolbarSeparator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbarSeparator == null) {
        break missingId;
      }

      id = R.id.tv_change_number;
      com.Bralenor.customviews.languagecustom.CustomTextView tvChangeNumber = (CustomTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvChangeNumber == null) {
        break missingId;
      }

      id = R.id.tv_number;
      com.Bralenor.customviews.languagecustom.CustomTextView tvNumber = (CustomTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      com.Bralenor.customviews.languagecustom.CustomTextView tvToolbarTitle = (CustomTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument. Both casts refer to the object that
      // rootContainer already holds.
      return new CodOtpLayoutBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, linkNowButton, clContainerButton, clEditTextContainer, count, errorWidget, errorWidgetContainer, llTextContainer, progressLayout, otpEditText, rootContainer, resendOtp, toolbar, toolbarCloseIcon, toolbarSeparator, tvChangeNumber, tvNumber, tvToolbarTitle);
    }
    // getResourceName gives the full package:type/entry form. For example, if count is missing,
    // the message ends in a name like package:id/count.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing child, whichever id it has, ends in this same NullPointerException type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
