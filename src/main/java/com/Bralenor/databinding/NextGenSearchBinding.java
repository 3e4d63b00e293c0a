/*
 * Puts the views of the activity_next_gen_search layout into public final fields, so callers reach
 * them without their own lookups. The layout is found under activity_next_gen_search, a name that
 * does not follow the class name. inflate builds the tree, attaches it only on request, and passes
 * it to bind. bind looks up thirty-three required children in a fixed order and wraps the one
 * under home_placeholder in a nested SizeRowsBinding. Any missing id stops bind with a
 * NullPointerException that names it.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * The constructor is private, so only bind creates instances. An instance means all thirty-three
 * children were found and passed their casts.
 */
public final class NextGenSearchBinding implements androidx.viewbinding.ViewBinding {
  /**
   * This is the view bind received, cast to ConstraintLayout. It is private and read through
   * getRoot.
   */
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout cartBtn;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout cartBtnOuter;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clBottomNavArea;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout codeAppliedLayout;

  /**
   * couponAppliedTextview, couponNudgeSubtitle and tvCartTotal are typed as plain TextView, unlike
   * the CustomTextView fields, so their lookups accept any TextView.
   */
  @androidx.annotation.NonNull
  public final android.widget.TextView couponAppliedTextview;

  @androidx.annotation.NonNull
  public final android.widget.TextView couponNudgeSubtitle;

  @androidx.annotation.NonNull
  public final androidx.cardview.widget.CardView cvSearchBar;

  /**
   * The lookup casts to AppCompatEditText, so the view under etSearch must be that class or a
   * subclass.
   */
  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatEditText etSearch;

  @androidx.annotation.NonNull
  public final android.widget.FrameLayout flCart;

  /**
   * grpPopularSearch and grpResult are ConstraintLayout Group helpers. They are looked up by id
   * like the other children and are just as required.
   */
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.Group grpPopularSearch;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.Group grpResult;

  /**
   * This field holds a nested SizeRowsBinding rather than a view. The children of the view under
   * home_placeholder are read through that object.
   */
  @androidx.annotation.NonNull
  public final com.Bralenor.databinding.SizeRowsBinding homePlaceholder;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView ic;

  /**
   * This is typed as plain ImageView while the other image fields use AppCompatImageView, so only
   * its lookup accepts an ImageView that is not an AppCompat one.
   */
  @androidx.annotation.NonNull
  public final android.widget.ImageView icArrowRightSmall;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivBack;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCart;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivClose;

  @androidx.annotation.NonNull
  public final android.widget.ImageView ivDiscountStarPercent;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivSearch;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout llCouponSubtitle;

  /**
   * rvPopularSearch and rvSearch are separate RecyclerView instances under their own ids. Each is
   * checked on its own, so either one missing stops bind.
   */
  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView rvPopularSearch;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView rvSearch;

  /**
   * shimmerCartPrice and shimmerLayout are both ShimmerFrameLayout views from the shimmer library.
   * They are bound from shimmer_cart_price and shimmerLayout, ids that follow different naming
   * styles.
   */
  @androidx.annotation.NonNull
  public final com.facebook.shimmer.ShimmerFrameLayout shimmerCartPrice;

  @androidx.annotation.NonNull
  public final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;

  @androidx.annotation.NonNull
  public final com.Bralenor.customviews.languagecustom.CustomTextView tvCartCount;

  @androidx.annotation.NonNull
  public final com.Bralenor.customviews.languagecustom.CustomTextView tvCartCountRound;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvCartTotal;

  @androidx.annotation.NonNull
  public final com.Bralenor.customviews.languagecustom.CustomTextView tvCheckout;

  @androidx.annotation.NonNull
  public final com.Bralenor.customviews.languagecustom.CustomTextView tvNoResult;

  @androidx.annotation.NonNull
  public final com.Bralenor.customviews.languagecustom.CustomTextView tvPopularSearchLbl;

  @androidx.annotation.NonNull
  public final com.Bralenor.customviews.languagecustom.CustomTextView tvResultCount;

