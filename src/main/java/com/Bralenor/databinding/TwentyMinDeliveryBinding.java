/*
 * Binds the twenty-minute delivery layout: a ConstraintLayout root with a banner image and a
 * Lottie animation view. inflate creates the layout, attaches it only when asked, and passes its
 * root to bind. bind looks up both children by ID and throws a NullPointerException naming the
 * first one it cannot find. Each child is looked up twice: bannerImage and ivBannerImage hold one
 * view, and twentyMinAnimation and lottieTwentyMin hold another.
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

import com.airbnb.lottie.LottieAnimationView;
import com.bralenor.srilanka.R;

/**
 * A view binding for {@code dot_twenty_min_delivery.xml}.
 */
public final class TwentyMinDeliveryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from ivBannerImage, the same ID as ivBannerImage below, so both fields refer to one
   * view.
   */
  @NonNull
  public final ImageView bannerImage;

  /**
   * Filled from lottie_twenty_min, the same ID as lottieTwentyMin, so starting or stopping the
   * animation through either field affects one view.
   */
  @NonNull
  public final LottieAnimationView twentyMinAnimation;

  @NonNull
  public final ImageView ivBannerImage;

  @NonNull
  public final LottieAnimationView lottieTwentyMin;

  private TwentyMinDeliveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bannerImage, @NonNull LottieAnimationView twentyMinAnimation,
      @NonNull ImageView ivBannerImage,
      @NonNull LottieAnimationView lottieTwentyMin) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.twentyMinAnimation = twentyMinAnimation;
    this.ivBannerImage = ivBannerImage;
    this.lottieTwentyMin = lottieTwentyMin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwentyMinDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the inflated root, not the parent; the root is attached by hand
    // below when requested.
    View root = inflater.inflate(R.layout.dot_twenty_min_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwentyMinDeliveryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A missing ID here breaks out at once with id still set, so no later lookups run.
      id = R.id.ivBannerImage;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }
      id = R.id.lottie_twenty_min;
      // The result is cast to LottieAnimationView on assignment, so a view of another class with
      // this ID throws ClassCastException.
      LottieAnimationView twentyMinAnimation = ViewBindings.findChildViewById(rootView, id);
      if (twentyMinAnimation == null) {
        break missingId;
      }
      // Repeats the first lookup and returns the same view, so this check can fail only if the
      // first one would have.
      id = R.id.ivBannerImage;
      ImageView ivBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerImage == null) {
        break missingId;
      }

      id = R.id.lottie_twenty_min;
      LottieAnimationView lottieTwentyMin = ViewBindings.findChildViewById(rootView, id);
      if (lottieTwentyMin == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException; the two pairs
      // of arguments are each the same object.
      return new TwentyMinDeliveryBinding((ConstraintLayout) rootView, bannerImage, twentyMinAnimation, ivBannerImage, lottieTwentyMin);
    }
    // Reached only through a break, so id is either ivBannerImage or lottie_twenty_min, and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
