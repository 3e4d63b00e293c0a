/*
 * Binds the views of the activity_next_gen_dynamic_combo_builder layout into one object of typed,
 * final references, so callers can reach them without doing their own id lookups. The inflate
 * overloads turn the layout resource into a view tree and hand its root to bind. Bind looks up
 * every required child by resource id, wraps three included sub-layouts in their own binding
 * classes, and passes everything to the private constructor. The first id that cannot be found
 * stops bind with a NullPointerException naming that id, so a returned instance has every field
 * filled. The only state is the set of view references an instance holds, written once in the
 * constructor.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.AngleStrikethroughTextView;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holds one public final reference for each required view in the layout, plus the root. Instances
 * come only from bind, because the constructor is private. Each reference points at a view inside
 * the tree returned by getRoot.
 */
public final class NextGenDynamicComboBuilderBinding implements ViewBinding {
    /**
     * Each view field is assigned once in the constructor from a lookup in bind that has already
     * rejected null, so the NonNull marking holds for every instance built here.
     */
    @androidx.annotation.NonNull
    public final TextView btnDoneBottom;

    @androidx.annotation.NonNull
    public final TextView btnNextTop;

    @androidx.annotation.NonNull
    public final ImageView circleWhite;

    @androidx.annotation.NonNull
    public final ImageView circleWhite1;

    @androidx.annotation.NonNull
    public final RelativeLayout coachMarkLayoutBottom;

    @androidx.annotation.NonNull
    public final RelativeLayout coachMarkLayoutTop;

    /**
     * Nested binding for the sub-layout found under R.id.home_placeholder. Its own views are
     * reached through this object, not through fields of this class.
     */
    @androidx.annotation.NonNull
    public final HomePlaceholderBinding homePlaceholder;

    @androidx.annotation.NonNull
    public final AppCompatImageView imageBack;

    @androidx.annotation.NonNull
    public final RelativeLayout ivBack;

    @androidx.annotation.NonNull
    public final RelativeLayout ivBack1;

    @androidx.annotation.NonNull
    public final AppCompatImageView ivComboOffer;

    @androidx.annotation.NonNull
    public final AppCompatImageView ivComboTagline;

    @androidx.annotation.NonNull
    public final AppCompatImageView ivComboType;

    @androidx.annotation.NonNull
    public final RelativeLayout ivComboTypeOuter;

    @androidx.annotation.NonNull
    public final ImageView ivCrossBottom;

    @androidx.annotation.NonNull
    public final ImageView ivCrossTop;

    @androidx.annotation.NonNull
    public final AppCompatImageView ivMenuToolbar;

    @androidx.annotation.NonNull
    public final AppCompatImageView ivNonVegLabel;

    @androidx.annotation.NonNull
    public final AppCompatImageView ivOfferTag;

    @androidx.annotation.NonNull
    public final ImageView ivProduct;

    @androidx.annotation.NonNull
    public final ImageView ivToolTip;

    @androidx.annotation.NonNull
    public final ImageView ivToolTip1;

    @androidx.annotation.NonNull
    public final AppCompatImageView ivVegLabel;

    /**
     * Nested binding wrapping the view found under R.id.layout_combo_btn, created by
     * BuildComboButtonBinding.bind while this class's bind runs.
     */
    @androidx.annotation.NonNull
    public final BuildComboButtonBinding layoutComboBtn;

    @androidx.annotation.NonNull
    public final LinearLayout llAddCombo;

    @androidx.annotation.NonNull
    public final LinearLayout llComboItems;

    @androidx.annotation.NonNull
    public final ConstraintLayout llComboOffer;

    @androidx.annotation.NonNull
    public final LinearLayout llComboTagline;

    @androidx.annotation.NonNull
    public final LinearLayout llEdvDiscount;

    @androidx.annotation.NonNull
    public final LinearLayout llPriceOuter;

    @androidx.annotation.NonNull
    public final RelativeLayout llShowHowOuter;

