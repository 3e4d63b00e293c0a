/*
 * Binds an already inflated extra-cheese item to typed fields for its root and twelve views. There
 * is no inflate method here, so callers pass in an existing view whose root must be a
 * ConstraintLayout. bind checks eleven children one by one in a fixed order and stops at the first
 * missing one, throwing with that id's name. It builds the binding only if all eleven lookups
 * succeed.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ExtraCheeseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout btnAdd;

  @NonNull
  public final RelativeLayout btnRemove;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ShapeableImageView ivBg;

  @NonNull
  public final ShapeableImageView ivExtraCheese;

  @NonNull
  public final ConstraintLayout rlCta;

  @NonNull
  public final CustomTextView tvAdd;

  /**
   * This is the only label typed as a plain TextView; the other labels are CustomTextView, and a
   * type change in the layout must be mirrored here.
   */
  @NonNull
  public final TextView tvExtraCheeseDescription;

  @NonNull
  public final CustomTextView tvExtraCheesePrice;

  @NonNull
  public final CustomTextView tvExtraCheeseTitle;

  /**
   * Held as a plain View, whatever type the layout declares under tv_line.
   */
  @NonNull
  public final View tvLine;

  @NonNull
  public final CustomTextView tvRemove;

  private ExtraCheeseBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout btnAdd,
      @NonNull RelativeLayout btnRemove, @NonNull ConstraintLayout container,
      @NonNull ShapeableImageView ivBg, @NonNull ShapeableImageView ivExtraCheese,
      @NonNull ConstraintLayout rlCta, @NonNull CustomTextView tvAdd,
      @NonNull TextView tvExtraCheeseDescription, @NonNull CustomTextView tvExtraCheesePrice,
      @NonNull CustomTextView tvExtraCheeseTitle, @NonNull View tvLine,
      @NonNull CustomTextView tvRemove) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnRemove = btnRemove;
    this.container = container;
    this.ivBg = ivBg;
    this.ivExtraCheese = ivExtraCheese;
    this.rlCta = rlCta;
    this.tvAdd = tvAdd;
    this.tvExtraCheeseDescription = tvExtraCheeseDescription;
    this.tvExtraCheesePrice = tvExtraCheesePrice;
    this.tvExtraCheeseTitle = tvExtraCheeseTitle;
    this.tvLine = tvLine;
    this.tvRemove = tvRemove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtraCheeseBinding bind(@NonNull View view) {
    int id;
    // The label marks the block that any failed lookup leaves by break. id keeps the value set
    // just before the failing lookup, so the message after the block names the right view.
    missingId: {
      id = R.id.btn_add;
      RelativeLayout btnAdd = ViewBindings.findChildViewById(view, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_remove;
      RelativeLayout btnRemove = ViewBindings.findChildViewById(view, id);
      // Example: if btn_add is found but btn_remove is not, the break here leaves id equal to
      // R.id.btn_remove, and the exception names that id.
      if (btnRemove == null) {
        break missingId;
      }

      // The container is not looked up; it is the passed view itself, cast here. A root that is
      // not a ConstraintLayout throws ClassCastException before the remaining checks run.
      ConstraintLayout container = (ConstraintLayout) view;

      id = R.id.iv_bg;
      ShapeableImageView ivBg = ViewBindings.findChildViewById(view, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_extra_cheese;
      ShapeableImageView ivExtraCheese = ViewBindings.findChildViewById(view, id);
      if (ivExtraCheese == null) {
        break missingId;
      }

      id = R.id.rl_cta;
      // rlCta is a ConstraintLayout found by id below the root and is distinct from container,
      // which is the root.
      ConstraintLayout rlCta = ViewBindings.findChildViewById(view, id);
      if (rlCta == null) {
        break missingId;
      }

      id = R.id.tv_add;
      CustomTextView tvAdd = ViewBindings.findChildViewById(view, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_extra_cheese_description;
      TextView tvExtraCheeseDescription = ViewBindings.findChildViewById(view, id);
      if (tvExtraCheeseDescription == null) {
        break missingId;
      }

      id = R.id.tv_extra_cheese_price;
      CustomTextView tvExtraCheesePrice = ViewBindings.findChildViewById(view, id);
      if (tvExtraCheesePrice == null) {
        break missingId;
      }

      id = R.id.tv_extra_cheese_title;
      CustomTextView tvExtraCheeseTitle = ViewBindings.findChildViewById(view, id);
      if (tvExtraCheeseTitle == null) {
        break missingId;
      }

      id = R.id.tv_line;
      View tvLine = ViewBindings.findChildViewById(view, id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tv_remove;
      CustomTextView tvRemove = ViewBindings.findChildViewById(view, id);
      if (tvRemove == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and container refer to the same
      // view.
      return new ExtraCheeseBinding((ConstraintLayout) view, btnAdd, btnRemove, container, ivBg,
          ivExtraCheese, rlCta, tvAdd, tvExtraCheeseDescription, tvExtraCheesePrice,
          tvExtraCheeseTitle, tvLine, tvRemove);
    }
    // Reached only through a break, when one of the eleven lookups returned null.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
