/*
 * Binds next_gen_left_nav_no_item_view, a ConstraintLayout root with an image and a text view.
 * inflate creates the layout and passes its root to bind, which finds both children or throws,
 * naming the first one that is missing.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.R;

public final class NextGenLeftNavNoItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView image;

  public final TextView text;

  private NextGenLeftNavNoItemBinding(ConstraintLayout rootView, ImageView image,
      TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is taken from the app's R, written out in full, while the child ids in bind come
   * from the R class imported above. parent must be non-null when attachToParent is true.
   */
  public static NextGenLeftNavNoItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.bralenor.srilanka.R.layout.next_gen_left_nav_no_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * image is checked before text is looked up, so when image is missing the error names it and
   * text is never searched for.
   */
  public static NextGenLeftNavNoItemBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the inflated root is of
      // another type.
      return new NextGenLeftNavNoItemBinding((ConstraintLayout) rootView, image, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
