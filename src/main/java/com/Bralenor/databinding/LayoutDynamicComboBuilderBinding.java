/*
 * Gives typed access to the product, price and change-option views of a combo builder layout.
 * inflate creates the layout and passes its root to bind. bind can also be called directly on an
 * existing root. bind checks each required child in a fixed order and builds the binding only once
 * all of them are found. Otherwise it throws, naming the first id that was missing. The root view
 * is stored twice: once privately for getRoot and once as the public contentLayout field.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class LayoutDynamicComboBuilderBinding implements ViewBinding {
  /**
   * The root passed to bind; getRoot returns it, and contentLayout refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clChangePizza;

  /**
   * Filled by casting the root, not by an id lookup, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout containerPriceDiff;

  @NonNull
  public final CardView cvProduct;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivCustomised;

  @NonNull
  public final AppCompatImageView ivFoodType;

  @NonNull
  public final AppCompatImageView ivProduct;

  @NonNull
  public final CustomTextView tvChange;

  @NonNull
  public final CustomTextView tvCustomised;

  @NonNull
  public final CustomTextView tvOriginalPrice;

  @NonNull
  public final CustomTextView tvPrice;

  @NonNull
  public final CustomTextView tvProductDesc;

  @NonNull
  public final CustomTextView tvProductName;

  @NonNull
  public final CustomTextView tvSaving;

  /**
   * Declared only as View, like clProduct below; callers must cast before using subclass methods.
   */
  @NonNull
  public final View viewCustomised;

  /**
   * Looked up by id clProduct, after every other child has been found.
   */
  @NonNull
  public final View clProduct;

  private LayoutDynamicComboBuilderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clChangePizza, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout containerPriceDiff, @NonNull CardView cvProduct,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivCustomised,
      @NonNull AppCompatImageView ivFoodType, @NonNull AppCompatImageView ivProduct,
      @NonNull CustomTextView tvChange, @NonNull CustomTextView tvCustomised,
      @NonNull CustomTextView tvOriginalPrice, @NonNull CustomTextView tvPrice,
      @NonNull CustomTextView tvProductDesc, @NonNull CustomTextView tvProductName,
      @NonNull CustomTextView tvSaving, @NonNull View viewCustomised,
      @NonNull View clProduct) {
    this.rootView = rootView;
    this.clChangePizza = clChangePizza;
    this.contentLayout = contentLayout;
    this.containerPriceDiff = containerPriceDiff;
    this.cvProduct = cvProduct;
    this.ivArrow = ivArrow;
    this.ivCustomised = ivCustomised;
    this.ivFoodType = ivFoodType;
    this.ivProduct = ivProduct;
    this.tvChange = tvChange;
    this.tvCustomised = tvCustomised;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvProductDesc = tvProductDesc;
    this.tvProductName = tvProductName;
    this.tvSaving = tvSaving;
    this.viewCustomised = viewCustomised;
    this.clProduct = clProduct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDynamicComboBuilderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build suitable layout params; attachment
    // happens separately below. When attachToParent is true, parent must be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_dynamic_combo_builder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root that was attached above stays in parent.
    return bind(root);
  }

  @NonNull
  public static LayoutDynamicComboBuilderBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      // This lookup runs before the root is cast. A missing cl_change_pizza is therefore reported
      // even when the root is not a ConstraintLayout.
      id = R.id.cl_change_pizza;
      ConstraintLayout clChangePizza = ViewBindings.findChildViewById(rootView, id);
      if (clChangePizza == null) {
        break missingId;
      }

      // findChildViewById does not match the root itself, so the root is taken by casting. A root
      // of another type throws ClassCastException here, after cl_change_pizza was found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.containerPriceDiff;
      ConstraintLayout containerPriceDiff = ViewBindings.findChildViewById(rootView, id);
      if (containerPriceDiff == null) {
        break missingId;
      }

      id = R.id.cvProduct;
      CardView cvProduct = ViewBindings.findChildViewById(rootView, id);
      if (cvProduct == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_customised;
      AppCompatImageView ivCustomised = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomised == null) {
        break missingId;
      }

      id = R.id.iv_food_type;
      AppCompatImageView ivFoodType = ViewBindings.findChildViewById(rootView, id);
      if (ivFoodType == null) {
        break missingId;
      }

      id = R.id.ivProduct;
      AppCompatImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.tv_change;
      CustomTextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tvCustomised;
      CustomTextView tvCustomised = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomised == null) {
        break missingId;
      }

      id = R.id.tvOriginalPrice;
      CustomTextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      CustomTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvProductDesc;
      CustomTextView tvProductDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDesc == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      CustomTextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvSaving;
      CustomTextView tvSaving = ViewBindings.findChildViewById(rootView, id);
      if (tvSaving == null) {
        break missingId;
      }

      // Ids in this method mix snake_case and camelCase; each string must match the layout's id
      // exactly for the lookup to succeed.
      id = R.id.view_customised;
      View viewCustomised = ViewBindings.findChildViewById(rootView, id);
      if (viewCustomised == null) {
        break missingId;
      }

      id = R.id.clProduct;
      View clProduct = ViewBindings.findChildViewById(rootView, id);
      if (clProduct == null) {
        break missingId;
      }

      // Constructor arguments follow the field order, not the lookup order; contentLayout and the
      // cast root are the same instance.
      return new LayoutDynamicComboBuilderBinding((ConstraintLayout) rootView, clChangePizza,
          contentLayout, containerPriceDiff, cvProduct, ivArrow, ivCustomised, ivFoodType,
          ivProduct, tvChange, tvCustomised, tvOriginalPrice, tvPrice, tvProductDesc, tvProductName,
          tvSaving, viewCustomised, clProduct);
    }
    // Reached only through a break. For example, if every view up to tvPrice is found but
    // tvProductDesc is not, id holds tvProductDesc, and the message gives its package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
