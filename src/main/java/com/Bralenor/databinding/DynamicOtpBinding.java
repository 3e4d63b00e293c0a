/*
 * Binds a layout whose ConstraintLayout root holds a plain View, a LinearLayoutCompat container
 * and two CustomTextViews. inflate builds the layout from dynamic_otp_layout and passes its root
 * to bind. bind finds the four children in order and either returns the binding or throws a
 * NullPointerException naming the first missing id.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class DynamicOtpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View disableView;

  @NonNull
  public final CustomTextView errorMessage;

  @NonNull
  public final LinearLayoutCompat otpContainer;

  @NonNull
  public final CustomTextView title;

  private DynamicOtpBinding(@NonNull ConstraintLayout rootView, @NonNull View disableView,
      @NonNull CustomTextView errorMessage, @NonNull LinearLayoutCompat otpContainer,
      @NonNull CustomTextView title) {
    this.rootView = rootView;
    this.disableView = disableView;
    this.errorMessage = errorMessage;
    this.otpContainer = otpContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; the parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.dynamic_otp_layout, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers must pass a parent
    // whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicOtpBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    missingId: {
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

      id = R.id.otpContainer;
      LinearLayoutCompat otpContainer = ViewBindings.findChildViewById(rootView, id);
      if (otpContainer == null) {
        break missingId;
      }

      // The title id comes from the com.facebook.R class, not the app's R, so the layout's title
      // view must carry that resource id to be found.
      id = com.facebook.R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DynamicOtpBinding((ConstraintLayout) rootView, disableView, errorMessage,
          otpContainer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
