package com.Bralenor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.Bralenor.customviews.languagecustom.CustomTextView;

/**
 * The layout's root is its only view, so rootView and button are the same object. There is no
 * inflate helper, so callers pass an existing view.
 */
public final class SingleTextViewBinding implements ViewBinding {
  @NonNull
  private final CustomTextView rootView;

  @NonNull
  public final CustomTextView button;

  private SingleTextViewBinding(@NonNull CustomTextView rootView, @NonNull CustomTextView button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public CustomTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleTextViewBinding bind(@NonNull View rootView) {
    // @NonNull does not stop a null at runtime, so a null root is rejected here before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a CustomTextView.
    CustomTextView button = (CustomTextView) rootView;

    return new SingleTextViewBinding((CustomTextView) rootView, button);
  }
}
