/*
 * Wraps the recycler_item_customization layout: a ConstraintLayout root with a RecyclerView and
 * three CustomTextViews. inflate creates the tree and passes it to bind. bind looks up four IDs
 * and then looks up the same four IDs again, storing each result in a second field. Each field of
 * the first set therefore refers to the same view as its partner in the second set:
 * toppingsRecycler and rvToppings, replaceLabel and tvReplaceLbl, resetReplaceToppings and
 * tvResetReplaceToppings, toppingType and tvToppingType.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import android.widget.TextView;

public final class ToppingCustomizationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from R.id.rvToppings, the same ID that fills rvToppings.
   */
  @NonNull
  public final RecyclerView toppingsRecycler;

  @NonNull
  public final CustomTextView replaceLabel;

  @NonNull
  public final CustomTextView resetReplaceToppings;

  @NonNull
  public final CustomTextView toppingType;

  @NonNull
  public final RecyclerView rvToppings;

  @NonNull
  public final CustomTextView tvReplaceLbl;

  @NonNull
  public final CustomTextView tvResetReplaceToppings;

  @NonNull
  public final CustomTextView tvToppingType;

  private ToppingCustomizationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView toppingsRecycler, @NonNull CustomTextView replaceLabel,
      @NonNull CustomTextView resetReplaceToppings, @NonNull CustomTextView toppingType,
      @NonNull RecyclerView rvToppings,
      @NonNull CustomTextView tvReplaceLbl,
      @NonNull CustomTextView tvResetReplaceToppings,
      @NonNull CustomTextView tvToppingType) {
    this.rootView = rootView;
    this.toppingsRecycler = toppingsRecycler;
    this.replaceLabel = replaceLabel;
    this.resetReplaceToppings = resetReplaceToppings;
    this.toppingType = toppingType;
    this.rvToppings = rvToppings;
    this.tvReplaceLbl = tvReplaceLbl;
    this.tvResetReplaceToppings = tvResetReplaceToppings;
    this.tvToppingType = tvToppingType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToppingCustomizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and the view is attached on the next line when
    // asked. A null parent with attachToParent true therefore throws NullPointerException.
    View root = inflater.inflate(R.layout.recycler_item_customization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToppingCustomizationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first sets id, so a break leaves the searched ID in id for the message after
      // the block.
      id = R.id.rvToppings;
      RecyclerView toppingsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (toppingsRecycler == null) {
        break missingId;
      }

      id = R.id.tvReplaceLbl;
      CustomTextView replaceLabel = ViewBindings.findChildViewById(rootView, id);
      if (replaceLabel == null) {
        break missingId;
      }

      id = R.id.tvResetReplaceToppings;
      CustomTextView resetReplaceToppings = ViewBindings.findChildViewById(rootView, id);
      if (resetReplaceToppings == null) {
        break missingId;
      }

      id = R.id.tvToppingType;
      CustomTextView toppingType = ViewBindings.findChildViewById(rootView, id);
      if (toppingType == null) {
        break missingId;
      }

      // Second pass over the same four IDs. findChildViewById returns the same match for the same
      // ID in an unchanged tree, so these results are the views already found. A missing ID would
      // already have broken out during the first pass.
      id = R.id.rvToppings;
      RecyclerView rvToppings = ViewBindings.findChildViewById(rootView, id);
      if (rvToppings == null) {
        break missingId;
      }

      id = R.id.tvReplaceLbl;
      CustomTextView tvReplaceLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvReplaceLbl == null) {
        break missingId;
      }

      id = R.id.tvResetReplaceToppings;
      CustomTextView tvResetReplaceToppings = ViewBindings.findChildViewById(rootView, id);
      if (tvResetReplaceToppings == null) {
        break missingId;
      }

      id = R.id.tvToppingType;
      CustomTextView tvToppingType = ViewBindings.findChildViewById(rootView, id);
      if (tvToppingType == null) {
        break missingId;
      }

      // Arguments follow the constructor order: the root, the four first-pass fields, then the
      // four second-pass fields.
      return new ToppingCustomizationBinding((ConstraintLayout) rootView, toppingsRecycler,
          replaceLabel, resetReplaceToppings, toppingType, rvToppings, tvReplaceLbl, tvResetReplaceToppings, tvToppingType);
    }
    // Reached only through a break from either pass; getResourceName gives the readable form of
    // the ID left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
