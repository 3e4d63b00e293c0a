/*
 * Wraps an existing view whose root is a ConstraintLayout and exposes its sixteen required
 * children as typed, final fields. The static bind method is the only way to get an instance. It
 * looks up each child by id and stops at the first one that is absent. If all are found it passes
 * them to the private constructor; otherwise it throws. No inflate method exists here, so callers
 * create or recycle the view themselves and then call bind on it. The field references never
 * change after construction, so a binding stays tied to the one view tree it was built from.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.AngleStrikethroughTextView;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class CustomizeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final RelativeLayout btnAdd;

  @NonNull
  public final FrameLayout flAddCTA;

  @NonNull
  public final FrameLayout frameStrike;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references, so
   * those views can be shown or hidden together through this one field.
   */
  @NonNull
  public final Group grpCustomize;

  @NonNull
  public final AppCompatImageView iv;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivQtyMinus;

  @NonNull
  public final AppCompatImageView ivQtyPlus;

  @NonNull
  public final LinearLayout llQty;

  @NonNull
  public final CustomTextView tvAdd;

  @NonNull
  public final AngleStrikethroughTextView tvOriginalPrice;

  @NonNull
  public final CustomTextView tvPrice;

  @NonNull
  public final CustomTextView tvQty;

  @NonNull
  public final CustomTextView tvSavePrice;

  @NonNull
  public final CustomTextView tvSizeCrust;

  /**
   * Private, so only bind can build a binding; it stores references without checks because bind
   * has already confirmed that every argument is non-null.
   */
  private CustomizeItemBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull RelativeLayout btnAdd, @NonNull FrameLayout flAddCTA,
      @NonNull FrameLayout frameStrike, @NonNull Group grpCustomize, @NonNull AppCompatImageView iv,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivQtyMinus,
      @NonNull AppCompatImageView ivQtyPlus, @NonNull LinearLayout llQty,
      @NonNull CustomTextView tvAdd, @NonNull AngleStrikethroughTextView tvOriginalPrice,
      @NonNull CustomTextView tvPrice, @NonNull CustomTextView tvQty,
      @NonNull CustomTextView tvSavePrice, @NonNull CustomTextView tvSizeCrust) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnAdd = btnAdd;
    this.flAddCTA = flAddCTA;
    this.frameStrike = frameStrike;
    this.grpCustomize = grpCustomize;
    this.iv = iv;
    this.ivArrow = ivArrow;
    this.ivQtyMinus = ivQtyMinus;
    this.ivQtyPlus = ivQtyPlus;
    this.llQty = llQty;
    this.tvAdd = tvAdd;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvQty = tvQty;
    this.tvSavePrice = tvSavePrice;
    this.tvSizeCrust = tvSizeCrust;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout, otherwise the cast at the return throws
   * ClassCastException after all lookups succeed. Lookups run in the fixed order below, so when
   * several ids are absent the first in that order is reported; for example, with both ivArrow and
   * tvQty missing the message names ivArrow.
   */
  @NonNull
  public static CustomizeItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // The labeled block gives failures a single exit: each break skips the constructor call and
    // lands on the error path, with id still holding the id that was just searched.
    missingId: {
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
      FrameLayout flAddCTA = ViewBindings.findChildViewById(rootView, id);
      if (flAddCTA == null) {
        break missingId;
      }

      id = R.id.frameStrike;
      FrameLayout frameStrike = ViewBindings.findChildViewById(rootView, id);
      if (frameStrike == null) {
        break missingId;
      }

      id = R.id.grpCustomize;
      Group grpCustomize = ViewBindings.findChildViewById(rootView, id);
      if (grpCustomize == null) {
        break missingId;
      }

      id = R.id.iv;
      AppCompatImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivQtyMinus;
      AppCompatImageView ivQtyMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivQtyMinus == null) {
        break missingId;
      }

      id = R.id.ivQtyPlus;
      AppCompatImageView ivQtyPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivQtyPlus == null) {
        break missingId;
      }

      id = R.id.llQty;
      LinearLayout llQty = ViewBindings.findChildViewById(rootView, id);
      if (llQty == null) {
        break missingId;
      }

      id = R.id.tv_add;
      CustomTextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvOriginalPrice;
      AngleStrikethroughTextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      CustomTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvQty;
      CustomTextView tvQty = ViewBindings.findChildViewById(rootView, id);
      if (tvQty == null) {
        break missingId;
      }

      id = R.id.tvSavePrice;
      CustomTextView tvSavePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSavePrice == null) {
        break missingId;
      }

      id = R.id.tvSizeCrust;
      CustomTextView tvSizeCrust = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeCrust == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view; the root itself is cast rather than
      // looked up.
      return new CustomizeItemBinding((ConstraintLayout) rootView, barrier, btnAdd, flAddCTA,
          frameStrike, grpCustomize, iv, ivArrow, ivQtyMinus, ivQtyPlus, llQty, tvAdd,
          tvOriginalPrice, tvPrice, tvQty, tvSavePrice, tvSizeCrust);
    }
    // getResourceName turns the integer id into its package:type/name form so the thrown message
    // is readable; a NullPointerException is what callers see when the view lacks a required
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
