/*
 * Wraps the inflated activity_order_status view tree so callers reach its views through typed
 * final fields instead of repeated findViewById calls. inflate builds the tree and hands it to
 * bind. Only bind creates an instance: it looks up each required view under the root in a fixed
 * order, and it wraps seven of the found views in their own binding classes. It fails with a
 * NullPointerException naming the first id it cannot find. The constructor is private and bind
 * checks every lookup before constructing, so a returned binding never holds a null field.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityOrderStatusBinding implements ViewBinding {
  /**
   * Root of the tree, exposed through getRoot. bind casts the view it receives to RelativeLayout,
   * so a root of any other type fails with a ClassCastException.
   */
  private final RelativeLayout rootView;

  public final AppBarLayout appBarLayout;

  public final CardView cvPotpOffer;

  public final View extraSpace;

  public final CustomTextView framePizzaCount;

  public final FrameLayout framePizzaIcon;

  /**
   * Holds the binding that bind builds from the view with this id, not the view itself. The
   * payment info, cart summary, not-delivered, order status, rating bar and toolbar holders below
   * follow the same pattern, and the views inside them are reached through these nested bindings.
   */
  public final ZeroArgoBinding fullProtectionLayoutHolder;

  public final CustomTextView goToHomeBtn;

  public final View horrzenLine;

  public final PaymentInfoBinding itemOrderStatusCancelCard;

  public final ImageView ivArrowToNavigate;

  public final ImageView ivLoyaltyPotpOffer;

  public final LinearLayout llFloatingOffer;

  public final FrameLayout mapContainer;

  public final WebView mapWebView;

  public final CartSummaryBinding orderBillStatusCard;

  public final NotDeliveredBinding orderDeliveredLayoutHolder;

  public final CardView orderStatusCard;

  public final OrderStatusCancelBinding orderStatusLayout;

  public final LinearLayout parentInsideScrollView;

  public final LinearLayoutCompat parentRelativeLayoutPotp;

  public final CustomTextView potpEarnedPoints;

  public final CustomTextView potpEarnedPointsAwayText;

  public final CustomTextView potpPointGreyText;

  public final CustomTextView potpPointsCount;

  public final CustomTextView potpWillCreditPointText;

  public final RatingBarLayoutBinding ratingBarHolder;

  public final CardView requestCancelOrderCard;

  public final RelativeLayout rlImagePotp;

  public final RelativeLayout rlPotpPoint;

  public final NestedScrollView scrollView;

  public final TextView termAndConditionsText;

  public final View termsAndConditionsDivider;

  public final HelpToolbarBinding toolbarHolder;

  public final View viewLine;

  /**
   * Private, so an instance exists only after bind has found every view. It only stores its
   * arguments, so their order must match the call in bind exactly. Several arguments share a type
   * (CustomTextView, CardView, View), so a swapped pair would still compile and would bind the
   * wrong view to a field.
   */
  private ActivityOrderStatusBinding(RelativeLayout rootView, AppBarLayout appBarLayout,
      CardView cvPotpOffer, View extraSpace, CustomTextView framePizzaCount,
      FrameLayout framePizzaIcon, ZeroArgoBinding fullProtectionLayoutHolder,
      CustomTextView goToHomeBtn, View horrzenLine, PaymentInfoBinding itemOrderStatusCancelCard,
      ImageView ivArrowToNavigate, ImageView ivLoyaltyPotpOffer, LinearLayout llFloatingOffer,
      FrameLayout mapContainer, WebView mapWebView, CartSummaryBinding orderBillStatusCard,
      NotDeliveredBinding orderDeliveredLayoutHolder, CardView orderStatusCard,
      OrderStatusCancelBinding orderStatusLayout, LinearLayout parentInsideScrollView,
      LinearLayoutCompat parentRelativeLayoutPotp, CustomTextView potpEarnedPoints,
      CustomTextView potpEarnedPointsAwayText, CustomTextView potpPointGreyText,
      CustomTextView potpPointsCount, CustomTextView potpWillCreditPointText,
      RatingBarLayoutBinding ratingBarHolder, CardView requestCancelOrderCard,
      RelativeLayout rlImagePotp, RelativeLayout rlPotpPoint, NestedScrollView scrollView,
      TextView termAndConditionsText, View termsAndConditionsDivider,
      HelpToolbarBinding toolbarHolder, View viewLine) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cvPotpOffer = cvPotpOffer;
    this.extraSpace = extraSpace;
    this.framePizzaCount = framePizzaCount;
    this.framePizzaIcon = framePizzaIcon;
    this.fullProtectionLayoutHolder = fullProtectionLayoutHolder;
    this.goToHomeBtn = goToHomeBtn;
    this.horrzenLine = horrzenLine;
    this.itemOrderStatusCancelCard = itemOrderStatusCancelCard;
    this.ivArrowToNavigate = ivArrowToNavigate;
    this.ivLoyaltyPotpOffer = ivLoyaltyPotpOffer;
    this.llFloatingOffer = llFloatingOffer;
    this.mapContainer = mapContainer;
    this.mapWebView = mapWebView;
    this.orderBillStatusCard = orderBillStatusCard;
    this.orderDeliveredLayoutHolder = orderDeliveredLayoutHolder;
    this.orderStatusCard = orderStatusCard;
    this.orderStatusLayout = orderStatusLayout;
    this.parentInsideScrollView = parentInsideScrollView;
    this.parentRelativeLayoutPotp = parentRelativeLayoutPotp;
    this.potpEarnedPoints = potpEarnedPoints;
    this.potpEarnedPointsAwayText = potpEarnedPointsAwayText;
    this.potpPointGreyText = potpPointGreyText;
    this.potpPointsCount = potpPointsCount;
    this.potpWillCreditPointText = potpWillCreditPointText;
    this.ratingBarHolder = ratingBarHolder;
    this.requestCancelOrderCard = requestCancelOrderCard;
    this.rlImagePotp = rlImagePotp;
    this.rlPotpPoint = rlPotpPoint;
    this.scrollView = scrollView;
    this.termAndConditionsText = termAndConditionsText;
    this.termsAndConditionsDivider = termsAndConditionsDivider;
    this.toolbarHolder = toolbarHolder;
    this.viewLine = viewLine;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. Because no parent is given, LayoutInflater
   * builds no parent layout params from the root's layout_ attributes.
   */
  public static ActivityOrderStatusBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityOrderStatusBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always passes attachToRoot as false, even when the caller asks to attach. A non-null parent
    // then only supplies layout params. This keeps the inflated root, rather than the parent that
    // attachToRoot true would return, as the view handed to bind.
    View root = inflater.inflate(R.layout.activity_order_status, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any already-inflated tree. Each lookup uses ViewBindings.findChildViewById, which
   * searches the descendants of rootView. The first null result breaks out of the labeled block
   * with id still set to the id that failed, so lookup order decides which missing id is reported.
   */
  public static ActivityOrderStatusBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The labeled block is the single exit for every missing view. A successful pass always
    // returns from inside it, so the code after the block runs only after a break.
    missingId: {
      id = R.id.appBar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cv_potp_offer;
      CardView cvPotpOffer = ViewBindings.findChildViewById(rootView, id);
      if (cvPotpOffer == null) {
        break missingId;
      }

      id = R.id.extraSpace;
      View extraSpace = ViewBindings.findChildViewById(rootView, id);
      if (extraSpace == null) {
        break missingId;
      }

      id = R.id.frame_pizza_count;
      CustomTextView framePizzaCount = ViewBindings.findChildViewById(rootView, id);
      if (framePizzaCount == null) {
        break missingId;
      }

      id = R.id.frame_pizza_icon;
      FrameLayout framePizzaIcon = ViewBindings.findChildViewById(rootView, id);
      if (framePizzaIcon == null) {
        break missingId;
      }

      id = R.id.fullProtectionLayoutHolder;
      View fullProtectionLayoutHolder = ViewBindings.findChildViewById(rootView, id);
      if (fullProtectionLayoutHolder == null) {
        break missingId;
      }
      // The nested binding is built as soon as its holder is found, before later ids are checked.
      // Any exception from ZeroArgoBinding.bind propagates out of this method unchanged and is
      // raised before a later missing id here could be reported.
      ZeroArgoBinding binding_fullProtectionLayoutHolder = ZeroArgoBinding.bind(fullProtectionLayoutHolder);

      id = R.id.goToHomeBtn;
      CustomTextView goToHomeBtn = ViewBindings.findChildViewById(rootView, id);
      if (goToHomeBtn == null) {
        break missingId;
      }

      id = R.id.horrzen_line;
      View horrzenLine = ViewBindings.findChildViewById(rootView, id);
      if (horrzenLine == null) {
        break missingId;
      }

      id = R.id.item_order_status_cancel_card;
      View itemOrderStatusCancelCard = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderStatusCancelCard == null) {
        break missingId;
      }
      PaymentInfoBinding binding_itemOrderStatusCancelCard = PaymentInfoBinding.bind(itemOrderStatusCancelCard);

      id = R.id.iv_arrow_to_navigate;
      ImageView ivArrowToNavigate = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowToNavigate == null) {
        break missingId;
      }

      id = R.id.iv_loyalty_potp_offer;
      ImageView ivLoyaltyPotpOffer = ViewBindings.findChildViewById(rootView, id);
      if (ivLoyaltyPotpOffer == null) {
        break missingId;
      }

      id = R.id.ll_floating_offer;
      LinearLayout llFloatingOffer = ViewBindings.findChildViewById(rootView, id);
      if (llFloatingOffer == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.mapWebView;
      WebView mapWebView = ViewBindings.findChildViewById(rootView, id);
      if (mapWebView == null) {
        break missingId;
      }

      id = R.id.orderBillStatusCard;
      View orderBillStatusCard = ViewBindings.findChildViewById(rootView, id);
      if (orderBillStatusCard == null) {
        break missingId;
      }
      CartSummaryBinding binding_orderBillStatusCard = CartSummaryBinding.bind(orderBillStatusCard);

      id = R.id.orderDeliveredLayoutHolder;
      View orderDeliveredLayoutHolder = ViewBindings.findChildViewById(rootView, id);
      if (orderDeliveredLayoutHolder == null) {
        break missingId;
      }
      NotDeliveredBinding binding_orderDeliveredLayoutHolder = NotDeliveredBinding.bind(orderDeliveredLayoutHolder);

      id = R.id.orderStatusCard;
      CardView orderStatusCard = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusCard == null) {
        break missingId;
      }

      id = R.id.orderStatusLayout;
      View orderStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusLayout == null) {
        break missingId;
      }
      OrderStatusCancelBinding binding_orderStatusLayout = OrderStatusCancelBinding.bind(orderStatusLayout);

      id = R.id.parentInsideScrollView;
      LinearLayout parentInsideScrollView = ViewBindings.findChildViewById(rootView, id);
      if (parentInsideScrollView == null) {
        break missingId;
      }

      id = R.id.parent_relative_layout_potp;
      LinearLayoutCompat parentRelativeLayoutPotp = ViewBindings.findChildViewById(rootView, id);
      if (parentRelativeLayoutPotp == null) {
        break missingId;
      }

      id = R.id.potp_earned_points;
      CustomTextView potpEarnedPoints = ViewBindings.findChildViewById(rootView, id);
      if (potpEarnedPoints == null) {
        break missingId;
      }

      id = R.id.potp_earned_points_away_text;
      CustomTextView potpEarnedPointsAwayText = ViewBindings.findChildViewById(rootView, id);
      if (potpEarnedPointsAwayText == null) {
        break missingId;
      }

      id = R.id.potp_point_grey_text;
      CustomTextView potpPointGreyText = ViewBindings.findChildViewById(rootView, id);
      if (potpPointGreyText == null) {
        break missingId;
      }

      id = R.id.potp_points_count;
      CustomTextView potpPointsCount = ViewBindings.findChildViewById(rootView, id);
      if (potpPointsCount == null) {
        break missingId;
      }

      id = R.id.potp_will_credit_point_text;
      CustomTextView potpWillCreditPointText = ViewBindings.findChildViewById(rootView, id);
      if (potpWillCreditPointText == null) {
        break missingId;
      }

      id = R.id.ratingBarHolder;
      View ratingBarHolder = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarHolder == null) {
        break missingId;
      }
      RatingBarLayoutBinding binding_ratingBarHolder = RatingBarLayoutBinding.bind(ratingBarHolder);

      id = R.id.requestCancelOrderCard;
      CardView requestCancelOrderCard = ViewBindings.findChildViewById(rootView, id);
      if (requestCancelOrderCard == null) {
        break missingId;
      }

      id = R.id.rl_image_potp;
      RelativeLayout rlImagePotp = ViewBindings.findChildViewById(rootView, id);
      if (rlImagePotp == null) {
        break missingId;
      }

      id = R.id.rl_potp_point;
      RelativeLayout rlPotpPoint = ViewBindings.findChildViewById(rootView, id);
      if (rlPotpPoint == null) {
        break missingId;
      }

      // This id is read from the com.facebook.R class rather than the app's R. The lookup matches
      // whatever int that class holds for scrollView, and an error message would report the name
      // resolved from that int.
      id = com.facebook.R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.termAndConditionsText;
      TextView termAndConditionsText = ViewBindings.findChildViewById(rootView, id);
      if (termAndConditionsText == null) {
        break missingId;
      }

      id = R.id.termsAndConditionsDivider;
      View termsAndConditionsDivider = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsDivider == null) {
        break missingId;
      }

      id = R.id.toolbarHolder;
      View toolbarHolder = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHolder == null) {
        break missingId;
      }
      HelpToolbarBinding binding_toolbarHolder = HelpToolbarBinding.bind(toolbarHolder);

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The cast of rootView to
      // RelativeLayout happens here, after all lookups have passed.
      return new ActivityOrderStatusBinding((RelativeLayout) rootView, appBarLayout, cvPotpOffer,
          extraSpace, framePizzaCount, framePizzaIcon, binding_fullProtectionLayoutHolder,
          goToHomeBtn, horrzenLine, binding_itemOrderStatusCancelCard, ivArrowToNavigate,
          ivLoyaltyPotpOffer, llFloatingOffer, mapContainer, mapWebView, binding_orderBillStatusCard,
          binding_orderDeliveredLayoutHolder, orderStatusCard, binding_orderStatusLayout,
          parentInsideScrollView, parentRelativeLayoutPotp, potpEarnedPoints,
          potpEarnedPointsAwayText, potpPointGreyText, potpPointsCount, potpWillCreditPointText,
          binding_ratingBarHolder, requestCancelOrderCard, rlImagePotp, rlPotpPoint, scrollView,
          termAndConditionsText, termsAndConditionsDivider, binding_toolbarHolder, viewLine);
    }
    // Converts the int id into its full resource name, of the form package:id/entry. For example,
    // if every view before mapWebView is present but mapWebView is absent, the block breaks with
    // id equal to R.id.mapWebView, and the message ends in id/mapWebView. getResourceName throws
    // Resources.NotFoundException if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The readable name goes into the exception, so a crash points at the layout id rather than at
    // a later use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
