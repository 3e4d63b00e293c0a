/*
 * Gives typed access to the views of my_order_detail_layout: a ConstraintLayout root holding a
 * toolbar, buttons, plain views and many included cards. inflate builds the layout and forwards
 * its root to bind. bind finds each required child by id, turns each included card into its own
 * binding by calling that binding's bind, and throws at the first child that is absent. When all
 * are found, the private constructor stores them, so every field of a returned instance refers to
 * a found view or to a binding built from one. Some ids are looked up twice, and the bottom and
 * top ids come from a library R class instead of the app's R.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomButton;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.customviews.languagecustom.CustomToolBar;
import com.bralenor.srilanka.R;
import androidx.appcompat.widget.Toolbar;

public final class MyOrderDetailBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final OrderDeliveryInfoBinding advanceOrderCard;

  /**
   * Found through com.facebook.R.id.bottom rather than the app R class; findChildViewById compares
   * this int with the view ids, so the child must carry exactly this id.
   */
  public final View bottom;

  public final ConstraintLayout bottomLayout;

  public final OrderAddressBinding deliveryAddressDetailsCard;

  public final DownloadBillBinding downloadBillFavouriteCard;

  public final CustomTextView helpButton;

  public final View mainShadowTop;

  public final View myParentTop;

  public final MessageCardBinding orderDiscountCard;

  public final OrderSummaryBinding orderItemDetailCard;

  public final OrderStatusCardBinding orderStatusCard;

  public final CustomButton reOrderButton;

  public final LinearLayout refundCardContainer;

  public final CustomToolBar toolbar;

  public final View top;

  public final TrainDetailsBinding trainDetailCard;

  public final View cancelBtn;

  /**
   * Bound from the same download_bill_favourite_card view as downloadBillFavouriteCard, but
   * through a second DownloadBillBinding instance over that one view.
   */
  public final DownloadBillBinding favouriteSection;

  /**
   * Found with re_order_btn, the same id as reOrderButton, so it is that same button typed as a
   * plain View.
   */
  public final View reOrderBtn;

  /**
   * An AppCompat Toolbar found through toolbar_layout, separate from the CustomToolBar held in
   * toolbar.
   */
  public final Toolbar toolbarLayout;

  public final DiscountConBinding discountCon;

  public final IrctcOrderDetailsRootBinding irctcOrderDetailsRoot;

  public final OngoingOrderContainerBinding ongoingOrderContainer;

  public final OrderDetailsContainerBinding orderDetailsContainer;

  public final OrderStatusContainerBinding orderStatusContainer;

  public final OrderTypeContainerBinding orderTypeContainer;

  /**
   * Private, so instances come only from bind after every view and nested binding has been
   * obtained.
   */
  private MyOrderDetailBinding(ConstraintLayout rootView,
      OrderDeliveryInfoBinding advanceOrderCard, View bottom,
      ConstraintLayout bottomLayout,
      OrderAddressBinding deliveryAddressDetailsCard,
      DownloadBillBinding downloadBillFavouriteCard,
      CustomTextView helpButton, View mainShadowTop,
      View myParentTop, MessageCardBinding orderDiscountCard,
      OrderSummaryBinding orderItemDetailCard,
      OrderStatusCardBinding orderStatusCard, CustomButton reOrderButton,
      LinearLayout refundCardContainer, CustomToolBar toolbar,
      View top, TrainDetailsBinding trainDetailCard,
      View cancelBtn,
      DownloadBillBinding favouriteSection,
      View reOrderBtn,
      Toolbar toolbarLayout,
      DiscountConBinding discountCon,
      IrctcOrderDetailsRootBinding irctcOrderDetailsRoot,
      OngoingOrderContainerBinding ongoingOrderContainer,
      OrderDetailsContainerBinding orderDetailsContainer,
      OrderStatusContainerBinding orderStatusContainer,
      OrderTypeContainerBinding orderTypeContainer) {
    this.rootView = rootView;
    this.advanceOrderCard = advanceOrderCard;
    this.bottom = bottom;
    this.bottomLayout = bottomLayout;
    this.deliveryAddressDetailsCard = deliveryAddressDetailsCard;
    this.downloadBillFavouriteCard = downloadBillFavouriteCard;
    this.helpButton = helpButton;
    this.mainShadowTop = mainShadowTop;
    this.myParentTop = myParentTop;
    this.orderDiscountCard = orderDiscountCard;
    this.orderItemDetailCard = orderItemDetailCard;
    this.orderStatusCard = orderStatusCard;
    this.reOrderButton = reOrderButton;
    this.refundCardContainer = refundCardContainer;
    this.toolbar = toolbar;
    this.top = top;
    this.trainDetailCard = trainDetailCard;
    this.cancelBtn = cancelBtn;
    this.favouriteSection = favouriteSection;
    this.reOrderBtn = reOrderBtn;
    this.toolbarLayout = toolbarLayout;
    this.discountCon = discountCon;
    this.irctcOrderDetailsRoot = irctcOrderDetailsRoot;
    this.ongoingOrderContainer = ongoingOrderContainer;
    this.orderDetailsContainer = orderDetailsContainer;
    this.orderStatusContainer = orderStatusContainer;
    this.orderTypeContainer = orderTypeContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a parent.
   */
  public static MyOrderDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false so the inflater returns the layout root that bind needs; when
   * attachToParent is true the root is added to parent afterwards, which requires parent to be
   * non-null.
   */
  public static MyOrderDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_order_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each included card is bound as soon as its view is found, before the next lookup, so nested
   * binds run in the same order as the lookups here. Example: if order_item_detail_card is absent,
   * the bindings for advance_order_card, delivery_address_details_card,
   * download_bill_favourite_card and order_discount_card have already been built, and they are
   * discarded when the exception is thrown.
   */
  public static MyOrderDetailBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.advance_order_card;
      View advanceOrderCard = ViewBindings.findChildViewById(rootView, id);
      if (advanceOrderCard == null) {
        break missingId;
      }
      OrderDeliveryInfoBinding binding_advanceOrderCard = OrderDeliveryInfoBinding.bind(advanceOrderCard);

      // bottom and top are looked up with ids from the library R class, not the app's R, unlike
      // the other lookups here.
      id = com.facebook.R.id.bottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.delivery_address_details_card;
      View deliveryAddressDetailsCard = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressDetailsCard == null) {
        break missingId;
      }
      OrderAddressBinding binding_deliveryAddressDetailsCard = OrderAddressBinding.bind(deliveryAddressDetailsCard);

      id = R.id.download_bill_favourite_card;
      View downloadBillFavouriteCard = ViewBindings.findChildViewById(rootView, id);
      if (downloadBillFavouriteCard == null) {
        break missingId;
      }
      DownloadBillBinding binding_downloadBillFavouriteCard = DownloadBillBinding.bind(downloadBillFavouriteCard);

      id = R.id.help_btn;
      CustomTextView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.main_shadow_top;
      View mainShadowTop = ViewBindings.findChildViewById(rootView, id);
      if (mainShadowTop == null) {
        break missingId;
      }

      id = R.id.my_parent_top;
      View myParentTop = ViewBindings.findChildViewById(rootView, id);
      if (myParentTop == null) {
        break missingId;
      }

      id = R.id.order_discount_card;
      View orderDiscountCard = ViewBindings.findChildViewById(rootView, id);
      if (orderDiscountCard == null) {
        break missingId;
      }
      MessageCardBinding binding_orderDiscountCard = MessageCardBinding.bind(orderDiscountCard);

      id = R.id.order_item_detail_card;
      View orderItemDetailCard = ViewBindings.findChildViewById(rootView, id);
      if (orderItemDetailCard == null) {
        break missingId;
      }
      OrderSummaryBinding binding_orderItemDetailCard = OrderSummaryBinding.bind(orderItemDetailCard);

      id = R.id.order_status_card;
      View orderStatusCard = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusCard == null) {
        break missingId;
      }
      OrderStatusCardBinding binding_orderStatusCard = OrderStatusCardBinding.bind(orderStatusCard);

      id = R.id.re_order_btn;
      CustomButton reOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (reOrderButton == null) {
        break missingId;
      }

      id = R.id.refund_card_container;
      LinearLayout refundCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (refundCardContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Like bottom, the top id is resolved through the library R class.
      id = com.facebook.R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.train_detail_card;
      View trainDetailCard = ViewBindings.findChildViewById(rootView, id);
      if (trainDetailCard == null) {
        break missingId;
      }
      TrainDetailsBinding binding_trainDetailCard = TrainDetailsBinding.bind(trainDetailCard);

      id = R.id.cancel_btn;
      View cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      // Second lookup of download_bill_favourite_card; it cannot fail here because the same search
      // already succeeded, and it produces a second DownloadBillBinding over the same view.
      id = R.id.download_bill_favourite_card;
      View favouriteSection = ViewBindings.findChildViewById(rootView, id);
      if (favouriteSection == null) {
        break missingId;
      }
      DownloadBillBinding binding_favouriteSection = DownloadBillBinding.bind(favouriteSection);

      // Repeats the re_order_btn lookup and returns the button already stored as reOrderButton.
      id = R.id.re_order_btn;
      View reOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (reOrderBtn == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      Toolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.discount_con;
      View discountCon = ViewBindings.findChildViewById(rootView, id);
      if (discountCon == null) {
        break missingId;
      }
      DiscountConBinding binding_discountCon = DiscountConBinding.bind(discountCon);

      id = R.id.irctc_order_details_root;
      View irctcOrderDetailsRoot = ViewBindings.findChildViewById(rootView, id);
      if (irctcOrderDetailsRoot == null) {
        break missingId;
      }
      IrctcOrderDetailsRootBinding binding_irctcOrderDetailsRoot = IrctcOrderDetailsRootBinding.bind(irctcOrderDetailsRoot);

      id = R.id.ongoing_order_container;
      View ongoingOrderContainer = ViewBindings.findChildViewById(rootView, id);
      if (ongoingOrderContainer == null) {
        break missingId;
      }
      OngoingOrderContainerBinding binding_ongoingOrderContainer = OngoingOrderContainerBinding.bind(ongoingOrderContainer);

      id = R.id.order_details_container;
      View orderDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsContainer == null) {
        break missingId;
      }
      OrderDetailsContainerBinding binding_orderDetailsContainer = OrderDetailsContainerBinding.bind(orderDetailsContainer);

      id = R.id.order_status_container;
      View orderStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusContainer == null) {
        break missingId;
      }
      OrderStatusContainerBinding binding_orderStatusContainer = OrderStatusContainerBinding.bind(orderStatusContainer);

      id = R.id.order_type_container;
      View orderTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderTypeContainer == null) {
        break missingId;
      }
      OrderTypeContainerBinding binding_orderTypeContainer = OrderTypeContainerBinding.bind(orderTypeContainer);

      // The cast requires the root to be a ConstraintLayout; any other root throws
      // ClassCastException after all lookups and nested binds have run.
      return new MyOrderDetailBinding((ConstraintLayout) rootView, binding_advanceOrderCard, bottom,
          bottomLayout, binding_deliveryAddressDetailsCard, binding_downloadBillFavouriteCard,
          helpButton, mainShadowTop, myParentTop, binding_orderDiscountCard,
          binding_orderItemDetailCard, binding_orderStatusCard, reOrderButton, refundCardContainer,
          toolbar, top, binding_trainDetailCard, cancelBtn, binding_favouriteSection, reOrderBtn, toolbarLayout, binding_discountCon, binding_irctcOrderDetailsRoot, binding_ongoingOrderContainer, binding_orderDetailsContainer, binding_orderStatusContainer, binding_orderTypeContainer);
    }
    // Reached only through a break, with id still holding the lookup that returned null, so the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
