/*
 * Gives typed access to five child views of R.layout.bottom_sheet_welcome_reward, whose root must
 * be a ConstraintLayout. inflate builds the tree and passes its root to bind, which looks up the
 * five IDs in order and builds the binding only when all are found. The first missing ID is
 * reported as a NullPointerException naming its resource.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.airbnb.lottie.LottieAnimationView;
import com.bralenor.srilanka.R;

public final class WelcomeRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  /**
   * A LottieAnimationView from the Lottie library, found with R.id.lottie_tick_animation like the
   * other children; bind does not start or configure the animation.
   */
  @NonNull
  public final LottieAnimationView tickAnimation;

  @NonNull
  public final CustomTextView orderNowText;

  @NonNull
  public final CustomTextView freePizzaText;

  @NonNull
  public final CustomTextView subText;

  private WelcomeRewardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIcon,
      @NonNull LottieAnimationView tickAnimation, @NonNull CustomTextView orderNowText,
      @NonNull CustomTextView freePizzaText, @NonNull CustomTextView subText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.tickAnimation = tickAnimation;
    this.orderNowText = orderNowText;
    this.freePizzaText = freePizzaText;
    this.subText = subText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so parent only provides layout parameters; the addView
    // below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_welcome_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeRewardBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be named in the exception.
    int id;
    // A null result breaks out with id still set; e.g. if tv_free_pizza_are_waiting is missing,
    // three lookups succeed and the message names that ID.
    missingId: {
      id = R.id.close_cross_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.lottie_tick_animation;
      LottieAnimationView tickAnimation = ViewBindings.findChildViewById(rootView, id);
      if (tickAnimation == null) {
        break missingId;
      }

      id = R.id.order_now_tv;
      CustomTextView orderNowText = ViewBindings.findChildViewById(rootView, id);
      if (orderNowText == null) {
        break missingId;
      }

      id = R.id.tv_free_pizza_are_waiting;
      CustomTextView freePizzaText = ViewBindings.findChildViewById(rootView, id);
      if (freePizzaText == null) {
        break missingId;
      }

      id = R.id.tv_sub_text;
      CustomTextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new WelcomeRewardBinding((ConstraintLayout) rootView, closeIcon, tickAnimation,
          orderNowText, freePizzaText, subText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
