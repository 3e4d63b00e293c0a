/*
 * Gives typed access to the container, image and two text views of an empty-state layout that is
 * already inflated. The static bind method is the only way to build an instance: it either returns
 * a binding holding all four children or throws, naming the first id it could not find.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

public final class EmptyStateBinding implements ViewBinding {
  /**
   * The same object passed to bind, cast to ConstraintLayout and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNoLayoutContainer;

  @NonNull
  public final AppCompatImageView ivPizzaSad;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private EmptyStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNoLayoutContainer, @NonNull AppCompatImageView ivPizzaSad,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clNoLayoutContainer = clNoLayoutContainer;
    this.ivPizzaSad = ivPizzaSad;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed. For
    // example, if the container and image are found but tv_subtitle is not, the exception names
    // tv_subtitle, and tv_title is never looked up.
    missingId: {
      id = R.id.cl_no_layout_container;
      ConstraintLayout clNoLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (clNoLayoutContainer == null) {
        break missingId;
      }

      id = R.id.iv_pizza_sad;
      AppCompatImageView ivPizzaSad = ViewBindings.findChildViewById(rootView, id);
      if (ivPizzaSad == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new EmptyStateBinding((ConstraintLayout) rootView, clNoLayoutContainer, ivPizzaSad,
          tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
