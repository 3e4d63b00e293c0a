/*
 * Binds a view whose root is a ConstraintLayout holding four dash images, one more image and a
 * shadow view, so callers reach them by field. Only bind is offered, so the caller supplies a root
 * created elsewhere. bind finds the six children by id in a fixed order and then builds the
 * holder, or throws a NullPointerException naming the first id it could not find.
 */
package com.Bralenor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

public final class DashImageBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView dashLeft;

  @NonNull
  public final AppCompatImageView dashLeftGreen;

  @NonNull
  public final AppCompatImageView dashRight;

  @NonNull
  public final AppCompatImageView dashRightGreen;

  /**
   * Same object as rootView. bind fills it by casting the root, since findChildViewById cannot
   * find the root among its own children.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Found under R.id.iv, not under an id that matches this field's name.
   */
  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final View shadow;

  /**
   * The parameter order differs from the field order: image and shadow come before container. bind
   * passes its arguments in this parameter order, so reordering one requires reordering the other.
   */
  private DashImageBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView dashLeft,
      @NonNull AppCompatImageView dashLeftGreen, @NonNull AppCompatImageView dashRight,
      @NonNull AppCompatImageView dashRightGreen, @NonNull AppCompatImageView image,
      @NonNull View shadow, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.dashLeft = dashLeft;
    this.dashLeftGreen = dashLeftGreen;
    this.dashRight = dashRight;
    this.dashRightGreen = dashRightGreen;
    this.container = container;
    this.image = image;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashImageBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block while id still holds that lookup's id, which the
    // message below uses.
    missingId: {
      id = R.id.dash_left;
      AppCompatImageView dashLeft = ViewBindings.findChildViewById(rootView, id);
      if (dashLeft == null) {
        break missingId;
      }

      id = R.id.dash_left_green;
      AppCompatImageView dashLeftGreen = ViewBindings.findChildViewById(rootView, id);
      if (dashLeftGreen == null) {
        break missingId;
      }

      id = R.id.dash_right;
      AppCompatImageView dashRight = ViewBindings.findChildViewById(rootView, id);
      if (dashRight == null) {
        break missingId;
      }

      id = R.id.dash_right_green;
      AppCompatImageView dashRightGreen = ViewBindings.findChildViewById(rootView, id);
      if (dashRightGreen == null) {
        break missingId;
      }

      id = R.id.iv;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Stored as plain View, so any view class under R.id.shadow is accepted.
      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new DashImageBinding((ConstraintLayout) rootView, dashLeft, dashLeftGreen, dashRight,
          dashRightGreen, image, shadow, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
