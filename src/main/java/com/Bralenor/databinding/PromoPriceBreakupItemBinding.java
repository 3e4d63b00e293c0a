/*
 * Binds one label-and-value row of a price breakup from remove_promo_price_breakup_item_row. Its
 * container field is the root ConstraintLayout itself, not a child found by id, so container and
 * getRoot return the same view. inflate builds the row, and bind checks the two text children,
 * throwing on the first one that is absent.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class PromoPriceBreakupItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CustomTextView tvLabel;

  @NonNull
  public final CustomTextView tvValue;

  private PromoPriceBreakupItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull CustomTextView tvLabel,
      @NonNull CustomTextView tvValue) {
    this.rootView = rootView;
    this.container = container;
    this.tvLabel = tvLabel;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoPriceBreakupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the row itself for bind. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.remove_promo_price_breakup_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoPriceBreakupItemBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException before the missing-view check can run.
    ConstraintLayout container = (ConstraintLayout) rootView;
    // Each missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.tv_label;
      CustomTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_value;
      CustomTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // rootView and container are the same object, passed twice.
      return new PromoPriceBreakupItemBinding((ConstraintLayout) rootView, container, tvLabel, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
