/*
 * Holds references to every required child of an offer-details layout as fields, including three
 * nested bindings for included sub-layouts. bind takes an already-inflated view and looks up each
 * child in a fixed order. It wraps each included sub-layout by calling that sub-layout's own bind,
 * and it throws as soon as one id is absent. The private constructor runs only after all lookups
 * succeed, and getRoot returns the top ConstraintLayout.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomButton;
import com.bralenor.srilanka.R;

public final class OfferDetailsBinding implements ViewBinding {
  /**
   * This field is exposed only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton applyButton;

  /**
   * This is a nested binding over the view found under bottom_bar_layout, built during bind rather
   * than by this class's constructor.
   */
  @NonNull
  public final BottomBarBinding bottomBarLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout bottomLyt;

  @NonNull
  public final ConstraintLayout buttonClContainer;

  /**
   * This is a nested binding of type ExplodingCountdownBinding2, wrapping the view found under
   * cart_carousel_timer.
   */
  @NonNull
  public final ExplodingCountdownBinding2 cartCarouselTimer;

  @NonNull
  public final ConstraintLayout clContainerRowOffer;

  @NonNull
  public final ConstraintLayout clMoreDetails;

  @NonNull
  public final ConstraintLayout clTextContainer;

  @NonNull
  public final CrossSellLayoutBinding crossSellLayout;

  @NonNull
  public final ConstraintLayout dash;

  @NonNull
  public final TextView description;

  @NonNull
  public final AppCompatImageView ivMoreDetails;

  @NonNull
  public final AppCompatImageView ivOfferIcon;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView offerMoreDetails;

  @NonNull
  public final AppCompatTextView savingsTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView tvBankBinDisc;

  /**
   * The constructor is private, and its only caller is bind, after every argument has passed its
   * null check.
   */
  private OfferDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton applyButton, @NonNull BottomBarBinding bottomBarLayout,
      @NonNull ConstraintLayout bottomLayout, @NonNull ConstraintLayout bottomLyt,
      @NonNull ConstraintLayout buttonClContainer,
      @NonNull ExplodingCountdownBinding2 cartCarouselTimer,
      @NonNull ConstraintLayout clContainerRowOffer, @NonNull ConstraintLayout clMoreDetails,
      @NonNull ConstraintLayout clTextContainer, @NonNull CrossSellLayoutBinding crossSellLayout,
      @NonNull ConstraintLayout dash, @NonNull TextView description,
      @NonNull AppCompatImageView ivMoreDetails, @NonNull AppCompatImageView ivOfferIcon,
      @NonNull LinearLayout llTitle, @NonNull TextView offerMoreDetails,
      @NonNull AppCompatTextView savingsTitle, @NonNull TextView title,
      @NonNull ConstraintLayout topLayout, @NonNull TextView tvBankBinDisc) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.bottomBarLayout = bottomBarLayout;
    this.bottomLayout = bottomLayout;
    this.bottomLyt = bottomLyt;
    this.buttonClContainer = buttonClContainer;
    this.cartCarouselTimer = cartCarouselTimer;
    this.clContainerRowOffer = clContainerRowOffer;
    this.clMoreDetails = clMoreDetails;
    this.clTextContainer = clTextContainer;
    this.crossSellLayout = crossSellLayout;
    this.dash = dash;
    this.description = description;
    this.ivMoreDetails = ivMoreDetails;
    this.ivOfferIcon = ivOfferIcon;
    this.llTitle = llTitle;
    this.offerMoreDetails = offerMoreDetails;
    this.savingsTitle = savingsTitle;
    this.title = title;
    this.topLayout = topLayout;
    this.tvBankBinDisc = tvBankBinDisc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is cast to ConstraintLayout only in the final return, so a wrong root type shows up
   * as ClassCastException only after every child was found.
   */
  @NonNull
  public static OfferDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // id always holds the last id tried, so a break leaves the missing view's id for the message
    // built after the block.
    missingId: {
      id = R.id.apply_btn;
      CustomButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.bottom_bar_layout;
      // The view is kept as a plain View because the nested binding, not this class, knows its
      // concrete type.
      View bottomBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarLayout == null) {
        break missingId;
      }
      // The nested bind runs at once, before later ids are checked, so any exception it throws
      // propagates ahead of any report about a later missing id.
      BottomBarBinding binding_bottomBarLayout = BottomBarBinding.bind(bottomBarLayout);

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottom_lyt;
      ConstraintLayout bottomLyt = ViewBindings.findChildViewById(rootView, id);
      if (bottomLyt == null) {
        break missingId;
      }

      id = R.id.button_cl_container;
      ConstraintLayout buttonClContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonClContainer == null) {
        break missingId;
      }

      id = R.id.cart_carousel_timer;
      View cartCarouselTimer = ViewBindings.findChildViewById(rootView, id);
      if (cartCarouselTimer == null) {
        break missingId;
      }
      // The same ordering holds here: this nested bind runs before the remaining lookups, and a
      // failure inside it ends bind before cl_container_row_offer is checked.
      ExplodingCountdownBinding2 binding_cartCarouselTimer = ExplodingCountdownBinding2.bind(cartCarouselTimer);

      id = R.id.cl_container_row_offer;
      ConstraintLayout clContainerRowOffer = ViewBindings.findChildViewById(rootView, id);
      if (clContainerRowOffer == null) {
        break missingId;
      }

      id = R.id.cl_more_details;
      ConstraintLayout clMoreDetails = ViewBindings.findChildViewById(rootView, id);
      if (clMoreDetails == null) {
        break missingId;
      }

      id = R.id.cl_text_container;
      ConstraintLayout clTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (clTextContainer == null) {
        break missingId;
      }

      id = R.id.cross_sell_layout;
      View crossSellLayout = ViewBindings.findChildViewById(rootView, id);
      if (crossSellLayout == null) {
        break missingId;
      }
      // This is the third and last nested binding, built while the lookups below are still
      // pending.
      CrossSellLayoutBinding binding_crossSellLayout = CrossSellLayoutBinding.bind(crossSellLayout);

      id = R.id.dash;
      ConstraintLayout dash = ViewBindings.findChildViewById(rootView, id);
      if (dash == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.iv_more_details;
      AppCompatImageView ivMoreDetails = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreDetails == null) {
        break missingId;
      }

      id = R.id.iv_offer_icon;
      AppCompatImageView ivOfferIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOfferIcon == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.offer_more_details;
      TextView offerMoreDetails = ViewBindings.findChildViewById(rootView, id);
      if (offerMoreDetails == null) {
        break missingId;
      }

      id = R.id.savings_title;
      AppCompatTextView savingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (savingsTitle == null) {
        break missingId;
      }

      // This id constant is read from com.facebook.R rather than the app's R class, so the lookup
      // matches whatever view in this tree carries that integer id.
      id = com.facebook.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Example: if every earlier view is found and tv_bank_bin_disc is not, id equals
      // R.id.tv_bank_bin_disc, the break skips the constructor, and the exception names that
      // entry. Only the first absent view is ever reported.
      id = R.id.tv_bank_bin_disc;
      TextView tvBankBinDisc = ViewBindings.findChildViewById(rootView, id);
      if (tvBankBinDisc == null) {
        break missingId;
      }

      // Each argument here has passed its null check, and the three included views are passed as
      // their nested bindings rather than as raw views.
      return new OfferDetailsBinding((ConstraintLayout) rootView, applyButton,
          binding_bottomBarLayout, bottomLayout, bottomLyt, buttonClContainer,
          binding_cartCarouselTimer, clContainerRowOffer, clMoreDetails, clTextContainer,
          binding_crossSellLayout, dash, description, ivMoreDetails, ivOfferIcon, llTitle,
          offerMoreDetails, savingsTitle, title, topLayout, tvBankBinDisc);
    }
    // getResourceName converts the int id into package:type/entry form. Every absent view, nested
    // or plain, is reported with the same NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
