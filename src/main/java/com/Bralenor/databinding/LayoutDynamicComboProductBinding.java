/*
 * Binds the views of a combo product card layout, whose root is a CardView, into typed final
 * fields. inflate builds the card detached, adds it to the parent if asked, and calls bind. bind
 * looks up each child ID in a fixed order, casts each view, and builds the binding only if all are
 * found. Otherwise it reports the first missing ID by resource name in a NullPointerException. One
 * field, cvCustom1, is never looked up but is set to the root view itself, so it and getRoot
 * return the same object.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import android.widget.ImageView;

public final class LayoutDynamicComboProductBinding implements ViewBinding {
  /**
   * getRoot returns this root, and bind casts the incoming view to CardView both for it and for
   * cvCustom1.
   */
  private final CardView rootView;

  public final RelativeLayout btnSelect;

  public final RelativeLayout btnUnselect;

  public final ConstraintLayout clProduct;

  public final TextView ctvCustomized;

  public final TextView ctvNotCustomise;

  /**
   * This is always the same object as rootView, because bind assigns it from the root rather than
   * by ID lookup. Any change made through one is seen through the other.
   */
  public final CardView cvCustom1;

  public final CardView cvProduct;

  public final FrameLayout flAddCTA;

  public final LinearLayout ivIconsOuter;

  public final AppCompatImageView ivProduct;

  public final AppCompatImageView ivProductRating;

  public final AppCompatImageView ivProductType;

  public final RelativeLayout llRating;

  /**
   * The field is declared as LinearLayout despite its tv prefix, so the layout must hold a
   * LinearLayout under this ID or bind throws ClassCastException.
   */
  public final LinearLayout tvCustomized;

  public final LinearLayout tvNotCustomized;

  public final CustomTextView tvOriginalPrice;

  public final CustomTextView tvPrice;

  public final TextView tvProductDesc;

  public final TextView tvProductName;

  public final CustomTextView tvProductRating;

  public final CustomTextView tvProductRatingCount;

  /**
   * The field is typed only as View, so any view class satisfies this ID and bind checks only that
   * it is present.
   */
  public final View tvRatingSeparator;

  public final CustomTextView tvSavings;

  public final CustomTextView tvSelect;

  public final CustomTextView tvUnselect;

  public final TextView tvCustomizeTitle;

  public final TextView tvCustomizedTitle;

  /**
   * The field is declared as ImageView, so the view under this ID must be an ImageView or a
   * subclass, whatever its prefix suggests.
   */
  public final ImageView tvProductTypeIcon;

  public final TextView tvRating;

  public final TextView tvRatingCount;

  public final View viewRatingSeparator;

  /**
   * Only bind calls this constructor. It passes the root view twice: once as rootView and once as
   * cvCustom1.
   */
  private LayoutDynamicComboProductBinding(CardView rootView, RelativeLayout btnSelect,
      RelativeLayout btnUnselect, ConstraintLayout clProduct, TextView ctvCustomized,
      TextView ctvNotCustomise, CardView cvCustom1, CardView cvProduct, FrameLayout flAddCTA,
      LinearLayout ivIconsOuter, AppCompatImageView ivProduct, AppCompatImageView ivProductRating,
      AppCompatImageView ivProductType, RelativeLayout llRating, LinearLayout tvCustomized,
      LinearLayout tvNotCustomized, CustomTextView tvOriginalPrice, CustomTextView tvPrice,
      TextView tvProductDesc, TextView tvProductName, CustomTextView tvProductRating,
      CustomTextView tvProductRatingCount, View tvRatingSeparator, CustomTextView tvSavings,
      CustomTextView tvSelect, CustomTextView tvUnselect,
      TextView tvCustomizeTitle,
      TextView tvCustomizedTitle,
      ImageView tvProductTypeIcon,
      TextView tvRating,
      TextView tvRatingCount,
      View viewRatingSeparator) {
    this.rootView = rootView;
    this.btnSelect = btnSelect;
    this.btnUnselect = btnUnselect;
    this.clProduct = clProduct;
    this.ctvCustomized = ctvCustomized;
    this.ctvNotCustomise = ctvNotCustomise;
    this.cvCustom1 = cvCustom1;
    this.cvProduct = cvProduct;
    this.flAddCTA = flAddCTA;
    this.ivIconsOuter = ivIconsOuter;
    this.ivProduct = ivProduct;
    this.ivProductRating = ivProductRating;
    this.ivProductType = ivProductType;
    this.llRating = llRating;
    this.tvCustomized = tvCustomized;
    this.tvNotCustomized = tvNotCustomized;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvProductDesc = tvProductDesc;
    this.tvProductName = tvProductName;
    this.tvProductRating = tvProductRating;
    this.tvProductRatingCount = tvProductRatingCount;
    this.tvRatingSeparator = tvRatingSeparator;
    this.tvSavings = tvSavings;
    this.tvSelect = tvSelect;
    this.tvUnselect = tvUnselect;
    this.tvCustomizeTitle = tvCustomizeTitle;
    this.tvCustomizedTitle = tvCustomizedTitle;
    this.tvProductTypeIcon = tvProductTypeIcon;
    this.tvRating = tvRating;
    this.tvRatingCount = tvRatingCount;
    this.viewRatingSeparator = viewRatingSeparator;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Lookups run inside rootView's subtree in a fixed order. The first absent ID ends the search,
   * so later IDs are never looked up and the error names only one missing view.
   */
  public static LayoutDynamicComboProductBinding bind(View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // Breaking out of this labeled block skips the constructor call and goes to the exception,
    // with id holding the ID whose lookup failed.
    missingId: {
      id = R.id.btn_select;
      RelativeLayout btnSelect = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.btn_unselect;
      RelativeLayout btnUnselect = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnUnselect == null) {
        break missingId;
      }

      id = R.id.clProduct;
      ConstraintLayout clProduct = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clProduct == null) {
        break missingId;
      }

      id = R.id.ctv_customized;
      TextView ctvCustomized = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ctvCustomized == null) {
        break missingId;
      }

      id = R.id.ctv_not_customise;
      TextView ctvNotCustomise = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ctvNotCustomise == null) {
        break missingId;
      }

      // This runs before the remaining lookups, so a root that is not a CardView throws
      // ClassCastException here, ahead of any missing-view check for cvProduct and the rest. id is
      // not updated because nothing at this step can be missing.
      CardView cvCustom1 = (CardView) rootView;

      id = R.id.cvProduct;
      // This CardView is found by ID inside the root card, so it is a separate view from cvCustom1
      // and rootView.
      CardView cvProduct = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvProduct == null) {
        break missingId;
      }

      id = R.id.flAddCTA;
      FrameLayout flAddCTA = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flAddCTA == null) {
        break missingId;
      }

      id = R.id.iv_icons_outer;
      LinearLayout ivIconsOuter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ivIconsOuter == null) {
        break missingId;
      }

      id = R.id.ivProduct;
      AppCompatImageView ivProduct = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.iv_product_rating;
      AppCompatImageView ivProductRating = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivProductRating == null) {
        break missingId;
      }

      id = R.id.iv_product_type;
      AppCompatImageView ivProductType = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivProductType == null) {
        break missingId;
      }

      id = R.id.llRating;
      RelativeLayout llRating = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRating == null) {
        break missingId;
      }

      // The explicit cast ties this ID to LinearLayout. A TextView placed under it would throw
      // ClassCastException here.
      id = R.id.tvCustomized;
      LinearLayout tvCustomized = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tvCustomized == null) {
        break missingId;
      }

      id = R.id.tvNotCustomized;
      LinearLayout tvNotCustomized = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tvNotCustomized == null) {
        break missingId;
      }

      id = R.id.tvOriginalPrice;
      CustomTextView tvOriginalPrice = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      CustomTextView tvPrice = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvProductDesc;
      TextView tvProductDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProductDesc == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_product_rating;
      CustomTextView tvProductRating = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProductRating == null) {
        break missingId;
      }

      id = R.id.tv_product_rating_count;
      CustomTextView tvProductRatingCount = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProductRatingCount == null) {
        break missingId;
      }

      // No cast is applied here, so this lookup only tests that the separator exists.
      id = R.id.tv_rating_separator;
      View tvRatingSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingSeparator == null) {
        break missingId;
      }

      id = R.id.tv_savings;
      CustomTextView tvSavings = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSavings == null) {
        break missingId;
      }

      id = R.id.tv_select;
      CustomTextView tvSelect = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_unselect;
      CustomTextView tvUnselect = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnselect == null) {
        break missingId;
      }

      id = R.id.tv_customize_title;
      // With no explicit cast, TextView is inferred from the generic return type of
      // findChildViewById. A non-TextView under this ID still fails at the assignment.
      TextView tvCustomizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomizeTitle == null) {
        break missingId;
      }

      id = R.id.tv_customized_title;
      TextView tvCustomizedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomizedTitle == null) {
        break missingId;
      }

      id = R.id.tv_product_type_icon;
      // Type inference here requires an ImageView under this ID. Any other view class fails with
      // ClassCastException at this assignment.
      ImageView tvProductTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTypeIcon == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tv_rating_count;
      TextView tvRatingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingCount == null) {
        break missingId;
      }

      id = R.id.view_rating_separator;
      // This is the last check. Getting past it means every field passed to the constructor is
      // non-null.
      View viewRatingSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewRatingSeparator == null) {
        break missingId;
      }

      // This repeats the CardView cast already made for cvCustom1, so it cannot fail at this
      // point.
      return new LayoutDynamicComboProductBinding((CardView) rootView, btnSelect, btnUnselect,
          clProduct, ctvCustomized, ctvNotCustomise, cvCustom1, cvProduct, flAddCTA, ivIconsOuter,
          ivProduct, ivProductRating, ivProductType, llRating, tvCustomized, tvNotCustomized,
          tvOriginalPrice, tvPrice, tvProductDesc, tvProductName, tvProductRating,
          tvProductRatingCount, tvRatingSeparator, tvSavings, tvSelect, tvUnselect, tvCustomizeTitle, tvCustomizedTitle, tvProductTypeIcon, tvRating, tvRatingCount, viewRatingSeparator);
    }
    // id holds the last ID assigned before the break. For example, if btn_select is found but
    // btn_unselect is not, the message names btn_unselect's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LayoutDynamicComboProductBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params while the attach is
    // left to the next step.
    View root = inflater.inflate(R.layout.layout_dynamic_combo_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind runs after addView, a missing child throws only after the card has already been
    // added to parent.
    return bind(root);
  }
}
