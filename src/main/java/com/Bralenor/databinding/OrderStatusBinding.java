/*
 * Binds the views of an order-status layout, a ConstraintLayout root, to typed fields covering
 * texts, Lottie animations, a progress bar, a seek bar and two nested bindings. bind looks up each
 * required id in order, wrapping the delayed-layout and shimmer children in their own bindings. It
 * throws a NullPointerException naming the first id whose lookup returns null. Eleven ids are
 * looked up a second time into a second set of fields, and those lookups return the same views as
 * the first pass, so each such pair of fields holds one view. There is no inflate method, so
 * callers inflate the layout and pass its root.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.nextGenPostOrderTracking.util.ShimmerProgressBar;
import com.airbnb.lottie.LottieAnimationView;
import com.bralenor.srilanka.R;
import android.widget.ImageView;

public final class OrderStatusBinding implements ViewBinding {
  public final AppCompatImageView chevronIcon;

  public final LottieAnimationView bikeStartAnimation;

  public final TextView arrivingTimeText;

  /**
   * A nested binding over the child with R.id.delayed_layout_container, not that child view
   * itself.
   */
  public final DeliveryStatusBinding delayedLayout;

  public final ConstraintLayout deliveryWidgetContainer;

  public final TextView deliveryTimeText;

  public final CustomTextView orderConfirmedText;

  public final ConstraintLayout containerLayout;

  public final LinearLayout lottieContainer;

  public final CustomTextView arrivingInText;

  /**
   * Found with an id constant from com.facebook.R rather than the app's R class, so the layout
   * must hold a ShimmerProgressBar under that id.
   */
  public final ShimmerProgressBar progressBar;

  public final ConstraintLayout flickerLayout;

  public final ConstraintLayout middleContainer;

  public final CustomTextView deliveryGuaranteeText;

  /**
   * A nested binding over the child with R.id.order_status_shimmer.
   */
  public final ShimmerCardsBinding2 orderStatusShimmer;

  public final AppCompatImageView pizzaIcon;

  public final AppCompatSeekBar seekBar;

  public final ConstraintLayout sgContainer;

  public final View toolbarSeparator;

  /**
   * The root itself, cast rather than looked up; getRoot returns the same object.
   */
  public final ConstraintLayout outerLayout;

  public final TextView onTimeText;

  public final View viewLine;

  public final LottieAnimationView lottieAnimation;

  private final ConstraintLayout rootView;

  /**
   * Holds the same view as bikeStartAnimation, because both come from lookups of
   * R.id.bike_start_lottie.
   */
  public final LottieAnimationView bikeStartLottie;

  /**
   * The same view as sgContainer, typed only as View, so ConstraintLayout methods need a cast
   * here.
   */
  public final View clSgContainer;

  /**
   * The same view as lottieAnimation; the two names differ only in letter case.
   */
  public final LottieAnimationView lottieanimation;

  /**
   * The same view as lottieContainer, typed as View instead of LinearLayout.
   */
  public final View lottieanimationContainer;

  /**
   * These second-pass text fields each share a view with the matching first-pass field:
   * tvArrivingIn with arrivingInText, tvArrivingTime with arrivingTimeText, and so on through
   * tvOrderIsConfirmed.
   */
  public final CustomTextView tvArrivingIn;

  public final TextView tvArrivingTime;

  public final CustomTextView tvDeliveryGuarantee;

  public final TextView tvDeliveryTime;

  public final TextView tvOnTime;

  public final CustomTextView tvOrderIsConfirmed;

  /**
   * The same view as viewLine; only letter case tells the two names apart.
   */
  public final View viewline;

  /**
   * Uses its own id, R.id.ivPizzaIcon, distinct from pizzaIcon's R.id.iv_pizza_icon, so the layout
   * must contain both views.
   */
  public final ImageView ivPizzaIcon;

  /**
   * Every argument is positional, and many share a type (several TextView, CustomTextView,
   * LottieAnimationView and View). Swapping two same-typed arguments in bind compiles but binds
   * fields to the wrong views.
   */
  private OrderStatusBinding(ConstraintLayout rootView, LottieAnimationView bikeStartAnimation,
      AppCompatImageView chevronIcon, ConstraintLayout sgContainer, ConstraintLayout middleContainer,
      DeliveryStatusBinding delayedLayout, ConstraintLayout deliveryWidgetContainer,
      ConstraintLayout flickerLayout, AppCompatImageView pizzaIcon, ConstraintLayout containerLayout,
      LottieAnimationView lottieAnimation, LinearLayout lottieContainer,
      ShimmerCardsBinding2 orderStatusShimmer, ConstraintLayout outerLayout,
      ShimmerProgressBar progressBar, AppCompatSeekBar seekBar, View toolbarSeparator,
      CustomTextView arrivingInText, TextView arrivingTimeText,
      CustomTextView deliveryGuaranteeText, TextView deliveryTimeText, TextView onTimeText,
      CustomTextView orderConfirmedText, View viewLine,
      LottieAnimationView bikeStartLottie,
      View clSgContainer,
      LottieAnimationView lottieanimation,
      View lottieanimationContainer,
      CustomTextView tvArrivingIn,
      TextView tvArrivingTime,
      CustomTextView tvDeliveryGuarantee,
      TextView tvDeliveryTime,
      TextView tvOnTime,
      CustomTextView tvOrderIsConfirmed,
      View viewline,
      ImageView ivPizzaIcon) {
    this.rootView = rootView;
    this.bikeStartAnimation = bikeStartAnimation;
    this.chevronIcon = chevronIcon;
    this.sgContainer = sgContainer;
    this.middleContainer = middleContainer;
    this.delayedLayout = delayedLayout;
    this.deliveryWidgetContainer = deliveryWidgetContainer;
    this.flickerLayout = flickerLayout;
    this.pizzaIcon = pizzaIcon;
    this.containerLayout = containerLayout;
    this.lottieAnimation = lottieAnimation;
    this.lottieContainer = lottieContainer;
    this.orderStatusShimmer = orderStatusShimmer;
    this.outerLayout = outerLayout;
    this.progressBar = progressBar;
    this.seekBar = seekBar;
    this.toolbarSeparator = toolbarSeparator;
    this.arrivingInText = arrivingInText;
    this.arrivingTimeText = arrivingTimeText;
    this.deliveryGuaranteeText = deliveryGuaranteeText;
    this.deliveryTimeText = deliveryTimeText;
    this.onTimeText = onTimeText;
    this.orderConfirmedText = orderConfirmedText;
    this.viewLine = viewLine;
    this.bikeStartLottie = bikeStartLottie;
    this.clSgContainer = clSgContainer;
    this.lottieanimation = lottieanimation;
    this.lottieanimationContainer = lottieanimationContainer;
    this.tvArrivingIn = tvArrivingIn;
    this.tvArrivingTime = tvArrivingTime;
    this.tvDeliveryGuarantee = tvDeliveryGuarantee;
    this.tvDeliveryTime = tvDeliveryTime;
    this.tvOnTime = tvOnTime;
    this.tvOrderIsConfirmed = tvOrderIsConfirmed;
    this.viewline = viewline;
    this.ivPizzaIcon = ivPizzaIcon;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static OrderStatusBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order fixes which id is reported: this id is checked first, so if it is missing
      // along with others, it is the one named.
      id = R.id.bike_start_lottie;
      LottieAnimationView bikeStartAnimation = ViewBindings.findChildViewById(rootView, id);
      if (bikeStartAnimation == null) {
        break missingId;
      }

      id = R.id.chevron;
      AppCompatImageView chevronIcon = ViewBindings.findChildViewById(rootView, id);
      if (chevronIcon == null) {
        break missingId;
      }

      id = R.id.cl_sg_container;
      ConstraintLayout sgContainer = ViewBindings.findChildViewById(rootView, id);
      if (sgContainer == null) {
        break missingId;
      }

      id = R.id.container_middle;
      ConstraintLayout middleContainer = ViewBindings.findChildViewById(rootView, id);
      if (middleContainer == null) {
        break missingId;
      }

      id = R.id.delayed_layout_container;
      View delayedLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (delayedLayoutContainer == null) {
        break missingId;
      }
      // Errors from the nested bind propagate unchanged, without the missing-id message.
      DeliveryStatusBinding binding_delayedLayoutContainer = DeliveryStatusBinding.bind(delayedLayoutContainer);

      id = R.id.delivery_widget_container;
      ConstraintLayout deliveryWidgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryWidgetContainer == null) {
        break missingId;
      }

      id = R.id.flicker;
      ConstraintLayout flickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (flickerLayout == null) {
        break missingId;
      }

      id = R.id.iv_pizza_icon;
      AppCompatImageView pizzaIcon = ViewBindings.findChildViewById(rootView, id);
      if (pizzaIcon == null) {
        break missingId;
      }

      id = R.id.ll_container;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.lottieanimation;
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.lottieanimation_container;
      LinearLayout lottieContainer = ViewBindings.findChildViewById(rootView, id);
      if (lottieContainer == null) {
        break missingId;
      }

      id = R.id.order_status_shimmer;
      View orderStatusShimmer = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusShimmer == null) {
        break missingId;
      }
      // As with the delayed layout, a failure inside this nested bind escapes directly from bind.
      ShimmerCardsBinding2 binding_orderStatusShimmer = ShimmerCardsBinding2.bind(orderStatusShimmer);

      // The cast runs after both nested bindings, so a root that is not a ConstraintLayout throws
      // ClassCastException here unless an earlier view was already missing.
      ConstraintLayout outerLayout = (ConstraintLayout) rootView;

      // This constant belongs to com.facebook.R; the id variable holds it if the progress bar is
      // absent, so the message names that id.
      id = com.facebook.R.id.progress_bar;
      ShimmerProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.seekbar;
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.toolbar_separator;
      View toolbarSeparator = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSeparator == null) {
        break missingId;
      }

      id = R.id.tv_arriving_in;
      CustomTextView arrivingInText = ViewBindings.findChildViewById(rootView, id);
      if (arrivingInText == null) {
        break missingId;
      }

      id = R.id.tv_arriving_time;
      TextView arrivingTimeText = ViewBindings.findChildViewById(rootView, id);
      if (arrivingTimeText == null) {
        break missingId;
      }

      id = R.id.tv_delivery_guarantee;
      CustomTextView deliveryGuaranteeText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryGuaranteeText == null) {
        break missingId;
      }

      id = R.id.tv_delivery_time;
      TextView deliveryTimeText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTimeText == null) {
        break missingId;
      }

      id = R.id.tv_on_time;
      TextView onTimeText = ViewBindings.findChildViewById(rootView, id);
      if (onTimeText == null) {
        break missingId;
      }

      id = R.id.tv_order_is_confirmed;
      CustomTextView orderConfirmedText = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmedText == null) {
        break missingId;
      }

      id = R.id.viewline;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The second pass starts here, looking up the same id again on an unchanged tree. It returns
      // the view found before, so this check passes whenever the first one did.
      id = R.id.bike_start_lottie;
      LottieAnimationView bikeStartLottie = ViewBindings.findChildViewById(rootView, id);
      if (bikeStartLottie == null) {
        break missingId;
      }

      // The same id as sgContainer, now assigned to a plain View; the object is identical.
      id = R.id.cl_sg_container;
      View clSgContainer = ViewBindings.findChildViewById(rootView, id);
      if (clSgContainer == null) {
        break missingId;
      }

      id = R.id.lottieanimation;
      LottieAnimationView lottieanimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieanimation == null) {
        break missingId;
      }

      id = R.id.lottieanimation_container;
      // Same id as the LinearLayout lookup above, stored as a View.
      View lottieanimationContainer = ViewBindings.findChildViewById(rootView, id);
      if (lottieanimationContainer == null) {
        break missingId;
      }

      id = R.id.tv_arriving_in;
      CustomTextView tvArrivingIn = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivingIn == null) {
        break missingId;
      }

      id = R.id.tv_arriving_time;
      TextView tvArrivingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivingTime == null) {
        break missingId;
      }

      id = R.id.tv_delivery_guarantee;
      CustomTextView tvDeliveryGuarantee = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryGuarantee == null) {
        break missingId;
      }

      id = R.id.tv_delivery_time;
      TextView tvDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryTime == null) {
        break missingId;
      }

      id = R.id.tv_on_time;
      TextView tvOnTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOnTime == null) {
        break missingId;
      }

      id = R.id.tv_order_is_confirmed;
      CustomTextView tvOrderIsConfirmed = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderIsConfirmed == null) {
        break missingId;
      }

      id = R.id.viewline;
      View viewline = ViewBindings.findChildViewById(rootView, id);
      if (viewline == null) {
        break missingId;
      }

      // This is the only id in the second pass that was not already checked, so it is the only new
      // way the second pass can fail.
      id = R.id.ivPizzaIcon;
      ImageView ivPizzaIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPizzaIcon == null) {
        break missingId;
      }

      // First-pass views come first in the argument list and second-pass views after them, ending
      // with ivPizzaIcon, matching the constructor's parameter order.
      return new OrderStatusBinding((ConstraintLayout) rootView, bikeStartAnimation, chevronIcon,
          sgContainer, middleContainer, binding_delayedLayoutContainer, deliveryWidgetContainer,
          flickerLayout, pizzaIcon, containerLayout, lottieAnimation, lottieContainer,
          binding_orderStatusShimmer, outerLayout, progressBar, seekBar, toolbarSeparator,
          arrivingInText, arrivingTimeText, deliveryGuaranteeText, deliveryTimeText, onTimeText,
          orderConfirmedText, viewLine, bikeStartLottie, clSgContainer, lottieanimation, lottieanimationContainer, tvArrivingIn, tvArrivingTime, tvDeliveryGuarantee, tvDeliveryTime, tvOnTime, tvOrderIsConfirmed, viewline, ivPizzaIcon);
    }
    // For example, if every view except the one with R.id.ivPizzaIcon is present, all earlier
    // checks pass, id holds that constant, and the message names its resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
