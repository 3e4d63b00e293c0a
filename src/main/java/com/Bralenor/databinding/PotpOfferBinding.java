/*
 * Holds typed references to the views of the POTP loyalty offer card, whose CardView root doubles
 * as cardContainer. There is no inflate method here, so callers must inflate the card themselves
 * and pass its root to bind. bind looks up 24 child views one at a time in a fixed order and
 * builds the holder only if every lookup succeeds; otherwise it throws a NullPointerException
 * naming the first missing ID. Two IDs are each looked up twice, so arrowToNavigate and
 * ivArrowToNavigate share one view, as do pizzaFreeSelectText and pizzaFreeSelectTv; the second
 * field of each pair is typed only as View.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import android.widget.TextView;

/**
 * View binding for the POTP loyalty offer card.
 */
public final class PotpOfferBinding implements ViewBinding {
  /**
   * The top-level CardView that getRoot returns; bind assigns the same object to cardContainer.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Not looked up by ID: bind casts the root and stores it here, so this field and getRoot()
   * return the same view.
   */
  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final CustomTextView pizzaCountText;

  @NonNull
  public final FrameLayout pizzaIconFrame;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ImageView arrowToNavigate;

  @NonNull
  public final ImageView loyaltyOfferImage;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final CustomTextView pizzaFreeSelectText;

  @NonNull
  public final RelativeLayout placeOrderHyperlink;

  @NonNull
  public final CustomTextView placeOrderEarnText;

  @NonNull
  public final CustomTextView earnedPointsText;

  @NonNull
  public final CustomTextView pointGreyText;

  @NonNull
  public final CustomTextView pointsCountText;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final RelativeLayout pointLayout;

  @NonNull
  public final View endLineView;

  @NonNull
  public final View lineView;

  /**
   * Typed as plain View, so callers must cast it themselves before using any subclass methods.
   */
  @NonNull
  public final View cvAfterPotpOffer;

  @NonNull
  public final TextView freeItemsCount;

  @NonNull
  public final ImageView imgReward;

  /**
   * Filled from iv_arrow_to_navigate, the same ID as arrowToNavigate, so both fields hold one
   * view; this one offers only View methods.
   */
  @NonNull
  public final View ivArrowToNavigate;

  /**
   * Filled from pizza_free_select_tv, the same ID as pizzaFreeSelectText, so both fields refer to
   * one view.
   */
  @NonNull
  public final View pizzaFreeSelectTv;

  @NonNull
  public final TextView pointsText;

