/*
 * Binds the four text views of an item detail row under a ConstraintLayout root and keeps them as
 * public fields. `inflate` builds the layout and hands its root to `bind`. `bind` looks up each
 * child id in a fixed order and either builds the holder or throws, naming the first id it could
 * not find. The constructor is private and only `bind` calls it, so no field of a built instance
 * is null.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemLevel1DetailsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialTextView tvItemDescription;

  public final MaterialTextView tvItemFinalPrice;

  public final MaterialTextView tvItemLabel;

  public final MaterialTextView tvItemRegularPrice;

  private ItemLevel1DetailsBinding(ConstraintLayout rootView,
      MaterialTextView tvItemDescription, MaterialTextView tvItemFinalPrice,
      MaterialTextView tvItemLabel, MaterialTextView tvItemRegularPrice) {
    this.rootView = rootView;
    this.tvItemDescription = tvItemDescription;
    this.tvItemFinalPrice = tvItemFinalPrice;
    this.tvItemLabel = tvItemLabel;
    this.tvItemRegularPrice = tvItemRegularPrice;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemLevel1DetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing `parent` with false lets the inflater take layout params from `parent` without
    // attaching the root. Attaching is then done by hand, so `parent` must be non-null whenever
    // `attachToParent` is true, or `addView` throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_level_1_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemLevel1DetailsBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each step sets `id` before its search, so a break leaves the block with the failing id in
    // hand. When several views are absent, only the first in this order is reported.
    missingId: {
      id = R.id.tvItemDescription;
      // `findChildViewById` searches the root's descendants, not the root itself, and returns null
      // when nothing matches, which the null checks rely on.
      MaterialTextView tvItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDescription == null) {
        break missingId;
      }

      id = R.id.tvItemFinalPrice;
      MaterialTextView tvItemFinalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemFinalPrice == null) {
        break missingId;
      }

      id = R.id.tvItemLabel;
      MaterialTextView tvItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvItemLabel == null) {
        break missingId;
      }

      id = R.id.tvItemRegularPrice;
      MaterialTextView tvItemRegularPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRegularPrice == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new ItemLevel1DetailsBinding((ConstraintLayout) rootView, tvItemDescription,
          tvItemFinalPrice, tvItemLabel, tvItemRegularPrice);
    }
    // Turns the int id into a name of the form package:id/tvItemLabel, for example when only that
    // label is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
