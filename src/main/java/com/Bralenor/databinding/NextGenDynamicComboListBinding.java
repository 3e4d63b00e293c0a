/*
 * Binds the combo list screen: a RelativeLayout root holding an app bar with a collapsing toolbar,
 * two recycler views, two shimmer frames, cart, coupon and banner views, and nested bindings for a
 * placeholder and a toolbar. `inflate` creates the layout and passes its root to `bind`. `bind`
 * resolves 40 child ids one at a time in a fixed order and turns two of them into nested bindings.
 * It then either builds the holder from all 41 values, root included, or throws, naming the first
 * id it could not find. The private constructor is reached only through `bind`, so no field of a
 * built instance is null.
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

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class NextGenDynamicComboListBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final AppBarLayout appBarLayout;

  /**
   * A Barrier is a ConstraintLayout helper, but it carries an id and is looked up and required
   * like any other child here.
   */
  public final Barrier barrierOfferStrip;

  public final TextView btnDone;

  public final ConstraintLayout cartBtn;

  public final ConstraintLayout cartBtnOuter;

  public final RelativeLayout coachMarkLayout;

  public final ConstraintLayout codeAppliedLayout;

  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Nested binding built from the view with id `combo_placeholder`. The placeholder's own children
   * are reached through this object, not through fields here.
   */
  public final LargeLayoutBinding comboPlaceholder;

  /**
   * Bound to id `coupon_applied_textview`. `couponAppliedTextView` further down differs only in
   * letter case and is bound to the separate id `coupon_applied_text_view`, so the two must not be
   * swapped.
   */
  public final TextView couponAppliedTextview;

  public final LinearLayout dataLayout;

  public final FrameLayout flCart;

  public final AppCompatImageView ic;

  public final ImageView icArrowRightSmall;

  public final AppCompatImageView ivBannerImage;

  public final AppCompatImageView ivCart;

  public final ImageView ivCross;

  public final ImageView ivDiscountStarPercent;

  public final ImageView ivToolTip;

  /**
   * Nested binding for the view with id `layout_toolbar`, stored instead of the raw view.
   */
  public final ToolbarLayoutBinding layoutToolbar;

  public final LinearLayout linearLayout1;

  public final LinearLayout linearLayout2;

  public final RecyclerView rvCombos;

  public final RecyclerView rvFilters;

  public final TextView selectFilters;

  /**
   * `shimmerCartPrice` and `shimmerLayout` are two distinct ShimmerFrameLayout instances, from the
   * ids `shimmer_cart_price` and `shimmer_layout`.
   */
  public final ShimmerFrameLayout shimmerCartPrice;

  public final ShimmerFrameLayout shimmerLayout;

  public final TextView tapToSelect;

  public final CustomTextView tvCartCount;

  public final CustomTextView tvCartCountRound;

  public final TextView tvCartTotal;

  public final CustomTextView tvCheckout;

  public final CustomTextView tvTotalAmount;

  public final View v1;

  /**
   * This field and the four TextView fields after it come from their own snake_case ids. They are
   * different views from `ivBannerImage`, `tvCartCountRound`, `tvCartCount`, `tvCartTotal` and
   * `tvTotalAmount`, which use other ids, even where the names look alike.
   */
  public final ImageView bannerImage;

  public final TextView cartCountRoundText;

  public final TextView cartCountText;

  public final TextView cartTotalText;

  /**
   * Differs from `couponAppliedTextview` only by the case of one letter; each is bound to its own
   * id.
   */
  public final TextView couponAppliedTextView;

  public final TextView totalAmountText;

  /**
   * Parameters are positional, and many neighbours share a type (TextView, ImageView,
   * ConstraintLayout, CustomTextView). A reordered argument in `bind` still compiles but silently
   * puts a view in the wrong field.
   */
  private NextGenDynamicComboListBinding(RelativeLayout rootView,
      AppBarLayout appBarLayout, Barrier barrierOfferStrip, TextView btnDone,
      ConstraintLayout cartBtn, ConstraintLayout cartBtnOuter,
      RelativeLayout coachMarkLayout, ConstraintLayout codeAppliedLayout,
      CollapsingToolbarLayout collapsingToolbar, LargeLayoutBinding comboPlaceholder,
      TextView couponAppliedTextview, LinearLayout dataLayout, FrameLayout flCart,
      AppCompatImageView ic, ImageView icArrowRightSmall,
      AppCompatImageView ivBannerImage, AppCompatImageView ivCart, ImageView ivCross,
      ImageView ivDiscountStarPercent, ImageView ivToolTip,
      ToolbarLayoutBinding layoutToolbar, LinearLayout linearLayout1,
      LinearLayout linearLayout2, RecyclerView rvCombos, RecyclerView rvFilters,
      TextView selectFilters, ShimmerFrameLayout shimmerCartPrice,
      ShimmerFrameLayout shimmerLayout, TextView tapToSelect,
      CustomTextView tvCartCount, CustomTextView tvCartCountRound,
      TextView tvCartTotal, CustomTextView tvCheckout,
      CustomTextView tvTotalAmount, View v1,
      ImageView bannerImage,
      TextView cartCountRoundText,
      TextView cartCountText,
      TextView cartTotalText,
      TextView couponAppliedTextView,
      TextView totalAmountText) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.barrierOfferStrip = barrierOfferStrip;
    this.btnDone = btnDone;
    this.cartBtn = cartBtn;
    this.cartBtnOuter = cartBtnOuter;
    this.coachMarkLayout = coachMarkLayout;
    this.codeAppliedLayout = codeAppliedLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.comboPlaceholder = comboPlaceholder;
    this.couponAppliedTextview = couponAppliedTextview;
    this.dataLayout = dataLayout;
    this.flCart = flCart;
    this.ic = ic;
    this.icArrowRightSmall = icArrowRightSmall;
    this.ivBannerImage = ivBannerImage;
    this.ivCart = ivCart;
    this.ivCross = ivCross;
    this.ivDiscountStarPercent = ivDiscountStarPercent;
    this.ivToolTip = ivToolTip;
    this.layoutToolbar = layoutToolbar;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.rvCombos = rvCombos;
    this.rvFilters = rvFilters;
    this.selectFilters = selectFilters;
    this.shimmerCartPrice = shimmerCartPrice;
    this.shimmerLayout = shimmerLayout;
    this.tapToSelect = tapToSelect;
    this.tvCartCount = tvCartCount;
    this.tvCartCountRound = tvCartCountRound;
    this.tvCartTotal = tvCartTotal;
    this.tvCheckout = tvCheckout;
    this.tvTotalAmount = tvTotalAmount;
    this.v1 = v1;
    this.bannerImage = bannerImage;
    this.cartCountRoundText = cartCountRoundText;
    this.cartCountText = cartCountText;
    this.cartTotalText = cartTotalText;
    this.couponAppliedTextView = couponAppliedTextView;
    this.totalAmountText = totalAmountText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No-parent form: the root is built without parent layout params and not attached, so the caller
   * must place it.
   */
  public static NextGenDynamicComboListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NextGenDynamicComboListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With `parent` and false, the inflater derives layout params from `parent` but attachment
    // happens below. `parent` must be non-null when `attachToParent` is true, or `addView` throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.activity_next_gen_dynamic_combo_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NextGenDynamicComboListBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each step sets `id` before searching, so any break leaves the block with the id that failed.
    // If several views are absent, only the first in this order is named in the exception.
    missingId: {
      id = R.id.app_bar_layout;
      // `findChildViewById` searches the root's descendants rather than the root itself and
      // returns null when no view has the id. That null is what every check in this block tests.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.barrier_offer_strip;
      Barrier barrierOfferStrip = ViewBindings.findChildViewById(rootView, id);
      if (barrierOfferStrip == null) {
        break missingId;
      }

      id = R.id.btnDone;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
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

      id = R.id.coachMarkLayout;
      RelativeLayout coachMarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (coachMarkLayout == null) {
        break missingId;
      }

      id = R.id.code_applied_layout;
      ConstraintLayout codeAppliedLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeAppliedLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // Found as a plain View first and null-checked, so `LargeLayoutBinding.bind` below only ever
      // receives an existing view.
      id = R.id.combo_placeholder;
      View comboPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (comboPlaceholder == null) {
        break missingId;
      }
      // No catch surrounds this call, so any exception from the nested `bind` propagates out of
      // this method as is.
      LargeLayoutBinding binding_comboPlaceholder = LargeLayoutBinding.bind(comboPlaceholder);

      id = R.id.coupon_applied_textview;
      TextView couponAppliedTextview = ViewBindings.findChildViewById(rootView, id);
      if (couponAppliedTextview == null) {
        break missingId;
      }

      id = R.id.data_layout;
      LinearLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.flCart;
      FrameLayout flCart = ViewBindings.findChildViewById(rootView, id);
      if (flCart == null) {
        break missingId;
      }

      id = R.id.ic;
      AppCompatImageView ic = ViewBindings.findChildViewById(rootView, id);
      if (ic == null) {
        break missingId;
      }

      id = R.id.ic_arrow_right_small;
      ImageView icArrowRightSmall = ViewBindings.findChildViewById(rootView, id);
      if (icArrowRightSmall == null) {
        break missingId;
      }

      id = R.id.iv_banner_image;
      AppCompatImageView ivBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerImage == null) {
        break missingId;
      }

      id = R.id.ivCart;
      AppCompatImageView ivCart = ViewBindings.findChildViewById(rootView, id);
      if (ivCart == null) {
        break missingId;
      }

      id = R.id.ivCross;
      ImageView ivCross = ViewBindings.findChildViewById(rootView, id);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.iv_discount_star_percent;
      ImageView ivDiscountStarPercent = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscountStarPercent == null) {
        break missingId;
      }

      id = R.id.ivToolTip;
      ImageView ivToolTip = ViewBindings.findChildViewById(rootView, id);
      if (ivToolTip == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Same pattern as the placeholder: `ToolbarLayoutBinding.bind` runs only after
      // `layout_toolbar` was found, and its result, not the raw view, is kept.
      ToolbarLayoutBinding binding_layoutToolbar = ToolbarLayoutBinding.bind(layoutToolbar);

      id = R.id.linear_layout_1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linear_layout_2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.rvCombos;
      RecyclerView rvCombos = ViewBindings.findChildViewById(rootView, id);
      if (rvCombos == null) {
        break missingId;
      }

      id = R.id.rvFilters;
      RecyclerView rvFilters = ViewBindings.findChildViewById(rootView, id);
      if (rvFilters == null) {
        break missingId;
      }

      id = R.id.selectFilters;
      TextView selectFilters = ViewBindings.findChildViewById(rootView, id);
      if (selectFilters == null) {
        break missingId;
      }

      id = R.id.shimmer_cart_price;
      ShimmerFrameLayout shimmerCartPrice = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCartPrice == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.tapToSelect;
      TextView tapToSelect = ViewBindings.findChildViewById(rootView, id);
      if (tapToSelect == null) {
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

      id = R.id.tvTotalAmount;
      CustomTextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.v1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      // The remaining lookups use snake_case ids and are just as required as the earlier ones. A
      // layout that lacks any of them makes `bind` throw even when every earlier view is present.
      id = R.id.banner_image;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.cart_count_round_text;
      TextView cartCountRoundText = ViewBindings.findChildViewById(rootView, id);
      if (cartCountRoundText == null) {
        break missingId;
      }

      id = R.id.cart_count_text;
      TextView cartCountText = ViewBindings.findChildViewById(rootView, id);
      if (cartCountText == null) {
        break missingId;
      }

      id = R.id.cart_total_text;
      TextView cartTotalText = ViewBindings.findChildViewById(rootView, id);
      if (cartTotalText == null) {
        break missingId;
      }

      id = R.id.coupon_applied_text_view;
      TextView couponAppliedTextView = ViewBindings.findChildViewById(rootView, id);
      if (couponAppliedTextView == null) {
        break missingId;
      }

      id = R.id.total_amount_text;
      TextView totalAmountText = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountText == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a RelativeLayout. The two nested
      // bindings go into their fields in place of the placeholder and toolbar views.
      return new NextGenDynamicComboListBinding((RelativeLayout) rootView, appBarLayout,
          barrierOfferStrip, btnDone, cartBtn, cartBtnOuter, coachMarkLayout, codeAppliedLayout,
          collapsingToolbar, binding_comboPlaceholder, couponAppliedTextview, dataLayout, flCart,
          ic, icArrowRightSmall, ivBannerImage, ivCart, ivCross, ivDiscountStarPercent, ivToolTip,
          binding_layoutToolbar, linearLayout1, linearLayout2, rvCombos, rvFilters, selectFilters,
          shimmerCartPrice, shimmerLayout, tapToSelect, tvCartCount, tvCartCountRound, tvCartTotal,
          tvCheckout, tvTotalAmount, v1, bannerImage, cartCountRoundText, cartCountText, cartTotalText, couponAppliedTextView, totalAmountText);
    }
    // Converts the int id to a resource name, for example one ending in
    // id/coupon_applied_text_view when only that view is absent, and throws it as a
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
