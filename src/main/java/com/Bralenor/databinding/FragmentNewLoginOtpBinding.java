/*
 * Holds typed references to the views of the fragment_new_login_otp layout, among them an
 * OtpEdittext, a CustomButton and several CustomTextView labels. inflate builds the tree and
 * passes it to bind, which looks up each required id in a fixed order. bind constructs the binding
 * only after every lookup has returned a view. The first missing id ends the search and is
 * reported by resource name in a NullPointerException, so a caller gets either a complete binding
 * or none.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.OtpEdittext;
import com.Bralenor.customviews.languagecustom.CustomButton;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import android.widget.TextView;

public final class FragmentNewLoginOtpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView autoResendOtpMessage;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final CustomTextView changeBtn;

  @NonNull
  public final RelativeLayout relativeContainer;

  /**
   * Found under R.id.count, the same id as the count field below, so both fields hold the one
   * view.
   */
  @NonNull
  public final CustomTextView countText;

  @NonNull
  public final LinearLayout descLayout;

  @NonNull
  public final CustomTextView numberText;

  @NonNull
  public final OtpEdittext otpEditText;

  @NonNull
  public final CustomTextView resendOtp;

  /**
   * Not a child: bind fills this with the root itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final CustomTextView subText;

  @NonNull
  public final CustomButton submitButton;

  @NonNull
  public final CustomTextView titleText;

  @NonNull
  public final CustomTextView count;

  /**
   * Private, so instances come only from bind, and every field is set from a lookup that returned
   * a view.
   */
  private FragmentNewLoginOtpBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView autoResendOtpMessage, @NonNull ImageView backButton,
      @NonNull CustomTextView changeBtn, @NonNull RelativeLayout relativeContainer,
      @NonNull CustomTextView countText, @NonNull LinearLayout descLayout,
      @NonNull CustomTextView numberText, @NonNull OtpEdittext otpEditText,
      @NonNull CustomTextView resendOtp, @NonNull ConstraintLayout constraintRoot,
      @NonNull CustomTextView subText, @NonNull CustomButton submitButton,
      @NonNull CustomTextView titleText,
      @NonNull CustomTextView count) {
    this.rootView = rootView;
    this.autoResendOtpMessage = autoResendOtpMessage;
    this.backButton = backButton;
    this.changeBtn = changeBtn;
    this.relativeContainer = relativeContainer;
    this.countText = countText;
    this.descLayout = descLayout;
    this.numberText = numberText;
    this.otpEditText = otpEditText;
    this.resendOtp = resendOtp;
    this.constraintRoot = constraintRoot;
    this.subText = subText;
    this.submitButton = submitButton;
    this.titleText = titleText;
    this.count = count;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewLoginOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params; with attachToParent true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_new_login_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewLoginOtpBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was not found;
    // views found earlier are simply dropped.
    missingId: {
      id = R.id.auto_resend_otp_message;
      CustomTextView autoResendOtpMessage = ViewBindings.findChildViewById(rootView, id);
      if (autoResendOtpMessage == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.change_btn;
      CustomTextView changeBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeBtn == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout relativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (relativeContainer == null) {
        break missingId;
      }

      // First lookup of R.id.count; the same id is searched again further down for the count
      // field.
      id = R.id.count;
      CustomTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.desc_layout;
      LinearLayout descLayout = ViewBindings.findChildViewById(rootView, id);
      if (descLayout == null) {
        break missingId;
      }

      id = R.id.number;
      CustomTextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      // The generic lookup casts to OtpEdittext on assignment, so a view of another type under
      // otp_et fails with ClassCastException rather than a break.
      id = R.id.otp_et;
      OtpEdittext otpEditText = ViewBindings.findChildViewById(rootView, id);
      if (otpEditText == null) {
        break missingId;
      }

      id = R.id.resend_otp;
      CustomTextView resendOtp = ViewBindings.findChildViewById(rootView, id);
      if (resendOtp == null) {
        break missingId;
      }

      // The root needs no lookup and cannot be missing; a root that is not a ConstraintLayout
      // throws ClassCastException here, before sub_text is checked.
      ConstraintLayout constraintRoot = (ConstraintLayout) rootView;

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

      id = R.id.title_text;
      CustomTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Repeats the R.id.count lookup from above on the same root; since that one already
      // succeeded, this check cannot be the one that breaks.
      id = R.id.count;
      CustomTextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      return new FragmentNewLoginOtpBinding((ConstraintLayout) rootView, autoResendOtpMessage,
          backButton, changeBtn, relativeContainer, countText, descLayout, numberText, otpEditText,
          resendOtp, constraintRoot, subText, submitButton, titleText, count);
    }
    // Example: a layout lacking change_btn passes the first two checks and breaks with id set to
    // R.id.change_btn. The message names that id even if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
