/*
 * Gives typed access to the views of a loader layout: a Lottie progress animation plus title and
 * subtitle text views inside a ConstraintLayout root. Only bind is offered, so the caller must
 * already have inflated the root. bind resolves each child in field order and builds the object
 * only when all three are found.
 */
package com.Bralenor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.airbnb.lottie.LottieAnimationView;
import com.bralenor.srilanka.R;

public final class LoaderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView progressAnimation;

  @NonNull
  public final CustomTextView loaderSubTitle;

  @NonNull
  public final CustomTextView loaderTitle;

  private LoaderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView progressAnimation, @NonNull CustomTextView loaderSubTitle,
      @NonNull CustomTextView loaderTitle) {
    this.rootView = rootView;
    this.progressAnimation = progressAnimation;
    this.loaderSubTitle = loaderSubTitle;
    this.loaderTitle = loaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoaderViewBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id set to that view's id.
    int id;
    missingId: {
      // The first lookup that returns null stops the block, so later ids are not searched and only
      // that first absent view is reported.
      id = R.id.iv_progress_animation;
      LottieAnimationView progressAnimation = ViewBindings.findChildViewById(rootView, id);
      if (progressAnimation == null) {
        break missingId;
      }

      id = R.id.loader_sub_title;
      CustomTextView loaderSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (loaderSubTitle == null) {
        break missingId;
      }

      id = R.id.loader_title;
      CustomTextView loaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (loaderTitle == null) {
        break missingId;
      }

      // The root is cast only here, after every child is found, so a missing child is reported
      // before a wrong root type would raise ClassCastException.
      return new LoaderViewBinding((ConstraintLayout) rootView, progressAnimation, loaderSubTitle,
          loaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
