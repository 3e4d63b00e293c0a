/*
 * Binds the views of the ingredient list layout to typed fields. Only bind is provided, so callers
 * must already have the view tree, for example from a layout inflated elsewhere. bind finds a
 * fading-edge container, two RecyclerViews and two text views by id, and throws on the first one
 * missing.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.utils.FadingEdgeLayout;
import com.bralenor.srilanka.R;

public final class IngredientListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FadingEdgeLayout fadingEdgeLayout;

  /**
   * Same object as rootView: bind casts the root instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rvIngredient1;

  @NonNull
  public final RecyclerView rvIngredient2;

  @NonNull
  public final CustomTextView tvDescription;

  @NonNull
  public final TextView tvIngredientText;

  private IngredientListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FadingEdgeLayout fadingEdgeLayout, @NonNull ConstraintLayout main,
      @NonNull RecyclerView rvIngredient1, @NonNull RecyclerView rvIngredient2,
      @NonNull CustomTextView tvDescription, @NonNull TextView tvIngredientText) {
    this.rootView = rootView;
    this.fadingEdgeLayout = fadingEdgeLayout;
    this.main = main;
    this.rvIngredient1 = rvIngredient1;
    this.rvIngredient2 = rvIngredient2;
    this.tvDescription = tvDescription;
    this.tvIngredientText = tvIngredientText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IngredientListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fading_edge_layout;
      FadingEdgeLayout fadingEdgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (fadingEdgeLayout == null) {
        break missingId;
      }

      // The cast runs between lookups, so a root of the wrong type throws ClassCastException after
      // fading_edge_layout has been found but before the RecyclerViews are searched.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rv_ingredient_1;
      RecyclerView rvIngredient1 = ViewBindings.findChildViewById(rootView, id);
      if (rvIngredient1 == null) {
        break missingId;
      }

      id = R.id.rv_ingredient_2;
      RecyclerView rvIngredient2 = ViewBindings.findChildViewById(rootView, id);
      if (rvIngredient2 == null) {
        break missingId;
      }

      // Unlike the other ids in this layout, this one is written in camel case, so the constant
      // must be referenced exactly as R.id.tvDescription.
      id = R.id.tvDescription;
      CustomTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_ingredient_text;
      TextView tvIngredientText = ViewBindings.findChildViewById(rootView, id);
      if (tvIngredientText == null) {
        break missingId;
      }

      return new IngredientListBinding((ConstraintLayout) rootView, fadingEdgeLayout, main,
          rvIngredient1, rvIngredient2, tvDescription, tvIngredientText);
    }
    // Reached only through a break, with id set to the lookup that failed; callers catching this
    // failure must expect a NullPointerException whose message carries the resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
