/*
 * Holds typed references to every view of one cart item row built from widget_cart_item. These
 * include the title, subtitle and price texts, quantity controls, customization texts and icons,
 * an upsell container, a RecyclerView, a guideline, a masked message view and an included layout
 * wrapped in MessageShapeMaskedBinding. inflate creates the hierarchy and passes its root to bind.
 * bind resolves twenty-two descendants in a fixed order, wraps the include in its own binding, and
 * throws on the first id it cannot find. Only a fully resolved set reaches the private
 * constructor, so every field of a returned binding is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.nextGenCart.util.MessageShapeMaskedView;
import com.bralenor.srilanka.R;
import com.google.android.material.textview.MaterialTextView;

public final class WidgetCartItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardItemQuantity;

  @NonNull
  public final ConstraintLayout clCustomization;

  @NonNull
  public final ConstraintLayout clUpgradeUpsellsList;

  /**
   * A ConstraintLayout Guideline draws nothing; moving it, for example with setGuidelinePercent,
   * shifts every view constrained to it.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView ivItemCustomize;

  @NonNull
  public final AppCompatImageView ivVegNonVeg;

  /**
   * A nested binding for an included layout rather than a View; its views and root are reached
   * through that binding.
   */
  @NonNull
  public final MessageShapeMaskedBinding layoutCustomiseMessage;

  @NonNull
  public final MessageShapeMaskedView messageShapedView;

  @NonNull
  public final RecyclerView recyclerViewPizzaItems;

  @NonNull
  public final MaterialTextView tvCustomizationsAdded;

  @NonNull
  public final MaterialTextView tvCustomizationsReplaced;

  /**
   * Typed as ImageView despite the tv prefix, so TextView methods are not available on it; the
   * same holds for tvReduceQuantity.
   */
  @NonNull
  public final ImageView tvIncreaseQuantity;

  @NonNull
  public final CustomTextView tvItemCustomization;

  /**
   * A plain View, so only View properties such as visibility or background can be used on it
   * without a cast.
   */
  @NonNull
  public final View tvItemCustomizationDashedUnderline;

  @NonNull
  public final MaterialTextView tvItemOriginalPrice;

  @NonNull
  public final MaterialTextView tvItemPrice;

  @NonNull
  public final CustomTextView tvItemSubtitle;

  @NonNull
  public final CustomTextView tvItemTitle;

  @NonNull
  public final MaterialTextView tvQuantity;

  @NonNull
  public final ImageView tvReduceQuantity;

  @NonNull
  public final MaterialTextView tvSavings;

  @NonNull
  public final CustomTextView tvUpgradeYourPizzaCrust;

  /**
   * Private and called only from bind, with the twenty-two resolved children plus the root in
   * field order. A new view in the layout needs a matching parameter, field, assignment and
   * lookup.
   */
  private WidgetCartItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardItemQuantity, @NonNull ConstraintLayout clCustomization,
      @NonNull ConstraintLayout clUpgradeUpsellsList, @NonNull Guideline guideline,
      @NonNull AppCompatImageView ivItemCustomize, @NonNull AppCompatImageView ivVegNonVeg,
      @NonNull MessageShapeMaskedBinding layoutCustomiseMessage,
      @NonNull MessageShapeMaskedView messageShapedView,
      @NonNull RecyclerView recyclerViewPizzaItems,
      @NonNull MaterialTextView tvCustomizationsAdded,
      @NonNull MaterialTextView tvCustomizationsReplaced, @NonNull ImageView tvIncreaseQuantity,
      @NonNull CustomTextView tvItemCustomization, @NonNull View tvItemCustomizationDashedUnderline,
      @NonNull MaterialTextView tvItemOriginalPrice, @NonNull MaterialTextView tvItemPrice,
      @NonNull CustomTextView tvItemSubtitle, @NonNull CustomTextView tvItemTitle,
      @NonNull MaterialTextView tvQuantity, @NonNull ImageView tvReduceQuantity,
      @NonNull MaterialTextView tvSavings, @NonNull CustomTextView tvUpgradeYourPizzaCrust) {
    this.rootView = rootView;
    this.cardItemQuantity = cardItemQuantity;
    this.clCustomization = clCustomization;
    this.clUpgradeUpsellsList = clUpgradeUpsellsList;
    this.guideline = guideline;
    this.ivItemCustomize = ivItemCustomize;
    this.ivVegNonVeg = ivVegNonVeg;
    this.layoutCustomiseMessage = layoutCustomiseMessage;
    this.messageShapedView = messageShapedView;
    this.recyclerViewPizzaItems = recyclerViewPizzaItems;
    this.tvCustomizationsAdded = tvCustomizationsAdded;
    this.tvCustomizationsReplaced = tvCustomizationsReplaced;
    this.tvIncreaseQuantity = tvIncreaseQuantity;
    this.tvItemCustomization = tvItemCustomization;
    this.tvItemCustomizationDashedUnderline = tvItemCustomizationDashedUnderline;
    this.tvItemOriginalPrice = tvItemOriginalPrice;
    this.tvItemPrice = tvItemPrice;
    this.tvItemSubtitle = tvItemSubtitle;
    this.tvItemTitle = tvItemTitle;
    this.tvQuantity = tvQuantity;
    this.tvReduceQuantity = tvReduceQuantity;
    this.tvSavings = tvSavings;
    this.tvUpgradeYourPizzaCrust = tvUpgradeYourPizzaCrust;
  }

  /**
   * Returns the cast root from bind; this is the view to add to a parent when inflate was called
   * with attachToParent false.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the item's own root is returned for bind while the parent still lends
    // layout params; an attachToParent of true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.widget_cart_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCartItemBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      // Checked in field order. For example, if only tvSavings is absent, the twenty earlier
      // lookups succeed, the break leaves id at R.id.tvSavings, and the message names tvSavings.
      id = R.id.cardItemQuantity;
      ConstraintLayout cardItemQuantity = ViewBindings.findChildViewById(rootView, id);
      if (cardItemQuantity == null) {
        break missingId;
      }

      id = R.id.clCustomization;
      ConstraintLayout clCustomization = ViewBindings.findChildViewById(rootView, id);
      if (clCustomization == null) {
        break missingId;
      }

      id = R.id.clUpgradeUpsellsList;
      ConstraintLayout clUpgradeUpsellsList = ViewBindings.findChildViewById(rootView, id);
      if (clUpgradeUpsellsList == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivItemCustomize;
      AppCompatImageView ivItemCustomize = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCustomize == null) {
        break missingId;
      }

      id = R.id.ivVegNonVeg;
      AppCompatImageView ivVegNonVeg = ViewBindings.findChildViewById(rootView, id);
      if (ivVegNonVeg == null) {
        break missingId;
      }

      // Found as a plain View because it is only the include's root, which is handed to
      // MessageShapeMaskedBinding.bind next.
      id = R.id.layout_customise_message;
      View layoutCustomiseMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomiseMessage == null) {
        break missingId;
      }
      // If this nested bind throws, its exception propagates from here and the missing-id report
      // at the end of this method is not reached.
      MessageShapeMaskedBinding binding_layoutCustomiseMessage =
          MessageShapeMaskedBinding.bind(layoutCustomiseMessage);

      id = R.id.message_shaped_view;
      // findChildViewById is generic, so the assignment casts the found view; a view with this id
      // that is not a MessageShapeMaskedView throws ClassCastException here instead of reporting a
      // missing id.
      MessageShapeMaskedView messageShapedView = ViewBindings.findChildViewById(rootView, id);
      if (messageShapedView == null) {
        break missingId;
      }

      id = R.id.recyclerViewPizzaItems;
      RecyclerView recyclerViewPizzaItems = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPizzaItems == null) {
        break missingId;
      }

      id = R.id.tvCustomizationsAdded;
      MaterialTextView tvCustomizationsAdded = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomizationsAdded == null) {
        break missingId;
      }

      id = R.id.tvCustomizationsReplaced;
      MaterialTextView tvCustomizationsReplaced = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomizationsReplaced == null) {
        break missingId;
      }

      id = R.id.tvIncreaseQuantity;
      ImageView tvIncreaseQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvIncreaseQuantity == null) {
        break missingId;
      }

      id = R.id.tvItemCustomization;
      CustomTextView tvItemCustomization = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCustomization == null) {
        break missingId;
      }

      id = R.id.tvItemCustomizationDashedUnderline;
      View tvItemCustomizationDashedUnderline = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCustomizationDashedUnderline == null) {
        break missingId;
      }

      id = R.id.tvItemOriginalPrice;
      MaterialTextView tvItemOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tvItemPrice;
      MaterialTextView tvItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPrice == null) {
        break missingId;
      }

      id = R.id.tvItemSubtitle;
      CustomTextView tvItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSubtitle == null) {
        break missingId;
      }

      id = R.id.tvItemTitle;
      CustomTextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.tvQuantity;
      MaterialTextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tvReduceQuantity;
      ImageView tvReduceQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvReduceQuantity == null) {
        break missingId;
      }

      id = R.id.tvSavings;
      MaterialTextView tvSavings = ViewBindings.findChildViewById(rootView, id);
      if (tvSavings == null) {
        break missingId;
      }

      id = R.id.tvUpgradeYourPizzaCrust;
      CustomTextView tvUpgradeYourPizzaCrust = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeYourPizzaCrust == null) {
        break missingId;
      }

      // The root is cast on the way in; a root that is not a ConstraintLayout throws
      // ClassCastException only after all lookups have passed.
      return new WidgetCartItemBinding((ConstraintLayout) rootView, cardItemQuantity, clCustomization,
          clUpgradeUpsellsList, guideline, ivItemCustomize, ivVegNonVeg,
          binding_layoutCustomiseMessage, messageShapedView, recyclerViewPizzaItems,
          tvCustomizationsAdded, tvCustomizationsReplaced, tvIncreaseQuantity, tvItemCustomization,
          tvItemCustomizationDashedUnderline, tvItemOriginalPrice, tvItemPrice, tvItemSubtitle,
          tvItemTitle, tvQuantity, tvReduceQuantity, tvSavings, tvUpgradeYourPizzaCrust);
    }
    // Reached only through a break. getResourceName converts id to its package:type/entry name,
    // for example ending in id/tvSavings, and the NullPointerException is unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
