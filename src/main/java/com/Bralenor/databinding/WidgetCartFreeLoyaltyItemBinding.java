/*
 * Binds a cart row for a free loyalty item: inflate creates the tree under an optional parent and
 * passes its root to bind. bind resolves thirteen children in a fixed order: quantity controls,
 * price and customization texts, title, subtitle, the ivVegNonVeg icon and a guideline. Every
 * child must exist; the first absent one stops binding with a NullPointerException naming its ID.
 * Several field names differ from their IDs, so layout edits must be matched against the R.id
 * names used in bind, not against the field names.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding for the layout widget_cart_free_loyalty_item.
 */
public final class WidgetCartFreeLoyaltyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from ID cardItemQuantity; despite the field name it is a ConstraintLayout, not a card
   * view.
   */
  @NonNull
  public final ConstraintLayout quantityCard;

  /**
   * A Guideline is a ConstraintLayout helper with nothing drawn, yet bind still requires it to be
   * present.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView vegNonVegIcon;

  @NonNull
  public final MaterialTextView customizationsAdded;

  @NonNull
  public final MaterialTextView customizationsReplaced;

  @NonNull
  public final MaterialTextView freePizzaMessage;

  /**
   * Bound from tvIncreaseQuantity but typed ImageView; an ImageView or subclass under that ID
   * binds, and any other view class fails the cast.
   */
  @NonNull
  public final ImageView increaseQuantityIcon;

  @NonNull
  public final MaterialTextView itemOriginalPrice;

  @NonNull
  public final MaterialTextView itemPrice;

  @NonNull
  public final CustomTextView itemSubtitle;

  @NonNull
  public final CustomTextView itemTitle;

  @NonNull
  public final MaterialTextView quantityText;

  /**
   * Counterpart of increaseQuantityIcon, bound from tvReduceQuantity with the same ImageView
   * typing.
   */
  @NonNull
  public final ImageView reduceQuantityIcon;

  /**
   * Private, with bind as its only caller; several adjacent parameters share MaterialTextView, so
   * swapped arguments would still compile.
   */
  private WidgetCartFreeLoyaltyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout quantityCard, @NonNull Guideline guideline,
      @NonNull AppCompatImageView vegNonVegIcon,
      @NonNull MaterialTextView customizationsAdded,
      @NonNull MaterialTextView customizationsReplaced,
      @NonNull MaterialTextView freePizzaMessage,
      @NonNull ImageView increaseQuantityIcon,
      @NonNull MaterialTextView itemOriginalPrice,
      @NonNull MaterialTextView itemPrice,
      @NonNull CustomTextView itemSubtitle,
      @NonNull CustomTextView itemTitle,
      @NonNull MaterialTextView quantityText,
      @NonNull ImageView reduceQuantityIcon
  ) {

    this.rootView = rootView;
    this.quantityCard = quantityCard;
    this.guideline = guideline;
    this.vegNonVegIcon = vegNonVegIcon;
    this.customizationsAdded = customizationsAdded;
    this.customizationsReplaced = customizationsReplaced;
    this.freePizzaMessage = freePizzaMessage;
    this.increaseQuantityIcon = increaseQuantityIcon;
    this.itemOriginalPrice = itemOriginalPrice;
    this.itemPrice = itemPrice;
    this.itemSubtitle = itemSubtitle;
    this.itemTitle = itemTitle;
    this.quantityText = quantityText;
    this.reduceQuantityIcon = reduceQuantityIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCartFreeLoyaltyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand after inflating with false, so layout params come from
    // parent without attaching; true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.widget_cart_free_loyalty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCartFreeLoyaltyItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so leaving this block through break reports the right
    // ID.
    missingId: {
      id = R.id.cardItemQuantity;
      // Searches descendants only, so rootView cannot satisfy this lookup even though it is also a
      // ConstraintLayout.
      ConstraintLayout quantityCard = ViewBindings.findChildViewById(rootView, id);
      if (quantityCard == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivVegNonVeg;
      AppCompatImageView vegNonVegIcon = ViewBindings.findChildViewById(rootView, id);
      if (vegNonVegIcon == null) {
        break missingId;
      }

      id = R.id.tvCustomizationsAdded;
      MaterialTextView customizationsAdded = ViewBindings.findChildViewById(rootView, id);
      if (customizationsAdded == null) {
        break missingId;
      }

      id = R.id.tvCustomizationsReplaced;
      MaterialTextView customizationsReplaced = ViewBindings.findChildViewById(rootView, id);
      if (customizationsReplaced == null) {
        break missingId;
      }

      id = R.id.tvFreePizzaMessage;
      MaterialTextView freePizzaMessage = ViewBindings.findChildViewById(rootView, id);
      if (freePizzaMessage == null) {
        break missingId;
      }

      id = R.id.tvIncreaseQuantity;
      ImageView increaseQuantityIcon = ViewBindings.findChildViewById(rootView, id);
      if (increaseQuantityIcon == null) {
        break missingId;
      }

      id = R.id.tvItemOriginalPrice;
      MaterialTextView itemOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tvItemPrice;
      MaterialTextView itemPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemPrice == null) {
        break missingId;
      }

      id = R.id.tvItemSubtitle;
      CustomTextView itemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (itemSubtitle == null) {
        break missingId;
      }

      id = R.id.tvItemTitle;
      CustomTextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.tvQuantity;
      MaterialTextView quantityText = ViewBindings.findChildViewById(rootView, id);
      if (quantityText == null) {
        break missingId;
      }

      id = R.id.tvReduceQuantity;
      ImageView reduceQuantityIcon = ViewBindings.findChildViewById(rootView, id);
      if (reduceQuantityIcon == null) {
        break missingId;
      }

      // The root cast happens only after all thirteen lookups succeed, so a root that is not a
      // ConstraintLayout but has every child throws ClassCastException here.
      return new WidgetCartFreeLoyaltyItemBinding((ConstraintLayout) rootView, quantityCard, guideline,
          vegNonVegIcon, customizationsAdded, customizationsReplaced, freePizzaMessage,
          increaseQuantityIcon, itemOriginalPrice, itemPrice, itemSubtitle, itemTitle, quantityText,
          reduceQuantityIcon);
    }
    // Example: a row lacking tvFreePizzaMessage passes the first five checks and arrives here with
    // id set to that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
