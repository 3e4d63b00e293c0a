/*
 * Wraps the fragment_non_customizable_item_bottom_sheet tree, rooted at a MaterialCardView, in an
 * immutable holder of typed references: a product image, name and price, a close card, an
 * add-to-cart row and an included ingredient list. The one-argument inflate forwards to the
 * three-argument form with no parent, which inflates unattached and hands the root to bind. bind
 * looks up nine children in a fixed order and throws a NullPointerException naming the first
 * absent id. IngredientListBinding.bind wraps the ingredient include.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import com.google.android.material.card.MaterialCardView;

public final class NonCustomizableItemBottomSheetBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CustomTextView customizationType;

  @NonNull
  public final CustomTextView productPrice;

  @NonNull
  public final LinearLayout addToCartLayout;

  @NonNull
  public final FrameLayout productLayout;

  @NonNull
  public final CardView closeCustomizationCard;

  @NonNull
  public final AppCompatImageView productImage;

  /**
   * Nested binding for the included layout; IngredientListBinding.bind checks that layout's own
   * required children.
   */
  @NonNull
  public final IngredientListBinding ingredientsLayout;

  @NonNull
  public final TextView productName;

  private NonCustomizableItemBottomSheetBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout container, @NonNull CustomTextView customizationType,
      @NonNull CustomTextView productPrice, @NonNull LinearLayout addToCartLayout,
      @NonNull FrameLayout productLayout, @NonNull CardView closeCustomizationCard,
      @NonNull AppCompatImageView productImage, @NonNull IngredientListBinding ingredientsLayout,
      @NonNull TextView productName) {
    this.rootView = rootView;
    this.container = container;
    this.customizationType = customizationType;
    this.productPrice = productPrice;
    this.addToCartLayout = addToCartLayout;
    this.productLayout = productLayout;
    this.closeCustomizationCard = closeCustomizationCard;
    this.productImage = productImage;
    this.ingredientsLayout = ingredientsLayout;
    this.productName = productName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NonCustomizableItemBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the new view gets no parent-derived layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NonCustomizableItemBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps inflate returning the layout root, which bind searches.
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_non_customizable_item_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NonCustomizableItemBottomSheetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id is reassigned before each lookup, so a break leaves the failed id in it. If several are
    // absent, the first in this order is reported.
    missingId: {
      id = R.id.cl;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ctvCustomizationType;
      CustomTextView customizationType = ViewBindings.findChildViewById(rootView, id);
      if (customizationType == null) {
        break missingId;
      }

      id = R.id.ctvProductPrice;
      CustomTextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.flAddToCart;
      // Declared as LinearLayout, and findChildViewById casts to that type, so a different view
      // class under flAddToCart throws ClassCastException rather than the missing-view error.
      LinearLayout addToCartLayout = ViewBindings.findChildViewById(rootView, id);
      if (addToCartLayout == null) {
        break missingId;
      }

      id = R.id.flProduct;
      FrameLayout productLayout = ViewBindings.findChildViewById(rootView, id);
      if (productLayout == null) {
        break missingId;
      }

      id = R.id.ivCloseCustomization;
      CardView closeCustomizationCard = ViewBindings.findChildViewById(rootView, id);
      if (closeCustomizationCard == null) {
        break missingId;
      }

      id = R.id.ivProduct;
      AppCompatImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.layout_ingredients;
      View ingredientsLayout = ViewBindings.findChildViewById(rootView, id);
      if (ingredientsLayout == null) {
        break missingId;
      }
      // Can throw its own missing-view error for a child inside the included ingredient layout.
      IngredientListBinding binding_ingredientsLayout = IngredientListBinding.bind(ingredientsLayout);

      id = R.id.tvProductName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView only after all nine lookups succeed, so a wrong root
      // type shows up only when every child is present.
      return new NonCustomizableItemBottomSheetBinding((MaterialCardView) rootView, container,
          customizationType, productPrice, addToCartLayout, productLayout, closeCustomizationCard,
          productImage, binding_ingredientsLayout, productName);
    }
    // getResourceName returns package:type/entry, giving a message such as one ending in
    // :id/tvProductName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
