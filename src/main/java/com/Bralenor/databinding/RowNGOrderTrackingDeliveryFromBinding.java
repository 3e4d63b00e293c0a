/*
 * Binds the row_n_g_order_tracking_delivery_from layout. inflate builds the layout, and bind
 * collects the button, the image and two text views by id into a binding whose root is a
 * ConstraintLayout. The imported R is com.facebook.R, so the ids for button, image and text2 come
 * from that class. The layout and text1 use the app's R through full qualification.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.R;

/**
 * RowNGOrderTrackingDeliveryFromBinding implementation storing reference to the inflated layout
 * views.
 */
public final class RowNGOrderTrackingDeliveryFromBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final TextView button;

  public final AppCompatImageView image;

  public final TextView text1;

  public final TextView text2;

  private RowNGOrderTrackingDeliveryFromBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView button, @NonNull AppCompatImageView image, @NonNull TextView text1,
      @NonNull TextView text2) {
    this.root = rootView;
    this.button = button;
    this.image = image;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RowNGOrderTrackingDeliveryFromBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is written out in full because the imported R is not the app's. parent gives
    // layout params only and must be non-null when attachToParent is true.
    View root = inflater.inflate(com.bralenor.srilanka.R.layout.row_n_g_order_tracking_delivery_from, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNGOrderTrackingDeliveryFromBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in the order button, image, text1, text2. The first null breaks out with
    // id still holding that view's id.
    missingId: {
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.bralenor.srilanka.R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new RowNGOrderTrackingDeliveryFromBinding((ConstraintLayout) rootView, button, image,
          text1, text2);
    }
    // Converts the failing integer id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
