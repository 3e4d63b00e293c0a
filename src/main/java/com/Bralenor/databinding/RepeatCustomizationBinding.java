/*
 * Wraps the layout_repeat_customization tree, rooted at a ConstraintLayout, in an immutable holder
 * of sixteen typed child references: a guideline, two separators, icons, price and item texts, a
 * layout and two buttons. inflate creates the tree unattached, optionally adds it to the parent,
 * and passes it to bind. bind resolves each child by id in a fixed order and throws a
 * NullPointerException naming the first one absent. It has no included sub-layouts, so every field
 * except rootView comes from its own lookup.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomButton;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import com.google.android.material.textview.MaterialTextView;

public final class RepeatCustomizationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is looked up like any other view, so removing it from the layout makes bind fail
   * even though it draws nothing.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final AppCompatImageView vegNonVegIcon;

  @NonNull
  public final LinearLayout savedAddLayout;

  /**
   * Typed as CustomButton. bind's generic lookup casts to that type, so any other class under
   * tvAddNew throws ClassCastException.
   */
  @NonNull
  public final CustomButton addNewButton;

  @NonNull
  public final MaterialTextView customizationsAddedText;

  @NonNull
  public final MaterialTextView customizationsReplacedText;

  @NonNull
  public final MaterialTextView itemOriginalPrice;

  @NonNull
  public final MaterialTextView itemPrice;

  @NonNull
  public final MaterialTextView itemBasePriceMessage;

  /**
   * itemSubtitle and itemTitle are CustomTextView while the other texts are MaterialTextView; each
   * field's type fixes which class the layout must use under that id.
   */
  @NonNull
  public final CustomTextView itemSubtitle;

  @NonNull
  public final CustomTextView itemTitle;

  @NonNull
  public final MaterialTextView repeatCustomizationText;

  @NonNull
  public final CustomButton repeatLastButton;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final View topSeparator;

  /**
   * Private: instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private RepeatCustomizationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView closeIcon,
      @NonNull AppCompatImageView vegNonVegIcon, @NonNull LinearLayout savedAddLayout,
      @NonNull CustomButton addNewButton, @NonNull MaterialTextView customizationsAddedText,
      @NonNull MaterialTextView customizationsReplacedText,
      @NonNull MaterialTextView itemOriginalPrice, @NonNull MaterialTextView itemPrice,
      @NonNull MaterialTextView itemBasePriceMessage, @NonNull CustomTextView itemSubtitle,
      @NonNull CustomTextView itemTitle, @NonNull MaterialTextView repeatCustomizationText,
      @NonNull CustomButton repeatLastButton, @NonNull View bottomSeparator,
      @NonNull View topSeparator) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.closeIcon = closeIcon;
    this.vegNonVegIcon = vegNonVegIcon;
    this.savedAddLayout = savedAddLayout;
    this.addNewButton = addNewButton;
    this.customizationsAddedText = customizationsAddedText;
    this.customizationsReplacedText = customizationsReplacedText;
    this.itemOriginalPrice = itemOriginalPrice;
    this.itemPrice = itemPrice;
    this.itemBasePriceMessage = itemBasePriceMessage;
    this.itemSubtitle = itemSubtitle;
    this.itemTitle = itemTitle;
    this.repeatCustomizationText = repeatCustomizationText;
    this.repeatLastButton = repeatLastButton;
    this.bottomSeparator = bottomSeparator;
    this.topSeparator = topSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RepeatCustomizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than parent, which bind must
    // search; parent, if given, still supplies layout params. attachToParent true with a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.layout_repeat_customization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Public, so it also serves trees inflated elsewhere. It neither inflates nor attaches anything.
   */
  @NonNull
  public static RepeatCustomizationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id is set before every lookup, so after a break it holds the id that failed. With several
    // absent, the earliest in this order is reported, for example guideline before ivClose.
    missingId: {
      id = R.id.guideline;
      // findChildViewById skips rootView itself and searches its descendants, returning null when
      // none has this id.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ivVegNonVeg;
      AppCompatImageView vegNonVegIcon = ViewBindings.findChildViewById(rootView, id);
      if (vegNonVegIcon == null) {
        break missingId;
      }

      id = R.id.ll_btn_saved_add;
      LinearLayout savedAddLayout = ViewBindings.findChildViewById(rootView, id);
      if (savedAddLayout == null) {
        break missingId;
      }

      id = R.id.tvAddNew;
      CustomButton addNewButton = ViewBindings.findChildViewById(rootView, id);
      if (addNewButton == null) {
        break missingId;
      }

      id = R.id.tvCustomizationsAdded;
      MaterialTextView customizationsAddedText = ViewBindings.findChildViewById(rootView, id);
      if (customizationsAddedText == null) {
        break missingId;
      }

      id = R.id.tvCustomizationsReplaced;
      MaterialTextView customizationsReplacedText = ViewBindings.findChildViewById(rootView, id);
      if (customizationsReplacedText == null) {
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

      id = R.id.tvItemPriceBasePriceMessage;
      MaterialTextView itemBasePriceMessage = ViewBindings.findChildViewById(rootView, id);
      if (itemBasePriceMessage == null) {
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

      id = R.id.tvRepeatCustomization;
      MaterialTextView repeatCustomizationText = ViewBindings.findChildViewById(rootView, id);
      if (repeatCustomizationText == null) {
        break missingId;
      }

      id = R.id.tvRepeatLast;
      CustomButton repeatLastButton = ViewBindings.findChildViewById(rootView, id);
      if (repeatLastButton == null) {
        break missingId;
      }

      // Separators are plain Views, so any view class under these ids passes the lookup.
      id = R.id.viewBottomSeparator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.viewTopSeparator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      // The root cast happens only here, after all sixteen lookups, so a layout whose root is not
      // a ConstraintLayout fails with ClassCastException only when every child is present.
      return new RepeatCustomizationBinding((ConstraintLayout) rootView, guideline, closeIcon,
          vegNonVegIcon, savedAddLayout, addNewButton, customizationsAddedText,
          customizationsReplacedText, itemOriginalPrice, itemPrice, itemBasePriceMessage,
          itemSubtitle, itemTitle, repeatCustomizationText, repeatLastButton, bottomSeparator,
          topSeparator);
    }
    // getResourceName yields package:type/entry, so a missing top separator gives a message ending
    // in :id/viewTopSeparator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
