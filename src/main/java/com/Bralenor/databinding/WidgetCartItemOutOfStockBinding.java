/*
 * Binds the widget_cart_item_out_of_stock layout. inflate builds its ConstraintLayout tree, and
 * bind finds an ImageView and two MaterialTextViews by id in that order. bind fails with a
 * NullPointerException that names the first missing id.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Only bind creates instances, so the three view fields are always found under the same root.
 */
public final class WidgetCartItemOutOfStockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVegNonVeg;

  @NonNull
  public final MaterialTextView tvItemSubtitle;

  @NonNull
  public final MaterialTextView tvItemTitle;

  private WidgetCartItemOutOfStockBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivVegNonVeg, @NonNull MaterialTextView tvItemSubtitle,
      @NonNull MaterialTextView tvItemTitle) {
    this.rootView = rootView;
    this.ivVegNonVeg = ivVegNonVeg;
    this.tvItemSubtitle = tvItemSubtitle;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and false, so nothing is attached and the root's layout attributes have no
   * parent to build params from.
   */
  @NonNull
  public static WidgetCartItemOutOfStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCartItemOutOfStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_cart_item_out_of_stock, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCartItemOutOfStockBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that the throw below reports the first view missing, such as
    // ivVegNonVeg if none of the three are present.
    int id;
    missingId: {
      id = R.id.ivVegNonVeg;
      ImageView ivVegNonVeg = ViewBindings.findChildViewById(rootView, id);
      if (ivVegNonVeg == null) {
        break missingId;
      }

      id = R.id.tvItemSubtitle;
      MaterialTextView tvItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSubtitle == null) {
        break missingId;
      }

      id = R.id.tvItemTitle;
      MaterialTextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a ConstraintLayout, which is
      // checked only after all three lookups pass.
      return new WidgetCartItemOutOfStockBinding((ConstraintLayout) rootView, ivVegNonVeg,
          tvItemSubtitle, tvItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
