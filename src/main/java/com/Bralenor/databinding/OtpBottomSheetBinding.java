/*
 * Binds the otp_bottom_sheet_variant_a_fragment layout, which holds: a title and sub-text; a
 * number text with a change button; a close button; an OtpEdittext for entry; a resend text with a
 * count; and a loading section with a progress bar and title. inflate creates the layout and calls
 * bind. bind resolves fourteen children by id and also exposes the root a second time as
 * contentRoot. Every public field is non-null once a binding exists, because bind throws before
 * construction if any lookup fails.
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
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class OtpBottomSheetBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CustomTextView changeBtn;

  public final ImageView closeButton;

  public final RelativeLayout container;

  public final CustomTextView count;

  public final LinearLayout descLayout;

  /**
   * Typed as plain View, so any view class under R.id.divider satisfies the lookup.
   */
  public final View divider;

  public final LinearLayout loadingLl;

  public final CustomTextView loadingTitle;

  public final CustomTextView number;

  public final OtpEdittext otpEt;

  public final ProgressBar progressLoader;

  public final CustomTextView resendOtp;

  /**
   * Not a child view: bind fills it with the root itself, so it is the same object getRoot
   * returns.
   */
  public final ConstraintLayout contentRoot;

  public final CustomTextView subText;

  public final CustomTextView titleText;

  private OtpBottomSheetBinding(ConstraintLayout rootView, CustomTextView changeBtn,
      ImageView closeButton, RelativeLayout container, CustomTextView count,
      LinearLayout descLayout, View divider, LinearLayout loadingLl, CustomTextView loadingTitle,
      CustomTextView number, OtpEdittext otpEt, ProgressBar progressLoader,
      CustomTextView resendOtp, ConstraintLayout contentRoot, CustomTextView subText,
      CustomTextView titleText) {
    this.rootView = rootView;
    this.changeBtn = changeBtn;
    this.closeButton = closeButton;
    this.container = container;
    this.count = count;
    this.descLayout = descLayout;
    this.divider = divider;
    this.loadingLl = loadingLl;
    this.loadingTitle = loadingTitle;
    this.number = number;
    this.otpEt = otpEt;
    this.progressLoader = progressLoader;
    this.resendOtp = resendOtp;
    this.contentRoot = contentRoot;
    this.subText = subText;
    this.titleText = titleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  /**
   * Runs fifteen steps in order. Fourteen are lookups that each set id first, so a break out of
   * missingId leaves id naming the failing view. If resend_otp were absent, for instance, the
   * exception would report that id, and sub_text and title_text would never be searched.
   */
  public static OtpBottomSheetBinding bind(View rootView) {
    int id;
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
      // The generic result is assigned unchecked, so a different class under otp_et fails here
      // with ClassCastException, not with the missing-id message.
      OtpEdittext otpEt = ViewBindings.findChildViewById(rootView, id);
      if (otpEt == null) {
        break missingId;
      }

      id = R.id.progress_loader;
      ProgressBar progressLoader = ViewBindings.findChildViewById(rootView, id);
      if (progressLoader == null) {
        break missingId;
      }

      id = R.id.resend_otp;
      CustomTextView resendOtp = ViewBindings.findChildViewById(rootView, id);
      if (resendOtp == null) {
        break missingId;
      }

      // Cast without any lookup, so this step cannot trigger the missing-id branch. It does throw
      // ClassCastException if the root is not a ConstraintLayout, before the last two lookups run.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      id = R.id.sub_text;
      CustomTextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.title_text;
      CustomTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView and contentRoot receive the same object.
      return new OtpBottomSheetBinding((ConstraintLayout) rootView, changeBtn, closeButton,
          container, count, descLayout, divider, loadingLl, loadingTitle, number, otpEt,
          progressLoader, resendOtp, contentRoot, subText, titleText);
    }
    // id still holds the last value assigned, which is always the failed lookup, because the
    // contentRoot step does not touch it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static OtpBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the sheet's own root comes back for binding; when attachToParent is
    // true the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.otp_bottom_sheet_variant_a_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
