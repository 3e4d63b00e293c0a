/*
 * Holds typed references to the sixteen named child views of a cart combo item layout plus its
 * root ConstraintLayout, built either by inflating that layout or by binding an existing tree.
 * inflate inflates with attachment off, optionally adds the root to the parent and then calls
 * bind. bind fetches each child by id in the same order as the constructor parameters, stopping at
 * the first one that is absent, and passes all of them to the private constructor. A missing id
 * surfaces as a NullPointerException carrying that id's resource name.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;
import com.google.android.material.textview.MaterialTextView;

public final class WidgetCartComboBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by id, distinct from the root, which is reachable only through
   * getRoot.
   */
  public final ConstraintLayout cardItemQuantity;

  /**
   * bind requires this Guideline like any other child, so removing it from the layout makes bind
   * throw.
   */
  public final Guideline guideline;

  public final AppCompatImageView ivComboExpand;

  public final AppCompatImageView ivShowDetails;

  public final AppCompatImageView ivVegNonVeg;

  public final MaterialTextView tvComboSavings;

  public final MaterialTextView tvComboStructure;

  public final MaterialTextView tvCustomizationsReplaced;

  /**
   * Typed as ImageView despite its tv prefix, as is tvReduceQuantity.
   */
  public final ImageView tvIncreaseQuantity;

  /**
   * Typed only as View, so any kind of child with this id satisfies bind.
   */
  public final View tvItemCustomizationDashedUnderline;

  public final MaterialTextView tvItemOriginalPrice;

  public final MaterialTextView tvItemPrice;

  public final MaterialTextView tvItemTitle;

  public final MaterialTextView tvQuantity;

  public final ImageView tvReduceQuantity;

  public final MaterialTextView tvShowDetails;

  private WidgetCartComboBinding(ConstraintLayout rootView, ConstraintLayout cardItemQuantity,
      Guideline guideline, AppCompatImageView ivComboExpand, AppCompatImageView ivShowDetails,
      AppCompatImageView ivVegNonVeg, MaterialTextView tvComboSavings,
      MaterialTextView tvComboStructure, MaterialTextView tvCustomizationsReplaced,
      ImageView tvIncreaseQuantity, View tvItemCustomizationDashedUnderline,
      MaterialTextView tvItemOriginalPrice, MaterialTextView tvItemPrice,
      MaterialTextView tvItemTitle, MaterialTextView tvQuantity, ImageView tvReduceQuantity,
      MaterialTextView tvShowDetails) {
    this.rootView = rootView;
    this.cardItemQuantity = cardItemQuantity;
    this.guideline = guideline;
    this.ivComboExpand = ivComboExpand;
    this.ivShowDetails = ivShowDetails;
    this.ivVegNonVeg = ivVegNonVeg;
    this.tvComboSavings = tvComboSavings;
    this.tvComboStructure = tvComboStructure;
    this.tvCustomizationsReplaced = tvCustomizationsReplaced;
    this.tvIncreaseQuantity = tvIncreaseQuantity;
    this.tvItemCustomizationDashedUnderline = tvItemCustomizationDashedUnderline;
    this.tvItemOriginalPrice = tvItemOriginalPrice;
    this.tvItemPrice = tvItemPrice;
    this.tvItemTitle = tvItemTitle;
    this.tvQuantity = tvQuantity;
    this.tvReduceQuantity = tvReduceQuantity;
    this.tvShowDetails = tvShowDetails;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent supplies layout params only, since attachment is off during inflation. When
   * attachToParent is true parent must be non-null, and the root is added before bind runs, so it
   * stays in parent even if bind then throws.
   */
  public static WidgetCartComboBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_cart_combo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup comes before the root is touched: the cast to ConstraintLayout happens only in
   * the final return, so a wrong root type is reported only after all sixteen children are found.
   */
  public static WidgetCartComboBinding bind(View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.cardItemQuantity;
      ConstraintLayout cardItemQuantity = ViewBindings.findChildViewById(rootView, id);
      if (cardItemQuantity == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivComboExpand;
      AppCompatImageView ivComboExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivComboExpand == null) {
        break missingId;
      }

      id = R.id.ivShowDetails;
      AppCompatImageView ivShowDetails = ViewBindings.findChildViewById(rootView, id);
      if (ivShowDetails == null) {
        break missingId;
      }

      id = R.id.ivVegNonVeg;
      AppCompatImageView ivVegNonVeg = ViewBindings.findChildViewById(rootView, id);
      if (ivVegNonVeg == null) {
        break missingId;
      }

      id = R.id.tvComboSavings;
      MaterialTextView tvComboSavings = ViewBindings.findChildViewById(rootView, id);
      if (tvComboSavings == null) {
        break missingId;
      }

      id = R.id.tvComboStructure;
      MaterialTextView tvComboStructure = ViewBindings.findChildViewById(rootView, id);
      if (tvComboStructure == null) {
        break missingId;
      }

      id = R.id.tvCustomizationsReplaced;
      MaterialTextView tvCustomizationsReplaced = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomizationsReplaced == null) {
        break missingId;
      }

      id = R.id.tvIncreaseQuantity;
      // The lookup result is assigned to ImageView, so a child of another type with this id throws
      // ClassCastException instead of taking the missing-id path.
      ImageView tvIncreaseQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvIncreaseQuantity == null) {
        break missingId;
      }

      id = R.id.tvItemCustomizationDashedUnderline;
      // Any view type is accepted here, so only a fully absent id can fail this step.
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

      id = R.id.tvItemTitle;
      MaterialTextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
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

      // Last lookup; reaching the return means all sixteen ids resolved.
      id = R.id.tvShowDetails;
      MaterialTextView tvShowDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvShowDetails == null) {
        break missingId;
      }

      return new WidgetCartComboBinding((ConstraintLayout) rootView, cardItemQuantity, guideline,
          ivComboExpand, ivShowDetails, ivVegNonVeg, tvComboSavings, tvComboStructure,
          tvCustomizationsReplaced, tvIncreaseQuantity, tvItemCustomizationDashedUnderline,
          tvItemOriginalPrice, tvItemPrice, tvItemTitle, tvQuantity, tvReduceQuantity,
          tvShowDetails);
    }
    // id still holds the value set before the failed lookup, for example R.id.tvQuantity when only
    // tvQuantity is absent, so the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
