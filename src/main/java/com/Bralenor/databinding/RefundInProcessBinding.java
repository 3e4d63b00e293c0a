/*
 * Wraps an already-built refund notice whose root is a ConstraintLayout. bind finds an ImageView
 * and two CustomTextViews by id and returns them with the root. There is no inflate method, so the
 * caller must provide the view tree. A missing child produces a NullPointerException naming its
 * id.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class RefundInProcessBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * This field is filled from the view with id imageView7. The field name does not follow that id,
   * so searching the layout for imageView will not find the view.
   */
  public final ImageView imageView;

  public final CustomTextView refundInProcessMessage;

  public final CustomTextView refundInProcessTitle;

  private RefundInProcessBinding(ConstraintLayout rootView, ImageView imageView,
      CustomTextView refundInProcessMessage, CustomTextView refundInProcessTitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.refundInProcessMessage = refundInProcessMessage;
    this.refundInProcessTitle = refundInProcessTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RefundInProcessBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block to the throw below, and id still holds the
    // failing resource.
    missingId: {
      id = R.id.imageView7;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.refundInProcessMessage;
      CustomTextView refundInProcessMessage = ViewBindings.findChildViewById(rootView, id);
      if (refundInProcessMessage == null) {
        break missingId;
      }

      id = R.id.refundInProcessTitle;
      CustomTextView refundInProcessTitle = ViewBindings.findChildViewById(rootView, id);
      if (refundInProcessTitle == null) {
        break missingId;
      }

      // This return is reached only when all three views were found. The cast requires the root to
      // be a ConstraintLayout.
      return new RefundInProcessBinding((ConstraintLayout) rootView, imageView,
          refundInProcessMessage, refundInProcessTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
