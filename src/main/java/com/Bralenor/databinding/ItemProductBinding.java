/*
 * Wraps one inflated product-item view tree in a holder of final view references, so callers can
 * reach each child without repeated lookups. inflate builds the tree from R.layout.item_product
 * and hands its root to bind. bind can also be called on its own with a root that was inflated
 * elsewhere. bind looks up every required child by id in a fixed order and wraps four included
 * sub-layouts in their own binding classes. Only then does it call the private constructor, so an
 * instance exists only when every lookup succeeded. The first child it cannot find stops binding
 * with a NullPointerException that names the child's resource id.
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

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

/**
 * Instances never change after construction. Every field is final and is set once by the
 * constructor, which only bind calls.
 */
public final class ItemProductBinding implements ViewBinding {

  /**
   * Root of the bound tree, returned by getRoot. llContainer refers to this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clProduct;

  @NonNull
  public final CustomTextView ctvCustomized;

  @NonNull
  public final CustomTextView ctvNotCustomized;

  /**
   * This field is not looked up by id. bind casts the root view itself to LinearLayout, so it is
   * the same object as rootView.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final CardView cvItem2;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final AppCompatImageView ivBottomTagIcon;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final AppCompatImageView ivLeftTag;

  @NonNull
  public final AppCompatImageView ivProduct;

  @NonNull
  public final AppCompatImageView ivProductRating;

  @NonNull
  public final AppCompatImageView ivProductType;

  @NonNull
  public final ImageView ivRightLeftTag;

  @NonNull
  public final AppCompatImageView ivRightTopTag;

  @NonNull
  public final AppCompatImageView ivTagIcon;

  /**
   * bind fills this field from R.id.ivTagText. The field name and the id differ, so search by the
   * id when matching it to the layout.
   */
  @NonNull
  public final CustomTextView tagText;

  /**
   * Binding for an included sub-layout. bind finds the child under R.id.layoutCrossSell and wraps
   * it with CrossSellBinding.bind. The views inside that sub-layout are reached through this
   * object, not as fields here.
   */
  @NonNull
  public final CrossSellBinding crossSell;

  /**
   * Included sub-layout found under R.id.layoutCta and wrapped by ItemAddToCartBinding.bind.
   */
  @NonNull
  public final ItemAddToCartBinding cta;

  /**
   * Included sub-layout found under R.id.layout_ingredients and wrapped by
   * IngredientListBinding.bind.
   */
  @NonNull
  public final IngredientListBinding ingredients;

  /**
   * Included sub-layout found under R.id.layoutUpSell and wrapped by UpSellBinding.bind.
   */
  @NonNull
  public final UpSellBinding upSell;

  @NonNull
  public final RelativeLayout llRating;

  @NonNull
  public final RelativeLayout marginShadowView;

  @NonNull
  public final RelativeLayout rLLeftTag;

  @NonNull
  public final RelativeLayout rlBottomTagContainer;

  @NonNull
  public final RelativeLayout rlInnerBottomTag;

  @NonNull
  public final RelativeLayout rlLeftTagContainer;

  @NonNull
  public final RelativeLayout rlTagContainer1;

  /**
   * bind fills this field from R.id.tvBottomTagText.
   */
  @NonNull
  public final CustomTextView bottomTagText;

  /**
   * Declared as a RelativeLayout, so the view carrying R.id.tvCustomized must be one. Otherwise
   * the assignment in bind throws ClassCastException. The same holds for tvNotCustomized.
   */
  @NonNull
  public final RelativeLayout tvCustomized;

  @NonNull
  public final RelativeLayout tvNotCustomized;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final CustomTextView tvProductRating;

  @NonNull
  public final CustomTextView tvProductRatingCount;

  @NonNull
  public final CustomTextView tvProductTypeTag;

  @NonNull
  public final CustomTextView tvRatingSeparator;

  @NonNull
  public final CustomTextView tvTasteTag1;

  @NonNull
  public final CustomTextView tvTasteTag2;

  @NonNull
  public final TextView tvToppings;

  /**
   * Typed as plain View, so bind checks only that a view with R.id.inner_bottom_tag exists,
   * whatever its class. leftTag works the same way.
   */
  @NonNull
  public final View innerBottomTag;

  @NonNull
  public final View leftTag;

  /**
   * productName, productRating, productRatingCount and ratingSeparator are separate required views
   * under underscore ids. They sit alongside the similarly named tv-prefixed fields, and both sets
   * must exist in the layout.
   */
  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productRating;

  @NonNull
  public final TextView productRatingCount;

  @NonNull
  public final TextView ratingSeparator;