    @androidx.annotation.NonNull
    public final LinearLayout llTagsOuter;

    @androidx.annotation.NonNull
    public final NestedScrollView nestedScrollview;

    @androidx.annotation.NonNull
    public final RelativeLayout rL1;

    @androidx.annotation.NonNull
    public final RelativeLayout rlOfferTag;

    @androidx.annotation.NonNull
    public final RelativeLayout rlTaglineOuter;

    /**
     * Holds the RecyclerView instance only; nothing in this class sets its adapter or layout
     * manager.
     */
    @androidx.annotation.NonNull
    public final RecyclerView rvCombo;

    @androidx.annotation.NonNull
    public final TextView selectFilters;

    @androidx.annotation.NonNull
    public final TextView selectFilters1;

    /**
     * Only stored here; this class neither starts nor stops the shimmer effect.
     */
    @androidx.annotation.NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @androidx.annotation.NonNull
    public final TextView tapToSelect;

    @androidx.annotation.NonNull
    public final TextView tapToSelect1;

    @androidx.annotation.NonNull
    public final Toolbar toolbar;

    @androidx.annotation.NonNull
    public final ConstraintLayout topLayout;

    @androidx.annotation.NonNull
    public final ConstraintLayout topLayoutOuter;

    @androidx.annotation.NonNull
    public final CustomTextView tvComboDescription;

    @androidx.annotation.NonNull
    public final TextView tvComboDiscount;

    @androidx.annotation.NonNull
    public final CustomTextView tvComboIncludes;

    @androidx.annotation.NonNull
    public final CustomTextView tvComboOffer;

    @androidx.annotation.NonNull
    public final CustomTextView tvComboTagline;

    @androidx.annotation.NonNull
    public final CustomTextView tvComboTitle;

    @androidx.annotation.NonNull
    public final TextView tvFinalPrice;

    @androidx.annotation.NonNull
    public final TextView tvOfferTag;

    @androidx.annotation.NonNull
    public final AngleStrikethroughTextView tvOriginalPrice;

    @androidx.annotation.NonNull
    public final CustomTextView tvServes;

    @androidx.annotation.NonNull
    public final CustomTextView tvShowHow;

    @androidx.annotation.NonNull
    public final CustomTextView tvTitle;

    @androidx.annotation.NonNull
    public final View viewSeparartor;

    @androidx.annotation.NonNull
    public final View viewTagline;

