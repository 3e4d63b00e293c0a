/*
 * Inflates or binds a single ingredient row whose root is a ConstraintLayout with one TextView
 * inside. inflate always ends in bind, which casts the root, looks up the text view and throws if
 * it is absent. The returned binding holds the root twice, as root and as container, plus the text
 * view.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

/**
 * A view binding class for the 'ingredient_item' layout.
 */
public final class IngredientItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvIngredient;

  private IngredientItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView tvIngredient) {
    this.root = rootView;
    this.container = container;
    this.tvIngredient = tvIngredient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static IngredientItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets layout params come from it, while attaching stays under the caller's
    // flag. Parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ingredient_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IngredientItemBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root of the wrong type fails with ClassCastException
    // even if the text view exists.
    ConstraintLayout container = (ConstraintLayout) rootView;

    // With only one required child the labeled-block pattern is not used, and the id is named
    // directly in the error.
    TextView tvIngredient = ViewBindings.findChildViewById(rootView, R.id.tv_ingredient);
    if (tvIngredient == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_ingredient);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new IngredientItemBinding((ConstraintLayout) rootView, container, tvIngredient);
  }
}
