/*
 * Binds the row_n_g_order_tracking_delivery_for layout to two text views named as buttons, an
 * image and four text views. The ids come from two R classes: the unqualified R is the imported
 * com.facebook.R, while the layout and the remaining ids are named in full through
 * com.bralenor.srilanka.R. bind finds all seven children or throws naming the first missing id;
 * inflate builds the layout and binds it.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.R;

public final class OrderTrackingDeliveryRowBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Declared as TextView although named button, so any TextView subclass under this id, including
   * Button, satisfies the field.
   */
  public final TextView button;

  public final TextView button2;

  public final AppCompatImageView image;

  public final TextView text1;

  public final TextView text2;

  public final TextView text3;

  public final TextView text4;

  private OrderTrackingDeliveryRowBinding(ConstraintLayout rootView, TextView button,
      TextView button2, AppCompatImageView image, TextView text1, TextView text2, TextView text3,
      TextView text4) {
    this.rootView = rootView;
    this.button = button;
    this.button2 = button2;
    this.image = image;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  public static OrderTrackingDeliveryRowBinding bind(View rootView) {
    int id;
    missingId: {
      // R here is com.facebook.R, so this lookup uses that class's button id constant rather than
      // one from the app's R.
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Fully qualified because the short name R is taken by the import; the same holds for text1,
      // text3, text4 and the layout.
      id = com.bralenor.srilanka.R.id.button2;
      TextView button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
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

      id = com.bralenor.srilanka.R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = com.bralenor.srilanka.R.id.text4;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      return new OrderTrackingDeliveryRowBinding((ConstraintLayout) rootView, button, button2,
          image, text1, text2, text3, text4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static OrderTrackingDeliveryRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that the new row, not parent, is returned and bound. parent still
    // supplies layout params and must be non-null if attachToParent is true.
    View root = inflater.inflate(com.bralenor.srilanka.R.layout.row_n_g_order_tracking_delivery_for,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
