/*
 * Binds an order-status banner whose root is a LinearLayout. The banner holds a card, a delivered
 * section, a Lottie animation, icons, several text views, a separator, a track arrow and an
 * included header. inflate creates the layout and passes it to bind, which finds each child by id,
 * in order, and stops at the first missing one with a NullPointerException naming it. The included
 * header is bound separately by ModuleCtaTitleBinding.bind, and moduleHeader stores the resulting
 * binding rather than a view.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.airbnb.lottie.LottieAnimationView;
import com.bralenor.srilanka.R;

public final class OrderStatusBannerBinding implements ViewBinding {
  /**
   * The root passed to bind, which getRoot exposes as a LinearLayout; the container field holds
   * the same object.
   */
  private final LinearLayout rootView;

  public final CardView cardViewOrderStatus;

  public final ConstraintLayout deliveredLayout;

  public final RelativeLayout imageOuter;

  public final LottieAnimationView lottieView;

  public final AppCompatImageView iv;

  public final AppCompatImageView nhIcon;

  public final LinearLayout container;

  /**
   * This is a nested binding over the included header, not a View; the header's views are reached
   * through this object.
   */
  public final ModuleCtaTitleBinding moduleHeader;

  public final CustomTextView needHelp;

  public final CustomTextView notDelivered;

  public final CustomTextView okayTv;

  public final CustomTextView orderDetailsTimeQuantity;

  public final CustomTextView orderReachesInTimeUnit;

  public final CustomTextView orderStatusHeading;

  public final View rightViewSeparator;

  public final RelativeLayout card;

  public final ImageView trackArrow;

  /**
   * Looked up with the same id as cardViewOrderStatus, so both fields refer to one view, typed
   * here as a plain View and there as a CardView.
   */
  public final View cardViewOrderstatus;

  private OrderStatusBannerBinding(LinearLayout rootView, CardView cardViewOrderStatus,
      ConstraintLayout deliveredLayout, RelativeLayout imageOuter, LottieAnimationView lottieView,
      AppCompatImageView iv, AppCompatImageView nhIcon, LinearLayout container,
      ModuleCtaTitleBinding moduleHeader, CustomTextView needHelp, CustomTextView notDelivered,
      CustomTextView okayTv, CustomTextView orderDetailsTimeQuantity,
      CustomTextView orderReachesInTimeUnit, CustomTextView orderStatusHeading,
      View rightViewSeparator, RelativeLayout card, ImageView trackArrow,
      View cardViewOrderstatus) {
    this.rootView = rootView;
    this.cardViewOrderStatus = cardViewOrderStatus;
    this.deliveredLayout = deliveredLayout;
    this.imageOuter = imageOuter;
    this.lottieView = lottieView;
    this.iv = iv;
    this.nhIcon = nhIcon;
    this.container = container;
    this.moduleHeader = moduleHeader;
    this.needHelp = needHelp;
    this.notDelivered = notDelivered;
    this.okayTv = okayTv;
    this.orderDetailsTimeQuantity = orderDetailsTimeQuantity;
    this.orderReachesInTimeUnit = orderReachesInTimeUnit;
    this.orderStatusHeading = orderStatusHeading;
    this.rightViewSeparator = rightViewSeparator;
    this.card = card;
    this.trackArrow = trackArrow;
    this.cardViewOrderstatus = cardViewOrderstatus;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static OrderStatusBannerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the banner's own LinearLayout, which bind
    // casts. addView is the only attach step, and a null parent with attachToParent true fails
    // there.
    View root = inflater.inflate(R.layout.order_status_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a LinearLayout. The container cast comes after the first six
   * lookups, so a root of the wrong type that has those children throws ClassCastException at that
   * cast.
   */
  public static OrderStatusBannerBinding bind(View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.card_view_orderstatus;
      CardView cardViewOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardViewOrderStatus == null) {
        break missingId;
      }

      id = R.id.delivered_layout;
      ConstraintLayout deliveredLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveredLayout == null) {
        break missingId;
      }

      id = R.id.image_outer;
      RelativeLayout imageOuter = ViewBindings.findChildViewById(rootView, id);
      if (imageOuter == null) {
        break missingId;
      }

      // The field is lottieView, but the id searched is imagevw_lottie, so a missing view is
      // reported under the id's name.
      id = R.id.imagevw_lottie;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.iv;
      AppCompatImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // nhIcon is found by R.id.ivNH.
      id = R.id.ivNH;
      AppCompatImageView nhIcon = ViewBindings.findChildViewById(rootView, id);
      if (nhIcon == null) {
        break missingId;
      }

      LinearLayout container = (LinearLayout) rootView;

      // Only the include's root is checked here. It is then handed to ModuleCtaTitleBinding.bind,
      // and anything thrown inside that call propagates straight out, not through the missing-id
      // message below.
      id = R.id.moduleHeader;
      View moduleHeader = ViewBindings.findChildViewById(rootView, id);
      if (moduleHeader == null) {
        break missingId;
      }
      // The constructor receives binding_moduleHeader, not the moduleHeader view.
      ModuleCtaTitleBinding binding_moduleHeader = ModuleCtaTitleBinding.bind(moduleHeader);

      id = R.id.need_help;
      CustomTextView needHelp = ViewBindings.findChildViewById(rootView, id);
      if (needHelp == null) {
        break missingId;
      }

      id = R.id.not_delivered;
      CustomTextView notDelivered = ViewBindings.findChildViewById(rootView, id);
      if (notDelivered == null) {
        break missingId;
      }

      id = R.id.okay_tv;
      CustomTextView okayTv = ViewBindings.findChildViewById(rootView, id);
      if (okayTv == null) {
        break missingId;
      }

      id = R.id.order_details_time_quantity;
      CustomTextView orderDetailsTimeQuantity = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsTimeQuantity == null) {
        break missingId;
      }

      id = R.id.order_reaches_in_time_unit;
      CustomTextView orderReachesInTimeUnit = ViewBindings.findChildViewById(rootView, id);
      if (orderReachesInTimeUnit == null) {
        break missingId;
      }

      id = R.id.order_status_heading;
      CustomTextView orderStatusHeading = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusHeading == null) {
        break missingId;
      }

      // The field rightViewSeparator is found by R.id.right_view_seprator.
      id = R.id.right_view_seprator;
      View rightViewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (rightViewSeparator == null) {
        break missingId;
      }

      // The field card is found by R.id.rlCard.
      id = R.id.rlCard;
      RelativeLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.track_arrow;
      ImageView trackArrow = ViewBindings.findChildViewById(rootView, id);
      if (trackArrow == null) {
        break missingId;
      }

      // This is a second lookup of card_view_orderstatus. The first lookup has already succeeded
      // on the same tree, so this check cannot be the one that reports it missing.
      id = R.id.card_view_orderstatus;
      View cardViewOrderstatus = ViewBindings.findChildViewById(rootView, id);
      if (cardViewOrderstatus == null) {
        break missingId;
      }

      return new OrderStatusBannerBinding((LinearLayout) rootView, cardViewOrderStatus,
          deliveredLayout, imageOuter, lottieView, iv, nhIcon, container, binding_moduleHeader,
          needHelp, notDelivered, okayTv, orderDetailsTimeQuantity, orderReachesInTimeUnit,
          orderStatusHeading, rightViewSeparator, card, trackArrow, cardViewOrderstatus);
    }
    // This line is reached only by break, so id is always set to a searched id when
    // getResourceName runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
