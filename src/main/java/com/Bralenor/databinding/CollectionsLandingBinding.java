/*
 * Binds the activity_collections_landing layout. inflate builds it and hands the root to bind,
 * which looks up 54 child views by id in one fixed order and passes them to the private
 * constructor, which stores each in a final field. Four of those views, home_placeholder,
 * layoutCollections, layout_toolbar and collections_header, are each wrapped in their own binding
 * class before being stored, so those fields hold bindings rather than views. The first lookup
 * that returns null stops the whole process and is reported by resource name in a
 * NullPointerException. No instance exists unless every lookup succeeds.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.airbnb.lottie.LottieAnimationView;
import com.bralenor.srilanka.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Every public field is final and assigned once in the constructor, so callers read the views
 * directly and never see a partly filled binding.
 */
public final class CollectionsLandingBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; it is the inflated root itself, cast in bind, so the
   * layout's top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Barrier barrierLottieAndImage;

  @NonNull
  public final Barrier barrierOfferStrip;

  @NonNull
  public final ConstraintLayout cartBtn;

  @NonNull
  public final ConstraintLayout cartBtnOuter;

  @NonNull
  public final ConstraintLayout clDealOffer;

  @NonNull
  public final ConstraintLayout codeAppliedLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout coordinateLayout;

  @NonNull
  public final TextView couponAppliedTextview;

  @NonNull
  public final CustomTextView ctvNotCustomized;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final FrameLayout flCart;

  /**
   * Typed as the nested binding class: bind passes the view found under R.id.home_placeholder to
   * LargeSizeSelectorBinding.bind and stores the result here.
   */
  @NonNull
  public final LargeSizeSelectorBinding homePlaceholder;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ImageView iconArrowRightSmall;

  @NonNull
  public final AppCompatImageView ivArrowDealOffer;

  @NonNull
  public final AppCompatImageView ivBannerImage;

  @NonNull
  public final AppCompatImageView ivCart;

  @NonNull
  public final AppCompatImageView ivDealOffer;

  @NonNull
  public final ImageView ivDiscountStarPercent;

  /**
   * Holds the result of CollectionsDataBinding.bind on the view found under
   * R.id.layoutCollections, not that view itself.
   */
  @NonNull
  public final CollectionsDataBinding layoutCollections;

  @NonNull
  public final LinearLayout layoutEmptyCollections;

  @NonNull
  public final LinearLayout layoutFiler;

  /**
   * Holds the result of ToolbarBinding.bind on the view found under R.id.layout_toolbar.
   */
  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout rlFilterOuter;

  /**
   * The three shim views are looked up as plain View, so callers get only View methods unless they
   * cast.
   */
  @NonNull
  public final View shimView1;

  @NonNull
  public final View shimView2;

  @NonNull
  public final View shimView3;

  /**
   * All three shimmer fields are ShimmerFrameLayout from the Facebook shimmer library; bind
   * requires each to be present, like every other field.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerCartPrice;

  @NonNull
  public final ShimmerFrameLayout shimmerDealOfferSubTitle;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final CustomTextView tvCartCount;

  @NonNull
  public final CustomTextView tvCartCountRound;

  @NonNull
  public final TextView tvCartTotal;

  @NonNull
  public final CustomTextView tvCheckout;

  @NonNull
  public final AppCompatTextView tvDealOfferSubTitle;

  @NonNull
  public final AppCompatTextView tvDealOfferTitle;

  @NonNull
  public final CustomTextView tvNonVeg;

  @NonNull
  public final CustomTextView tvTotalAmount;

  @NonNull
  public final CustomTextView tvVeg;

  @NonNull
  public final View v1;

  /**
   * Both this field and llDealCont are declared as plain View, so callers need a cast to use any
   * subtype methods.
   */
  @NonNull
  public final View bannerContainer;

  @NonNull
  public final View llDealCont;

  @NonNull
  public final TextView onVegNonVegFilter;

  @NonNull
  public final TextView onVegNonVegFilter2;

  @NonNull
  public final TextView tvCartPrice;

  @NonNull
  public final TextView tvItems;

  @NonNull
  public final TextView tvNudgeMessage;

  @NonNull
  public final TextView tvRsTaxes;

  /**
   * Holds the result of CollectionsHeaderBinding.bind on the view found under
   * R.id.collections_header; it is the last lookup bind performs.
   */
  @NonNull
  public final CollectionsHeaderBinding collectionsHeader;

  /**
   * Private, so bind is the only way to build one. The parameter order must match the argument
   * list in bind's return statement. Many parameters share a type, such as TextView,
   * CustomTextView or View, so swapping two of them would still compile but would wire the wrong
   * view to a field.
   */
  private CollectionsLandingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Barrier barrierLottieAndImage,
      @NonNull Barrier barrierOfferStrip, @NonNull ConstraintLayout cartBtn,
      @NonNull ConstraintLayout cartBtnOuter, @NonNull ConstraintLayout clDealOffer,
      @NonNull ConstraintLayout codeAppliedLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CoordinatorLayout coordinateLayout, @NonNull TextView couponAppliedTextview,
      @NonNull CustomTextView ctvNotCustomized, @NonNull LinearLayout dataLayout,
      @NonNull FrameLayout flCart, @NonNull LargeSizeSelectorBinding homePlaceholder,
      @NonNull AppCompatImageView icon, @NonNull ImageView iconArrowRightSmall,
      @NonNull AppCompatImageView ivArrowDealOffer, @NonNull AppCompatImageView ivBannerImage,
      @NonNull AppCompatImageView ivCart, @NonNull AppCompatImageView ivDealOffer,
      @NonNull ImageView ivDiscountStarPercent, @NonNull CollectionsDataBinding layoutCollections,
      @NonNull LinearLayout layoutEmptyCollections, @NonNull LinearLayout layoutFiler,
      @NonNull ToolbarBinding layoutToolbar, @NonNull LinearLayout linearLayout2,
      @NonNull LottieAnimationView lottieAnimation, @NonNull NestedScrollView nestedScrollView,
      @NonNull RelativeLayout rlFilterOuter, @NonNull View shimView1, @NonNull View shimView2,
      @NonNull View shimView3, @NonNull ShimmerFrameLayout shimmerCartPrice,
      @NonNull ShimmerFrameLayout shimmerDealOfferSubTitle,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull CustomTextView tvCartCount,
      @NonNull CustomTextView tvCartCountRound, @NonNull TextView tvCartTotal,
      @NonNull CustomTextView tvCheckout, @NonNull AppCompatTextView tvDealOfferSubTitle,
      @NonNull AppCompatTextView tvDealOfferTitle, @NonNull CustomTextView tvNonVeg,
      @NonNull CustomTextView tvTotalAmount, @NonNull CustomTextView tvVeg, @NonNull View v1,
      @NonNull View bannerContainer,
      @NonNull View llDealCont,
      @NonNull TextView onVegNonVegFilter,
      @NonNull TextView onVegNonVegFilter2,
      @NonNull TextView tvCartPrice,
      @NonNull TextView tvItems,
      @NonNull TextView tvNudgeMessage,
      @NonNull TextView tvRsTaxes,
      @NonNull CollectionsHeaderBinding collectionsHeader) {
    this.root = rootView;
    this.appBarLayout = appBarLayout;
    this.barrierLottieAndImage = barrierLottieAndImage;
    this.barrierOfferStrip = barrierOfferStrip;
    this.cartBtn = cartBtn;
    this.cartBtnOuter = cartBtnOuter;
    this.clDealOffer = clDealOffer;
    this.codeAppliedLayout = codeAppliedLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinateLayout = coordinateLayout;
    this.couponAppliedTextview = couponAppliedTextview;
    this.ctvNotCustomized = ctvNotCustomized;
    this.dataLayout = dataLayout;
    this.flCart = flCart;
    this.homePlaceholder = homePlaceholder;
    this.icon = icon;
    this.iconArrowRightSmall = iconArrowRightSmall;
    this.ivArrowDealOffer = ivArrowDealOffer;
    this.ivBannerImage = ivBannerImage;
    this.ivCart = ivCart;
    this.ivDealOffer = ivDealOffer;
    this.ivDiscountStarPercent = ivDiscountStarPercent;
    this.layoutCollections = layoutCollections;
    this.layoutEmptyCollections = layoutEmptyCollections;
    this.layoutFiler = layoutFiler;
    this.layoutToolbar = layoutToolbar;
    this.linearLayout2 = linearLayout2;
    this.lottieAnimation = lottieAnimation;
    this.nestedScrollView = nestedScrollView;
    this.rlFilterOuter = rlFilterOuter;
    this.shimView1 = shimView1;
    this.shimView2 = shimView2;
    this.shimView3 = shimView3;
    this.shimmerCartPrice = shimmerCartPrice;
    this.shimmerDealOfferSubTitle = shimmerDealOfferSubTitle;
    this.shimmerLayout = shimmerLayout;
    this.tvCartCount = tvCartCount;
    this.tvCartCountRound = tvCartCountRound;
    this.tvCartTotal = tvCartTotal;
    this.tvCheckout = tvCheckout;
    this.tvDealOfferSubTitle = tvDealOfferSubTitle;
    this.tvDealOfferTitle = tvDealOfferTitle;
    this.tvNonVeg = tvNonVeg;
    this.tvTotalAmount = tvTotalAmount;
    this.tvVeg = tvVeg;
    this.v1 = v1;
    this.bannerContainer = bannerContainer;
    this.llDealCont = llDealCont;
    this.onVegNonVegFilter = onVegNonVegFilter;
    this.onVegNonVegFilter2 = onVegNonVegFilter2;
    this.tvCartPrice = tvCartPrice;
    this.tvItems = tvItems;
    this.tvNudgeMessage = tvNudgeMessage;
    this.tvRsTaxes = tvRsTaxes;
    this.collectionsHeader = collectionsHeader;
  }

  /**
   * Returns the same ConstraintLayout that bind received, so it is the view to pass to
   * setContentView or add to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Passes a null parent and false, so the layout is inflated without parent layout params and is
   * returned unattached.
   */
  @NonNull
  public static CollectionsLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionsLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's root instead of parent, which bind
    // needs; a non-null parent still supplies layout params to the root.
    View root = inflater.inflate(R.layout.activity_collections_landing, parent, false);
    // parent is marked @Nullable, but with attachToParent true it must be non-null or addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionsLandingBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Example: if the first eight lookups succeed and coordinateLayout returns null, id still
    // holds R.id.coordinateLayout when break leaves the block, so the exception names that id and
    // the remaining 45 lookups never run. Each local's declared type must match its element in the
    // layout; findChildViewById casts to that type, so a mismatch shows up as ClassCastException
    // rather than as the missing-view message.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.barrier_lottie_and_image;
      Barrier barrierLottieAndImage = ViewBindings.findChildViewById(rootView, id);
      if (barrierLottieAndImage == null) {
        break missingId;
      }

      id = R.id.barrier_offer_strip;
      Barrier barrierOfferStrip = ViewBindings.findChildViewById(rootView, id);
      if (barrierOfferStrip == null) {
        break missingId;
      }

      id = R.id.cart_btn;
      ConstraintLayout cartBtn = ViewBindings.findChildViewById(rootView, id);
      if (cartBtn == null) {
        break missingId;
      }

      id = R.id.cart_btn_outer;
      ConstraintLayout cartBtnOuter = ViewBindings.findChildViewById(rootView, id);
      if (cartBtnOuter == null) {
        break missingId;
      }

      id = R.id.cl_deal_offer;
      ConstraintLayout clDealOffer = ViewBindings.findChildViewById(rootView, id);
      if (clDealOffer == null) {
        break missingId;
      }

      id = R.id.code_applied_layout;
      ConstraintLayout codeAppliedLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeAppliedLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.coordinateLayout;
      CoordinatorLayout coordinateLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinateLayout == null) {
        break missingId;
      }

      id = R.id.coupon_applied_textview;
      TextView couponAppliedTextview = ViewBindings.findChildViewById(rootView, id);
      if (couponAppliedTextview == null) {
        break missingId;
      }

      id = R.id.ctv_not_customized;
      CustomTextView ctvNotCustomized = ViewBindings.findChildViewById(rootView, id);
      if (ctvNotCustomized == null) {
        break missingId;
      }

      id = R.id.data_layout;
      LinearLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      // The field is named flCart and so is the id; elsewhere field and id names differ, so search
      // by id when tracing a field to its layout element.
      id = R.id.flCart;
      FrameLayout flCart = ViewBindings.findChildViewById(rootView, id);
      if (flCart == null) {
        break missingId;
      }

      // This view is found as a plain View because it is immediately wrapped by its own binding
      // below.
      id = R.id.home_placeholder;
      View homePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (homePlaceholder == null) {
        break missingId;
      }
      // The nested bind runs right after the null check, before any later lookup. If it throws,
      // bind stops there and the remaining views are never searched.
      LargeSizeSelectorBinding binding_homePlaceholder = LargeSizeSelectorBinding.bind(homePlaceholder);

      // The id is R.id.ic even though the field is named icon; renaming either side alone breaks
      // the lookup.
      id = R.id.ic;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The id is R.id.ic_arrow_right_small while the field is iconArrowRightSmall.
      id = R.id.ic_arrow_right_small;
      ImageView iconArrowRightSmall = ViewBindings.findChildViewById(rootView, id);
      if (iconArrowRightSmall == null) {
        break missingId;
      }

      id = R.id.iv_arrow_deal_offer;
      AppCompatImageView ivArrowDealOffer = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowDealOffer == null) {
        break missingId;
      }

      id = R.id.ivBannerImage;
      AppCompatImageView ivBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerImage == null) {
        break missingId;
      }

      id = R.id.ivCart;
      AppCompatImageView ivCart = ViewBindings.findChildViewById(rootView, id);
      if (ivCart == null) {
        break missingId;
      }

      id = R.id.iv_deal_offer;
      AppCompatImageView ivDealOffer = ViewBindings.findChildViewById(rootView, id);
      if (ivDealOffer == null) {
        break missingId;
      }

      id = R.id.iv_discount_star_percent;
      ImageView ivDiscountStarPercent = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscountStarPercent == null) {
        break missingId;
      }

      id = R.id.layoutCollections;
      View layoutCollections = ViewBindings.findChildViewById(rootView, id);
      if (layoutCollections == null) {
        break missingId;
      }
      // Only the nested binding object is kept; the raw layoutCollections view is not passed to
      // the constructor.
      CollectionsDataBinding binding_layoutCollections = CollectionsDataBinding.bind(layoutCollections);

      id = R.id.layoutEmptyCollections;
      LinearLayout layoutEmptyCollections = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyCollections == null) {
        break missingId;
      }

      id = R.id.layoutFiler;
      LinearLayout layoutFiler = ViewBindings.findChildViewById(rootView, id);
      if (layoutFiler == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // As with the other nested layouts, the ToolbarBinding result is what the constructor
      // receives, in the slot after layoutFiler.
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);

      id = R.id.linear_layout_2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.lottie_animation;
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rl_filter_outer;
      RelativeLayout rlFilterOuter = ViewBindings.findChildViewById(rootView, id);
      if (rlFilterOuter == null) {
        break missingId;
      }

      id = R.id.shim_view1;
      View shimView1 = ViewBindings.findChildViewById(rootView, id);
      if (shimView1 == null) {
        break missingId;
      }

      id = R.id.shim_view2;
      View shimView2 = ViewBindings.findChildViewById(rootView, id);
      if (shimView2 == null) {
        break missingId;
      }

      id = R.id.shim_view3;
      View shimView3 = ViewBindings.findChildViewById(rootView, id);
      if (shimView3 == null) {
        break missingId;
      }

      id = R.id.shimmer_cart_price;
      ShimmerFrameLayout shimmerCartPrice = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCartPrice == null) {
        break missingId;
      }

      id = R.id.shimmer_deal_offer_sub_title;
      ShimmerFrameLayout shimmerDealOfferSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (shimmerDealOfferSubTitle == null) {
        break missingId;
      }

      // The id R.id.shimmerLayout uses camel case, while the two shimmer ids above use snake case;
      // each must match the layout exactly.
      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.tvCartCount;
      CustomTextView tvCartCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCartCount == null) {
        break missingId;
      }

      id = R.id.tvCartCountRound;
      CustomTextView tvCartCountRound = ViewBindings.findChildViewById(rootView, id);
      if (tvCartCountRound == null) {
        break missingId;
      }

      // Declared as TextView, while the neighbouring cart count and checkout fields are
      // CustomTextView; the local type must match the element in the layout.
      id = R.id.tv_cart_total;
      TextView tvCartTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvCartTotal == null) {
        break missingId;
      }

      id = R.id.tvCheckout;
      CustomTextView tvCheckout = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckout == null) {
        break missingId;
      }

      id = R.id.tv_deal_offer_sub_title;
      AppCompatTextView tvDealOfferSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDealOfferSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_deal_offer_title;
      AppCompatTextView tvDealOfferTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDealOfferTitle == null) {
        break missingId;
      }

      id = R.id.tvNonVeg;
      CustomTextView tvNonVeg = ViewBindings.findChildViewById(rootView, id);
      if (tvNonVeg == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      CustomTextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tvVeg;
      CustomTextView tvVeg = ViewBindings.findChildViewById(rootView, id);
      if (tvVeg == null) {
        break missingId;
      }

      id = R.id.v1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      // The lookups for banner_container through tv_rs_taxes follow v1 and precede
      // collections_header; their position in the constructor call must follow the same order.
      id = R.id.banner_container;
      View bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.ll_deal_cont;
      View llDealCont = ViewBindings.findChildViewById(rootView, id);
      if (llDealCont == null) {
        break missingId;
      }

      id = R.id.on_veg_non_veg_filter;
      TextView onVegNonVegFilter = ViewBindings.findChildViewById(rootView, id);
      if (onVegNonVegFilter == null) {
        break missingId;
      }

      id = R.id.on_veg_non_veg_filter2;
      TextView onVegNonVegFilter2 = ViewBindings.findChildViewById(rootView, id);
      if (onVegNonVegFilter2 == null) {
        break missingId;
      }

      id = R.id.tv_cart_price;
      TextView tvCartPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCartPrice == null) {
        break missingId;
      }

      id = R.id.tvItems;
      TextView tvItems = ViewBindings.findChildViewById(rootView, id);
      if (tvItems == null) {
        break missingId;
      }

      id = R.id.tv_nudge_message;
      TextView tvNudgeMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNudgeMessage == null) {
        break missingId;
      }

      id = R.id.tv_rs_taxes;
      TextView tvRsTaxes = ViewBindings.findChildViewById(rootView, id);
      if (tvRsTaxes == null) {
        break missingId;
      }

      id = R.id.collections_header;
      View collectionsHeader = ViewBindings.findChildViewById(rootView, id);
      if (collectionsHeader == null) {
        break missingId;
      }
      // Last step before construction; once this succeeds, every one of the 54 lookups has found a
      // view.
      CollectionsHeaderBinding binding_collectionsHeader = CollectionsHeaderBinding.bind(collectionsHeader);

      // Reached only when no lookup breaks out. The cast throws ClassCastException if rootView is
      // not a ConstraintLayout, so bind must be given the layout's own root.
      return new CollectionsLandingBinding((ConstraintLayout) rootView, appBarLayout,
          barrierLottieAndImage, barrierOfferStrip, cartBtn, cartBtnOuter, clDealOffer,
          codeAppliedLayout, collapsingToolbar, coordinateLayout, couponAppliedTextview,
          ctvNotCustomized, dataLayout, flCart, binding_homePlaceholder, icon, iconArrowRightSmall,
          ivArrowDealOffer, ivBannerImage, ivCart, ivDealOffer, ivDiscountStarPercent,
          binding_layoutCollections, layoutEmptyCollections, layoutFiler, binding_layoutToolbar,
          linearLayout2, lottieAnimation, nestedScrollView, rlFilterOuter, shimView1, shimView2,
          shimView3, shimmerCartPrice, shimmerDealOfferSubTitle, shimmerLayout, tvCartCount,
          tvCartCountRound, tvCartTotal, tvCheckout, tvDealOfferSubTitle, tvDealOfferTitle,
          tvNonVeg, tvTotalAmount, tvVeg, v1, bannerContainer, llDealCont, onVegNonVegFilter, onVegNonVegFilter2, tvCartPrice, tvItems, tvNudgeMessage, tvRsTaxes, binding_collectionsHeader);
    }
    // getResourceName returns the package:type/entry form, so for the earlier example the message
    // ends in id/coordinateLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
