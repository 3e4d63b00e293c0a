/*
 * Binds the razor_pay_otp_dialog_layout views to typed fields. inflate builds the tree and passes
 * its root to bind, which resolves eighteen children by ID in a fixed order inside a labelled
 * block, stops at the first absent one and reports it by resource name in a NullPointerException.
 * The root is cast once and serves as both the private root and rootCl. ngp_progress_layout is
 * stored as a nested ConstraintRootBinding rather than as a view.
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

import com.Bralenor.customviews.OtpEdittext;
import com.Bralenor.customviews.languagecustom.CustomButton;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.paymentnexgen.widget.NexGenPaymentAlertMessageWidget;
import com.bralenor.srilanka.R;

public final class RazorPayOtpDialogBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final CustomTextView bankRedirectBtn;

   @NonNull
   public final LinearLayout bankRedirectLl;

   @NonNull
   public final CustomTextView bankTitle;

   /**
    * Found through com.facebook.R.id.button rather than an app ID, and must be a CustomButton for
    * the assignment in bind to succeed.
    */
   @NonNull
   public final CustomButton button;

   @NonNull
   public final ConstraintLayout clContainerButton;

   @NonNull
   public final ConstraintLayout clEdittextContainer;

   @NonNull
   public final CustomTextView count;

   /**
    * Typed as the NexGenPaymentAlertMessageWidget class, so the view under error_widget must be of
    * that class.
    */
   @NonNull
   public final NexGenPaymentAlertMessageWidget errorWidget;

   @NonNull
   public final LinearLayout errorWidgetContainer;

   /**
    * Nested binding: bind hands the view under ngp_progress_layout to ConstraintRootBinding.bind
    * and keeps the result, so callers reach the included views through it.
    */
   @NonNull
   public final ConstraintRootBinding ngpProgressLayout;

   @NonNull
   public final OtpEdittext otpEt;

   /**
    * Same object as rootView, since bind passes one cast of the root for both constructor
    * parameters.
    */
   @NonNull
   public final ConstraintLayout rootCl;

   @NonNull
   public final CustomTextView resendOtp;

   @NonNull
   public final CustomTextView titleMessage;

   @NonNull
   public final ConstraintLayout toolbar;

   @NonNull
   public final ImageView toolbarCloseIcon;

   /**
    * Plain View, so any view class under toolbar_separator satisfies the lookup;
    * toolbarSeparatorBankRedirect is the same.
    */
   @NonNull
   public final View toolbarSeparator;

   @NonNull
   public final View toolbarSeparatorBankRedirect;

   @NonNull
   public final CustomTextView tvToolbarTitle;

   /**
    * Only bind calls this, once all eighteen lookups have succeeded. The first and thirteenth
    * arguments receive the same root object.
    */
   private RazorPayOtpDialogBinding(@NonNull ConstraintLayout rootView,
       @NonNull CustomTextView bankRedirectBtn, @NonNull LinearLayout bankRedirectLl,
       @NonNull CustomTextView bankTitle, @NonNull CustomButton button,
       @NonNull ConstraintLayout clContainerButton, @NonNull ConstraintLayout clEdittextContainer,
       @NonNull CustomTextView count,
       @NonNull NexGenPaymentAlertMessageWidget errorWidget,
       @NonNull LinearLayout errorWidgetContainer,
       @NonNull ConstraintRootBinding ngpProgressLayout, @NonNull OtpEdittext otpEt,
       @NonNull ConstraintLayout rootCl, @NonNull CustomTextView resendOtp,
       @NonNull CustomTextView titleMessage, @NonNull ConstraintLayout toolbar,
       @NonNull ImageView toolbarCloseIcon, @NonNull View toolbarSeparator,
       @NonNull View toolbarSeparatorBankRedirect, @NonNull CustomTextView tvToolbarTitle) {
     this.rootView = rootView;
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
     this.rootCl = rootCl;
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
     return rootView;
   }

   @NonNull
   public static RazorPayOtpDialogBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Inflated detached so that root is the layout's own root and not parent; addView attaches it
     // afterwards only when asked, which then needs a non-null parent.
     View root = inflater.inflate(R.layout.razor_pay_otp_dialog_layout, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static RazorPayOtpDialogBinding bind(@NonNull View rootView) {
     // Holds the ID of the lookup in progress; after a break it identifies the first absent view
     // for the error path.
     int id;
     missingId: {
       id = R.id.bank_redirect_btn;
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

       // findChildViewById matches plain int IDs, so this com.facebook constant finds the view
       // only if the layout gave it that same ID value.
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
       // Runs before the later lookups, so the nested bind has already processed its subtree even
       // if, for instance, otp_et turns out to be absent.
       ConstraintRootBinding binding_ngpProgressLayout = ConstraintRootBinding.bind(ngpProgressLayout);

       id = R.id.otp_et;
       OtpEdittext otpEt = ViewBindings.findChildViewById(rootView, id);
       if (otpEt == null) {
         break missingId;
       }

       // Not a lookup: the root itself becomes rootCl. The cast throws ClassCastException for a
       // non-ConstraintLayout root, and because it follows the otp_et check, an absent earlier
       // view is reported first.
       ConstraintLayout rootCl = (ConstraintLayout) rootView;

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

       // rootCl appears twice because it fills both the private root field and the public rootCl
       // field.
       return new RazorPayOtpDialogBinding(rootCl, bankRedirectBtn,
           bankRedirectLl, bankTitle, button, clContainerButton, clEdittextContainer, count,
           errorWidget, errorWidgetContainer, binding_ngpProgressLayout, otpEt,
           rootCl, resendOtp, titleMessage, toolbar, toolbarCloseIcon,
           toolbarSeparator, toolbarSeparatorBankRedirect, tvToolbarTitle);
     }
     // For example, with resend_otp absent, id still holds R.id.resend_otp, and getResourceName
     // turns it into its package:id/resend_otp form for the message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
