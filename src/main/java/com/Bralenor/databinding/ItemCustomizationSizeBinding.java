/*
 * Binds the views of a size-customization item layout, rooted at a ConstraintLayout, into typed
 * final fields. inflate builds the layout detached, optionally adds it to the parent, then calls
 * bind. bind looks up every child ID in a fixed order and casts each view to its declared type. It
 * builds the binding only when all views are found. The first missing ID stops the search and is
 * reported by resource name in a NullPointerException, so one absent view makes the whole bind
 * fail. Many views come in pairs whose second member has a 1 suffix, and each pair is backed by
 * two distinct IDs.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.AngleStrikethroughTextView;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import android.widget.TextView;

public final class ItemCustomizationSizeBinding implements ViewBinding {
  /**
   * This is the same view that bind receives, cast to ConstraintLayout, and getRoot returns it.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout clOuterBorder;

  public final LinearLayout crbCustomiseOuter;

  public final AppCompatImageView ivTick;

  public final LinearLayout layoutPrice;

  public final LinearLayout layoutSingleItem;

  public final CustomTextView tvCustomizationPrice;

  public final CustomTextView tvCustomizationPrice1;

  public final CustomTextView tvCustomizationPriceCombo;

  public final CustomTextView tvCustomizationPriceCombo1;

  /**
   * The field is declared with the custom strikethrough text view type, so the view under this ID
   * must be that class or a subclass, or bind throws ClassCastException.
   */
  public final AngleStrikethroughTextView tvCustomizationPriceStrikeCombo;

  public final AngleStrikethroughTextView tvCustomizationPriceStrikeCombo1;

  public final CustomTextView tvPipe;

  public final CustomTextView tvPipe1;

  public final CustomTextView tvSizeDescription;

  public final CustomTextView tvSizeDescription1;

  public final CustomTextView tvSizeTitle;

  public final CustomTextView tvSizeTitle1;

  public final CustomTextView tvSlice;

  public final CustomTextView tvSlice1;

  /**
   * The field is typed only as View, so any view class is accepted under this ID and only its
   * presence is checked.
   */
  public final View customiseOuter;

  public final View outerBorder;

  public final TextView sizeTitleSecond;

  /**
   * Only bind calls this constructor. It stores the found views without checking them and relies
   * on bind's null checks having passed.
   */
  private ItemCustomizationSizeBinding(ConstraintLayout rootView, ConstraintLayout clOuterBorder,
      LinearLayout crbCustomiseOuter, AppCompatImageView ivTick, LinearLayout layoutPrice,
      LinearLayout layoutSingleItem, CustomTextView tvCustomizationPrice,
      CustomTextView tvCustomizationPrice1, CustomTextView tvCustomizationPriceCombo,
      CustomTextView tvCustomizationPriceCombo1,
      AngleStrikethroughTextView tvCustomizationPriceStrikeCombo,
      AngleStrikethroughTextView tvCustomizationPriceStrikeCombo1, CustomTextView tvPipe,
      CustomTextView tvPipe1, CustomTextView tvSizeDescription, CustomTextView tvSizeDescription1,
      CustomTextView tvSizeTitle, CustomTextView tvSizeTitle1, CustomTextView tvSlice,
      CustomTextView tvSlice1,
      View customiseOuter,
      View outerBorder,
      TextView sizeTitleSecond) {
    this.rootView = rootView;
    this.clOuterBorder = clOuterBorder;
    this.crbCustomiseOuter = crbCustomiseOuter;
    this.ivTick = ivTick;
    this.layoutPrice = layoutPrice;
    this.layoutSingleItem = layoutSingleItem;
    this.tvCustomizationPrice = tvCustomizationPrice;
    this.tvCustomizationPrice1 = tvCustomizationPrice1;
    this.tvCustomizationPriceCombo = tvCustomizationPriceCombo;
    this.tvCustomizationPriceCombo1 = tvCustomizationPriceCombo1;
    this.tvCustomizationPriceStrikeCombo = tvCustomizationPriceStrikeCombo;
    this.tvCustomizationPriceStrikeCombo1 = tvCustomizationPriceStrikeCombo1;
    this.tvPipe = tvPipe;
    this.tvPipe1 = tvPipe1;
    this.tvSizeDescription = tvSizeDescription;
    this.tvSizeDescription1 = tvSizeDescription1;
    this.tvSizeTitle = tvSizeTitle;
    this.tvSizeTitle1 = tvSizeTitle1;
    this.tvSlice = tvSlice;
    this.tvSlice1 = tvSlice1;
    this.customiseOuter = customiseOuter;
    this.outerBorder = outerBorder;
    this.sizeTitleSecond = sizeTitleSecond;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each view is found with ViewBindings.findChildViewById inside rootView's subtree. The returned
   * binding holds references to those views and keeps no state of its own beyond them.
   */
  public static ItemCustomizationSizeBinding bind(View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // Any break leaves this block with id set to the lookup that failed. Only a fully successful
    // run reaches the return inside it.
    missingId: {
      id = R.id.cl_outer_border;
      // The cast is applied right after the lookup, so a view of another class under this ID
      // throws ClassCastException here rather than the missing-view exception. A null result
      // passes the cast and is caught by the check below.
      ConstraintLayout clOuterBorder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clOuterBorder == null) {
        break missingId;
      }

      id = R.id.crb_customise_outer;
      LinearLayout crbCustomiseOuter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (crbCustomiseOuter == null) {
        break missingId;
      }

      id = R.id.iv_tick;
      AppCompatImageView ivTick = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTick == null) {
        break missingId;
      }

      id = R.id.layoutPrice;
      LinearLayout layoutPrice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.layoutSingleItem;
      LinearLayout layoutSingleItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSingleItem == null) {
        break missingId;
      }

      // Lookup order decides which ID is reported. For example, if both tvCustomizationPrice and
      // tvPipe are absent, the message names tvCustomizationPrice, because it is looked up first
      // and ends the search.
      id = R.id.tvCustomizationPrice;
      CustomTextView tvCustomizationPrice = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCustomizationPrice == null) {
        break missingId;
      }

      id = R.id.tvCustomizationPrice1;
      CustomTextView tvCustomizationPrice1 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCustomizationPrice1 == null) {
        break missingId;
      }

      id = R.id.tvCustomizationPriceCombo;
      CustomTextView tvCustomizationPriceCombo = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCustomizationPriceCombo == null) {
        break missingId;
      }

      id = R.id.tvCustomizationPriceCombo1;
      CustomTextView tvCustomizationPriceCombo1 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCustomizationPriceCombo1 == null) {
        break missingId;
      }

      id = R.id.tvCustomizationPriceStrikeCombo;
      AngleStrikethroughTextView tvCustomizationPriceStrikeCombo = (AngleStrikethroughTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCustomizationPriceStrikeCombo == null) {
        break missingId;
      }

      id = R.id.tvCustomizationPriceStrikeCombo1;
      AngleStrikethroughTextView tvCustomizationPriceStrikeCombo1 = (AngleStrikethroughTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCustomizationPriceStrikeCombo1 == null) {
        break missingId;
      }

      id = R.id.tvPipe;
      CustomTextView tvPipe = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPipe == null) {
        break missingId;
      }

      id = R.id.tvPipe1;
      CustomTextView tvPipe1 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPipe1 == null) {
        break missingId;
      }

      id = R.id.tv_size_description;
      CustomTextView tvSizeDescription = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSizeDescription == null) {
        break missingId;
      }

      id = R.id.tv_size_description1;
      CustomTextView tvSizeDescription1 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSizeDescription1 == null) {
        break missingId;
      }

      id = R.id.tv_size_title;
      CustomTextView tvSizeTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSizeTitle == null) {
        break missingId;
      }

      id = R.id.tv_size_title1;
      CustomTextView tvSizeTitle1 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSizeTitle1 == null) {
        break missingId;
      }

      id = R.id.tvSlice;
      CustomTextView tvSlice = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSlice == null) {
        break missingId;
      }

      id = R.id.tvSlice1;
      CustomTextView tvSlice1 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSlice1 == null) {
        break missingId;
      }

      id = R.id.customise_outer;
      // No cast is applied here, so this check only tests that some view exists under the ID.
      View customiseOuter = ViewBindings.findChildViewById(rootView, id);
      if (customiseOuter == null) {
        break missingId;
      }

      id = R.id.outer_border;
      View outerBorder = ViewBindings.findChildViewById(rootView, id);
      if (outerBorder == null) {
        break missingId;
      }

      id = R.id.size_title_second;
      // Without an explicit cast, the generic return type of findChildViewById is inferred as
      // TextView. A view of a non-TextView class still fails with ClassCastException at this
      // assignment.
      TextView sizeTitleSecond = ViewBindings.findChildViewById(rootView, id);
      if (sizeTitleSecond == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup succeeds, so a wrong root
      // type surfaces only when all children are present.
      return new ItemCustomizationSizeBinding((ConstraintLayout) rootView, clOuterBorder,
          crbCustomiseOuter, ivTick, layoutPrice, layoutSingleItem, tvCustomizationPrice,
          tvCustomizationPrice1, tvCustomizationPriceCombo, tvCustomizationPriceCombo1,
          tvCustomizationPriceStrikeCombo, tvCustomizationPriceStrikeCombo1, tvPipe, tvPipe1,
          tvSizeDescription, tvSizeDescription1, tvSizeTitle, tvSizeTitle1, tvSlice, tvSlice1, customiseOuter, outerBorder, sizeTitleSecond);
    }
    // getResourceName turns the stored int ID into a readable package:type/entry name for the
    // message. It throws Resources.NotFoundException instead if the ID is unknown to the
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemCustomizationSizeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated with attachToParent false so the inflater can use parent for layout
    // params. The real attach is left to the next step.
    View root = inflater.inflate(R.layout.item_customization_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so when a view is missing, the root has already been added to
    // parent by the time the exception is thrown.
    return bind(root);
  }
}
