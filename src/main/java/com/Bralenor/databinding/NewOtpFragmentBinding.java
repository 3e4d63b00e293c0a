/*
 * Holds the views of the new_otp_fragment layout. inflate builds the view tree and calls bind,
 * which resolves fifteen required children by id in a fixed order and wraps them with the
 * ConstraintLayout root. The first absent child causes a NullPointerException that names it. The
 * field layout is not looked up at all: it is the cast root itself, so layout and getRoot refer to
 * the same view.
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

import com.Bralenor.customviews.OtpEdittext;
import com.Bralenor.customviews.languagecustom.CustomButton;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class NewOtpFragmentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CustomTextView changeBtn;

  public final ImageView closeButton;

  public final RelativeLayout container;

  public final CustomTextView count;

  public final LinearLayout descLayout;

  public final View divider;

  public final LinearLayout loadingLl;

  public final ProgressBar loadingProgress;

  public final CustomTextView loadingTitle;

  public final CustomTextView number;

  public final OtpEdittext otpEt;

  public final CustomTextView resendOtp;

  /**
   * This is the same object as rootView, assigned from the cast root in bind rather than found by
   * id.
   */
  public final ConstraintLayout layout;

  public final CustomTextView subText;

  public final CustomButton submitButton;

  public final CustomTextView titleText;

  private NewOtpFragmentBinding(ConstraintLayout rootView, CustomTextView changeBtn,
      ImageView closeButton, RelativeLayout container, CustomTextView count,
      LinearLayout descLayout, View divider, LinearLayout loadingLl, ProgressBar loadingProgress,
      CustomTextView loadingTitle, CustomTextView number, OtpEdittext otpEt,
      CustomTextView resendOtp, ConstraintLayout layout, CustomTextView subText,
      CustomButton submitButton, CustomTextView titleText) {
    this.rootView = rootView;
    this.changeBtn = changeBtn;
    this.closeButton = closeButton;
    this.container = container;
    this.count = count;
    this.descLayout = descLayout;
    this.divider = divider;
    this.loadingLl = loadingLl;
    this.loadingProgress = loadingProgress;
    this.loadingTitle = loadingTitle;
    this.number = number;
    this.otpEt = otpEt;
    this.resendOtp = resendOtp;
    this.layout = layout;
    this.subText = subText;
    this.submitButton = submitButton;
    this.titleText = titleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static NewOtpFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so a non-null parent only provides LayoutParams, and
    // addView attaches the root when requested. Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.new_otp_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NewOtpFragmentBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup sets id first, so a null result that breaks out of this labelled block leaves id
    // naming the view that was not found.
    missingId: {
      id = R.id.change_btn;
      CustomTextView changeBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeBtn == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // findChildViewById returns a generic type, so assigning its result inserts a cast. If a
      // view of another type carries this id, the line throws ClassCastException rather than
      // taking the missing-id path.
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

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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

      // The implicit cast requires the view under otp_et to be an OtpEdittext; a plain EditText
      // there would throw ClassCastException.
      id = R.id.otp_et;
      OtpEdittext otpEt = ViewBindings.findChildViewById(rootView, id);
      if (otpEt == null) {
        break missingId;
      }

      id = R.id.resend_otp;
      CustomTextView resendOtp = ViewBindings.findChildViewById(rootView, id);
      if (resendOtp == null) {
        break missingId;
      }

      // This cast happens between lookups without touching id. If it fails, the error is a
      // ClassCastException about types, not an id message. Later lookups still report their own
      // ids, because id is reassigned before each search.
      ConstraintLayout layout = (ConstraintLayout) rootView;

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

      // The root is passed twice, first as rootView and again as layout in its position after
      // resendOtp, which matches the constructor's parameter list. Keep this positional order
      // exact, because most arguments share the CustomTextView type.
      return new NewOtpFragmentBinding((ConstraintLayout) rootView, changeBtn, closeButton,
          container, count, descLayout, divider, loadingLl, loadingProgress, loadingTitle, number,
          otpEt, resendOtp, layout, subText, submitButton, titleText);
    }
    // The message ends with the missing id's type/name form, for example :id/otp_et when the OTP
    // field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
