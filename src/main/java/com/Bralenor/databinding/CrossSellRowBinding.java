/*
 * Wraps the next_gen_offer_crosssell_row layout, giving typed access to an add-offer button, a
 * food-type icon, an item image and three text views for the title, price and strike price.
 * inflate builds the row and delegates to bind. bind resolves all six children by id before any
 * instance is created. The caller gets either a complete binding or a NullPointerException naming
 * the first missing id.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomButton;
import com.bralenor.srilanka.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class CrossSellRowBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CustomButton btnAddOffer;

  public final AppCompatImageView ivFoodType;

  public final ShapeableImageView ivItemImage;

  public final TextView tvCrossSellPrice;

  public final TextView tvCrossSellStrikePrice;

  public final TextView tvCrossSellTitle;

  /**
   * Only bind calls this, after each view has been found, so none of the fields is null.
   */
  private CrossSellRowBinding(ConstraintLayout rootView, CustomButton btnAddOffer,
      AppCompatImageView ivFoodType, ShapeableImageView ivItemImage, TextView tvCrossSellPrice,
      TextView tvCrossSellStrikePrice, TextView tvCrossSellTitle) {
    this.rootView = rootView;
    this.btnAddOffer = btnAddOffer;
    this.ivFoodType = ivFoodType;
    this.ivItemImage = ivItemImage;
    this.tvCrossSellPrice = tvCrossSellPrice;
    this.tvCrossSellStrikePrice = tvCrossSellStrikePrice;
    this.tvCrossSellTitle = tvCrossSellTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  /**
   * Lookups run in declaration order, and id is overwritten before each one. Breaking out of
   * missingId therefore leaves id at the failing view: a row without tv_cross_sell_price reports
   * that name even though the first three lookups passed.
   */
  public static CrossSellRowBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_add_offer;
      CustomButton btnAddOffer = ViewBindings.findChildViewById(rootView, id);
      if (btnAddOffer == null) {
        break missingId;
      }

      id = R.id.iv_food_type;
      AppCompatImageView ivFoodType = ViewBindings.findChildViewById(rootView, id);
      if (ivFoodType == null) {
        break missingId;
      }

      id = R.id.iv_item_image;
      ShapeableImageView ivItemImage = ViewBindings.findChildViewById(rootView, id);
      if (ivItemImage == null) {
        break missingId;
      }

      id = R.id.tv_cross_sell_price;
      TextView tvCrossSellPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCrossSellPrice == null) {
        break missingId;
      }

      id = R.id.tv_cross_sell_strike_price;
      TextView tvCrossSellStrikePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCrossSellStrikePrice == null) {
        break missingId;
      }

      id = R.id.tv_cross_sell_title;
      TextView tvCrossSellTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCrossSellTitle == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; the cast happens only after all six children
      // were found.
      return new CrossSellRowBinding((ConstraintLayout) rootView, btnAddOffer, ivFoodType,
          ivItemImage, tvCrossSellPrice, tvCrossSellStrikePrice, tvCrossSellTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static CrossSellRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false returns the row itself while sizing it from parent's
    // layout params; attaching is then done by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.next_gen_offer_crosssell_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
