/*
 * Binds an order-history row whose root is a MaterialCardView, exposing its child views and two
 * nested bindings for included sub-layouts as fields. inflate builds the tree from the row layout
 * and passes it to bind. bind looks up each child in a fixed order, wraps included views through
 * their own bind, and throws on the first absent id. Otherwise bind builds the instance through
 * the private constructor, and getRoot and cardRoot both give back the root card.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.myorderhistory.OrderStatusTag;
import com.bralenor.srilanka.R;
import com.google.android.material.card.MaterialCardView;

public final class OrderHistoryRowBinding implements ViewBinding {
  /**
   * This is the same object as cardRoot, because bind passes the cast root view to both.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The field is typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View activeOrderStripe;

  @NonNull
  public final CustomTextView amount;

  @NonNull
  public final CustomTextView amountStatus;

  @NonNull
  public final CustomTextView btnReOrder;

  @NonNull
  public final CustomTextView btnTrackOrder;

  @NonNull
  public final RelativeLayout buttonLl;

  /**
   * This is a nested binding over the view found under csat_history_layout, created inside bind
   * before the later lookups run.
   */
  @NonNull
  public final CsatRatingBinding csatHistoryLayout;

  @NonNull
  public final CustomTextView dateTime;

  @NonNull
  public final ImageView ic;

  @NonNull
  public final CustomTextView irctcDeliveryMessage;

  @NonNull
  public final ConstraintLayout irctcOrderLayout;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineTop;

  @NonNull
  public final CustomTextView orderNo;

  /**
   * The generic lookup is assigned to this type, so a view of another class under this id fails
   * with ClassCastException inside bind.
   */
  @NonNull
  public final OrderStatusTag orderStatusTag;

  /**
   * This field is not looked up by id; bind fills it by casting the root view itself.
   */
  @NonNull
  public final MaterialCardView cardRoot;

  @NonNull
  public final SgClaimBinding sgOneClickLayout;

  @NonNull
  public final CustomTextView subTitle;

  @NonNull
  public final CustomTextView title;

  /**
   * The constructor is private, and bind calls it only after every lookup has returned a non-null
   * view.
   */
  private OrderHistoryRowBinding(@NonNull MaterialCardView rootView,
      @NonNull View activeOrderStripe, @NonNull CustomTextView amount,
      @NonNull CustomTextView amountStatus, @NonNull CustomTextView btnReOrder,
      @NonNull CustomTextView btnTrackOrder, @NonNull RelativeLayout buttonLl,
      @NonNull CsatRatingBinding csatHistoryLayout, @NonNull CustomTextView dateTime,
      @NonNull ImageView ic, @NonNull CustomTextView irctcDeliveryMessage,
      @NonNull ConstraintLayout irctcOrderLayout, @NonNull LinearLayout itemLayout,
      @NonNull View lineBottom, @NonNull View lineTop, @NonNull CustomTextView orderNo,
      @NonNull OrderStatusTag orderStatusTag, @NonNull MaterialCardView cardRoot,
      @NonNull SgClaimBinding sgOneClickLayout, @NonNull CustomTextView subTitle,
      @NonNull CustomTextView title) {
    this.rootView = rootView;
    this.activeOrderStripe = activeOrderStripe;
    this.amount = amount;
    this.amountStatus = amountStatus;
    this.btnReOrder = btnReOrder;
    this.btnTrackOrder = btnTrackOrder;
    this.buttonLl = buttonLl;
    this.csatHistoryLayout = csatHistoryLayout;
    this.dateTime = dateTime;
    this.ic = ic;
    this.irctcDeliveryMessage = irctcDeliveryMessage;
    this.irctcOrderLayout = irctcOrderLayout;
    this.itemLayout = itemLayout;
    this.lineBottom = lineBottom;
    this.lineTop = lineTop;
    this.orderNo = orderNo;
    this.orderStatusTag = orderStatusTag;
    this.cardRoot = cardRoot;
    this.sgOneClickLayout = sgOneClickLayout;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderHistoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout parameters without attaching the view, and the
    // explicit addView below handles attaching.
    View root = inflater.inflate(R.layout.my_order_history_row, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderHistoryRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // id always holds the last id tried, so after a break the code below the block names the
    // absent view.
    missingId: {
      id = R.id.active_order_stripe;
      View activeOrderStripe = ViewBindings.findChildViewById(rootView, id);
      if (activeOrderStripe == null) {
        break missingId;
      }

      id = R.id.amount;
      CustomTextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amount_status;
      CustomTextView amountStatus = ViewBindings.findChildViewById(rootView, id);
      if (amountStatus == null) {
        break missingId;
      }

      id = R.id.btn_re_order;
      CustomTextView btnReOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnReOrder == null) {
        break missingId;
      }

      id = R.id.btn_track_order;
      CustomTextView btnTrackOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnTrackOrder == null) {
        break missingId;
      }

      id = R.id.button_ll;
      RelativeLayout buttonLl = ViewBindings.findChildViewById(rootView, id);
      if (buttonLl == null) {
        break missingId;
      }

      id = R.id.csat_history_layout;
      // The view is kept as a plain View here and wrapped by its own binding in the next step.
      View csatHistoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (csatHistoryLayout == null) {
        break missingId;
      }
      // The nested bind runs before date_time and the later ids are checked, so any exception it
      // throws propagates first.
      CsatRatingBinding binding_csatHistoryLayout = CsatRatingBinding.bind(csatHistoryLayout);

      id = R.id.date_time;
      CustomTextView dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.ic;
      ImageView ic = ViewBindings.findChildViewById(rootView, id);
      if (ic == null) {
        break missingId;
      }

      id = R.id.irctc_delivery_message;
      CustomTextView irctcDeliveryMessage = ViewBindings.findChildViewById(rootView, id);
      if (irctcDeliveryMessage == null) {
        break missingId;
      }

      id = R.id.irctc_order_layout;
      ConstraintLayout irctcOrderLayout = ViewBindings.findChildViewById(rootView, id);
      if (irctcOrderLayout == null) {
        break missingId;
      }

      id = R.id.item_layout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.line_top;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.order_no;
      CustomTextView orderNo = ViewBindings.findChildViewById(rootView, id);
      if (orderNo == null) {
        break missingId;
      }

      id = R.id.order_status_tag;
      OrderStatusTag orderStatusTag = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusTag == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a MaterialCardView throws
      // ClassCastException only after the sixteen earlier lookups have succeeded.
      MaterialCardView cardRoot = (MaterialCardView) rootView;

      id = R.id.sg_one_click_layout;
      View sgOneClickLayout = ViewBindings.findChildViewById(rootView, id);
      if (sgOneClickLayout == null) {
        break missingId;
      }
      // This is the second nested binding, wrapping the view found under sg_one_click_layout.
      SgClaimBinding binding_sgOneClickLayout = SgClaimBinding.bind(sgOneClickLayout);

      id = R.id.sub_title;
      CustomTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // This id constant comes from com.facebook.R rather than the app's R class, so the lookup
      // matches whatever view here carries that integer id.
      id = com.facebook.R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast of rootView repeats the one made for cardRoot, which already succeeded if
      // execution reaches this point.
      return new OrderHistoryRowBinding((MaterialCardView) rootView, activeOrderStripe, amount,
          amountStatus, btnReOrder, btnTrackOrder, buttonLl, binding_csatHistoryLayout, dateTime, ic,
          irctcDeliveryMessage, irctcOrderLayout, itemLayout, lineBottom, lineTop, orderNo,
          orderStatusTag, cardRoot, binding_sgOneClickLayout, subTitle, title);
    }
    // Example: if every view up to sub_title is found and title is not, id holds the title id and
    // the message names that entry. The error path is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