  @NonNull
  public final TextView redeemText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every parameter.
   */
  private PotpOfferBinding(@NonNull CardView rootView, @NonNull CardView cardContainer,
      @NonNull CustomTextView pizzaCountText, @NonNull FrameLayout pizzaIconFrame,
      @NonNull AppCompatImageView icon, @NonNull ImageView arrowToNavigate,
      @NonNull ImageView loyaltyOfferImage, @NonNull LinearLayout parentLayout,
      @NonNull CustomTextView pizzaFreeSelectText, @NonNull RelativeLayout placeOrderHyperlink,
      @NonNull CustomTextView placeOrderEarnText, @NonNull CustomTextView earnedPointsText,
      @NonNull CustomTextView pointGreyText, @NonNull CustomTextView pointsCountText,
      @NonNull RelativeLayout imageLayout, @NonNull RelativeLayout pointLayout,
      @NonNull View endLineView, @NonNull View lineView,
      @NonNull View cvAfterPotpOffer,
      @NonNull TextView freeItemsCount,
      @NonNull ImageView imgReward,
      @NonNull View ivArrowToNavigate,
      @NonNull View pizzaFreeSelectTv,
      @NonNull TextView pointsText,
      @NonNull TextView redeemText,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.pizzaCountText = pizzaCountText;
    this.pizzaIconFrame = pizzaIconFrame;
    this.icon = icon;
    this.arrowToNavigate = arrowToNavigate;
    this.loyaltyOfferImage = loyaltyOfferImage;
    this.parentLayout = parentLayout;
    this.pizzaFreeSelectText = pizzaFreeSelectText;
    this.placeOrderHyperlink = placeOrderHyperlink;
    this.placeOrderEarnText = placeOrderEarnText;
    this.earnedPointsText = earnedPointsText;
    this.pointGreyText = pointGreyText;
    this.pointsCountText = pointsCountText;
    this.imageLayout = imageLayout;
    this.pointLayout = pointLayout;
    this.endLineView = endLineView;
    this.lineView = lineView;
    this.cvAfterPotpOffer = cvAfterPotpOffer;
    this.freeItemsCount = freeItemsCount;
    this.imgReward = imgReward;
    this.ivArrowToNavigate = ivArrowToNavigate;
    this.pizzaFreeSelectTv = pizzaFreeSelectTv;
    this.pointsText = pointsText;
    this.redeemText = redeemText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * The passed view must be the CardView root of the card layout; any other root class throws
   * ClassCastException on the first line of the block.
   */
  @NonNull
  public static PotpOfferBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than searched for, because findChildViewById looks only at the
      // root's children.
      CardView cardContainer = (CardView) rootView;
      id = R.id.frame_pizza_count;
      // Each lookup result is cast to the declared local type on assignment, so a view of another
      // class under the ID throws ClassCastException rather than reaching the null check.
      CustomTextView pizzaCountText = ViewBindings.findChildViewById(rootView, id);
      if (pizzaCountText == null) {
        break missingId;
      }
      id = R.id.frame_pizza_icon;
      FrameLayout pizzaIconFrame = ViewBindings.findChildViewById(rootView, id);
      if (pizzaIconFrame == null) {
        break missingId;
      }
      id = R.id.iv;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.iv_arrow_to_navigate;
      ImageView arrowToNavigate = ViewBindings.findChildViewById(rootView, id);
      if (arrowToNavigate == null) {
        break missingId;
      }
      id = R.id.iv_loyalty_potp_offer;
      ImageView loyaltyOfferImage = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyOfferImage == null) {
        break missingId;
      }
      // Stored as a LinearLayout, so the view with this ID must be a LinearLayout or a subclass of
      // it.
      id = R.id.parent_relative_layout_potp;
      LinearLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }
      id = R.id.pizza_free_select_tv;
      CustomTextView pizzaFreeSelectText = ViewBindings.findChildViewById(rootView, id);
      if (pizzaFreeSelectText == null) {
        break missingId;
      }
      id = R.id.place_order_hyperlink;
      RelativeLayout placeOrderHyperlink = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderHyperlink == null) {
        break missingId;
      }
      id = R.id.place_order_to_Earn_tv;
      CustomTextView placeOrderEarnText = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderEarnText == null) {
        break missingId;
      }
      id = R.id.potp_earned_points;
      CustomTextView earnedPointsText = ViewBindings.findChildViewById(rootView, id);
      if (earnedPointsText == null) {
        break missingId;
      }
      id = R.id.potp_point_grey_text;
      CustomTextView pointGreyText = ViewBindings.findChildViewById(rootView, id);
      if (pointGreyText == null) {
        break missingId;
      }
      id = R.id.potp_points_count;
      CustomTextView pointsCountText = ViewBindings.findChildViewById(rootView, id);
      if (pointsCountText == null) {
        break missingId;
      }
      id = R.id.rl_image_potp;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }
      id = R.id.rl_potp_point;
      RelativeLayout pointLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointLayout == null) {
        break missingId;
      }
      // Divider views are kept as plain View because only View methods are needed to hold them.
      id = R.id.view_endline;
      View endLineView = ViewBindings.findChildViewById(rootView, id);
      if (endLineView == null) {
        break missingId;
      }
      id = R.id.view_line;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.cv_after_potp_offer;
      View cvAfterPotpOffer = ViewBindings.findChildViewById(rootView, id);
      if (cvAfterPotpOffer == null) {
        break missingId;
      }

      id = R.id.free_items_count;
      TextView freeItemsCount = ViewBindings.findChildViewById(rootView, id);
      if (freeItemsCount == null) {
        break missingId;
      }

      id = R.id.img_reward;
      ImageView imgReward = ViewBindings.findChildViewById(rootView, id);
      if (imgReward == null) {
        break missingId;
      }

      // Second lookup of iv_arrow_to_navigate; it finds the same view as the earlier one, so it
      // can only fail if the earlier lookup would also have failed.
      id = R.id.iv_arrow_to_navigate;
      View ivArrowToNavigate = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowToNavigate == null) {
        break missingId;
      }

      // Repeats the pizza_free_select_tv lookup made earlier and returns the same view.
      id = R.id.pizza_free_select_tv;
      View pizzaFreeSelectTv = ViewBindings.findChildViewById(rootView, id);
      if (pizzaFreeSelectTv == null) {
        break missingId;
      }

      id = R.id.points_text;
      TextView pointsText = ViewBindings.findChildViewById(rootView, id);
      if (pointsText == null) {
        break missingId;
      }

      id = R.id.redeem_text;
      TextView redeemText = ViewBindings.findChildViewById(rootView, id);
      if (redeemText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly; many parameters share
      // a type, so a swap would still compile and store a view in the wrong field.
      return new PotpOfferBinding((CardView) rootView, cardContainer, pizzaCountText, pizzaIconFrame, icon, arrowToNavigate, loyaltyOfferImage, parentLayout, pizzaFreeSelectText, placeOrderHyperlink, placeOrderEarnText, earnedPointsText, pointGreyText, pointsCountText, imageLayout, pointLayout, endLineView, lineView, cvAfterPotpOffer, freeItemsCount, imgReward, ivArrowToNavigate, pizzaFreeSelectTv, pointsText, redeemText, tvTitle);
    }
    // id still holds the lookup that failed; for example, a missing redeem_text yields a message
    // ending in id/redeem_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
