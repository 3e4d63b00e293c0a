package com.Bralenor.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for address_animation_loading, the address loading animation that
 * NextGenHomeFragmentBinding includes. No child view of it is referenced, so the binding only
 * wraps its LinearLayout root. There is no inflate here: the including binding hands over the
 * view.
 */
public final class AddressAnimationLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AddressAnimationLoadingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressAnimationLoadingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AddressAnimationLoadingBinding((LinearLayout) rootView);
  }
}
