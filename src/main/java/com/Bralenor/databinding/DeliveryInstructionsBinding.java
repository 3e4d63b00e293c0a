/*
 * Binds a delivery-instructions row. inflate creates the row from the app's layout, and bind finds
 * four children by id: an image, a RecyclerView and two text views. Ids come from two resource
 * classes, the imported R and the app's R, which is written out in full where it is used. The
 * first child not found ends bind with a NullPointerException naming its id.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.R;

public final class DeliveryInstructionsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView image;

  public final RecyclerView rvInstuctions;

  public final TextView text;

  public final TextView text1;

  private DeliveryInstructionsBinding(ConstraintLayout rootView, AppCompatImageView image,
      RecyclerView rvInstuctions, TextView text,
      TextView text1) {
    this.rootView = rootView;
    this.image = image;
    this.rvInstuctions = rvInstuctions;
    this.text = text;
    this.text1 = text1;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DeliveryInstructionsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToParent false so the call returns the row's root rather than parent,
    // then adds the row by hand when asked; parent must be non-null in that case or addView
    // throws.
    View root = inflater.inflate(
        com.bralenor.srilanka.R.layout.row_n_g_order_tracking_delivery_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order decides which id is reported when several are absent; the ConstraintLayout
   * cast of rootView runs only after all four are found.
   */
  public static DeliveryInstructionsBinding bind(View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Uses the app's own R class, unlike the lookups of image and text1, which use the imported
      // one.
      id = com.bralenor.srilanka.R.id.rv_instuctions;
      RecyclerView rvInstuctions = ViewBindings.findChildViewById(rootView, id);
      if (rvInstuctions == null) {
        break missingId;
      }

      id = com.bralenor.srilanka.R.id.text1;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      return new DeliveryInstructionsBinding((ConstraintLayout) rootView, image, rvInstuctions,
          text, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
