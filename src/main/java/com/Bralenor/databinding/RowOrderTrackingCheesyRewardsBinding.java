package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;
import com.google.android.material.button.MaterialButton;

/**
 * ViewBinding class for the Order Tracking Cheesy Rewards row layout.
 * This class provides direct access to views in a row that displays cheesy rewards
 * information in the order tracking UI.
 */
public final class RowOrderTrackingCheesyRewardsBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The root view of this binding.
   */
  private final ConstraintLayout rootView;

  /**
   * TextView at the bottom of the rewards row.
   */
  public final TextView bottomText;

  /**
   * Action button.
   */
  public final MaterialButton actionButton;

  /**
   * Lottie animation for the cheesy reward.
   */
  public final LottieAnimationView rewardAnimation;

  /**
   * Large chevron icon.
   */
  public final AppCompatImageView chevronBig;

  /**
   * Small chevron icon in the rewards UI.
   */
  public final AppCompatImageView chevronSmall;

  /**
   * Arrow icon.
   */
  public final AppCompatImageView arrowIcon;

  /**
   * Pizza icon.
   */
  public final AppCompatImageView pizzaIcon;

  /**
   * TextView for the "Know More" label.
   */
  public final TextView knowMoreText;

  /**
   * TextView indicating how many orders away from the next reward.
   */
  public final TextView ordersAwayText;

  /**
   * Binding for the point layout.
   */
  public final SixViewsBinding pointLayout;

  /**
   * Visual separator between sections of the rewards UI.
   */
  public final View separator;

  /**
   * TextView displaying the subtitle of the rewards section.
   */
  public final TextView subtitleText;

  /**
   * TextView displaying the title of the rewards section.
   */
  public final TextView titleText;

  /**
   * TextView displaying information about free pizza rewards.
   */
  public final TextView freePizzaText;

  /**
   * TextView displaying the points.
   */
  public final TextView pointsText;

  public final MaterialButton button;

  public final LottieAnimationView cheesyRewardAnimation;

  public final View ivPizza;

  public final TextView knowMore;

  public final TextView subtitle;

  public final TextView title;

  public final TextView tvFreePizza;

  public final TextView tvPoints;

  /**
   * Private constructor for binding creation.
   *
   * @param rootView The root view of this binding
   * @param bottomText The bottom text view
   * @param actionButton The action button
   * @param rewardAnimation The reward animation view
   * @param chevronBig The big chevron icon
   * @param chevronSmall The small chevron icon
   * @param arrowIcon The arrow icon
   * @param pizzaIcon The pizza icon
   * @param knowMoreText The know more text view
   * @param ordersAwayText The orders away text view
   * @param pointLayout The point layout binding
   * @param separator The separator view
   * @param subtitleText The subtitle text view
   * @param titleText The title text view
   * @param freePizzaText The free pizza text view
   * @param pointsText The points text view
   */
  private RowOrderTrackingCheesyRewardsBinding(ConstraintLayout rootView,
      TextView bottomText, MaterialButton actionButton,
      LottieAnimationView rewardAnimation, AppCompatImageView chevronBig,
      AppCompatImageView chevronSmall, AppCompatImageView arrowIcon,
      AppCompatImageView pizzaIcon, TextView knowMoreText,
      TextView ordersAwayText, SixViewsBinding pointLayout,
      View separator, TextView subtitleText, TextView titleText,
      TextView freePizzaText, TextView pointsText,
      MaterialButton button,
      LottieAnimationView cheesyRewardAnimation,
      View ivPizza,
      TextView knowMore,
      TextView subtitle,
      TextView title,
      TextView tvFreePizza,
      TextView tvPoints) {
    // All fields come from bind() after each lookup succeeded; pointLayout is a nested binding,
    // not a view.
    this.rootView = rootView;
    this.bottomText = bottomText;
    this.actionButton = actionButton;
    this.rewardAnimation = rewardAnimation;
    this.chevronBig = chevronBig;
    this.chevronSmall = chevronSmall;
    this.arrowIcon = arrowIcon;
    this.pizzaIcon = pizzaIcon;
    this.knowMoreText = knowMoreText;
    this.ordersAwayText = ordersAwayText;
    this.pointLayout = pointLayout;
    this.separator = separator;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.freePizzaText = freePizzaText;
    this.pointsText = pointsText;
    this.button = button;
    this.cheesyRewardAnimation = cheesyRewardAnimation;
    this.ivPizza = ivPizza;
    this.knowMore = knowMore;
    this.subtitle = subtitle;
    this.title = title;
    this.tvFreePizza = tvFreePizza;
    this.tvPoints = tvPoints;
  }

  /**
   * Returns the root view of this binding.
   *
   * @return The root view
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the binding from a layout file.
   *
   * @param inflater The layout inflater
   * @param parent The parent view group
   * @param attachToParent Whether to attach the view to the parent
   * @return A new binding instance
   */
  public static RowOrderTrackingCheesyRewardsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so bind() gets the layout root; attachment, when
    // asked for, is done by hand. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.row_order_tracking_cheesy_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views from the layout.
   *
   * @param rootView The root view
   * @return A new binding instance
   */
  public static RowOrderTrackingCheesyRewardsBinding bind(View rootView) {
    // Holds the id of the view being looked up, so the exception below names the first view that
    // is missing; later views are then not checked.
    int id;
    missingId: {
      id = R.id.bottomText;
      TextView bottomText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      // This id comes from the com.facebook R class instead of the app's own R; the lookup matches
      // whatever view carries that integer id, which must be a MaterialButton.
      id = com.facebook.R.id.button;
      MaterialButton actionButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The Lottie view is only bound here; no animation is loaded or started.
      id = R.id.cheesy_reward_animation;
      LottieAnimationView rewardAnimation = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rewardAnimation == null) {
        break missingId;
      }

      id = R.id.chevron_big;
      AppCompatImageView chevronBig = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (chevronBig == null) {
        break missingId;
      }

      id = R.id.chevron_small;
      AppCompatImageView chevronSmall = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (chevronSmall == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView arrowIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.iv_pizza;
      AppCompatImageView pizzaIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pizzaIcon == null) {
        break missingId;
      }

      id = R.id.know_more;
      TextView knowMoreText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (knowMoreText == null) {
        break missingId;
      }

      id = R.id.orders_away_text;
      TextView ordersAwayText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ordersAwayText == null) {
        break missingId;
      }

      // point_layout is an included layout: found as a plain View, then bound by SixViewsBinding,
      // whose own bind checks the included children.
      id = R.id.point_layout;
      View pointLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pointLayout == null) {
        break missingId;
      }
      SixViewsBinding binding_pointLayout = SixViewsBinding.bind(pointLayout);

      // Typed as plain View, so any view class with this id is accepted.
      id = R.id.separator;
      View separator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Also taken from com.facebook.R; the matching view must be a TextView or the assignment
      // throws ClassCastException.
      id = com.facebook.R.id.title;
      TextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_free_pizza;
      TextView freePizzaText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (freePizzaText == null) {
        break missingId;
      }

      id = R.id.tv_points;
      TextView pointsText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pointsText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException instead of the missing-view error.
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.cheesy_reward_animation;
      LottieAnimationView cheesyRewardAnimation = ViewBindings.findChildViewById(rootView, id);
      if (cheesyRewardAnimation == null) {
        break missingId;
      }

      id = R.id.iv_pizza;
      View ivPizza = ViewBindings.findChildViewById(rootView, id);
      if (ivPizza == null) {
        break missingId;
      }

      id = R.id.know_more;
      TextView knowMore = ViewBindings.findChildViewById(rootView, id);
      if (knowMore == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_free_pizza;
      TextView tvFreePizza = ViewBindings.findChildViewById(rootView, id);
      if (tvFreePizza == null) {
        break missingId;
      }

      id = R.id.tv_points;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      return new RowOrderTrackingCheesyRewardsBinding((ConstraintLayout) rootView, bottomText,
          actionButton, rewardAnimation, chevronBig, chevronSmall, arrowIcon, pizzaIcon,
          knowMoreText, ordersAwayText, binding_pointLayout, separator, subtitleText, titleText,
          freePizzaText, pointsText, button, cheesyRewardAnimation, ivPizza, knowMore, subtitle, title, tvFreePizza, tvPoints);
    }
    // The message carries the full resource name of the failed id, for example one ending in
    // id/bottomText when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
