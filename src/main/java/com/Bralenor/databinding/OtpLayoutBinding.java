/*
 * Binds the OTP screen layout, whose children include an image, several text views and linear
 * layouts, a progress bar, two OtpEdittextWithBorder fields and a CustomButton. inflate builds the
 * tree from otp_layout. bind looks up each child by id in field order and stops at the first one
 * absent with a NullPointerException that names it. The root is cast to ConstraintLayout and
 * stored twice, as rootView and as rootContainer. Every field is final and set once in the private
 * constructor, so the binding reflects the tree as it stood when bind ran.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.OtpEdittextWithBorder;
import com.Bralenor.customviews.languagecustom.CustomButton;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import android.widget.TextView;

public final class OtpLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView backButton;

  public final CustomTextView changeButton;

  public final RelativeLayout container;

  public final CustomTextView count;

  public final LinearLayout descLayout;

  public final CustomTextView errorText;

  public final LinearLayout llOtpTimer;

  public final LinearLayout loadingLl;

  public final ProgressBar loadingProgress;

  public final CustomTextView loadingTitle;

  public final CustomTextView number;

  public final OtpEdittextWithBorder otpEt;

  public final CustomTextView resendOtp;

  /**
   * Not a looked-up child: bind casts rootView itself into this field, so it is the same object
   * that getRoot returns.
   */
  public final ConstraintLayout rootContainer;

  public final CustomTextView subText;

  public final CustomButton submitButton;

  public final CustomTextView textSec;

  public final CustomTextView titleText;

  public final TextView changeBtn;

  public final OtpEdittextWithBorder otpEditText;

  /**
   * Private; bind is the only caller and passes the same cast root twice, once as rootView and
   * once as rootContainer.
   */
  private OtpLayoutBinding(ConstraintLayout rootView, ImageView backButton,
      CustomTextView changeButton, RelativeLayout container, CustomTextView count,
      LinearLayout descLayout, CustomTextView errorText, LinearLayout llOtpTimer,
      LinearLayout loadingLl, ProgressBar loadingProgress, CustomTextView loadingTitle,
      CustomTextView number, OtpEdittextWithBorder otpEt, CustomTextView resendOtp,
      ConstraintLayout rootContainer, CustomTextView subText, CustomButton submitButton,
      CustomTextView textSec, CustomTextView titleText,
      TextView changeBtn,
      OtpEdittextWithBorder otpEditText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.changeButton = changeButton;
    this.container = container;
    this.count = count;
    this.descLayout = descLayout;
    this.errorText = errorText;
    this.llOtpTimer = llOtpTimer;
    this.loadingLl = loadingLl;
    this.loadingProgress = loadingProgress;
    this.loadingTitle = loadingTitle;
    this.number = number;
    this.otpEt = otpEt;
    this.resendOtp = resendOtp;
    this.rootContainer = rootContainer;
    this.subText = subText;
    this.submitButton = submitButton;
    this.textSec = textSec;
    this.titleText = titleText;
    this.changeBtn = changeBtn;
    this.otpEditText = otpEditText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and then adds to parent only when asked, so bind always gets otp_layout's
   * root; parent must be non-null when attachToParent is true.
   */
  public static OtpLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.otp_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nineteen lookups run below rootView, and their order decides which id is named when several
   * are absent. For example, a tree lacking both count and sub_text fails at count, the fourth
   * lookup, and the message names count.
   */
  public static OtpLayoutBinding bind(View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.change_btn;
      CustomTextView changeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeButton == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.count;
      CustomTextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.desc_layout;
      LinearLayout descLayout = ViewBindings.findChildViewById(rootView, id);
      if (descLayout == null) {
        break missingId;
      }

      id = R.id.error_text;
      CustomTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.ll_otp_timer;
      LinearLayout llOtpTimer = ViewBindings.findChildViewById(rootView, id);
      if (llOtpTimer == null) {
        break missingId;
      }

      id = R.id.loading_ll;
      LinearLayout loadingLl = ViewBindings.findChildViewById(rootView, id);
      if (loadingLl == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.loading_title;
      CustomTextView loadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (loadingTitle == null) {
        break missingId;
      }

      id = R.id.number;
      CustomTextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.otp_et;
      OtpEdittextWithBorder otpEt = ViewBindings.findChildViewById(rootView, id);
      if (otpEt == null) {
        break missingId;
      }

      id = R.id.resend_otp;
      CustomTextView resendOtp = ViewBindings.findChildViewById(rootView, id);
      if (resendOtp == null) {
        break missingId;
      }

      // Cast done mid-sequence with no null check, because rootView is the root and not a child,
      // so it cannot be missing. A root of another type throws ClassCastException here, before
      // sub_text and the later ids are checked.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.sub_text;
      CustomTextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.submit_button;
      CustomButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.text_sec;
      CustomTextView textSec = ViewBindings.findChildViewById(rootView, id);
      if (textSec == null) {
        break missingId;
      }

      id = R.id.title_text;
      CustomTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.change_btn;
      TextView changeBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeBtn == null) {
        break missingId;
      }

      id = R.id.otpEditText;
      OtpEdittextWithBorder otpEditText = ViewBindings.findChildViewById(rootView, id);
      if (otpEditText == null) {
        break missingId;
      }

      return new OtpLayoutBinding((ConstraintLayout) rootView, backButton, changeButton, container,
          count, descLayout, errorText, llOtpTimer, loadingLl, loadingProgress, loadingTitle,
          number, otpEt, resendOtp, rootContainer, subText, submitButton, textSec, titleText, changeBtn, otpEditText);
    }
    // Reached only through a break, so id is the failed lookup; the resource name replaces a bare
    // integer in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
