/*
 * Binds a ConstraintLayout root that holds four groups, each made of an ImageView, a FrameLayout
 * and a CustomTextView, plus three plain divider views. bind resolves these fifteen children
 * inside a labeled block, and any failed lookup leaves the block with break so that one shared
 * throw reports it. Every field is final and annotated @NonNull, and bind's null checks are what
 * make that hold for the looked-up views.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class OrderStatusStepsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View SecondDivider;

  @NonNull
  public final View ThirdDivider;

  @NonNull
  public final ImageView bakedImage;

  @NonNull
  public final FrameLayout bakedImageContainer;

  @NonNull
  public final CustomTextView bakedImageTxt;

  @NonNull
  public final ImageView deliveredImage;

  @NonNull
  public final FrameLayout deliveredImageContainer;

  @NonNull
  public final CustomTextView deliveredText;

  @NonNull
  public final ImageView dispatchedImage;

  @NonNull
  public final FrameLayout dispatchedImageContainer;

  @NonNull
  public final CustomTextView dispatchedText;

  @NonNull
  public final View firstDivider;

  /**
   * Not a looked-up child: bind fills it with a cast of the root, so it is the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView orderConfirmedImage;

  @NonNull
  public final FrameLayout orderConfirmedImageContainer;

  @NonNull
  public final CustomTextView orderConfirmedText;

  /**
   * bind passes arguments by position. The four FrameLayouts, four ImageViews, four
   * CustomTextViews and three Views share types, so a swapped order still compiles and silently
   * puts views into the wrong fields.
   */
  private OrderStatusStepsBinding(@NonNull ConstraintLayout rootView, @NonNull View SecondDivider,
      @NonNull View ThirdDivider, @NonNull ImageView bakedImage,
      @NonNull FrameLayout bakedImageContainer, @NonNull CustomTextView bakedImageTxt,
      @NonNull ImageView deliveredImage, @NonNull FrameLayout deliveredImageContainer,
      @NonNull CustomTextView deliveredText, @NonNull ImageView dispatchedImage,
      @NonNull FrameLayout dispatchedImageContainer, @NonNull CustomTextView dispatchedText,
      @NonNull View firstDivider, @NonNull ConstraintLayout rootLayout,
      @NonNull ImageView orderConfirmedImage,
      @NonNull FrameLayout orderConfirmedImageContainer,
      @NonNull CustomTextView orderConfirmedText) {
    this.rootView = rootView;
    this.SecondDivider = SecondDivider;
    this.ThirdDivider = ThirdDivider;
    this.bakedImage = bakedImage;
    this.bakedImageContainer = bakedImageContainer;
    this.bakedImageTxt = bakedImageTxt;
    this.deliveredImage = deliveredImage;
    this.deliveredImageContainer = deliveredImageContainer;
    this.deliveredText = deliveredText;
    this.dispatchedImage = dispatchedImage;
    this.dispatchedImageContainer = dispatchedImageContainer;
    this.dispatchedText = dispatchedText;
    this.firstDivider = firstDivider;
    this.rootLayout = rootLayout;
    this.orderConfirmedImage = orderConfirmedImage;
    this.orderConfirmedImageContainer = orderConfirmedImageContainer;
    this.orderConfirmedText = orderConfirmedText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderStatusStepsBinding bind(@NonNull View rootView) {
    // id is set before every lookup and read after the block, so after a break it still names the
    // view that was not found.
    int id;
    // Each break jumps straight to the shared throw below the block, and only the return at the
    // block's end avoids it.
    missingId: {
      id = R.id.SecondDivider;
      View SecondDivider = ViewBindings.findChildViewById(rootView, id);
      if (SecondDivider == null) {
        break missingId;
      }

      id = R.id.ThirdDivider;
      View ThirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (ThirdDivider == null) {
        break missingId;
      }

      id = R.id.bakedImage;
      // No cast is written because findChildViewById is generic and takes its type from the
      // assignment; a view of another class under this ID fails with ClassCastException here.
      ImageView bakedImage = ViewBindings.findChildViewById(rootView, id);
      if (bakedImage == null) {
        break missingId;
      }

      id = R.id.bakedImageContainer;
      FrameLayout bakedImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (bakedImageContainer == null) {
        break missingId;
      }

      id = R.id.bakedImageTxt;
      CustomTextView bakedImageTxt = ViewBindings.findChildViewById(rootView, id);
      if (bakedImageTxt == null) {
        break missingId;
      }

      id = R.id.deliveredImage;
      ImageView deliveredImage = ViewBindings.findChildViewById(rootView, id);
      if (deliveredImage == null) {
        break missingId;
      }

      id = R.id.deliveredImageContainer;
      FrameLayout deliveredImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveredImageContainer == null) {
        break missingId;
      }

      id = R.id.deliveredText;
      CustomTextView deliveredText = ViewBindings.findChildViewById(rootView, id);
      if (deliveredText == null) {
        break missingId;
      }

      id = R.id.dispatchedImage;
      ImageView dispatchedImage = ViewBindings.findChildViewById(rootView, id);
      if (dispatchedImage == null) {
        break missingId;
      }

      id = R.id.dispatchedImageContainer;
      FrameLayout dispatchedImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (dispatchedImageContainer == null) {
        break missingId;
      }

      id = R.id.dispatchedText;
      CustomTextView dispatchedText = ViewBindings.findChildViewById(rootView, id);
      if (dispatchedText == null) {
        break missingId;
      }

      id = R.id.firstDivider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it cannot be missing. Because it sits
      // between lookups, a root that is not a ConstraintLayout throws ClassCastException here,
      // before the last three checks run.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.orderConfirmedImage;
      ImageView orderConfirmedImage = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmedImage == null) {
        break missingId;
      }

      id = R.id.orderConfirmedImageContainer;
      FrameLayout orderConfirmedImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmedImageContainer == null) {
        break missingId;
      }

      // The field is orderConfirmedText, but the ID looked up, and named in any error, is
      // orderConfirmedTxt.
      id = R.id.orderConfirmedTxt;
      CustomTextView orderConfirmedText = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmedText == null) {
        break missingId;
      }

      // rootView is cast again here, and the same object reaches the constructor as both rootView
      // and rootLayout.
      return new OrderStatusStepsBinding((ConstraintLayout) rootView, SecondDivider, ThirdDivider,
          bakedImage, bakedImageContainer, bakedImageTxt, deliveredImage,
          deliveredImageContainer, deliveredText, dispatchedImage, dispatchedImageContainer,
          dispatchedText, firstDivider, rootLayout, orderConfirmedImage,
          orderConfirmedImageContainer, orderConfirmedText);
    }
    // Reached only by a break. For example, if every view through deliveredText exists but
    // dispatchedImage does not, id holds dispatchedImage's ID and the message ends with its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
