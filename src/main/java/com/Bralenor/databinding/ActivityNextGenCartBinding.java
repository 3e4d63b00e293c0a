/*
 * Holds typed references to the views of the activity_next_gen_cart layout, so callers reach each
 * view through a field instead of repeated id lookups. Callers can inflate the layout, which then
 * calls bind on the new root, or they can call bind on a root they already have. bind looks up
 * each required child in a fixed order, wraps some of them in nested binding objects, and passes
 * everything to the private constructor. The first missing id stops the lookups and raises a
 * NullPointerException that names that id. The object holds no other state, and getRoot returns
 * the CoordinatorLayout root.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bralenor.srilanka.R;
import com.google.android.material.textview.MaterialTextView;
import android.widget.TextView;

public final class ActivityNextGenCartBinding implements ViewBinding {

  /**
   * The outermost view of the layout. bind gets it by casting the view it is given, so the
   * layout's root must be a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A nested binding built from the view found under R.id.bottom_layout. The views inside that
   * child are reached through this object's own fields.
   */
  @NonNull
  public final CheckoutLayoutBinding bottomLayout;

  @NonNull
  public final AddressStickyBinding cartAddressState;

  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * Same object as rootView. bind fills it from the cast root, not from an id lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RelativeLayout flContainerCart;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final CouponOfferBinding offerConfettiAnimationView;

  @NonNull
  public final ProgressBar progress;

  /**
   * Held as a ConstraintLayout even though its id is R.id.progressBar. Only the progress field is
   * an actual ProgressBar.
   */
  @NonNull
  public final ConstraintLayout progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CartShimmerBinding shimmerLayout;

  @NonNull
  public final PromoStickyLayoutBinding stickyTop;

  @NonNull
  public final CouponOrderTextBinding tbSticky;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialTextView tvCartLabel;

  /**
   * Typed as plain View, so any view class under R.id.back_button is accepted, and callers get
   * only View methods unless they cast.
   */
  @NonNull
  public final View backButton;

  @NonNull
  public final View cartContainer;

  @NonNull
  public final ImageView ivOffer;

  @NonNull
  public final CouponOfferBinding offerConfettiView;

  @NonNull
  public final RecyclerView rvCart;

  @NonNull
  public final CheckoutLayoutBinding bottomCheckoutLayout;

  @NonNull
  public final HeaderLayoutBinding headerLayout;

  @NonNull
  public final LottieAnimationView lottieBottomStripIcon;

  @NonNull
  public final AddressStickyBinding stickyAddressLayout;

  @NonNull
  public final StickyBannerContainerBinding stickyBannerContainer;

  @NonNull
  public final CouponOrderTextBinding toolbarLayout;

  @NonNull
  public final StickyToolbarBinding stickyToolbar;

  /**
   * Only bind calls this private constructor, and only after every lookup has succeeded. Every
   * argument is therefore non-null, and no field is ever null once an instance exists.
   */
  private ActivityNextGenCartBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CheckoutLayoutBinding bottomLayout, @NonNull AddressStickyBinding cartAddressState,
      @NonNull ConstraintLayout clRoot, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull RelativeLayout flContainerCart, @NonNull ImageView ivBack,
      @NonNull LottieAnimationView lottieAnimation,
      @NonNull CouponOfferBinding offerConfettiAnimationView, @NonNull ProgressBar progress,
      @NonNull ConstraintLayout progressBar, @NonNull RecyclerView recyclerView,
      @NonNull CartShimmerBinding shimmerLayout, @NonNull PromoStickyLayoutBinding stickyTop,
      @NonNull CouponOrderTextBinding tbSticky, @NonNull Toolbar toolbar,
      @NonNull MaterialTextView tvCartLabel,
      @NonNull View backButton,
      @NonNull View cartContainer,
      @NonNull ImageView ivOffer,
      @NonNull CouponOfferBinding offerConfettiView,
      @NonNull RecyclerView rvCart,
      @NonNull CheckoutLayoutBinding bottomCheckoutLayout,
      @NonNull HeaderLayoutBinding headerLayout,
      @NonNull LottieAnimationView lottieBottomStripIcon,
      @NonNull AddressStickyBinding stickyAddressLayout,
      @NonNull StickyBannerContainerBinding stickyBannerContainer,
      @NonNull StickyToolbarBinding stickyToolbar) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.cartAddressState = cartAddressState;
    this.clRoot = clRoot;
    this.coordinatorLayout = coordinatorLayout;
    this.flContainerCart = flContainerCart;
    this.ivBack = ivBack;
    this.lottieAnimation = lottieAnimation;
    this.offerConfettiAnimationView = offerConfettiAnimationView;
    this.progress = progress;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.shimmerLayout = shimmerLayout;
    this.stickyTop = stickyTop;
    this.tbSticky = tbSticky;
    this.toolbar = toolbar;
    this.tvCartLabel = tvCartLabel;
    this.backButton = backButton;
    this.cartContainer = cartContainer;
    this.ivOffer = ivOffer;
    this.offerConfettiView = offerConfettiView;
    this.rvCart = rvCart;
    this.bottomCheckoutLayout = bottomCheckoutLayout;
    this.headerLayout = headerLayout;
    this.lottieBottomStripIcon = lottieBottomStripIcon;
    this.stickyAddressLayout = stickyAddressLayout;
    this.stickyBannerContainer = stickyBannerContainer;
    this.toolbarLayout = tbSticky;
    this.stickyToolbar = stickyToolbar;
  }

  /**
   * Returns the root stored at construction, which is the same object that was passed to bind or
   * created by inflate.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The caller must place the returned root into the
   * view hierarchy itself.
   */
  @NonNull
  public static ActivityNextGenCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNextGenCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false makes inflate return the new root rather than the
    // parent, and bind needs that root. A non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_next_gen_cart, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs one lookup per required child and builds nested bindings for children handled by other
   * binding types. It returns a new instance only when every lookup succeeds.
   */
  @NonNull
  public static ActivityNextGenCartBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labelled block and skips the return. Control then
    // reaches the throw below with id still set to the lookup that failed.
    missingId: {
      id = R.id.bottom_layout;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view has the id.
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      // The found view is handed to the nested binding type. Its bind gives the fields for the
      // views beneath bottom_layout.
      CheckoutLayoutBinding bindingBottomLayout = CheckoutLayoutBinding.bind(bottomLayout);

      id = R.id.cartToolbarAddressState;
      View cartAddressState = ViewBindings.findChildViewById(rootView, id);
      if (cartAddressState == null) {
        break missingId;
      }
      AddressStickyBinding bindingCartAddressState = AddressStickyBinding.bind(cartAddressState);

      id = R.id.clRoot;
      // The return type is inferred from this variable. A view of another class under this id
      // therefore fails here with ClassCastException, not with the NullPointerException below.
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      // The root is taken by cast rather than by id, because findChildViewById never matches
      // rootView itself. A root of another class throws ClassCastException here.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.fl_container_cart;
      RelativeLayout flContainerCart = ViewBindings.findChildViewById(rootView, id);
      if (flContainerCart == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lottieAnimation;
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.offerConfettiAnimationView;
      View offerConfettiAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (offerConfettiAnimationView == null) {
        break missingId;
      }
      CouponOfferBinding bindingOfferConfettiAnimationView = CouponOfferBinding.bind(offerConfettiAnimationView);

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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      View shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }
      CartShimmerBinding bindingShimmerLayout = CartShimmerBinding.bind(shimmerLayout);

      id = R.id.stickyTop;
      View stickyTop = ViewBindings.findChildViewById(rootView, id);
      if (stickyTop == null) {
        break missingId;
      }
      PromoStickyLayoutBinding bindingStickyTop = PromoStickyLayoutBinding.bind(stickyTop);

      id = R.id.tbSticky;
      View tbSticky = ViewBindings.findChildViewById(rootView, id);
      if (tbSticky == null) {
        break missingId;
      }
      CouponOrderTextBinding bindingTbSticky = CouponOrderTextBinding.bind(tbSticky);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCartLabel;
      MaterialTextView tvCartLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCartLabel == null) {
        break missingId;
      }

      // Both back_button and cart_container are stored as plain View, so no class check applies to
      // them.
      id = R.id.back_button;
      View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cart_container;
      View cartContainer = ViewBindings.findChildViewById(rootView, id);
      if (cartContainer == null) {
        break missingId;
      }
      id = R.id.ivOffer;
      ImageView ivOffer = ViewBindings.findChildViewById(rootView, id);
      if (ivOffer == null) {
        break missingId;
      }
      id = R.id.offerConfettiAnimationView;
      View offerConfettiView = ViewBindings.findChildViewById(rootView, id);
      if (offerConfettiView == null) {
        break missingId;
      }
      CouponOfferBinding binding_offerConfettiView = CouponOfferBinding.bind(offerConfettiView);

      id = R.id.rv_cart;
      RecyclerView rvCart = ViewBindings.findChildViewById(rootView, id);
      if (rvCart == null) {
        break missingId;
      }
      id = R.id.bottom_layout;
      View bottomCheckoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomCheckoutLayout == null) {
        break missingId;
      }
      CheckoutLayoutBinding binding_bottomCheckoutLayout = CheckoutLayoutBinding.bind(bottomCheckoutLayout);

      id = R.id.header_layout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      HeaderLayoutBinding binding_headerLayout = HeaderLayoutBinding.bind(headerLayout);

      id = R.id.lottie_bottom_strip_icon;
      LottieAnimationView lottieBottomStripIcon = ViewBindings.findChildViewById(rootView, id);
      if (lottieBottomStripIcon == null) {
        break missingId;
      }

      id = R.id.cartToolbarAddressState;
      View stickyAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (stickyAddressLayout == null) {
        break missingId;
      }
      AddressStickyBinding binding_stickyAddressLayout = AddressStickyBinding.bind(stickyAddressLayout);

      id = R.id.sticky_banner_container;
      View stickyBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (stickyBannerContainer == null) {
        break missingId;
      }
      // Like the other nested types, this binding is built only after its view was found, so bind
      // never receives null.
      StickyBannerContainerBinding binding_stickyBannerContainer = StickyBannerContainerBinding.bind(stickyBannerContainer);

      
      
      id = R.id.sticky_toolbar;
      View stickyToolbar = ViewBindings.findChildViewById(rootView, id);
      if (stickyToolbar == null) {
        break missingId;
      }
      StickyToolbarBinding binding_stickyToolbar = StickyToolbarBinding.bind(stickyToolbar);

      // rootView is cast again for the root field, so the root field and coordinatorLayout refer
      // to the same object. The arguments must follow the constructor's parameter order exactly.
      return new ActivityNextGenCartBinding((CoordinatorLayout) rootView, bindingBottomLayout,
          bindingCartAddressState, clRoot, coordinatorLayout, flContainerCart, ivBack,
          lottieAnimation, bindingOfferConfettiAnimationView, progress, progressBar, recyclerView,
          bindingShimmerLayout, bindingStickyTop, bindingTbSticky, toolbar, tvCartLabel, backButton, cartContainer, ivOffer, binding_offerConfettiView, rvCart, binding_bottomCheckoutLayout, binding_headerLayout, lottieBottomStripIcon, binding_stickyAddressLayout, binding_stickyBannerContainer, binding_stickyToolbar);
    }
    // getResourceName expands the numeric id into its full resource name. For example, if the
    // clRoot lookup failed, the message ends in id/clRoot.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported. Views after it are never checked,
    // so fixing one id can reveal another on the next run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
