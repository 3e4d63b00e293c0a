/*
 * Binds the views of an add-to-cart item row, whose root is a ConstraintLayout, to typed final
 * fields so callers can skip repeated id lookups. The static bind method looks up seventeen child
 * views by id in a fixed order. It stops at the first view that is absent and throws a
 * NullPointerException naming that id's resource. Only when every view is found does it call the
 * private constructor, which stores each view and also copies two of them into alias fields. There
 * is no inflate method, so callers inflate the layout themselves and pass its root to bind.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.AngleStrikethroughTextView;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

/**
 * Instances come only from bind because the constructor is private, so every view field except the
 * root holds a view that bind found non-null.
 */
public final class ItemAddToCartBinding implements ViewBinding {
  public final RelativeLayout btnAdd;

  public final CustomTextView addText;

  public final Barrier barrier;

  public final FrameLayout addCtaFrame;

  public final AppCompatImageView arrowIcon;

  public final FrameLayout strikeFrame;

  /**
   * A ConstraintLayout Group changes the visibility of all the views it references together, so
   * toggling this one field affects several views in the row.
   */
  public final Group grpCustomize;

  public final AppCompatImageView image;

  public final LinearLayout llQty;

  public final AngleStrikethroughTextView originalPriceText;

  public final CustomTextView priceText;

  public final AppCompatImageView qtyMinusIcon;

  public final AppCompatImageView qtyPlusIcon;

  public final CustomTextView qtyText;

  public final CustomTextView savePriceText;

  public final View separator;

  public final CustomTextView sizeCrustText;

  /** The same view as originalPriceText, under the name the product cards read. */
  public final AngleStrikethroughTextView tvOriginalPrice;

  /** The same view as strikeFrame, under the name the product cards read. */
  public final FrameLayout frameStrike;

  /**
   * Returned by getRoot and typed as the concrete ConstraintLayout, so callers need no cast.
   */
  private final ConstraintLayout rootView;

  /**
   * Parameters follow their own order, not the field order, and several share a type (five
   * CustomTextView, four AppCompatImageView, two FrameLayout). Swapping two same-typed arguments
   * in bind still compiles but wires fields to the wrong views.
   */
  private ItemAddToCartBinding(ConstraintLayout rootView, Barrier barrier,
      RelativeLayout btnAdd, FrameLayout addCtaFrame, FrameLayout strikeFrame,
      Group grpCustomize, AppCompatImageView image, AppCompatImageView arrowIcon,
      AppCompatImageView qtyMinusIcon, AppCompatImageView qtyPlusIcon, LinearLayout llQty,
      View separator, CustomTextView addText, AngleStrikethroughTextView originalPriceText,
      CustomTextView priceText, CustomTextView qtyText, CustomTextView savePriceText,
      CustomTextView sizeCrustText) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnAdd = btnAdd;
    this.addCtaFrame = addCtaFrame;
    this.strikeFrame = strikeFrame;
    this.grpCustomize = grpCustomize;
    this.image = image;
    this.arrowIcon = arrowIcon;
    this.qtyMinusIcon = qtyMinusIcon;
    this.qtyPlusIcon = qtyPlusIcon;
    this.llQty = llQty;
    this.separator = separator;
    this.addText = addText;
    this.originalPriceText = originalPriceText;
    this.priceText = priceText;
    this.qtyText = qtyText;
    this.savePriceText = savePriceText;
    this.sizeCrustText = sizeCrustText;
    // The aliases are set from the constructor parameters rather than looked up again, so each
    // alias and its source field always hold the same reference.
    this.tvOriginalPrice = originalPriceText;
    this.frameStrike = strikeFrame;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemAddToCartBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several views are absent. If both barrier
      // and btnAdd are missing, the block exits here and the message names the barrier id, never
      // btnAdd's.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btnAdd;
      RelativeLayout btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.flAddCTA;
      FrameLayout addCtaFrame = ViewBindings.findChildViewById(rootView, id);
      if (addCtaFrame == null) {
        break missingId;
      }

      id = R.id.frameStrike;
      FrameLayout strikeFrame = ViewBindings.findChildViewById(rootView, id);
      if (strikeFrame == null) {
        break missingId;
      }

      id = R.id.grpCustomize;
      Group grpCustomize = ViewBindings.findChildViewById(rootView, id);
      if (grpCustomize == null) {
        break missingId;
      }

      id = R.id.iv;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.ivQtyMinus;
      AppCompatImageView qtyMinusIcon = ViewBindings.findChildViewById(rootView, id);
      if (qtyMinusIcon == null) {
        break missingId;
      }

      id = R.id.ivQtyPlus;
      AppCompatImageView qtyPlusIcon = ViewBindings.findChildViewById(rootView, id);
      if (qtyPlusIcon == null) {
        break missingId;
      }

      id = R.id.llQty;
      LinearLayout llQty = ViewBindings.findChildViewById(rootView, id);
      if (llQty == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tv_add;
      CustomTextView addText = ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.tvOriginalPrice;
      AngleStrikethroughTextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceText == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      CustomTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tvQty;
      CustomTextView qtyText = ViewBindings.findChildViewById(rootView, id);
      if (qtyText == null) {
        break missingId;
      }

      id = R.id.tvSavePrice;
      CustomTextView savePriceText = ViewBindings.findChildViewById(rootView, id);
      if (savePriceText == null) {
        break missingId;
      }

      id = R.id.tvSizeCrust;
      CustomTextView sizeCrustText = ViewBindings.findChildViewById(rootView, id);
      if (sizeCrustText == null) {
        break missingId;
      }

      // The cast runs only after all seventeen lookups succeed. A root that is not a
      // ConstraintLayout therefore fails here with a ClassCastException rather than with the
      // missing-view message.
      return new ItemAddToCartBinding((ConstraintLayout) rootView, barrier, btnAdd,
          addCtaFrame, strikeFrame, grpCustomize, image, arrowIcon, qtyMinusIcon, qtyPlusIcon,
          llQty, separator, addText, originalPriceText, priceText, qtyText, savePriceText,
          sizeCrustText);
    }
    // Reached only through a break, when id still holds the constant whose lookup returned null.
    // For example, if every view is present except tvPrice, id equals R.id.tvPrice and the message
    // ends with that id's full package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
