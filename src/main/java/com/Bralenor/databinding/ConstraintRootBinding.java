/*
 * Wraps an already inflated ConstraintLayout root without looking up any child. There is no
 * inflate method, so the caller must supply the view.
 */
package com.Bralenor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding with no child lookups. parent and getRoot() are the same ConstraintLayout.
 */
public final class ConstraintRootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout parent;

  private ConstraintRootBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout parent) {
    this.rootView = rootView;
    this.parent = parent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintRootBinding bind(@NonNull View rootView) {
    // In Java, casting null succeeds. Without this check, bind would build a binding whose fields
    // are null, instead of failing here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    ConstraintLayout parent = (ConstraintLayout) rootView;

    return new ConstraintRootBinding((ConstraintLayout) rootView, parent);
  }
}
