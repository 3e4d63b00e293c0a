/*
 * Binds a reward dialog layout rooted in a FrameLayout, exposing its text views and three Lottie
 * animation views as fields. inflate builds the tree from the dialog layout and hands it to bind.
 * bind looks up each child in order and throws NullPointerException naming the first absent id.
 * Otherwise bind builds the instance, and getRoot returns the FrameLayout.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.airbnb.lottie.LottieAnimationView;
import com.bralenor.srilanka.R;

public final class RewardDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView lottieOneSlicPizza;

  /**
   * This is distinct from lottieAnimation: the two ids differ only in letter case, so each is its
   * own resource with its own field.
   */
  @NonNull
  public final LottieAnimationView lottieanimation;

  @NonNull
  public final CustomTextView pizzaPointCount;

  @NonNull
  public final CustomTextView pointAway;

  @NonNull
  public final CustomTextView pointsText;

  @NonNull
  public final CustomTextView rewardMessage;

  /**
   * The id for this view is read from com.facebook.R rather than the app's R class.
   */
  @NonNull
  public final CustomTextView text;

  @NonNull
  public final CustomTextView tvPointEarnedNew;

  @NonNull
  public final CustomTextView yayThanksTv;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  /**
   * The constructor is private, so instances come only from bind once all ten child lookups have
   * succeeded.
   */
  private RewardDialogBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView lottieOneSlicPizza,
      @NonNull LottieAnimationView lottieanimation, @NonNull CustomTextView pizzaPointCount,
      @NonNull CustomTextView pointAway, @NonNull CustomTextView pointsText,
      @NonNull CustomTextView rewardMessage, @NonNull CustomTextView text,
      @NonNull CustomTextView tvPointEarnedNew, @NonNull CustomTextView yayThanksTv,
      @NonNull LottieAnimationView lottieAnimation) {
    this.rootView = rootView;
    this.lottieOneSlicPizza = lottieOneSlicPizza;
    this.lottieanimation = lottieanimation;
    this.pizzaPointCount = pizzaPointCount;
    this.pointAway = pointAway;
    this.pointsText = pointsText;
    this.rewardMessage = rewardMessage;
    this.text = text;
    this.tvPointEarnedNew = tvPointEarnedNew;
    this.yayThanksTv = yayThanksTv;
    this.lottieAnimation = lottieAnimation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout parameters without attaching the view, and
    // attaching happens below only if requested.
    View root = inflater.inflate(R.layout.frag_reward_ui_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // id always holds the last id tried, so a break leaves it pointing at the absent view for the
    // message after the block.
    missingId: {
      id = R.id.lottie_one_slic_pizza;
      LottieAnimationView lottieOneSlicPizza = ViewBindings.findChildViewById(rootView, id);
      if (lottieOneSlicPizza == null) {
        break missingId;
      }

      id = R.id.lottieanimation;
      LottieAnimationView lottieanimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieanimation == null) {
        break missingId;
      }

      id = R.id.pizza_point_count;
      CustomTextView pizzaPointCount = ViewBindings.findChildViewById(rootView, id);
      if (pizzaPointCount == null) {
        break missingId;
      }

      id = R.id.point_away;
      CustomTextView pointAway = ViewBindings.findChildViewById(rootView, id);
      if (pointAway == null) {
        break missingId;
      }

      id = R.id.points_text;
      CustomTextView pointsText = ViewBindings.findChildViewById(rootView, id);
      if (pointsText == null) {
        break missingId;
      }

      id = R.id.reward_message;
      CustomTextView rewardMessage = ViewBindings.findChildViewById(rootView, id);
      if (rewardMessage == null) {
        break missingId;
      }

      id = com.facebook.R.id.text;
      CustomTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_point_earned_new;
      CustomTextView tvPointEarnedNew = ViewBindings.findChildViewById(rootView, id);
      if (tvPointEarnedNew == null) {
        break missingId;
      }

      id = R.id.yay_thanks_tv;
      CustomTextView yayThanksTv = ViewBindings.findChildViewById(rootView, id);
      if (yayThanksTv == null) {
        break missingId;
      }

      // Example: if only lottieAnimation is absent, id is R.id.lottieAnimation and the message
      // names it, even though the nine views before it were found.
      id = R.id.lottieAnimation;
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all ten lookups, so a wrong root type
      // surfaces as ClassCastException at this point.
      return new RewardDialogBinding((FrameLayout) rootView, lottieOneSlicPizza, lottieanimation,
          pizzaPointCount, pointAway, pointsText, rewardMessage, text, tvPointEarnedNew,
          yayThanksTv, lottieAnimation);
    }
    // getResourceName turns the integer id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
