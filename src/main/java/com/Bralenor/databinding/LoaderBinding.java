/*
 * Binds the loader layout: heading and description text views plus a Lottie animation view under a
 * LinearLayout root. bind resolves desc, heading and lottie_animation in that order. The first one
 * missing ends binding with a NullPointerException that names it.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds the views of loader, included by SelectedFeedbackUcrBinding as loader.
 */
public final class LoaderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView desc;

  public final TextView heading;

  /**
   * Typed as LottieAnimationView, so a plain view with id lottie_animation makes bind fail with
   * ClassCastException.
   */
  public final LottieAnimationView lottieAnimation;

  private LoaderBinding(LinearLayout rootView, TextView desc, TextView heading, LottieAnimationView lottieAnimation) {
    this.rootView = rootView;
    this.desc = desc;
    this.heading = heading;
    this.lottieAnimation = lottieAnimation;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LoaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // A given parent only shapes layout params here; attaching, if asked for, follows as a
    // separate addView.
    View root = inflater.inflate(R.layout.loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoaderBinding bind(View rootView) {
    int id;
    // The lookup order is desc, heading, lottie_animation, so a layout missing both heading and
    // the animation reports heading.
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.lottie_animation;
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only after all three lookups succeed.
      return new LoaderBinding((LinearLayout) rootView, desc, heading, lottieAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