  /**
   * Private, so instances come only from bind, after every reference has been checked for null. It
   * only stores its arguments. The argument order in bind must match this parameter list exactly,
   * because several parameters share a type and a swap would still compile.
   */
  private ItemProductBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clProduct, @NonNull CustomTextView ctvCustomized,
      @NonNull CustomTextView ctvNotCustomized, @NonNull LinearLayout llContainer,
      @NonNull CardView cvItem2, @NonNull FrameLayout flContainer,
      @NonNull AppCompatImageView ivBottomTagIcon, @NonNull ImageView ivLeft,
      @NonNull AppCompatImageView ivLeftTag, @NonNull AppCompatImageView ivProduct,
      @NonNull AppCompatImageView ivProductRating, @NonNull AppCompatImageView ivProductType,
      @NonNull ImageView ivRightLeftTag, @NonNull AppCompatImageView ivRightTopTag,
      @NonNull AppCompatImageView ivTagIcon, @NonNull CustomTextView tagText,
      @NonNull CrossSellBinding crossSell, @NonNull ItemAddToCartBinding cta,
      @NonNull IngredientListBinding ingredients, @NonNull UpSellBinding upSell,
      @NonNull RelativeLayout llRating, @NonNull RelativeLayout marginShadowView,
      @NonNull RelativeLayout rLLeftTag, @NonNull RelativeLayout rlBottomTagContainer,
      @NonNull RelativeLayout rlInnerBottomTag, @NonNull RelativeLayout rlLeftTagContainer,
      @NonNull RelativeLayout rlTagContainer1, @NonNull CustomTextView bottomTagText,
      @NonNull RelativeLayout tvCustomized, @NonNull RelativeLayout tvNotCustomized,
      @NonNull TextView tvProductName, @NonNull CustomTextView tvProductRating,
      @NonNull CustomTextView tvProductRatingCount, @NonNull CustomTextView tvProductTypeTag,
      @NonNull CustomTextView tvRatingSeparator, @NonNull CustomTextView tvTasteTag1,
      @NonNull CustomTextView tvTasteTag2, @NonNull TextView tvToppings,
      @NonNull View innerBottomTag,
      @NonNull View leftTag,
      @NonNull TextView productName,
      @NonNull TextView productRating,
      @NonNull TextView productRatingCount,
      @NonNull TextView ratingSeparator) {
    this.rootView = rootView;
    this.clProduct = clProduct;
    this.ctvCustomized = ctvCustomized;
    this.ctvNotCustomized = ctvNotCustomized;
    this.llContainer = llContainer;
    this.cvItem2 = cvItem2;
    this.flContainer = flContainer;
    this.ivBottomTagIcon = ivBottomTagIcon;
    this.ivLeft = ivLeft;
    this.ivLeftTag = ivLeftTag;
    this.ivProduct = ivProduct;
    this.ivProductRating = ivProductRating;
    this.ivProductType = ivProductType;
    this.ivRightLeftTag = ivRightLeftTag;
    this.ivRightTopTag = ivRightTopTag;
    this.ivTagIcon = ivTagIcon;
    this.tagText = tagText;
    this.crossSell = crossSell;
    this.cta = cta;
    this.ingredients = ingredients;
    this.upSell = upSell;
    this.llRating = llRating;
    this.marginShadowView = marginShadowView;
    this.rLLeftTag = rLLeftTag;
    this.rlBottomTagContainer = rlBottomTagContainer;
    this.rlInnerBottomTag = rlInnerBottomTag;
    this.rlLeftTagContainer = rlLeftTagContainer;
    this.rlTagContainer1 = rlTagContainer1;
    this.bottomTagText = bottomTagText;
    this.tvCustomized = tvCustomized;
    this.tvNotCustomized = tvNotCustomized;
    this.tvProductName = tvProductName;
    this.tvProductRating = tvProductRating;
    this.tvProductRatingCount = tvProductRatingCount;
    this.tvProductTypeTag = tvProductTypeTag;
    this.tvRatingSeparator = tvRatingSeparator;
    this.tvTasteTag1 = tvTasteTag1;
    this.tvTasteTag2 = tvTasteTag2;
    this.tvToppings = tvToppings;
    this.innerBottomTag = innerBottomTag;
    this.leftTag = leftTag;
    this.productName = productName;
    this.productRating = productRating;
    this.productRatingCount = productRatingCount;
    this.ratingSeparator = ratingSeparator;
  }

  /**
   * Returns the root typed as LinearLayout, narrowing the View return type that
   * ViewBinding.getRoot declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the product layout and binds it in one call. The result is the same as calling bind
   * on a root inflated by hand.
   */
  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, but it still uses parent, when given, to
    // build the root's layout params.
    View root = inflater.inflate(R.layout.item_product, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before binding, so a missing child throws after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Takes a root already inflated from this layout and returns a binding over it, or throws if a
   * required child is absent. The root must be a LinearLayout. Each child must also match its
   * declared type, because each generic lookup result is cast on assignment. A type mismatch
   * throws ClassCastException instead of the missing-id error.
   */
  @NonNull
  public static ItemProductBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id being
    // searched. Falling through to the return at the end means every lookup succeeded.
    missingId: {
      // id is assigned before each lookup so that a break reports exactly that id. For example, if
      // clProduct is found but ctv_customized is not, the second check breaks with id equal to
      // R.id.ctv_customized, and the message names that id.
      id = R.id.clProduct;
      // findChildViewById searches below rootView and returns null when no view carries the id.
      // The check below turns that null into a break.
      ConstraintLayout clProduct = ViewBindings.findChildViewById(rootView, id);
      if (clProduct == null) {
        break missingId;
      }

      id = R.id.ctv_customized;
      CustomTextView ctvCustomized = ViewBindings.findChildViewById(rootView, id);
      if (ctvCustomized == null) {
        break missingId;
      }

      id = R.id.ctv_not_customized;
      CustomTextView ctvNotCustomized = ViewBindings.findChildViewById(rootView, id);
      if (ctvNotCustomized == null) {
        break missingId;
      }

      // The root itself is cast here, after three lookups. A root of another type throws
      // ClassCastException here only if those three were all found. Otherwise the missing-id error
      // comes first.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.cvItem2;
      CardView cvItem2 = ViewBindings.findChildViewById(rootView, id);
      if (cvItem2 == null) {
        break missingId;
      }

      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.ivBottomTagIcon;
      AppCompatImageView ivBottomTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomTagIcon == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivLeftTag;
      AppCompatImageView ivLeftTag = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftTag == null) {
        break missingId;
      }

      id = R.id.ivProduct;
      AppCompatImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.ivProductRating;
      AppCompatImageView ivProductRating = ViewBindings.findChildViewById(rootView, id);
      if (ivProductRating == null) {
        break missingId;
      }

      id = R.id.ivProductType;
      AppCompatImageView ivProductType = ViewBindings.findChildViewById(rootView, id);
      if (ivProductType == null) {
        break missingId;
      }

      id = R.id.ivRightLeftTag;
      ImageView ivRightLeftTag = ViewBindings.findChildViewById(rootView, id);
      if (ivRightLeftTag == null) {
        break missingId;
      }

      id = R.id.ivRightTopTag;
      AppCompatImageView ivRightTopTag = ViewBindings.findChildViewById(rootView, id);
      if (ivRightTopTag == null) {
        break missingId;
      }

      id = R.id.ivTagIcon;
      AppCompatImageView ivTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTagIcon == null) {
        break missingId;
      }

      id = R.id.ivTagText;
      CustomTextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      // Included layouts are found as plain views and then wrapped. The null check must come
      // first, so the nested bind is never called without a view.
      id = R.id.layoutCrossSell;
      View layoutCrossSell = ViewBindings.findChildViewById(rootView, id);
      if (layoutCrossSell == null) {
        break missingId;
      }
      // Any exception from the nested bind is not caught here. It leaves this method directly,
      // bypassing the missing-id message below.
      CrossSellBinding crossSell = CrossSellBinding.bind(layoutCrossSell);

      id = R.id.layoutCta;
      View layoutCta = ViewBindings.findChildViewById(rootView, id);
      if (layoutCta == null) {
        break missingId;
      }
      ItemAddToCartBinding cta = ItemAddToCartBinding.bind(layoutCta);

      id = R.id.layout_ingredients;
      View layout_ingredients = ViewBindings.findChildViewById(rootView, id);
      if (layout_ingredients == null) {
        break missingId;
      }
      IngredientListBinding ingredients = IngredientListBinding.bind(layout_ingredients);

      id = R.id.layoutUpSell;
      View layoutUpSell = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpSell == null) {
        break missingId;
      }
      UpSellBinding upSell = UpSellBinding.bind(layoutUpSell);

      // llRating is looked up as a RelativeLayout. The layout's view under R.id.llRating must be
      // that class.
      id = R.id.llRating;
      RelativeLayout llRating = ViewBindings.findChildViewById(rootView, id);
      if (llRating == null) {
        break missingId;
      }

      id = R.id.margin_shadow_view;
      RelativeLayout marginShadowView = ViewBindings.findChildViewById(rootView, id);
      if (marginShadowView == null) {
        break missingId;
      }

      id = R.id.rLLeftTag;
      RelativeLayout rLLeftTag = ViewBindings.findChildViewById(rootView, id);
      if (rLLeftTag == null) {
        break missingId;
      }

      id = R.id.rlBottomTagContainer;
      RelativeLayout rlBottomTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomTagContainer == null) {
        break missingId;
      }

      id = R.id.rlInnerBottomTag;
      RelativeLayout rlInnerBottomTag = ViewBindings.findChildViewById(rootView, id);
      if (rlInnerBottomTag == null) {
        break missingId;
      }

      id = R.id.rlLeftTagContainer;
      RelativeLayout rlLeftTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlLeftTagContainer == null) {
        break missingId;
      }

      id = R.id.rlTagContainer1;
      RelativeLayout rlTagContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (rlTagContainer1 == null) {
        break missingId;
      }

      id = R.id.tvBottomTagText;
      CustomTextView bottomTagText = ViewBindings.findChildViewById(rootView, id);
      if (bottomTagText == null) {
        break missingId;
      }

      id = R.id.tvCustomized;
      RelativeLayout tvCustomized = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomized == null) {
        break missingId;
      }

      id = R.id.tvNotCustomized;
      RelativeLayout tvNotCustomized = ViewBindings.findChildViewById(rootView, id);
      if (tvNotCustomized == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      // Some ids here use underscores and others camel case. Each R.id constant must match the
      // layout's id exactly, since lookup compares id values.
      id = R.id.tv_product_rating;
      CustomTextView tvProductRating = ViewBindings.findChildViewById(rootView, id);
      if (tvProductRating == null) {
        break missingId;
      }

      id = R.id.tv_product_rating_count;
      CustomTextView tvProductRatingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvProductRatingCount == null) {
        break missingId;
      }

      id = R.id.tvProductTypeTag;
      CustomTextView tvProductTypeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTypeTag == null) {
        break missingId;
      }

      id = R.id.tv_rating_separator;
      CustomTextView tvRatingSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingSeparator == null) {
        break missingId;
      }

      id = R.id.tvTasteTag1;
      CustomTextView tvTasteTag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTasteTag1 == null) {
        break missingId;
      }

      id = R.id.tvTasteTag2;
      CustomTextView tvTasteTag2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTasteTag2 == null) {
        break missingId;
      }

      id = R.id.tvToppings;
      TextView tvToppings = ViewBindings.findChildViewById(rootView, id);
      if (tvToppings == null) {
        break missingId;
      }

      // Typed as View, so only the view's presence is checked here, not its class.
      id = R.id.inner_bottom_tag;
      View innerBottomTag = ViewBindings.findChildViewById(rootView, id);
      if (innerBottomTag == null) {
        break missingId;
      }

      id = R.id.left_tag;
      View leftTag = ViewBindings.findChildViewById(rootView, id);
      if (leftTag == null) {
        break missingId;
      }

      // This is a second name view, separate from tvProductName above, with its own id and its own
      // null check.
      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_rating;
      TextView productRating = ViewBindings.findChildViewById(rootView, id);
      if (productRating == null) {
        break missingId;
      }

      id = R.id.product_rating_count;
      TextView productRatingCount = ViewBindings.findChildViewById(rootView, id);
      if (productRatingCount == null) {
        break missingId;
      }

      id = R.id.rating_separator;
      TextView ratingSeparator = ViewBindings.findChildViewById(rootView, id);
      if (ratingSeparator == null) {
        break missingId;
      }

      // Reached only when all lookups above succeeded. The root is cast to LinearLayout again,
      // which cannot fail once the earlier llContainer cast of the same object has passed.
      return new ItemProductBinding((LinearLayout) rootView, clProduct, ctvCustomized,
          ctvNotCustomized, llContainer, cvItem2, flContainer, ivBottomTagIcon, ivLeft, ivLeftTag,
          ivProduct, ivProductRating, ivProductType, ivRightLeftTag, ivRightTopTag, ivTagIcon,
          tagText, crossSell, cta, ingredients, upSell, llRating, marginShadowView, rLLeftTag,
          rlBottomTagContainer, rlInnerBottomTag, rlLeftTagContainer, rlTagContainer1, bottomTagText,
          tvCustomized, tvNotCustomized, tvProductName, tvProductRating, tvProductRatingCount,
          tvProductTypeTag, tvRatingSeparator, tvTasteTag1, tvTasteTag2, tvToppings, innerBottomTag, leftTag, productName, productRating, productRatingCount, ratingSeparator);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked NullPointerException, so callers of bind and inflate
    // are not forced to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
