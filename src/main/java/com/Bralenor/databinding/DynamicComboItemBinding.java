/*
 * Binds the view tree of the layout_dynamic_combo_item layout to typed, final fields, so callers
 * never repeat id lookups. inflate creates the tree without attaching it, optionally adds it to
 * the parent, and hands the root to bind. bind resolves every required child in a fixed order,
 * builds the binding from all of them, or throws on the first id it cannot find. Several ids are
 * looked up twice under different field names and types, so those pairs point at one shared view.
 * A change made through either field of a pair is seen through the other. getRoot and
 * contentLayout both return the root RelativeLayout passed to bind.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.AngleStrikethroughTextView;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class DynamicComboItemBinding implements ViewBinding {
  /**
   * Root of the tree. The same object is also published as contentLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buildComboButton;

  @NonNull
  public final ConstraintLayout productLayout;

  @NonNull
  public final FrameLayout containerFrame;

  @NonNull
  public final FrameLayout priceQtyOuter;

  @NonNull
  public final CardView itemOuter;

  /**
   * Bound from the iv_bestseller_tag id but typed as a RelativeLayout, so the view under that id
   * must be a RelativeLayout or a subclass.
   */
  @NonNull
  public final RelativeLayout bestsellerTagOuter;

  @NonNull
  public final AppCompatImageView bestsellerTagLeft;

  @NonNull
  public final AppCompatImageView bestsellerTagRight;

  @NonNull
  public final AppCompatImageView buildComboIcon;

  @NonNull
  public final AppCompatImageView comboTypeIcon;

  @NonNull
  public final RelativeLayout comboTypeOuter;

  @NonNull
  public final AppCompatImageView nonVegLabel;

  @NonNull
  public final AppCompatImageView offerTagIcon;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final AppCompatImageView qtyMinus;

  @NonNull
  public final AppCompatImageView qtyPlus;

  @NonNull
  public final AppCompatImageView vegLabel;

  @NonNull
  public final LinearLayout priceOuter;

  @NonNull
  public final LinearLayout qtyLayout;

  @NonNull
  public final LinearLayout tagsOuter;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout bestsellerTagLayout;

  @NonNull
  public final RelativeLayout offerTagLayout;

  @NonNull
  public final TextView bestsellerTagText;

  @NonNull
  public final CustomTextView buildComboText;

  @NonNull
  public final CustomTextView comboDescription;

  @NonNull
  public final CustomTextView comboTitle;

  @NonNull
  public final TextView finalPrice;

  @NonNull
  public final TextView offerTagText;

  @NonNull
  public final AngleStrikethroughTextView originalPrice;

  @NonNull
  public final CustomTextView qtyText;

  @NonNull
  public final CustomTextView serves;

  /**
   * Same id as buildComboButton, so both fields refer to one view; this one only exposes the View
   * type.
   */
  @NonNull
  public final View btnBuildCombo;

  /**
   * Found by iv_combo_type, the id that also fills comboTypeIcon, so the two fields share one
   * view.
   */
  @NonNull
  public final ImageView ivComboType;

  /**
   * Shares the iv_combo_type_outer id with comboTypeOuter and so holds the same RelativeLayout,
   * typed as View.
   */
  @NonNull
  public final View ivComboTypeOuter;

  /**
   * Same view as nonVegLabel, because both come from iv_non_veg_label.
   */
  @NonNull
  public final View ivNonVegLabel;

  /**
   * Same view as vegLabel, because both come from iv_veg_label.
   */
  @NonNull
  public final View ivVegLabel;

  /**
   * Same view as priceOuter, both found by ll_price_outer.
   */
  @NonNull
  public final View llPriceOuter;

  /**
   * Resolved from llQty, the id that also fills qtyLayout, so both fields are one LinearLayout.
   */
  @NonNull
  public final LinearLayout llQty;

  /**
   * Found by outer_layout. This id is looked up only once, so no other field aliases it.
   */
  @NonNull
  public final View outerLayout;

  /**
   * Shares rl_bestseller_tag with bestsellerTagLayout.
   */
  @NonNull
  public final View rlBestsellerTag;

  /**
   * Shares rl_offer_tag with offerTagLayout.
   */
  @NonNull
  public final View rlOfferTag;

  /**
   * Uses the tvComboDescription id, not the tv_combo_description id behind comboDescription.
   * Unless the layout reuses an id, the two are separate views.
   */
  @NonNull
  public final TextView tvComboDescription;

  @NonNull
  public final TextView tvComboTitle;

  /**
   * Found by tv_final_price, the id that also fills finalPrice, so both fields are the same
   * TextView.
   */
  @NonNull
  public final TextView tvFinalPrice;

  /**
   * Uses the tvOriginalPrice id, separate from tv_original_price, which fills the
   * AngleStrikethroughTextView originalPrice.
   */
  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvServes;

  /**
   * Parameters are matched by position only. Many neighbours share a type, so a reordering here or
   * in bind's call would still compile but would put views in the wrong fields.
   */
  private DynamicComboItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buildComboButton, @NonNull ConstraintLayout productLayout,
      @NonNull FrameLayout containerFrame, @NonNull FrameLayout priceQtyOuter,
      @NonNull CardView itemOuter, @NonNull RelativeLayout bestsellerTagOuter,
      @NonNull AppCompatImageView bestsellerTagLeft, @NonNull AppCompatImageView bestsellerTagRight,
      @NonNull AppCompatImageView buildComboIcon, @NonNull AppCompatImageView comboTypeIcon,
      @NonNull RelativeLayout comboTypeOuter, @NonNull AppCompatImageView nonVegLabel,
      @NonNull AppCompatImageView offerTagIcon, @NonNull ImageView productImage,
      @NonNull AppCompatImageView qtyMinus, @NonNull AppCompatImageView qtyPlus,
      @NonNull AppCompatImageView vegLabel, @NonNull LinearLayout priceOuter,
      @NonNull LinearLayout qtyLayout, @NonNull LinearLayout tagsOuter,
      @NonNull RelativeLayout contentLayout, @NonNull RelativeLayout bestsellerTagLayout,
      @NonNull RelativeLayout offerTagLayout, @NonNull TextView bestsellerTagText,
      @NonNull CustomTextView buildComboText, @NonNull CustomTextView comboDescription,
      @NonNull CustomTextView comboTitle, @NonNull TextView finalPrice,
      @NonNull TextView offerTagText, @NonNull AngleStrikethroughTextView originalPrice,
      @NonNull CustomTextView qtyText, @NonNull CustomTextView serves,
      @NonNull View btnBuildCombo,
      @NonNull ImageView ivComboType,
      @NonNull View ivComboTypeOuter,
      @NonNull View ivNonVegLabel,
      @NonNull View ivVegLabel,
      @NonNull View llPriceOuter,
      @NonNull LinearLayout llQty,
      @NonNull View outerLayout,
      @NonNull View rlBestsellerTag,
      @NonNull View rlOfferTag,
      @NonNull TextView tvComboDescription,
      @NonNull TextView tvComboTitle,
      @NonNull TextView tvFinalPrice,
      @NonNull TextView tvOriginalPrice,
      @NonNull TextView tvServes) {
    this.rootView = rootView;
    this.buildComboButton = buildComboButton;
    this.productLayout = productLayout;
    this.containerFrame = containerFrame;
    this.priceQtyOuter = priceQtyOuter;
    this.itemOuter = itemOuter;
    this.bestsellerTagOuter = bestsellerTagOuter;
    this.bestsellerTagLeft = bestsellerTagLeft;
    this.bestsellerTagRight = bestsellerTagRight;
    this.buildComboIcon = buildComboIcon;
    this.comboTypeIcon = comboTypeIcon;
    this.comboTypeOuter = comboTypeOuter;
    this.nonVegLabel = nonVegLabel;
    this.offerTagIcon = offerTagIcon;
    this.productImage = productImage;
    this.qtyMinus = qtyMinus;
    this.qtyPlus = qtyPlus;
    this.vegLabel = vegLabel;
    this.priceOuter = priceOuter;
    this.qtyLayout = qtyLayout;
    this.tagsOuter = tagsOuter;
    this.contentLayout = contentLayout;
    this.bestsellerTagLayout = bestsellerTagLayout;
    this.offerTagLayout = offerTagLayout;
    this.bestsellerTagText = bestsellerTagText;
    this.buildComboText = buildComboText;
    this.comboDescription = comboDescription;
    this.comboTitle = comboTitle;
    this.finalPrice = finalPrice;
    this.offerTagText = offerTagText;
    this.originalPrice = originalPrice;
    this.qtyText = qtyText;
    this.serves = serves;
    this.btnBuildCombo = btnBuildCombo;
    this.ivComboType = ivComboType;
    this.ivComboTypeOuter = ivComboTypeOuter;
    this.ivNonVegLabel = ivNonVegLabel;
    this.ivVegLabel = ivVegLabel;
    this.llPriceOuter = llPriceOuter;
    this.llQty = llQty;
    this.outerLayout = outerLayout;
    this.rlBestsellerTag = rlBestsellerTag;
    this.rlOfferTag = rlOfferTag;
    this.tvComboDescription = tvComboDescription;
    this.tvComboTitle = tvComboTitle;
    this.tvFinalPrice = tvFinalPrice;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvServes = tvServes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * inflate returns a fully bound item or throws. If attachToParent is true, parent must be
   * non-null, because addView is called on it.
   */
  @NonNull
  public static DynamicComboItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets parent supply layout params without attaching the view, so the explicit addView
    // below is the only attach step.
    View root = inflater.inflate(R.layout.layout_dynamic_combo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicComboItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // id is updated before each lookup, so a break from this labeled block carries the id that
    // failed out to the error code below.
    missingId: {
      id = R.id.btn_build_combo;
      // findChildViewById searches the descendants of rootView. A null result means the layout
      // lacks this id, or lacks it under that subtree.
      LinearLayout buildComboButton = ViewBindings.findChildViewById(rootView, id);
      if (buildComboButton == null) {
        break missingId;
      }

      id = R.id.clProduct;
      ConstraintLayout productLayout = ViewBindings.findChildViewById(rootView, id);
      if (productLayout == null) {
        break missingId;
      }

      id = R.id.flContainer;
      FrameLayout containerFrame = ViewBindings.findChildViewById(rootView, id);
      if (containerFrame == null) {
        break missingId;
      }

      id = R.id.fl_price_qty_outer;
      FrameLayout priceQtyOuter = ViewBindings.findChildViewById(rootView, id);
      if (priceQtyOuter == null) {
        break missingId;
      }

      id = R.id.item_outer;
      CardView itemOuter = ViewBindings.findChildViewById(rootView, id);
      if (itemOuter == null) {
        break missingId;
      }

      // The requested type comes from the local variable, so a view of another class under this id
      // fails with a ClassCastException, not with the missing-view error.
      id = R.id.iv_bestseller_tag;
      RelativeLayout bestsellerTagOuter = ViewBindings.findChildViewById(rootView, id);
      if (bestsellerTagOuter == null) {
        break missingId;
      }

      id = R.id.iv_bestseller_tag_left;
      AppCompatImageView bestsellerTagLeft = ViewBindings.findChildViewById(rootView, id);
      if (bestsellerTagLeft == null) {
        break missingId;
      }

      id = R.id.iv_bestseller_tag_right;
      AppCompatImageView bestsellerTagRight = ViewBindings.findChildViewById(rootView, id);
      if (bestsellerTagRight == null) {
        break missingId;
      }

      id = R.id.iv_btn_build_combo;
      AppCompatImageView buildComboIcon = ViewBindings.findChildViewById(rootView, id);
      if (buildComboIcon == null) {
        break missingId;
      }

      id = R.id.iv_combo_type;
      AppCompatImageView comboTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (comboTypeIcon == null) {
        break missingId;
      }

      id = R.id.iv_combo_type_outer;
      RelativeLayout comboTypeOuter = ViewBindings.findChildViewById(rootView, id);
      if (comboTypeOuter == null) {
        break missingId;
      }

      id = R.id.iv_non_veg_label;
      AppCompatImageView nonVegLabel = ViewBindings.findChildViewById(rootView, id);
      if (nonVegLabel == null) {
        break missingId;
      }

      id = R.id.iv_offer_tag;
      AppCompatImageView offerTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (offerTagIcon == null) {
        break missingId;
      }

      id = R.id.ivProduct;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.ivQtyMinus;
      AppCompatImageView qtyMinus = ViewBindings.findChildViewById(rootView, id);
      if (qtyMinus == null) {
        break missingId;
      }

      id = R.id.ivQtyPlus;
      AppCompatImageView qtyPlus = ViewBindings.findChildViewById(rootView, id);
      if (qtyPlus == null) {
        break missingId;
      }

      id = R.id.iv_veg_label;
      AppCompatImageView vegLabel = ViewBindings.findChildViewById(rootView, id);
      if (vegLabel == null) {
        break missingId;
      }

      id = R.id.ll_price_outer;
      LinearLayout priceOuter = ViewBindings.findChildViewById(rootView, id);
      if (priceOuter == null) {
        break missingId;
      }

      id = R.id.llQty;
      LinearLayout qtyLayout = ViewBindings.findChildViewById(rootView, id);
      if (qtyLayout == null) {
        break missingId;
      }

      id = R.id.ll_tags_outer;
      LinearLayout tagsOuter = ViewBindings.findChildViewById(rootView, id);
      if (tagsOuter == null) {
        break missingId;
      }

      // The root is taken as-is rather than looked up, so this step cannot break out. A
      // non-RelativeLayout root fails at this cast.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.rl_bestseller_tag;
      RelativeLayout bestsellerTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (bestsellerTagLayout == null) {
        break missingId;
      }

      id = R.id.rl_offer_tag;
      RelativeLayout offerTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (offerTagLayout == null) {
        break missingId;
      }

      id = R.id.tv_bestseller_tag;
      TextView bestsellerTagText = ViewBindings.findChildViewById(rootView, id);
      if (bestsellerTagText == null) {
        break missingId;
      }

      id = R.id.tv_btn_build_combo;
      CustomTextView buildComboText = ViewBindings.findChildViewById(rootView, id);
      if (buildComboText == null) {
        break missingId;
      }

      id = R.id.tv_combo_description;
      CustomTextView comboDescription = ViewBindings.findChildViewById(rootView, id);
      if (comboDescription == null) {
        break missingId;
      }

      id = R.id.tv_combo_title;
      CustomTextView comboTitle = ViewBindings.findChildViewById(rootView, id);
      if (comboTitle == null) {
        break missingId;
      }

      id = R.id.tv_final_price;
      TextView finalPrice = ViewBindings.findChildViewById(rootView, id);
      if (finalPrice == null) {
        break missingId;
      }

      id = R.id.tv_offer_tag;
      TextView offerTagText = ViewBindings.findChildViewById(rootView, id);
      if (offerTagText == null) {
        break missingId;
      }

      // originalPrice uses a custom TextView subclass, so the view under tv_original_price must be
      // that class.
      id = R.id.tv_original_price;
      AngleStrikethroughTextView originalPrice = ViewBindings.findChildViewById(rootView, id);
      if (originalPrice == null) {
        break missingId;
      }

      id = R.id.tvQty;
      CustomTextView qtyText = ViewBindings.findChildViewById(rootView, id);
      if (qtyText == null) {
        break missingId;
      }

      id = R.id.tv_serves;
      CustomTextView serves = ViewBindings.findChildViewById(rootView, id);
      if (serves == null) {
        break missingId;
      }

      // This second round re-resolves ids already found above. Each lookup returns the same view
      // as before, and a break can only happen here if the tree changed in between.
      id = R.id.btn_build_combo;
      View btnBuildCombo = ViewBindings.findChildViewById(rootView, id);
      if (btnBuildCombo == null) {
        break missingId;
      }

      id = R.id.iv_combo_type;
      ImageView ivComboType = ViewBindings.findChildViewById(rootView, id);
      if (ivComboType == null) {
        break missingId;
      }

      id = R.id.iv_combo_type_outer;
      View ivComboTypeOuter = ViewBindings.findChildViewById(rootView, id);
      if (ivComboTypeOuter == null) {
        break missingId;
      }

      id = R.id.iv_non_veg_label;
      View ivNonVegLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivNonVegLabel == null) {
        break missingId;
      }

      id = R.id.iv_veg_label;
      View ivVegLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivVegLabel == null) {
        break missingId;
      }

      id = R.id.ll_price_outer;
      View llPriceOuter = ViewBindings.findChildViewById(rootView, id);
      if (llPriceOuter == null) {
        break missingId;
      }

      id = R.id.llQty;
      LinearLayout llQty = ViewBindings.findChildViewById(rootView, id);
      if (llQty == null) {
        break missingId;
      }

      id = R.id.outer_layout;
      View outerLayout = ViewBindings.findChildViewById(rootView, id);
      if (outerLayout == null) {
        break missingId;
      }

      id = R.id.rl_bestseller_tag;
      View rlBestsellerTag = ViewBindings.findChildViewById(rootView, id);
      if (rlBestsellerTag == null) {
        break missingId;
      }

      id = R.id.rl_offer_tag;
      View rlOfferTag = ViewBindings.findChildViewById(rootView, id);
      if (rlOfferTag == null) {
        break missingId;
      }

      // From here on the ids differ from the snake_case ones used earlier, so these lookups can
      // fail even when all earlier ones succeeded.
      id = R.id.tvComboDescription;
      TextView tvComboDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvComboDescription == null) {
        break missingId;
      }

      id = R.id.tvComboTitle;
      TextView tvComboTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvComboTitle == null) {
        break missingId;
      }

      id = R.id.tv_final_price;
      TextView tvFinalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalPrice == null) {
        break missingId;
      }

      id = R.id.tvOriginalPrice;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tvServes;
      TextView tvServes = ViewBindings.findChildViewById(rootView, id);
      if (tvServes == null) {
        break missingId;
      }

      // Argument order mirrors the constructor's parameter list one to one. Forty-eight views
      // follow the root, so any edit must keep both lists in step.
      return new DynamicComboItemBinding((RelativeLayout) rootView, buildComboButton,
          productLayout, containerFrame, priceQtyOuter, itemOuter, bestsellerTagOuter,
          bestsellerTagLeft, bestsellerTagRight, buildComboIcon, comboTypeIcon, comboTypeOuter,
          nonVegLabel, offerTagIcon, productImage, qtyMinus, qtyPlus, vegLabel, priceOuter,
          qtyLayout, tagsOuter, contentLayout, bestsellerTagLayout, offerTagLayout,
          bestsellerTagText, buildComboText, comboDescription, comboTitle, finalPrice,
          offerTagText, originalPrice, qtyText, serves, btnBuildCombo, ivComboType, ivComboTypeOuter, ivNonVegLabel, ivVegLabel, llPriceOuter, llQty, outerLayout, rlBestsellerTag, rlOfferTag, tvComboDescription, tvComboTitle, tvFinalPrice, tvOriginalPrice, tvServes);
    }
    // Reached only through a break. id then names the first lookup that returned null, for example
    // tv_serves if every earlier view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
