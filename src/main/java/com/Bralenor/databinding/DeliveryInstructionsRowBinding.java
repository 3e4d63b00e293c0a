/*
 * Gives typed access to the image and text views of the normal delivery-instructions row. inflate
 * builds row_delivery_instrunctions_normal, adds it to the parent when asked, then bind looks up
 * both children and throws with the missing id's name if either is absent.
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

public final class DeliveryInstructionsRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView text;

  private DeliveryInstructionsRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView image, @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The two child ids resolve through the imported com.facebook.R class, while inflate names its
   * layout through com.bralenor.srilanka.R. Both ids must exist under rootView, and the root must
   * be a ConstraintLayout for the final cast.
   */
  @NonNull
  public static DeliveryInstructionsRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image is checked first, so when both views are missing the error names the image id.
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new DeliveryInstructionsRowBinding((ConstraintLayout) rootView, image, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DeliveryInstructionsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.bralenor.srilanka.R.layout.row_delivery_instrunctions_normal,
        parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
