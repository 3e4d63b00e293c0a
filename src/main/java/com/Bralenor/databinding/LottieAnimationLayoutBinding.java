/*
 * Wraps lottie_animation_layout, a FrameLayout root with one Lottie animation view. inflate builds
 * the tree, attaches it only on request and passes the root to bind. bind requires the animation
 * child and then casts the root.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bralenor.srilanka.R;

/**
 * Holds the views of lottie_animation_layout: a frame holding one Lottie animation.
 */
public final class LottieAnimationLayoutBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * The only child exposed; bind fails if lottie_animation is absent or is not a
   * LottieAnimationView.
   */
  public final LottieAnimationView lottieAnimation;

  private LottieAnimationLayoutBinding(FrameLayout rootView, LottieAnimationView lottieAnimation) {
    this.rootView = rootView;
    this.lottieAnimation = lottieAnimation;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LottieAnimationLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LottieAnimationLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.lottie_animation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LottieAnimationLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      // With a single lookup, the error after the block can only name lottie_animation.
      id = R.id.lottie_animation;
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after the child was
      // found.
      return new LottieAnimationLayoutBinding((FrameLayout) rootView, lottieAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
