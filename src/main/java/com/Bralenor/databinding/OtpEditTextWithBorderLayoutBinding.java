/*
 * Gives typed access to six edit fields, otp1 to otp6, and the container that holds them in the
 * otp_edit_text_with_border_layout layout. inflate builds the view tree and passes its root to
 * bind. bind looks up each child by id and stops at the first one that is absent. The private
 * constructor then stores the views as final fields next to the root.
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

import com.bralenor.srilanka.R;

/**
 * OtpEditTextWithBorderLayoutBinding implementation storing reference to the inflated layout
 * views.
 */
public final class OtpEditTextWithBorderLayoutBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final LinearLayoutCompat container;

  /**
   * Fields otp1 to otp6 match ids otp_1 to otp_6. bind checks them in ascending order, so if otp_3
   * and otp_5 are both absent, otp_3 is the one reported.
   */
  public final AppCompatEditText otp1;

  public final AppCompatEditText otp2;

  public final AppCompatEditText otp3;

  public final AppCompatEditText otp4;

  public final AppCompatEditText otp5;

  public final AppCompatEditText otp6;

  private OtpEditTextWithBorderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat container, @NonNull AppCompatEditText otp1,
      @NonNull AppCompatEditText otp2, @NonNull AppCompatEditText otp3,
      @NonNull AppCompatEditText otp4, @NonNull AppCompatEditText otp5,
      @NonNull AppCompatEditText otp6) {
    this.root = rootView;
    this.container = container;
    this.otp1 = otp1;
    this.otp2 = otp2;
    this.otp3 = otp3;
    this.otp4 = otp4;
    this.otp5 = otp5;
    this.otp6 = otp6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static OtpEditTextWithBorderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so parent only gives layout params. When
    // attachToParent is true with a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.otp_edit_text_with_border_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtpEditTextWithBorderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the code after this block with id still holding the id that failed.
    // Only finishing the block returns a binding.
    missingId: {
      id = R.id.container;
      LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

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

      // The root is cast to ConstraintLayout, so a layout with any other root type throws
      // ClassCastException here.
      return new OtpEditTextWithBorderLayoutBinding((ConstraintLayout) rootView, container, otp1,
          otp2, otp3, otp4, otp5, otp6);
    }
    // getResourceName turns the failing integer id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
