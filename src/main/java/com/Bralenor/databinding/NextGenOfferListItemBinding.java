/*
 * Holds typed references to the views of the next_gen_offer_list_item_1 layout so callers can
 * reach them without repeated lookups. inflate creates the view tree from that layout and hands
 * its root to bind. bind finds each required child by id and wraps the four included sub-layouts
 * in their own binding classes. It then passes everything to the private constructor. A binding is
 * built only through these two static methods, and its final fields all point into the one tree
 * whose root getRoot returns.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

/**
 * NextGenOfferListItemBinding implementation storing reference to the inflated layout
 * views.
 */
public final class NextGenOfferListItemBinding implements ViewBinding {
  /**
   * Top-level view of the bound tree; it is private and reached only through getRoot.
   */
  private final ConstraintLayout root;

  /**
   * Binding of an included layout, not a plain view; its own fields reach the views inside that
   * include.
   */
  public final BottomBarBinding bottomBarLayout;

  public final ConstraintLayout bottomLayout;

  public final AppliedStateBinding btnApply;

  public final ConstraintLayout buttonClContainer;

  public final ExplodingCountdownBinding2 cartCarouselTimer;

  public final ConstraintLayout clContainerRowOffer;

  public final ConstraintLayout clMoreDetails;

  public final ConstraintLayout clTextContainer;

  public final CrossSellLayoutBinding crossSellLayout;

  public final ConstraintLayout dash;

  public final TextView description;

  public final AppCompatImageView ivMoreDetails;

  public final AppCompatImageView ivOfferIcon;

  public final LinearLayout llTitle;

  public final TextView offerMoreDetails;

  public final AppCompatTextView savingsTitle;

  public final TextView title;

  public final ConstraintLayout topLayout;

  public final TextView tvBankBinDisc;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so each argument is
   * non-null.
   */
  private NextGenOfferListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomBarBinding bottomBarLayout, @NonNull ConstraintLayout bottomLayout,
      @NonNull AppliedStateBinding btnApply, @NonNull ConstraintLayout buttonClContainer,
      @NonNull ExplodingCountdownBinding2 cartCarouselTimer,
      @NonNull ConstraintLayout clContainerRowOffer, @NonNull ConstraintLayout clMoreDetails,
      @NonNull ConstraintLayout clTextContainer, @NonNull CrossSellLayoutBinding crossSellLayout,
      @NonNull ConstraintLayout dash, @NonNull TextView description,
      @NonNull AppCompatImageView ivMoreDetails, @NonNull AppCompatImageView ivOfferIcon,
      @NonNull LinearLayout llTitle, @NonNull TextView offerMoreDetails,
      @NonNull AppCompatTextView savingsTitle, @NonNull TextView title,
      @NonNull ConstraintLayout topLayout, @NonNull TextView tvBankBinDisc) {
    this.root = rootView;
    this.bottomBarLayout = bottomBarLayout;
    this.bottomLayout = bottomLayout;
    this.btnApply = btnApply;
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
    return root;
  }

  @NonNull
  public static NextGenOfferListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so parent only supplies layout params and the view
    // is added by hand below. When attachToParent is true, parent must be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.next_gen_offer_list_item_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the returned object refers to the same views that now sit
    // in the parent.
    return bind(root);
  }

  @NonNull
  public static NextGenOfferListItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is set before each search, so a break out of the
    // block reports exactly the id that was not found.
    int id;
    // A missing view breaks out of this labelled block to the exception below, and only reaching
    // the end of the block returns a binding. Lookups run in field order, so if both
    // bottom_bar_layout and btn_apply are absent, the error names bottom_bar_layout.
    missingId: {
      id = R.id.bottom_bar_layout;
      // findChildViewById searches the children of rootView rather than rootView itself. It is
      // generic, so a view of another class under this id fails with ClassCastException on
      // assignment instead of returning null.
      View bottomBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarLayout == null) {
        break missingId;
      }
      // The include's root is wrapped in its own binding. That bind can throw its own missing-view
      // exception for views inside the include, before the ids that follow here are checked.
      BottomBarBinding binding_bottomBarLayout = BottomBarBinding.bind(bottomBarLayout);

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_apply;
      View btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }
      AppliedStateBinding binding_btnApply = AppliedStateBinding.bind(btnApply);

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

      // This id constant is read from com.facebook.R rather than the app's R class; the lookup
      // matches whichever child view carries that integer id.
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

      id = R.id.tv_bank_bin_disc;
      TextView tvBankBinDisc = ViewBindings.findChildViewById(rootView, id);
      if (tvBankBinDisc == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new NextGenOfferListItemBinding((ConstraintLayout) rootView, binding_bottomBarLayout,
          bottomLayout, binding_btnApply, buttonClContainer, binding_cartCarouselTimer,
          clContainerRowOffer, clMoreDetails, clTextContainer, binding_crossSellLayout, dash,
          description, ivMoreDetails, ivOfferIcon, llTitle, offerMoreDetails, savingsTitle, title,
          topLayout, tvBankBinDisc);
    }
    // Reached only through a break. getResourceName turns the integer id into its full resource
    // name for the message and throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so a layout that lacks any required id fails when it is bound rather
    // than later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
