/*
 * Binds a progress overlay: a ConstraintLayout root with a center image, a circular progress
 * indicator and two plain views. The class has no `inflate` method, so `bind` works on a view
 * inflated elsewhere. It looks up the four ids in order and either builds the holder or throws,
 * naming the first one missing.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ProgressOverlayBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivImageCenter;

  public final CircularProgressIndicator progressIndicator;

  public final View viewBackground;

  public final View viewHollow;

  private ProgressOverlayBinding(ConstraintLayout rootView, ImageView ivImageCenter,
      CircularProgressIndicator progressIndicator, View viewBackground,
      View viewHollow) {
    this.rootView = rootView;
    this.ivImageCenter = ivImageCenter;
    this.progressIndicator = progressIndicator;
    this.viewBackground = viewBackground;
    this.viewHollow = viewHollow;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ProgressOverlayBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each id is stored before its search, so a break leaves `id` pointing at the view that was
    // not found.
    missingId: {
      id = R.id.iv_image_center;
      ImageView ivImageCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivImageCenter == null) {
        break missingId;
      }

      // The id is written `progress_Indicator` with a capital I, and lookups match it exactly.
      id = R.id.progress_Indicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.view_background;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.view_hollow;
      View viewHollow = ViewBindings.findChildViewById(rootView, id);
      if (viewHollow == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root passed in is a ConstraintLayout.
      return new ProgressOverlayBinding((ConstraintLayout) rootView, ivImageCenter,
          progressIndicator, viewBackground, viewHollow);
    }
    // Resolves the id to its resource name, for example one ending in id/view_hollow when only
    // that view is absent, and throws it as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
