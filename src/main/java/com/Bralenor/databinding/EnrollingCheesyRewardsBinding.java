/*
 * Holds typed references for the enrolling_for_cheesy_rewards layout: an OK button, two constraint
 * Groups, an error image, a Lottie animation and three text views under a ConstraintLayout root.
 * inflate builds the tree and passes the root to bind. bind checks all eight children in
 * declaration order and creates the binding only after every one is found; otherwise it throws
 * with the first missing ID. Callers reach the views only through the public final fields and
 * getRoot.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomButton;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.airbnb.lottie.LottieAnimationView;
import com.bralenor.srilanka.R;

public final class EnrollingCheesyRewardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton btnOk;

  /**
   * Group is a ConstraintLayout helper that controls the visibility of the views it references.
   * grpEnroll and grpEnrollError are two separate helpers looked up by their own IDs.
   */
  @NonNull
  public final Group grpEnroll;

  @NonNull
  public final Group grpEnrollError;

  @NonNull
  public final AppCompatImageView ivError;

  @NonNull
  public final LottieAnimationView lottieRewardAnimation;

  @NonNull
  public final CustomTextView tvErrorSubtitle;

  @NonNull
  public final CustomTextView tvErrorTitle;

  @NonNull
  public final CustomTextView tvFreePizzaAreWaiting;

  private EnrollingCheesyRewardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton btnOk, @NonNull Group grpEnroll, @NonNull Group grpEnrollError,
      @NonNull AppCompatImageView ivError, @NonNull LottieAnimationView lottieRewardAnimation,
      @NonNull CustomTextView tvErrorSubtitle, @NonNull CustomTextView tvErrorTitle,
      @NonNull CustomTextView tvFreePizzaAreWaiting) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.grpEnroll = grpEnroll;
    this.grpEnrollError = grpEnrollError;
    this.ivError = ivError;
    this.lottieRewardAnimation = lottieRewardAnimation;
    this.tvErrorSubtitle = tvErrorSubtitle;
    this.tvErrorTitle = tvErrorTitle;
    this.tvFreePizzaAreWaiting = tvFreePizzaAreWaiting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnrollingCheesyRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params, and the view is added below when asked. A null
    // parent with attachToParent true therefore throws NullPointerException.
    View root = inflater.inflate(R.layout.enrolling_for_cheesy_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnrollingCheesyRewardsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code, with id still
    // holding the ID being searched. Only a full pass returns a binding.
    missingId: {
      id = R.id.btnOk;
      CustomButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.grpEnroll;
      Group grpEnroll = ViewBindings.findChildViewById(rootView, id);
      if (grpEnroll == null) {
        break missingId;
      }

      id = R.id.grpEnrollError;
      Group grpEnrollError = ViewBindings.findChildViewById(rootView, id);
      if (grpEnrollError == null) {
        break missingId;
      }

      id = R.id.ivError;
      AppCompatImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.lottie_reward_animation;
      // The generic result is cast to LottieAnimationView by assignment, so a view of another
      // class under this ID throws ClassCastException rather than breaking out.
      LottieAnimationView lottieRewardAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieRewardAnimation == null) {
        break missingId;
      }

      id = R.id.tvErrorSubtitle;
      CustomTextView tvErrorSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorSubtitle == null) {
        break missingId;
      }

      id = R.id.tvErrorTitle;
      CustomTextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      id = R.id.tv_free_pizza_are_waiting;
      CustomTextView tvFreePizzaAreWaiting = ViewBindings.findChildViewById(rootView, id);
      if (tvFreePizzaAreWaiting == null) {
        break missingId;
      }

      // Arguments must follow the private constructor's parameter order. The three CustomTextViews
      // share one type, so swapping two of them would still compile but would bind the wrong views
      // to the fields.
      return new EnrollingCheesyRewardsBinding((ConstraintLayout) rootView, btnOk, grpEnroll,
          grpEnrollError, ivError, lottieRewardAnimation, tvErrorSubtitle, tvErrorTitle,
          tvFreePizzaAreWaiting);
    }
    // Reached only through a break. getResourceName gives the readable name, and the
    // NullPointerException propagates to the caller of bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
