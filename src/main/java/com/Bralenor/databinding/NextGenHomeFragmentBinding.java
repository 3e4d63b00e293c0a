/*
 * Gives typed access to the views of the next_gen_home_fragment layout: a ConstraintLayout root
 * holding the home RecyclerView, deal-offer and coupon views, shimmer placeholders, a blur view, a
 * bottom navigation bar and three included layouts. inflate creates the tree and hands its root to
 * bind. bind searches every required view by id in a fixed order, wraps each included layout in
 * its own binding class, and calls the private constructor only after all lookups succeed. A
 * missing view stops the search and raises a NullPointerException that names its resource id, so
 * no partly filled instance is returned.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.NextGenBottomNavigationBar;
import com.Bralenor.customviews.blurview.CustomShapeBlurView;
import com.airbnb.lottie.LottieAnimationView;
import com.bralenor.srilanka.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class NextGenHomeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding built from the included address_animation_loading view rather than the view
   * itself; the included children are reached through its fields.
   */
  @NonNull
  public final AddressAnimationLoadingBinding addressAnimationLoading;

  /**
   * Barrier is a ConstraintLayout helper, yet it is still a View with an id, and it is found and
   * null-checked like any other child.
   */
  @NonNull
  public final Barrier barrierLottieAndImage;

  @NonNull
  public final Barrier barrierOfferStrip;

  @NonNull
  public final CustomShapeBlurView blurView;

  @NonNull
  public final NextGenBottomNavigationBar bottomNav;

  @NonNull
  public final ConstraintLayout clDealOffer;

  @NonNull
  public final ConstraintLayout codeAppliedLayout;

  @NonNull
  public final TextView couponAppliedTextview;

  @NonNull
  public final TextView couponNudgeSubtitle;

  @NonNull
  public final AppCompatImageView deliveryGuaranteeImg;

  /**
   * Another nested binding, built from the view found under home_placeholder.
   */
  @NonNull
  public final HomePlaceholderBinding homePlaceholder;

  @NonNull
  public final ImageView icArrowRightSmall;

  @NonNull
  public final AppCompatImageView ivArrowDealOffer;

  @NonNull
  public final AppCompatImageView ivDealOffer;

  @NonNull
  public final ImageView ivDiscountStarPercent;

  @NonNull
  public final ImageView ivOfferAnimation;

  @NonNull
  public final AppCompatImageView ivProfile;

  @NonNull
  public final ConstraintLayout llCouponSubtitle;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  /**
   * Same object as the private root; bind assigns it from the root, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Nested binding built from the view found under post_order_layout.
   */
  @NonNull
  public final PostOrderLayoutBinding postOrderLayout;

  @NonNull
  public final ProgressBar progress;

  /**
   * Despite its name this field is a ConstraintLayout, found under R.id.progressBar; the
   * ProgressBar widget is the separate progress field.
   */
  @NonNull
  public final ConstraintLayout progressBar;

  @NonNull
  public final RecyclerView rvHome;

  @NonNull
  public final View shimView1;

  @NonNull
  public final View shimView2;

  @NonNull
  public final View shimView3;

  /**
   * The three ShimmerFrameLayout fields are each found under their own id, while shimView1 to
   * shimView3 are plain View fields.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerCartPrice;

  @NonNull
  public final ShimmerFrameLayout shimmerDealOfferSubTitle;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final RelativeLayout slideToZero;

  @NonNull
  public final TextView tvCartTotal;

  @NonNull
  public final AppCompatTextView tvDealOfferSubTitle;

  @NonNull
  public final AppCompatTextView tvDealOfferTitle;

  @NonNull
  public final View v1;

  /**
   * Only bind calls this private constructor, so every instance has passed all null checks; it
   * stores its arguments without checking them again.
   */
  private NextGenHomeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AddressAnimationLoadingBinding addressAnimationLoading,
      @NonNull Barrier barrierLottieAndImage, @NonNull Barrier barrierOfferStrip,
      @NonNull CustomShapeBlurView blurView, @NonNull NextGenBottomNavigationBar bottomNav,
      @NonNull ConstraintLayout clDealOffer, @NonNull ConstraintLayout codeAppliedLayout,
      @NonNull TextView couponAppliedTextview, @NonNull TextView couponNudgeSubtitle,
      @NonNull AppCompatImageView deliveryGuaranteeImg,
      @NonNull HomePlaceholderBinding homePlaceholder, @NonNull ImageView icArrowRightSmall,
      @NonNull AppCompatImageView ivArrowDealOffer, @NonNull AppCompatImageView ivDealOffer,
      @NonNull ImageView ivDiscountStarPercent, @NonNull ImageView ivOfferAnimation,
      @NonNull AppCompatImageView ivProfile, @NonNull ConstraintLayout llCouponSubtitle,
      @NonNull LottieAnimationView lottieAnimation, @NonNull ConstraintLayout contentLayout,
      @NonNull PostOrderLayoutBinding postOrderLayout, @NonNull ProgressBar progress,
      @NonNull ConstraintLayout progressBar, @NonNull RecyclerView rvHome, @NonNull View shimView1,
      @NonNull View shimView2, @NonNull View shimView3,
      @NonNull ShimmerFrameLayout shimmerCartPrice,
      @NonNull ShimmerFrameLayout shimmerDealOfferSubTitle,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull RelativeLayout slideToZero,
      @NonNull TextView tvCartTotal, @NonNull AppCompatTextView tvDealOfferSubTitle,
      @NonNull AppCompatTextView tvDealOfferTitle, @NonNull View v1) {
    this.rootView = rootView;
    this.addressAnimationLoading = addressAnimationLoading;
    this.barrierLottieAndImage = barrierLottieAndImage;
    this.barrierOfferStrip = barrierOfferStrip;
    this.blurView = blurView;
    this.bottomNav = bottomNav;
    this.clDealOffer = clDealOffer;
    this.codeAppliedLayout = codeAppliedLayout;
    this.couponAppliedTextview = couponAppliedTextview;
    this.couponNudgeSubtitle = couponNudgeSubtitle;
    this.deliveryGuaranteeImg = deliveryGuaranteeImg;
    this.homePlaceholder = homePlaceholder;
    this.icArrowRightSmall = icArrowRightSmall;
    this.ivArrowDealOffer = ivArrowDealOffer;
    this.ivDealOffer = ivDealOffer;
    this.ivDiscountStarPercent = ivDiscountStarPercent;
    this.ivOfferAnimation = ivOfferAnimation;
    this.ivProfile = ivProfile;
    this.llCouponSubtitle = llCouponSubtitle;
    this.lottieAnimation = lottieAnimation;
    this.contentLayout = contentLayout;
    this.postOrderLayout = postOrderLayout;
    this.progress = progress;
    this.progressBar = progressBar;
    this.rvHome = rvHome;
    this.shimView1 = shimView1;
    this.shimView2 = shimView2;
    this.shimView3 = shimView3;
    this.shimmerCartPrice = shimmerCartPrice;
    this.shimmerDealOfferSubTitle = shimmerDealOfferSubTitle;
    this.shimmerLayout = shimmerLayout;
    this.slideToZero = slideToZero;
    this.tvCartTotal = tvCartTotal;
    this.tvDealOfferSubTitle = tvDealOfferSubTitle;
    this.tvDealOfferTitle = tvDealOfferTitle;
    this.v1 = v1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root, the same object stored as contentLayout, so callers may
    // use either.
    return rootView;
  }

  /**
   * Each call inflates a fresh tree, so bindings from separate calls never share views.
   */
  @NonNull
  public static NextGenHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns this layout's root for bind. parent, when given,
    // still supplies layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.next_gen_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextGenHomeFragmentBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id set to that view's id.
    int id;
    missingId: {
      // Lookups run in field order. When several views are absent, only the first in this sequence
      // is named in the exception, since the rest are never searched.
      id = R.id.address_animation_loading;
      View addressAnimationLoading = ViewBindings.findChildViewById(rootView, id);
      if (addressAnimationLoading == null) {
        break missingId;
      }
      // The include's view is passed to AddressAnimationLoadingBinding.bind, and the resulting
      // binding, not the raw view, is kept for the constructor.
      AddressAnimationLoadingBinding binding_addressAnimationLoading = AddressAnimationLoadingBinding.bind(addressAnimationLoading);

      id = R.id.barrier_lottie_and_image;
      // findChildViewById is generic, so assigning its result casts it; a view of another type
      // under this id throws ClassCastException rather than counting as missing.
      Barrier barrierLottieAndImage = ViewBindings.findChildViewById(rootView, id);
      if (barrierLottieAndImage == null) {
        break missingId;
      }

      id = R.id.barrier_offer_strip;
      Barrier barrierOfferStrip = ViewBindings.findChildViewById(rootView, id);
      if (barrierOfferStrip == null) {
        break missingId;
      }

      id = R.id.blur_view;
      CustomShapeBlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.bottom_nav;
      NextGenBottomNavigationBar bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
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

      id = R.id.coupon_applied_textview;
      TextView couponAppliedTextview = ViewBindings.findChildViewById(rootView, id);
      if (couponAppliedTextview == null) {
        break missingId;
      }

      id = R.id.coupon_nudge_subtitle;
      TextView couponNudgeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (couponNudgeSubtitle == null) {
        break missingId;
      }

      id = R.id.delivery_guarantee_img;
      AppCompatImageView deliveryGuaranteeImg = ViewBindings.findChildViewById(rootView, id);
      if (deliveryGuaranteeImg == null) {
        break missingId;
      }

      // home_placeholder is null-checked before HomePlaceholderBinding.bind runs, so a missing
      // include is reported under this id rather than inside the nested bind.
      id = R.id.home_placeholder;
      View homePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (homePlaceholder == null) {
        break missingId;
      }
      HomePlaceholderBinding binding_homePlaceholder = HomePlaceholderBinding.bind(homePlaceholder);

      id = R.id.ic_arrow_right_small;
      ImageView icArrowRightSmall = ViewBindings.findChildViewById(rootView, id);
      if (icArrowRightSmall == null) {
        break missingId;
      }

      id = R.id.iv_arrow_deal_offer;
      AppCompatImageView ivArrowDealOffer = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowDealOffer == null) {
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

      id = R.id.ivOfferAnimation;
      ImageView ivOfferAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivOfferAnimation == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      AppCompatImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.ll_coupon_subtitle;
      ConstraintLayout llCouponSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (llCouponSubtitle == null) {
        break missingId;
      }

      id = R.id.lottie_animation;
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      // The root doubles as contentLayout, so no lookup or null check is made; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The post-order include is null-checked first, so its absence is reported under
      // post_order_layout before PostOrderLayoutBinding.bind is reached.
      id = R.id.post_order_layout;
      View postOrderLayout = ViewBindings.findChildViewById(rootView, id);
      if (postOrderLayout == null) {
        break missingId;
      }
      // The post-order view is wrapped by PostOrderLayoutBinding.bind, so the field holds a
      // binding object.
      PostOrderLayoutBinding binding_postOrderLayout = PostOrderLayoutBinding.bind(postOrderLayout);

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ConstraintLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvHome;
      RecyclerView rvHome = ViewBindings.findChildViewById(rootView, id);
      if (rvHome == null) {
        break missingId;
      }

      // Each shim view is assigned to a plain View, so any view type under these ids passes the
      // check.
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

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.slide_to_zero;
      RelativeLayout slideToZero = ViewBindings.findChildViewById(rootView, id);
      if (slideToZero == null) {
        break missingId;
      }

      id = R.id.tv_cart_total;
      TextView tvCartTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvCartTotal == null) {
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

      // This is the last required lookup; reaching the constructor below means every id above
      // resolved.
      id = R.id.v1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      // Arguments are positional and several share a type, such as the View fields shimView1 to
      // shimView3 and v1 or the many ConstraintLayout fields. Reordering them would still compile
      // but would store views in the wrong fields.
      return new NextGenHomeFragmentBinding((ConstraintLayout) rootView,
          binding_addressAnimationLoading, barrierLottieAndImage, barrierOfferStrip, blurView,
          bottomNav, clDealOffer, codeAppliedLayout, couponAppliedTextview, couponNudgeSubtitle,
          deliveryGuaranteeImg, binding_homePlaceholder, icArrowRightSmall, ivArrowDealOffer,
          ivDealOffer, ivDiscountStarPercent, ivOfferAnimation, ivProfile, llCouponSubtitle,
          lottieAnimation, contentLayout, binding_postOrderLayout, progress, progressBar, rvHome,
          shimView1, shimView2, shimView3, shimmerCartPrice, shimmerDealOfferSubTitle, shimmerLayout,
          slideToZero, tvCartTotal, tvDealOfferSubTitle, tvDealOfferTitle, v1);
    }
    // Here id still holds the id of the lookup that failed; getResourceName turns it into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
