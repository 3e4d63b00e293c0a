/*
 * Holds typed references to every view of a product card whose root is a LinearLayout, including
 * several nested bindings for included sub-layouts. inflate inflates the item layout and hands it
 * to bind, or callers pass an inflated root to bind directly. bind looks up each id in a fixed
 * order, builds each nested binding as soon as its container view is found, and then passes all
 * results by position to the private constructor. The first missing id ends the search with a
 * NullPointerException naming it. Two containers, R.id.layoutCrossSell and R.id.layoutCta, are
 * each bound twice, so two fields of different names wrap the same view.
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

public final class ProductBigSmallBinding implements ViewBinding {

    /**
     * Private and exposed through getRoot; llRoot holds the same object.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomTextView categoryTag;

    @NonNull
    public final ConstraintLayout clProduct;

    @NonNull
    public final CustomTextView ctvCustomized;

    @NonNull
    public final CustomTextView ctvNotCustomized;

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
    public final AppCompatImageView ivRibbonIcon;

    @NonNull
    public final ImageView ivRightLeftTag;

    @NonNull
    public final AppCompatImageView ivRightTopTag;

    /**
     * Built by CrossSellBinding.bind over the view with id R.id.layoutCrossSell; crossSell below
     * wraps that same view in a second binding object.
     */
    @NonNull
    public final CrossSellBinding layoutCrossSell;

    /**
     * Built over R.id.layoutCta; cta below is a second ItemAddToCartBinding over the same
     * container view.
     */
    @NonNull
    public final ItemAddToCartBinding layoutCta;

    /**
     * Comes from R.id.layout_ingredients, a different id from the one behind the ingredients
     * field.
     */
    @NonNull
    public final IngredientListBinding layoutIngredients;

    /**
     * Comes from R.id.layoutUpSell; upSell below is a different binding type built over
     * R.id.up_sell.
     */
    @NonNull
    public final UpSellBinding layoutUpSell;

    /**
     * Not looked up: bind fills it by casting the root, so it is identical to getRoot().
     */
    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final RelativeLayout llRating;

    @NonNull
    public final RelativeLayout marginShadowView;

    @NonNull
    public final RelativeLayout productTopTag;

    @NonNull
    public final RelativeLayout rLLeftTag;

    @NonNull
    public final RelativeLayout rlBottomTagContainer;

    @NonNull
    public final RelativeLayout rlInnerBottomTag;

    @NonNull
    public final RelativeLayout rlLeftTagContainer;

    @NonNull
    public final CustomTextView tvBottomTagText;

    /**
     * Typed as RelativeLayout, as is tvNotCustomized, so text methods are not available on it
     * without a cast.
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
    public final CustomTextView tvRibbonTitle1;

    @NonNull
    public final CustomTextView tvRibbonTitle2;

    @NonNull
    public final CustomTextView tvTasteTag1;

    @NonNull
    public final CustomTextView tvTasteTag2;

    @NonNull
    public final TextView tvToppings;

    /**
     * A PaymentAlertMessageBinding built over the view with id R.id.ingredients.
     */
    @NonNull
    public final PaymentAlertMessageBinding ingredients;

    @NonNull
    public final ImageView productImage;

    @NonNull
    public final TextView productName;

    /**
     * Shares its underlying view with layoutCrossSell, so changes made through either binding act
     * on the same child views.
     */
    @NonNull
    public final CrossSellBinding crossSell;

    /**
     * Shares its underlying view with layoutCta.
     */
    @NonNull
    public final ItemAddToCartBinding cta;

    /**
     * A ProductBigSmallUpSellBinding over R.id.up_sell, independent of layoutUpSell.
     */
    @NonNull
    public final ProductBigSmallUpSellBinding upSell;

    @NonNull
    public final FrameLayout videoContainer;

    @NonNull
    public final ImageView thumbnailView;

    /**
     * Parameters are positional and many share a type, such as the runs of RelativeLayout and
     * CustomTextView, so a swap in the call from bind still compiles but puts views in the wrong
     * fields. The order here does not follow field order: llRoot comes sixth, right after
     * ctvNotCustomized. Any new parameter must be added at the same position in the call in bind.
     */
    private ProductBigSmallBinding(@NonNull LinearLayout rootView,
            @NonNull CustomTextView categoryTag, @NonNull ConstraintLayout clProduct,
            @NonNull CustomTextView ctvCustomized, @NonNull CustomTextView ctvNotCustomized,
            @NonNull LinearLayout llRoot,
            @NonNull CardView cvItem2, @NonNull FrameLayout flContainer,
            @NonNull AppCompatImageView ivBottomTagIcon, @NonNull ImageView ivLeft,
            @NonNull AppCompatImageView ivLeftTag, @NonNull AppCompatImageView ivProduct,
            @NonNull AppCompatImageView ivProductRating,
            @NonNull AppCompatImageView ivProductType, @NonNull AppCompatImageView ivRibbonIcon,
            @NonNull ImageView ivRightLeftTag, @NonNull AppCompatImageView ivRightTopTag,
            @NonNull CrossSellBinding layoutCrossSell, @NonNull ItemAddToCartBinding layoutCta,
            @NonNull IngredientListBinding layoutIngredients,
            @NonNull UpSellBinding layoutUpSell,
            @NonNull RelativeLayout llRating, @NonNull RelativeLayout marginShadowView,
            @NonNull RelativeLayout productTopTag, @NonNull RelativeLayout rLLeftTag,
            @NonNull RelativeLayout rlBottomTagContainer,
            @NonNull RelativeLayout rlInnerBottomTag, @NonNull RelativeLayout rlLeftTagContainer,
            @NonNull CustomTextView tvBottomTagText, @NonNull RelativeLayout tvCustomized,
            @NonNull RelativeLayout tvNotCustomized, @NonNull TextView tvProductName,
            @NonNull CustomTextView tvProductRating,
            @NonNull CustomTextView tvProductRatingCount,
            @NonNull CustomTextView tvProductTypeTag,
            @NonNull CustomTextView tvRatingSeparator,
            @NonNull CustomTextView tvRibbonTitle1,
            @NonNull CustomTextView tvRibbonTitle2, @NonNull CustomTextView tvTasteTag1,
            @NonNull CustomTextView tvTasteTag2, @NonNull TextView tvToppings,
      @NonNull PaymentAlertMessageBinding ingredients,
      @NonNull ImageView productImage,
      @NonNull TextView productName,
      @NonNull CrossSellBinding crossSell,
      @NonNull ItemAddToCartBinding cta,
      @NonNull ProductBigSmallUpSellBinding upSell,
      @NonNull FrameLayout videoContainer, @NonNull ImageView thumbnailView) {
        // Assigns every final field exactly once; no field is derived from another here.
        this.rootView = rootView;
        this.categoryTag = categoryTag;
        this.clProduct = clProduct;
        this.ctvCustomized = ctvCustomized;
        this.ctvNotCustomized = ctvNotCustomized;
        this.cvItem2 = cvItem2;
        this.flContainer = flContainer;
        this.ivBottomTagIcon = ivBottomTagIcon;
        this.ivLeft = ivLeft;
        this.ivLeftTag = ivLeftTag;
        this.ivProduct = ivProduct;
        this.ivProductRating = ivProductRating;
        this.ivProductType = ivProductType;
        this.ivRibbonIcon = ivRibbonIcon;
        this.ivRightLeftTag = ivRightLeftTag;
        this.ivRightTopTag = ivRightTopTag;
        this.layoutCrossSell = layoutCrossSell;
        this.layoutCta = layoutCta;
        this.layoutIngredients = layoutIngredients;
        this.layoutUpSell = layoutUpSell;
        this.llRoot = llRoot;
        this.llRating = llRating;
        this.marginShadowView = marginShadowView;
        this.productTopTag = productTopTag;
        this.rLLeftTag = rLLeftTag;
        this.rlBottomTagContainer = rlBottomTagContainer;
        this.rlInnerBottomTag = rlInnerBottomTag;
        this.rlLeftTagContainer = rlLeftTagContainer;
        this.tvBottomTagText = tvBottomTagText;
        this.tvCustomized = tvCustomized;
        this.tvNotCustomized = tvNotCustomized;
        this.tvProductName = tvProductName;
        this.tvProductRating = tvProductRating;
        this.tvProductRatingCount = tvProductRatingCount;
        this.tvProductTypeTag = tvProductTypeTag;
        this.tvRatingSeparator = tvRatingSeparator;
        this.tvRibbonTitle1 = tvRibbonTitle1;
        this.tvRibbonTitle2 = tvRibbonTitle2;
        this.tvTasteTag1 = tvTasteTag1;
        this.tvTasteTag2 = tvTasteTag2;
        this.tvToppings = tvToppings;
        this.ingredients = ingredients;
        this.productImage = productImage;
        this.productName = productName;
        this.crossSell = crossSell;
        this.cta = cta;
        this.upSell = upSell;
        this.videoContainer = videoContainer;
        this.thumbnailView = thumbnailView;
    }

    /**
     * Returns the LinearLayout root that bind received.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates R.layout.item_product_big_small and binds it. When attachToParent is true, parent
     * must be non-null, because addView is called on it.
     */
    @NonNull
    public static ProductBigSmallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the item's own root, which bind needs as a
        // LinearLayout; parent still provides layout parameters.
        View root = inflater.inflate(R.layout.item_product_big_small, parent, false);
        if (attachToParent) {
            // Attaching happens only after inflation, so bind still receives the item root and not
            // the parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Walks the ids in a fixed order, storing each in id before its lookup so the error path can
     * name it. Of the forty-seven lookups, two repeat an earlier id. A nested binding is built
     * right after its container is found, before the later lookups, so any exception from a nested
     * bind propagates first. Nested bindings already built are discarded when a later id is
     * missing.
     */
    @NonNull
    public static ProductBigSmallBinding bind(@NonNull View rootView) {
        int id;
        // Every break missingId skips the return and falls through to the error code after the
        // block.
        missingId:
        {
            id = R.id.category_tag;
            CustomTextView categoryTag = ViewBindings.findChildViewById(rootView, id);
            if (categoryTag == null) {
                break missingId;
            }

            id = R.id.clProduct;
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

            // The cast comes after four lookups; a root that is not a LinearLayout throws
            // ClassCastException here, before the remaining ids are checked.
            LinearLayout llRoot = (LinearLayout) rootView;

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

            id = R.id.iv_ribbon_icon;
            AppCompatImageView ivRibbonIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivRibbonIcon == null) {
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

            // Included layouts are found as plain View, because the type that matters is the
            // binding wrapped around them, not the container's class.
            id = R.id.layoutCrossSell;
            View layoutCrossSell = ViewBindings.findChildViewById(rootView, id);
            if (layoutCrossSell == null) {
                break missingId;
            }
            // Runs at once, so the included layout's own children are resolved before the search
            // continues; if it throws, this method stops without a return.
            CrossSellBinding bindingLayoutCrossSell = CrossSellBinding
                    .bind(layoutCrossSell);

            id = R.id.layoutCta;
            View layoutCta = ViewBindings.findChildViewById(rootView, id);
            if (layoutCta == null) {
                break missingId;
            }
            ItemAddToCartBinding bindingLayoutCta = ItemAddToCartBinding
                    .bind(layoutCta);

            // Distinct from R.id.ingredients searched later; both must exist for bind to succeed.
            id = R.id.layout_ingredients;
            View layoutIngredients = ViewBindings.findChildViewById(rootView, id);
            if (layoutIngredients == null) {
                break missingId;
            }
            IngredientListBinding bindingLayoutIngredients = IngredientListBinding
                    .bind(layoutIngredients);

            id = R.id.layoutUpSell;
            View layoutUpSell = ViewBindings.findChildViewById(rootView, id);
            if (layoutUpSell == null) {
                break missingId;
            }
            // The UpSellBinding here and the ProductBigSmallUpSellBinding built from R.id.up_sell
            // later are separate objects over different ids.
            UpSellBinding bindingLayoutUpSell = UpSellBinding.bind(layoutUpSell);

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

            id = R.id.product_top_tag;
            RelativeLayout productTopTag = ViewBindings.findChildViewById(rootView, id);
            if (productTopTag == null) {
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

            id = R.id.tvBottomTagText;
            CustomTextView tvBottomTagText = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomTagText == null) {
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

            id = R.id.tv_ribbon_title_1;
            CustomTextView tvRibbonTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (tvRibbonTitle1 == null) {
                break missingId;
            }

            id = R.id.tv_ribbon_title_2;
            CustomTextView tvRibbonTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvRibbonTitle2 == null) {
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

            // This container is wrapped with PaymentAlertMessageBinding, while the
            // layout_ingredients container above uses IngredientListBinding.
            id = R.id.ingredients;
            View ingredients = ViewBindings.findChildViewById(rootView, id);
            if (ingredients == null) {
              break missingId;
            }
            // The local name uses an underscore, unlike the binding locals above; the value goes
            // to the ingredients constructor parameter.
            PaymentAlertMessageBinding binding_ingredients = PaymentAlertMessageBinding.bind(ingredients);

            id = R.id.productImage;
            ImageView productImage = ViewBindings.findChildViewById(rootView, id);
            if (productImage == null) {
              break missingId;
            }

            id = R.id.product_name;
            TextView productName = ViewBindings.findChildViewById(rootView, id);
            if (productName == null) {
              break missingId;
            }

            // Repeats the R.id.layoutCrossSell lookup on the unchanged tree, so it finds the view
            // already found for layoutCrossSell and builds a second CrossSellBinding over it.
            id = R.id.layoutCrossSell;
            View crossSell = ViewBindings.findChildViewById(rootView, id);
            if (crossSell == null) {
              break missingId;
            }
            CrossSellBinding binding_crossSell = CrossSellBinding.bind(crossSell);

            // Same repeat for R.id.layoutCta: a second ItemAddToCartBinding over the container
            // that bindingLayoutCta already wraps.
            id = R.id.layoutCta;
            View cta = ViewBindings.findChildViewById(rootView, id);
            if (cta == null) {
              break missingId;
            }
            ItemAddToCartBinding binding_cta = ItemAddToCartBinding.bind(cta);

            // Uses R.id.up_sell, not R.id.layoutUpSell, so this container is separate from the one
            // found earlier.
            id = R.id.up_sell;
            View upSell = ViewBindings.findChildViewById(rootView, id);
            if (upSell == null) {
              break missingId;
            }
            ProductBigSmallUpSellBinding binding_upSell = ProductBigSmallUpSellBinding.bind(upSell);

            id = R.id.videoContainer;
            FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }

            id = R.id.thumbnailView;
            ImageView thumbnailView = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailView == null) {
                break missingId;
            }

            // Reached only when all lookups and nested binds succeeded. Arguments must stay in the
            // constructor's parameter order: llRoot sixth, the four layout bindings after
            // ivRightTopTag, and the second set of nested bindings after productName.
            return new ProductBigSmallBinding((LinearLayout) rootView, categoryTag, clProduct,
                    ctvCustomized, ctvNotCustomized, llRoot, cvItem2, flContainer, ivBottomTagIcon,
                    ivLeft, ivLeftTag, ivProduct, ivProductRating, ivProductType, ivRibbonIcon,
                    ivRightLeftTag, ivRightTopTag, bindingLayoutCrossSell, bindingLayoutCta,
                    bindingLayoutIngredients, bindingLayoutUpSell, llRating, marginShadowView,
                    productTopTag, rLLeftTag, rlBottomTagContainer, rlInnerBottomTag,
                    rlLeftTagContainer, tvBottomTagText, tvCustomized, tvNotCustomized,
                    tvProductName, tvProductRating, tvProductRatingCount, tvProductTypeTag,
                    tvRatingSeparator, tvRibbonTitle1, tvRibbonTitle2, tvTasteTag1, tvTasteTag2,
                    tvToppings, binding_ingredients, productImage, productName, binding_crossSell, binding_cta, binding_upSell,
                    videoContainer, thumbnailView);
        }
        // If productImage is missing, lookups one through forty succeed and their five nested
        // bindings are built, then id still holds R.id.productImage and the message names that
        // entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