  @androidx.annotation.NonNull
  public final com.Bralenor.customviews.languagecustom.CustomTextView tvTotalAmount;

  /**
   * It is filled from the id v1, so the field name does not match its id, and searching the
   * resources for the field name will not find it.
   */
  @androidx.annotation.NonNull
  public final View separatorView;

  /**
   * The constructor only assigns. bind has already null-checked every view it passes, so no checks
   * are made here.
   */
  private NextGenSearchBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout cartBtn,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout cartBtnOuter,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout clBottomNavArea,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout codeAppliedLayout,
      @androidx.annotation.NonNull android.widget.TextView couponAppliedTextview,
      @androidx.annotation.NonNull android.widget.TextView couponNudgeSubtitle,
      @androidx.annotation.NonNull androidx.cardview.widget.CardView cvSearchBar,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatEditText etSearch,
      @androidx.annotation.NonNull android.widget.FrameLayout flCart,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.Group grpPopularSearch,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.Group grpResult,
      @androidx.annotation.NonNull com.Bralenor.databinding.SizeRowsBinding homePlaceholder,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView ic,
      @androidx.annotation.NonNull android.widget.ImageView icArrowRightSmall,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView ivBack,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView ivCart,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView ivClose,
      @androidx.annotation.NonNull android.widget.ImageView ivDiscountStarPercent,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView ivSearch,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout llCouponSubtitle,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView rvPopularSearch,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView rvSearch,
      @androidx.annotation.NonNull com.facebook.shimmer.ShimmerFrameLayout shimmerCartPrice,
      @androidx.annotation.NonNull com.facebook.shimmer.ShimmerFrameLayout shimmerLayout,
      @androidx.annotation.NonNull com.Bralenor.customviews.languagecustom.CustomTextView tvCartCount,
      @androidx.annotation.NonNull com.Bralenor.customviews.languagecustom.CustomTextView tvCartCountRound,
      @androidx.annotation.NonNull android.widget.TextView tvCartTotal,
      @androidx.annotation.NonNull com.Bralenor.customviews.languagecustom.CustomTextView tvCheckout,
      @androidx.annotation.NonNull com.Bralenor.customviews.languagecustom.CustomTextView tvNoResult,
      @androidx.annotation.NonNull com.Bralenor.customviews.languagecustom.CustomTextView tvPopularSearchLbl,
      @androidx.annotation.NonNull com.Bralenor.customviews.languagecustom.CustomTextView tvResultCount,
      @androidx.annotation.NonNull com.Bralenor.customviews.languagecustom.CustomTextView tvTotalAmount,
      @androidx.annotation.NonNull View separatorView) {
    this.rootView = rootView;
    this.cartBtn = cartBtn;
    this.cartBtnOuter = cartBtnOuter;
    this.clBottomNavArea = clBottomNavArea;
    this.codeAppliedLayout = codeAppliedLayout;
    this.couponAppliedTextview = couponAppliedTextview;
    this.couponNudgeSubtitle = couponNudgeSubtitle;
    this.cvSearchBar = cvSearchBar;
    this.etSearch = etSearch;
    this.flCart = flCart;
    this.grpPopularSearch = grpPopularSearch;
    this.grpResult = grpResult;
    this.homePlaceholder = homePlaceholder;
    this.ic = ic;
    this.icArrowRightSmall = icArrowRightSmall;
    this.ivBack = ivBack;
    this.ivCart = ivCart;
    this.ivClose = ivClose;
    this.ivDiscountStarPercent = ivDiscountStarPercent;
    this.ivSearch = ivSearch;
    this.llCouponSubtitle = llCouponSubtitle;
    this.rvPopularSearch = rvPopularSearch;
    this.rvSearch = rvSearch;
    this.shimmerCartPrice = shimmerCartPrice;
    this.shimmerLayout = shimmerLayout;
    this.tvCartCount = tvCartCount;
    this.tvCartCountRound = tvCartCountRound;
    this.tvCartTotal = tvCartTotal;
    this.tvCheckout = tvCheckout;
    this.tvNoResult = tvNoResult;
    this.tvPopularSearchLbl = tvPopularSearchLbl;
    this.tvResultCount = tvResultCount;
    this.tvTotalAmount = tvTotalAmount;
    this.separatorView = separatorView;
  }

  /**
   * Returns the same object passed to bind, made a ConstraintLayout by the cast at the end of
   * bind.
   */
  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout params are not built from
   * any parent. The caller must add the returned root to a container itself.
   */
  @androidx.annotation.NonNull
  public static NextGenSearchBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent works only with attachToParent false. With true, parent.addView below is called
   * on null and throws NullPointerException.
   */
  @androidx.annotation.NonNull
  public static NextGenSearchBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params. The false flag keeps attaching
    // out of the inflater, so the add below is the only attach point.
    View rootView = inflater.inflate(R.layout.activity_next_gen_search, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // bind runs after any attach, so an exception for a missing child is thrown with the view
    // already added to parent.
    return NextGenSearchBinding.bind(rootView);
  }

  /**
   * Lookups run in the order written and return at the first null. For example, with both etSearch
   * and rvSearch absent, the message names etSearch because it is checked earlier.
   */
  @androidx.annotation.NonNull
  public static NextGenSearchBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // id is set before each lookup so the error path below can name whichever id failed.
    int id;
    // A break jumps past the return to the error path. The block cannot be left any other way,
    // because its last statement returns.
    missingId: {
      id = R.id.cart_btn;
      androidx.constraintlayout.widget.ConstraintLayout cartBtn = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cartBtn == null) {
        break missingId;
      }

      id = R.id.cart_btn_outer;
      androidx.constraintlayout.widget.ConstraintLayout cartBtnOuter = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cartBtnOuter == null) {
        break missingId;
      }

      id = R.id.cl_bottom_nav_area;
      androidx.constraintlayout.widget.ConstraintLayout clBottomNavArea = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clBottomNavArea == null) {
        break missingId;
      }

      id = R.id.code_applied_layout;
      androidx.constraintlayout.widget.ConstraintLayout codeAppliedLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (codeAppliedLayout == null) {
        break missingId;
      }

      id = R.id.coupon_applied_textview;
      android.widget.TextView couponAppliedTextview = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (couponAppliedTextview == null) {
        break missingId;
      }

      id = R.id.coupon_nudge_subtitle;
      android.widget.TextView couponNudgeSubtitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (couponNudgeSubtitle == null) {
        break missingId;
      }

      id = R.id.cvSearchBar;
      androidx.cardview.widget.CardView cvSearchBar = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cvSearchBar == null) {
        break missingId;
      }

      id = R.id.etSearch;
      androidx.appcompat.widget.AppCompatEditText etSearch = (AppCompatEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.flCart;
      android.widget.FrameLayout flCart = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (flCart == null) {
        break missingId;
      }

      id = R.id.grpPopularSearch;
      // A Group is found like any view, but the cast demands the Group class exactly or a subclass
      // of it.
      androidx.constraintlayout.widget.Group grpPopularSearch = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (grpPopularSearch == null) {
        break missingId;
      }

      id = R.id.grpResult;
      androidx.constraintlayout.widget.Group grpResult = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (grpResult == null) {
        break missingId;
      }

      id = R.id.home_placeholder;
      // This stays a plain View because it is handed to SizeRowsBinding.bind rather than stored
      // directly.
      View homePlaceholderView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (homePlaceholderView == null) {
        break missingId;
      }
      // The nested bind runs only once the container exists. Any exception it throws is not caught
      // here and propagates without the missing-view message built below.
      com.Bralenor.databinding.SizeRowsBinding homePlaceholder = com.Bralenor.databinding.SizeRowsBinding.bind(homePlaceholderView);

      id = R.id.ic;
      androidx.appcompat.widget.AppCompatImageView ic = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ic == null) {
        break missingId;
      }

      id = R.id.ic_arrow_right_small;
      android.widget.ImageView icArrowRightSmall = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icArrowRightSmall == null) {
        break missingId;
      }

      id = R.id.ivBack;
      androidx.appcompat.widget.AppCompatImageView ivBack = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCart;
      androidx.appcompat.widget.AppCompatImageView ivCart = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivCart == null) {
        break missingId;
      }

      id = R.id.ivClose;
      androidx.appcompat.widget.AppCompatImageView ivClose = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_discount_star_percent;
      android.widget.ImageView ivDiscountStarPercent = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivDiscountStarPercent == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      androidx.appcompat.widget.AppCompatImageView ivSearch = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_coupon_subtitle;
      // The cast is to ConstraintLayout, so the view under ll_coupon_subtitle must be a
      // ConstraintLayout or a subclass, or ClassCastException follows.
      androidx.constraintlayout.widget.ConstraintLayout llCouponSubtitle = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llCouponSubtitle == null) {
        break missingId;
      }

      id = R.id.rvPopularSearch;
      androidx.recyclerview.widget.RecyclerView rvPopularSearch = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rvPopularSearch == null) {
        break missingId;
      }

      id = R.id.rvSearch;
      androidx.recyclerview.widget.RecyclerView rvSearch = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rvSearch == null) {
        break missingId;
      }

      id = R.id.shimmer_cart_price;
      // The cast pulls in the shimmer library type, so the view under shimmer_cart_price must be a
      // ShimmerFrameLayout.
      com.facebook.shimmer.ShimmerFrameLayout shimmerCartPrice = (ShimmerFrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shimmerCartPrice == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      com.facebook.shimmer.ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.tvCartCount;
      com.Bralenor.customviews.languagecustom.CustomTextView tvCartCount = (CustomTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvCartCount == null) {
        break missingId;
      }

      id = R.id.tvCartCountRound;
      com.Bralenor.customviews.languagecustom.CustomTextView tvCartCountRound = (CustomTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvCartCountRound == null) {
        break missingId;
      }

      id = R.id.tv_cart_total;
      android.widget.TextView tvCartTotal = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvCartTotal == null) {
        break missingId;
      }

      id = R.id.tvCheckout;
      com.Bralenor.customviews.languagecustom.CustomTextView tvCheckout = (CustomTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvCheckout == null) {
        break missingId;
      }

      id = R.id.tvNoResult;
      com.Bralenor.customviews.languagecustom.CustomTextView tvNoResult = (CustomTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvNoResult == null) {
        break missingId;
      }

      id = R.id.tvPopularSearchLbl;
      com.Bralenor.customviews.languagecustom.CustomTextView tvPopularSearchLbl = (CustomTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvPopularSearchLbl == null) {
        break missingId;
      }

      id = R.id.tvResultCount;
      com.Bralenor.customviews.languagecustom.CustomTextView tvResultCount = (CustomTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvResultCount == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      com.Bralenor.customviews.languagecustom.CustomTextView tvTotalAmount = (CustomTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.v1;
      // This stays a plain View with no cast, so any view type under v1 is accepted; only its
      // presence is checked.
      View separatorView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only now, after all thirty-three lookups. A root of
      // another type therefore surfaces as ClassCastException only when every child was found.
      return new NextGenSearchBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, cartBtn, cartBtnOuter, clBottomNavArea, codeAppliedLayout, couponAppliedTextview, couponNudgeSubtitle, cvSearchBar, etSearch, flCart, grpPopularSearch, grpResult, homePlaceholder, ic, icArrowRightSmall, ivBack, ivCart, ivClose, ivDiscountStarPercent, ivSearch, llCouponSubtitle, rvPopularSearch, rvSearch, shimmerCartPrice, shimmerLayout, tvCartCount, tvCartCountRound, tvCartTotal, tvCheckout, tvNoResult, tvPopularSearchLbl, tvResultCount, tvTotalAmount, separatorView);
    }
    // getResourceName yields the full package:type/entry form. For example, a missing tvNoResult
    // gives a message ending in a name like package:id/tvNoResult.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing child, including the container for the nested placeholder, ends in this one
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
