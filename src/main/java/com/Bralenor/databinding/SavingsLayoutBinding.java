/*
 * Binds a savings section whose only referenced child is saving_lottie_animation, exposed as a
 * plain View. bind succeeds when that child is present and otherwise throws, naming it; inflate
 * routes through bind.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

/**
 * Holds the views of savings_layout, included by CheckoutLayoutBinding as savingsLayout.
 */
public final class SavingsLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so animation-specific calls need a cast.
   */
  public final View savingLottieAnimation;

  private SavingsLayoutBinding(LinearLayout rootView, View savingLottieAnimation) {
    this.rootView = rootView;
    this.savingLottieAnimation = savingLottieAnimation;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SavingsLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SavingsLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Returns the inflated root rather than parent because attachToRoot is false; addView attaches
    // it when requested.
    View root = inflater.inflate(R.layout.savings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SavingsLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.saving_lottie_animation;
      View savingLottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (savingLottieAnimation == null) {
        break missingId;
      }

      return new SavingsLayoutBinding((LinearLayout) rootView, savingLottieAnimation);
    }
    // Only one lookup exists, so id here is always R.id.saving_lottie_animation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
