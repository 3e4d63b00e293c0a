/*
 * Binds the login OTP screen layout: a ConstraintLayout root, exposed both through getRoot and as
 * constraintContainer, plus a FrameLayout container and two image views. The one-argument inflate
 * passes no parent and no attachment, so the caller decides where the root goes. The
 * three-argument form inflates and attaches the root only when asked. Both forms end in bind,
 * which looks up the three children in a fixed order and stops at the first one that is missing.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

/**
 * A view binding for {@code login_otp_activity_layout.xml}.
 */
public final class LoginOtpActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView logoDummy;

  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final AppCompatImageView titleDummy;

  private LoginOtpActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull AppCompatImageView logoDummy,
      @NonNull ConstraintLayout constraintContainer, @NonNull AppCompatImageView titleDummy) {
    this.rootView = rootView;
    this.container = container;
    this.logoDummy = logoDummy;
    this.constraintContainer = constraintContainer;
    this.titleDummy = titleDummy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginOtpActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent, and since attachToParent is
    // false the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginOtpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes LayoutInflater return the inflated root instead of the parent; the addView call
    // below attaches it when requested.
    View root = inflater.inflate(R.layout.login_otp_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginOtpActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order fl_container, logo_dummy, title_dummy; if several are absent,
      // only the first one reached is named in the exception.
      id = R.id.fl_container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.logo_dummy;
      AppCompatImageView logoDummy = ViewBindings.findChildViewById(rootView, id);
      if (logoDummy == null) {
        break missingId;
      }
      // constraintContainer is the root cast directly, since the child search never returns the
      // root view.
      ConstraintLayout constraintContainer = (ConstraintLayout) rootView;
      id = R.id.title_dummy;
      AppCompatImageView titleDummy = ViewBindings.findChildViewById(rootView, id);
      if (titleDummy == null) {
        break missingId;
      }
      // The root is passed twice, as rootView and as constraintContainer, so both fields refer to
      // one view.
      return new LoginOtpActivityBinding((ConstraintLayout) rootView, container, logoDummy, constraintContainer, titleDummy);
    }
    // Reached only by a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