    /**
     * Stores the root and each looked-up view or nested binding in the field of the same name. It
     * runs no checks of its own and relies on bind having confirmed that every argument is
     * non-null. The last five parameters carry no NonNull marking, yet bind reaches this call only
     * after each of them has passed its own null check.
     */
    private NextGenDynamicComboBuilderBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull TextView btnDoneBottom, @androidx.annotation.NonNull TextView btnNextTop,
            @androidx.annotation.NonNull ImageView circleWhite,
            @androidx.annotation.NonNull ImageView circleWhite1,
            @androidx.annotation.NonNull RelativeLayout coachMarkLayoutBottom,
            @androidx.annotation.NonNull RelativeLayout coachMarkLayoutTop,
            @androidx.annotation.NonNull HomePlaceholderBinding homePlaceholder,
            @androidx.annotation.NonNull AppCompatImageView imageBack, @androidx.annotation.NonNull RelativeLayout ivBack,
            @androidx.annotation.NonNull RelativeLayout ivBack1,
            @androidx.annotation.NonNull AppCompatImageView ivComboOffer,
            @androidx.annotation.NonNull AppCompatImageView ivComboTagline,
            @androidx.annotation.NonNull AppCompatImageView ivComboType,
            @androidx.annotation.NonNull RelativeLayout ivComboTypeOuter,
            @androidx.annotation.NonNull ImageView ivCrossBottom, @androidx.annotation.NonNull ImageView ivCrossTop,
            @androidx.annotation.NonNull AppCompatImageView ivMenuToolbar,
            @androidx.annotation.NonNull AppCompatImageView ivNonVegLabel,
            @androidx.annotation.NonNull AppCompatImageView ivOfferTag,
            @androidx.annotation.NonNull ImageView ivProduct, @androidx.annotation.NonNull ImageView ivToolTip,
            @androidx.annotation.NonNull ImageView ivToolTip1,
            @androidx.annotation.NonNull AppCompatImageView ivVegLabel,
            @androidx.annotation.NonNull BuildComboButtonBinding layoutComboBtn,
            @androidx.annotation.NonNull LinearLayout llAddCombo,
            @androidx.annotation.NonNull LinearLayout llComboItems,
            @androidx.annotation.NonNull ConstraintLayout llComboOffer,
            @androidx.annotation.NonNull LinearLayout llComboTagline,
            @androidx.annotation.NonNull LinearLayout llEdvDiscount,
            @androidx.annotation.NonNull LinearLayout llPriceOuter,
            @androidx.annotation.NonNull RelativeLayout llShowHowOuter, @androidx.annotation.NonNull LinearLayout llTagsOuter,
            @androidx.annotation.NonNull NestedScrollView nestedScrollview,
            @androidx.annotation.NonNull RelativeLayout rL1, @androidx.annotation.NonNull RelativeLayout rlOfferTag,
            @androidx.annotation.NonNull RelativeLayout rlTaglineOuter,
            @androidx.annotation.NonNull RecyclerView rvCombo, @androidx.annotation.NonNull TextView selectFilters,
            @androidx.annotation.NonNull TextView selectFilters1,
            @androidx.annotation.NonNull ShimmerFrameLayout shimmerLayout,
            @androidx.annotation.NonNull TextView tapToSelect, @androidx.annotation.NonNull TextView tapToSelect1,
            @androidx.annotation.NonNull Toolbar toolbar, @androidx.annotation.NonNull ConstraintLayout topLayout,
            @androidx.annotation.NonNull ConstraintLayout topLayoutOuter,
            @androidx.annotation.NonNull CustomTextView tvComboDescription,
            @androidx.annotation.NonNull TextView tvComboDiscount,
            @androidx.annotation.NonNull CustomTextView tvComboIncludes,
            @androidx.annotation.NonNull CustomTextView tvComboOffer,
            @androidx.annotation.NonNull CustomTextView tvComboTagline,
            @androidx.annotation.NonNull CustomTextView tvComboTitle,
            @androidx.annotation.NonNull TextView tvFinalPrice, @androidx.annotation.NonNull TextView tvOfferTag,
            @androidx.annotation.NonNull AngleStrikethroughTextView tvOriginalPrice,
            @androidx.annotation.NonNull CustomTextView tvServes, @androidx.annotation.NonNull CustomTextView tvShowHow,
            @androidx.annotation.NonNull CustomTextView tvTitle, @androidx.annotation.NonNull View viewSeparartor,
            @androidx.annotation.NonNull View viewTagline,
      ImageView ivOfferRibbon,
      ImageView ivProductImage,
      View llComboHeader,
      TextView tvOfferText,
      LayoutAddComboBinding layoutAddCombo) {
        // The root goes into a private field and is exposed only through getRoot, unlike the
        // public view fields.
        this.rootView = rootView;
        this.btnDoneBottom = btnDoneBottom;
        this.btnNextTop = btnNextTop;
        this.circleWhite = circleWhite;
        this.circleWhite1 = circleWhite1;
        this.coachMarkLayoutBottom = coachMarkLayoutBottom;
        this.coachMarkLayoutTop = coachMarkLayoutTop;
        this.homePlaceholder = homePlaceholder;
        this.imageBack = imageBack;
        this.ivBack = ivBack;
        this.ivBack1 = ivBack1;
        this.ivComboOffer = ivComboOffer;
        this.ivComboTagline = ivComboTagline;
        this.ivComboType = ivComboType;
        this.ivComboTypeOuter = ivComboTypeOuter;
        this.ivCrossBottom = ivCrossBottom;
        this.ivCrossTop = ivCrossTop;
        this.ivMenuToolbar = ivMenuToolbar;
        this.ivNonVegLabel = ivNonVegLabel;
        this.ivOfferTag = ivOfferTag;
        this.ivProduct = ivProduct;
        this.ivToolTip = ivToolTip;
        this.ivToolTip1 = ivToolTip1;
        this.ivVegLabel = ivVegLabel;
        this.layoutComboBtn = layoutComboBtn;
        this.llAddCombo = llAddCombo;
        this.llComboItems = llComboItems;
        this.llComboOffer = llComboOffer;
        this.llComboTagline = llComboTagline;
        this.llEdvDiscount = llEdvDiscount;
        this.llPriceOuter = llPriceOuter;
        this.llShowHowOuter = llShowHowOuter;
        this.llTagsOuter = llTagsOuter;
        this.nestedScrollview = nestedScrollview;
        this.rL1 = rL1;
        this.rlOfferTag = rlOfferTag;
        this.rlTaglineOuter = rlTaglineOuter;
        this.rvCombo = rvCombo;
        this.selectFilters = selectFilters;
        this.selectFilters1 = selectFilters1;
        this.shimmerLayout = shimmerLayout;
        this.tapToSelect = tapToSelect;
        this.tapToSelect1 = tapToSelect1;
        this.toolbar = toolbar;
        this.topLayout = topLayout;
        this.topLayoutOuter = topLayoutOuter;
        this.tvComboDescription = tvComboDescription;
        this.tvComboDiscount = tvComboDiscount;
        this.tvComboIncludes = tvComboIncludes;
        this.tvComboOffer = tvComboOffer;
        this.tvComboTagline = tvComboTagline;
        this.tvComboTitle = tvComboTitle;
        this.tvFinalPrice = tvFinalPrice;
        this.tvOfferTag = tvOfferTag;
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvServes = tvServes;
        this.tvShowHow = tvShowHow;
        this.tvTitle = tvTitle;
        this.viewSeparartor = viewSeparartor;
        this.viewTagline = viewTagline;
        // These five assignments follow the same write-once pattern as those above; their fields
        // are declared further down, after getRoot.
        this.ivOfferRibbon = ivOfferRibbon;
        this.ivProductImage = ivProductImage;
        this.llComboHeader = llComboHeader;
        this.tvOfferText = tvOfferText;
        this.layoutAddCombo = layoutAddCombo;
    }

    /**
     * Returns the exact ConstraintLayout passed to the constructor, which is the view that bind
     * received, cast to ConstraintLayout. Adding it to a container is the caller's job unless
     * inflate was asked to attach it.
     */
    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Private, so callers reach the root only through getRoot. Java allows this field to be
     * declared after the method that reads it.
     */
    private final ConstraintLayout rootView;

    /**
     * Unlike the fields at the top, the five fields from here on lack the NonNull marking, but
     * bind still fails rather than store null in any of them.
     */
    public final ImageView ivOfferRibbon;

    public final ImageView ivProductImage;

    public final View llComboHeader;

    public final TextView tvOfferText;

    /**
     * Nested binding for the sub-layout under R.id.layout_add_combo, created by
     * LayoutAddComboBinding.bind.
     */
    public final LayoutAddComboBinding layoutAddCombo;

    /**
     * Shorthand for inflating with no parent and no attachment. With a null parent, the inflater
     * has no container to build layout params from, so the layout's root has none until it is
     * added somewhere.
     */
    @androidx.annotation.NonNull
    public static NextGenDynamicComboBuilderBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout against parent but never lets the inflater attach it, then adds the root
     * itself when attachToParent is true. When that flag is true, parent must be non-null, because
     * addView is called on it directly.
     */
    @androidx.annotation.NonNull
    public static NextGenDynamicComboBuilderBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false while still supplying parent lets the inflater build layout params suited
        // to parent's type without adding the view. The returned view is then the layout's own
        // root, not parent. With true, inflate would return parent, and bind would search the
        // wrong tree.
        View root = inflater.inflate(R.layout.activity_next_gen_dynamic_combo_builder, parent, false);
        // Attaching happens before bind runs, so if bind then throws for a missing id, the root
        // stays added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing required view surfaces from here as the NullPointerException that bind
        // throws.
        return bind(root);
    }

    /**
     * Works on any view whose tree matches the layout, including one inflated elsewhere. rootView
     * must be a ConstraintLayout, because the final constructor call casts it. A different root
     * type fails with ClassCastException, and only after all the lookups have succeeded.
     */
    @androidx.annotation.NonNull
    public static NextGenDynamicComboBuilderBinding bind(@androidx.annotation.NonNull View rootView) {
        // id is declared outside the labeled block so the code after the block can still read the
        // last id tried, which is the one whose lookup returned null.
        int id;
        // The labeled block works as an early exit: each failed lookup does break missingId,
        // skipping the remaining lookups and the return and falling through to the exception
        // below. Control can leave the block in no other way, because its last statement returns.
        missingId: {
            // Each step assigns id before searching, which is what lets the error message name the
            // missing view; a lookup moved without its id assignment would report the wrong name.
            // Lookups run in a fixed order, so if btnNextTop and toolbar are both missing, only
            // btnNextTop is reported.
            id = R.id.btnDoneBottom;
            // ViewBindings.findChildViewById searches the views beneath rootView for the id and
            // returns null if none matches. Its generic result is assigned to the declared type
            // without a check. A view of some other class under this id therefore fails with
            // ClassCastException rather than the missing-id error.
            TextView btnDoneBottom = ViewBindings.findChildViewById(rootView, id);
            if (btnDoneBottom == null) {
                break missingId;
            }

            id = R.id.btnNextTop;
            TextView btnNextTop = ViewBindings.findChildViewById(rootView, id);
            if (btnNextTop == null) {
                break missingId;
            }

            id = R.id.circleWhite;
            ImageView circleWhite = ViewBindings.findChildViewById(rootView, id);
            if (circleWhite == null) {
                break missingId;
            }

            id = R.id.circleWhite1;
            ImageView circleWhite1 = ViewBindings.findChildViewById(rootView, id);
            if (circleWhite1 == null) {
                break missingId;
            }

            id = R.id.coachMarkLayoutBottom;
            RelativeLayout coachMarkLayoutBottom = ViewBindings.findChildViewById(rootView, id);
            if (coachMarkLayoutBottom == null) {
                break missingId;
            }

            id = R.id.coachMarkLayoutTop;
            RelativeLayout coachMarkLayoutTop = ViewBindings.findChildViewById(rootView, id);
            if (coachMarkLayoutTop == null) {
                break missingId;
            }

            // Included layouts are first looked up as plain Views, because only their presence is
            // checked here. Their inner views are resolved afterwards by the included layout's own
            // binding.
            id = R.id.home_placeholder;
            View homePlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (homePlaceholder == null) {
                break missingId;
            }
            // Runs right after the presence check, so any failure thrown by
            // HomePlaceholderBinding.bind propagates from here before any later lookup in this
            // method is tried.
            HomePlaceholderBinding binding_homePlaceholder = HomePlaceholderBinding.bind(homePlaceholder);

            id = R.id.image_back;
            AppCompatImageView imageBack = ViewBindings.findChildViewById(rootView, id);
            if (imageBack == null) {
                break missingId;
            }

            id = R.id.iv_back;
            RelativeLayout ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_back1;
            RelativeLayout ivBack1 = ViewBindings.findChildViewById(rootView, id);
            if (ivBack1 == null) {
                break missingId;
            }

            id = R.id.iv_combo_offer;
            AppCompatImageView ivComboOffer = ViewBindings.findChildViewById(rootView, id);
            if (ivComboOffer == null) {
                break missingId;
            }

            id = R.id.iv_combo_tagline;
            AppCompatImageView ivComboTagline = ViewBindings.findChildViewById(rootView, id);
            if (ivComboTagline == null) {
                break missingId;
            }

            id = R.id.iv_combo_type;
            AppCompatImageView ivComboType = ViewBindings.findChildViewById(rootView, id);
            if (ivComboType == null) {
                break missingId;
            }

            id = R.id.iv_combo_type_outer;
            RelativeLayout ivComboTypeOuter = ViewBindings.findChildViewById(rootView, id);
            if (ivComboTypeOuter == null) {
                break missingId;
            }

            id = R.id.ivCrossBottom;
            ImageView ivCrossBottom = ViewBindings.findChildViewById(rootView, id);
            if (ivCrossBottom == null) {
                break missingId;
            }

            id = R.id.ivCrossTop;
            ImageView ivCrossTop = ViewBindings.findChildViewById(rootView, id);
            if (ivCrossTop == null) {
                break missingId;
            }

            id = R.id.iv_menu_toolbar;
            AppCompatImageView ivMenuToolbar = ViewBindings.findChildViewById(rootView, id);
            if (ivMenuToolbar == null) {
                break missingId;
            }

            id = R.id.iv_non_veg_label;
            AppCompatImageView ivNonVegLabel = ViewBindings.findChildViewById(rootView, id);
            if (ivNonVegLabel == null) {
                break missingId;
            }

            id = R.id.iv_offer_tag;
            AppCompatImageView ivOfferTag = ViewBindings.findChildViewById(rootView, id);
            if (ivOfferTag == null) {
                break missingId;
            }

            id = R.id.ivProduct;
            ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
            if (ivProduct == null) {
                break missingId;
            }

            id = R.id.ivToolTip;
            ImageView ivToolTip = ViewBindings.findChildViewById(rootView, id);
            if (ivToolTip == null) {
                break missingId;
            }

            id = R.id.ivToolTip1;
            ImageView ivToolTip1 = ViewBindings.findChildViewById(rootView, id);
            if (ivToolTip1 == null) {
                break missingId;
            }

            id = R.id.iv_veg_label;
            AppCompatImageView ivVegLabel = ViewBindings.findChildViewById(rootView, id);
            if (ivVegLabel == null) {
                break missingId;
            }

            // Same two-step pattern as home_placeholder: confirm that the included view exists
            // under R.id.layout_combo_btn, then wrap it.
            id = R.id.layout_combo_btn;
            View layoutComboBtn = ViewBindings.findChildViewById(rootView, id);
            if (layoutComboBtn == null) {
                break missingId;
            }
            // Wrapping happens only after the null check, so BuildComboButtonBinding.bind is never
            // handed a null view from here.
            BuildComboButtonBinding binding_layoutComboBtn = BuildComboButtonBinding.bind(layoutComboBtn);

            id = R.id.ll_add_combo;
            LinearLayout llAddCombo = ViewBindings.findChildViewById(rootView, id);
            if (llAddCombo == null) {
                break missingId;
            }

            id = R.id.ll_combo_items;
            LinearLayout llComboItems = ViewBindings.findChildViewById(rootView, id);
            if (llComboItems == null) {
                break missingId;
            }

            id = R.id.ll_combo_offer;
            ConstraintLayout llComboOffer = ViewBindings.findChildViewById(rootView, id);
            if (llComboOffer == null) {
                break missingId;
            }

            id = R.id.ll_combo_tagline;
            LinearLayout llComboTagline = ViewBindings.findChildViewById(rootView, id);
            if (llComboTagline == null) {
                break missingId;
            }

            id = R.id.ll_edv_discount;
            LinearLayout llEdvDiscount = ViewBindings.findChildViewById(rootView, id);
            if (llEdvDiscount == null) {
                break missingId;
            }

            id = R.id.ll_price_outer;
            LinearLayout llPriceOuter = ViewBindings.findChildViewById(rootView, id);
            if (llPriceOuter == null) {
                break missingId;
            }

            id = R.id.ll_show_how_outer;
            RelativeLayout llShowHowOuter = ViewBindings.findChildViewById(rootView, id);
            if (llShowHowOuter == null) {
                break missingId;
            }

            id = R.id.ll_tags_outer;
            LinearLayout llTagsOuter = ViewBindings.findChildViewById(rootView, id);
            if (llTagsOuter == null) {
                break missingId;
            }

            id = R.id.nestedScrollview;
            NestedScrollView nestedScrollview = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollview == null) {
                break missingId;
            }

            id = R.id.rL1;
            RelativeLayout rL1 = ViewBindings.findChildViewById(rootView, id);
            if (rL1 == null) {
                break missingId;
            }

            id = R.id.rl_offer_tag;
            RelativeLayout rlOfferTag = ViewBindings.findChildViewById(rootView, id);
            if (rlOfferTag == null) {
                break missingId;
            }

            id = R.id.rl_tagline_outer;
            RelativeLayout rlTaglineOuter = ViewBindings.findChildViewById(rootView, id);
            if (rlTaglineOuter == null) {
                break missingId;
            }

            id = R.id.rv_combo;
            RecyclerView rvCombo = ViewBindings.findChildViewById(rootView, id);
            if (rvCombo == null) {
                break missingId;
            }

            id = R.id.selectFilters;
            TextView selectFilters = ViewBindings.findChildViewById(rootView, id);
            if (selectFilters == null) {
                break missingId;
            }

            id = R.id.selectFilters1;
            TextView selectFilters1 = ViewBindings.findChildViewById(rootView, id);
            if (selectFilters1 == null) {
                break missingId;
            }

            id = R.id.shimmerLayout;
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            id = R.id.tapToSelect;
            TextView tapToSelect = ViewBindings.findChildViewById(rootView, id);
            if (tapToSelect == null) {
                break missingId;
            }

            id = R.id.tapToSelect1;
            TextView tapToSelect1 = ViewBindings.findChildViewById(rootView, id);
            if (tapToSelect1 == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.top_layout;
            ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.top_layoutOuter;
            ConstraintLayout topLayoutOuter = ViewBindings.findChildViewById(rootView, id);
            if (topLayoutOuter == null) {
                break missingId;
            }

            id = R.id.tv_combo_description;
            CustomTextView tvComboDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvComboDescription == null) {
                break missingId;
            }

            id = R.id.tv_combo_discount;
            TextView tvComboDiscount = ViewBindings.findChildViewById(rootView, id);
            if (tvComboDiscount == null) {
                break missingId;
            }

            id = R.id.tv_combo_includes;
            CustomTextView tvComboIncludes = ViewBindings.findChildViewById(rootView, id);
            if (tvComboIncludes == null) {
                break missingId;
            }

            id = R.id.tv_combo_offer;
            CustomTextView tvComboOffer = ViewBindings.findChildViewById(rootView, id);
            if (tvComboOffer == null) {
                break missingId;
            }

            id = R.id.tv_combo_tagline;
            CustomTextView tvComboTagline = ViewBindings.findChildViewById(rootView, id);
            if (tvComboTagline == null) {
                break missingId;
            }

            id = R.id.tv_combo_title;
            CustomTextView tvComboTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvComboTitle == null) {
                break missingId;
            }

            id = R.id.tv_final_price;
            TextView tvFinalPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvFinalPrice == null) {
                break missingId;
            }

            id = R.id.tv_offer_tag;
            TextView tvOfferTag = ViewBindings.findChildViewById(rootView, id);
            if (tvOfferTag == null) {
                break missingId;
            }

            id = R.id.tv_original_price;
            AngleStrikethroughTextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginalPrice == null) {
                break missingId;
            }

            id = R.id.tv_serves;
            CustomTextView tvServes = ViewBindings.findChildViewById(rootView, id);
            if (tvServes == null) {
                break missingId;
            }

            id = R.id.tv_show_how;
            CustomTextView tvShowHow = ViewBindings.findChildViewById(rootView, id);
            if (tvShowHow == null) {
                break missingId;
            }

            id = R.id.tv_title;
            CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_separartor;
            View viewSeparartor = ViewBindings.findChildViewById(rootView, id);
            if (viewSeparartor == null) {
                break missingId;
            }

            id = R.id.view_tagline;
            View viewTagline = ViewBindings.findChildViewById(rootView, id);
            if (viewTagline == null) {
                break missingId;
            }

            // The last five lookups follow the same rule as the rest. Although their fields lack
            // the NonNull marking, a missing iv_offer_ribbon, ivProductImage, ll_combo_header,
            // tv_offer_text or layout_add_combo view still stops binding.
            id = R.id.iv_offer_ribbon;
            ImageView ivOfferRibbon = ViewBindings.findChildViewById(rootView, id);
            if (ivOfferRibbon == null) {
              break missingId;
            }

            id = R.id.ivProductImage;
            ImageView ivProductImage = ViewBindings.findChildViewById(rootView, id);
            if (ivProductImage == null) {
              break missingId;
            }

            id = R.id.ll_combo_header;
            View llComboHeader = ViewBindings.findChildViewById(rootView, id);
            if (llComboHeader == null) {
              break missingId;
            }

            id = R.id.tv_offer_text;
            TextView tvOfferText = ViewBindings.findChildViewById(rootView, id);
            if (tvOfferText == null) {
              break missingId;
            }

            // Checked for presence as a plain View like the other included layouts, then wrapped
            // on the next step.
            id = R.id.layout_add_combo;
            View layoutAddCombo = ViewBindings.findChildViewById(rootView, id);
            if (layoutAddCombo == null) {
              break missingId;
            }
            // Reached only when the lookup above found a view, so LayoutAddComboBinding.bind
            // always receives a non-null argument here.
            LayoutAddComboBinding binding_layoutAddCombo = LayoutAddComboBinding.bind(layoutAddCombo);

            // Reached only when every lookup above returned a view. The argument order must match
            // the constructor's parameter order exactly. Many neighbouring parameters share a
            // type, such as the TextView and CustomTextView runs, so a swap would still compile
            // while wiring fields to the wrong views.
            return new NextGenDynamicComboBuilderBinding((ConstraintLayout) rootView, btnDoneBottom, btnNextTop,
                    circleWhite, circleWhite1, coachMarkLayoutBottom, coachMarkLayoutTop, binding_homePlaceholder,
                    imageBack, ivBack, ivBack1, ivComboOffer, ivComboTagline, ivComboType, ivComboTypeOuter,
                    ivCrossBottom, ivCrossTop, ivMenuToolbar, ivNonVegLabel, ivOfferTag, ivProduct, ivToolTip,
                    ivToolTip1, ivVegLabel, binding_layoutComboBtn, llAddCombo, llComboItems, llComboOffer,
                    llComboTagline, llEdvDiscount, llPriceOuter, llShowHowOuter, llTagsOuter, nestedScrollview, rL1,
                    rlOfferTag, rlTaglineOuter, rvCombo, selectFilters, selectFilters1, shimmerLayout, tapToSelect,
                    tapToSelect1, toolbar, topLayout, topLayoutOuter, tvComboDescription, tvComboDiscount,
                    tvComboIncludes, tvComboOffer, tvComboTagline, tvComboTitle, tvFinalPrice, tvOfferTag,
                    tvOriginalPrice, tvServes, tvShowHow, tvTitle, viewSeparartor, viewTagline, ivOfferRibbon, ivProductImage, llComboHeader, tvOfferText, binding_layoutAddCombo);
        }
        // Reached only through a break. getResourceName turns the numeric id left in id into its
        // package:type/entry resource name, so the message names the view's id rather than a bare
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null means callers of bind and inflate never receive
        // a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
