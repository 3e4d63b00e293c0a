/*
 * Gives typed access to the otp_edittext_layout views: a LinearLayoutCompat container, a view
 * named disableView, an error message, a title and six AppCompatEditText fields, otp1 to otp6.
 * bind checks container, disableView, errorMessage, otp1 through otp6 and finally title, in that
 * order. It stops at the first one missing and reports its resource name in a
 * NullPointerException. inflate is the entry point when no view exists yet. bind alone serves when
 * the layout is already inflated.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class OtpEditTextLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final View disableView;

  @NonNull
  public final CustomTextView errorMessage;

  /**
   * The six entry fields are separate finals rather than an array, so code that walks them in
   * sequence must name each one, from otp1 to otp6.
   */
  @NonNull
  public final AppCompatEditText otp1;

  @NonNull
  public final AppCompatEditText otp2;

  @NonNull
  public final AppCompatEditText otp3;

  @NonNull
  public final AppCompatEditText otp4;

  @NonNull
  public final AppCompatEditText otp5;

  @NonNull
  public final AppCompatEditText otp6;

  @NonNull
  public final CustomTextView title;

  /**
   * Private; bind calls it only once all ten child lookups have returned non-null views.
   */
  private OtpEditTextLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat container, @NonNull View disableView,
      @NonNull CustomTextView errorMessage, @NonNull AppCompatEditText otp1,
      @NonNull AppCompatEditText otp2, @NonNull AppCompatEditText otp3,
      @NonNull AppCompatEditText otp4, @NonNull AppCompatEditText otp5,
      @NonNull AppCompatEditText otp6, @NonNull CustomTextView title) {
    this.rootView = rootView;
    this.container = container;
    this.disableView = disableView;
    this.errorMessage = errorMessage;
    this.otp1 = otp1;
    this.otp2 = otp2;
    this.otp3 = otp3;
    this.otp4 = otp4;
    this.otp5 = otp5;
    this.otp6 = otp6;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtpEditTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root, which bind needs. The parent, if any, is
    // attached to by hand below.
    View root = inflater.inflate(R.layout.otp_edittext_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtpEditTextLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    // Breaking out of this block keeps id at the value of the failed lookup, which the code after
    // the block turns into a name.
    missingId: {
      id = R.id.container;
      LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.disable_view;
      View disableView = ViewBindings.findChildViewById(rootView, id);
      if (disableView == null) {
        break missingId;
      }

      id = R.id.error_message;
      CustomTextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      // The otp_1 to otp_6 lookups run in numeric order. If, for example, otp_3 and otp_5 are both
      // absent, the message names otp_3.
      id = R.id.otp_1;
      AppCompatEditText otp1 = ViewBindings.findChildViewById(rootView, id);
      if (otp1 == null) {
        break missingId;
      }

      id = R.id.otp_2;
      AppCompatEditText otp2 = ViewBindings.findChildViewById(rootView, id);
      if (otp2 == null) {
        break missingId;
      }

      id = R.id.otp_3;
      AppCompatEditText otp3 = ViewBindings.findChildViewById(rootView, id);
      if (otp3 == null) {
        break missingId;
      }

      id = R.id.otp_4;
      AppCompatEditText otp4 = ViewBindings.findChildViewById(rootView, id);
      if (otp4 == null) {
        break missingId;
      }

      id = R.id.otp_5;
      AppCompatEditText otp5 = ViewBindings.findChildViewById(rootView, id);
      if (otp5 == null) {
        break missingId;
      }

      id = R.id.otp_6;
      AppCompatEditText otp6 = ViewBindings.findChildViewById(rootView, id);
      if (otp6 == null) {
        break missingId;
      }

      // This id is taken from com.facebook.R rather than com.bralenor.srilanka.R, so the lookup
      // uses whatever int that class holds for title.
      id = com.facebook.R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after title is found, and it throws
      // ClassCastException for any other root type.
      return new OtpEditTextLayoutBinding((ConstraintLayout) rootView, container, disableView,
          errorMessage, otp1, otp2, otp3, otp4, otp5, otp6, title);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to rootView's
    // resources. In that case, that exception propagates instead of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
