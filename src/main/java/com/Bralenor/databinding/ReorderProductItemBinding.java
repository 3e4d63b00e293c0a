/*
 * Gives typed access to the views of a reorder product card: image, name, prices, quantity
 * controls and add button. inflate builds the layout and passes its root to bind. bind can also
 * wrap an existing card root. bind looks up all required children in a fixed order, including
 * constraint helpers such as the barrier and guideline. It builds the binding only when every
 * lookup succeeds, and otherwise throws naming the first missing id. The root CardView is kept
 * both privately for getRoot and publicly as cardRoot.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class ReorderProductItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; cardRoot holds the same CardView.
   */
  @NonNull
  private final CardView rootView;

  /**
   * A constraint helper, but still required: bind throws if no view with id barrier is found.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final RelativeLayout btnAdd;

  @NonNull
  public final ConstraintLayout clProduct;

  /**
   * A different view from tvCustomized below, which is typed LinearLayout despite its name.
   */
  @NonNull
  public final TextView ctvCustomized;

  /**
   * Filled by casting the root, not by an id lookup, so it always equals getRoot().
   */
  @NonNull
  public final CardView cardRoot;

  @NonNull
  public final CardView cvProduct;

  /**
   * Looked up by id flAddCTA. flAddCta further down is a different view, looked up by fl_add_cta
   * and typed only as View.
   */
  @NonNull
  public final FrameLayout flAddCTA;

  @NonNull
  public final FrameLayout frameStrike;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView ivProduct;

  @NonNull
  public final AppCompatImageView ivProductType;

  @NonNull
  public final AppCompatImageView ivQtyMinus;

  @NonNull
  public final AppCompatImageView ivQtyPlus;

  @NonNull
  public final LinearLayout llQty;

  @NonNull
  public final CustomTextView tvAdd;

  @NonNull
  public final LinearLayout tvCustomized;

  @NonNull
  public final CustomTextView tvOriginalPrice;

  @NonNull
  public final CustomTextView tvPrice;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final CustomTextView tvQty;

  @NonNull
  public final CustomTextView tvSavePrice;

  @NonNull
  public final View view;

  /**
   * Declared only as View; callers must cast before using subclass methods.
   */
  @NonNull
  public final View flAddCta;

  private ReorderProductItemBinding(@NonNull CardView rootView, @NonNull Barrier barrier,
      @NonNull RelativeLayout btnAdd, @NonNull ConstraintLayout clProduct,
      @NonNull TextView ctvCustomized, @NonNull CardView cardRoot, @NonNull CardView cvProduct,
      @NonNull FrameLayout flAddCTA, @NonNull FrameLayout frameStrike, @NonNull Guideline guideline,
      @NonNull AppCompatImageView ivProduct, @NonNull AppCompatImageView ivProductType,
      @NonNull AppCompatImageView ivQtyMinus, @NonNull AppCompatImageView ivQtyPlus,
      @NonNull LinearLayout llQty, @NonNull CustomTextView tvAdd,
      @NonNull LinearLayout tvCustomized, @NonNull CustomTextView tvOriginalPrice,
      @NonNull CustomTextView tvPrice, @NonNull TextView tvProductName,
      @NonNull CustomTextView tvQty, @NonNull CustomTextView tvSavePrice, @NonNull View view,
      @NonNull View flAddCta) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnAdd = btnAdd;
    this.clProduct = clProduct;
    this.ctvCustomized = ctvCustomized;
    this.cardRoot = cardRoot;
    this.cvProduct = cvProduct;
    this.flAddCTA = flAddCTA;
    this.frameStrike = frameStrike;
    this.guideline = guideline;
    this.ivProduct = ivProduct;
    this.ivProductType = ivProductType;
    this.ivQtyMinus = ivQtyMinus;
    this.ivQtyPlus = ivQtyPlus;
    this.llQty = llQty;
    this.tvAdd = tvAdd;
    this.tvCustomized = tvCustomized;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
    this.tvQty = tvQty;
    this.tvSavePrice = tvSavePrice;
    this.view = view;
    this.flAddCta = flAddCta;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReorderProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attachment
    // happens below, and only on request. When attachToParent is true, parent must be non-null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.recycler_item_reorder_product_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root that was attached above stays in parent.
    return bind(root);
  }

  @NonNull
  public static ReorderProductItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing. The barrier is
      // checked first, so it is the one named if it is absent along with others.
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

      id = R.id.clProduct;
      ConstraintLayout clProduct = ViewBindings.findChildViewById(rootView, id);
      if (clProduct == null) {
        break missingId;
      }

      id = R.id.ctv_customized;
      TextView ctvCustomized = ViewBindings.findChildViewById(rootView, id);
      if (ctvCustomized == null) {
        break missingId;
      }

      // findChildViewById does not match the root itself, so the root is cast instead. A root that
      // is not a CardView throws ClassCastException here, after the first four lookups have
      // passed.
      CardView cardRoot = (CardView) rootView;

      id = R.id.cvProduct;
      CardView cvProduct = ViewBindings.findChildViewById(rootView, id);
      if (cvProduct == null) {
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

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivProduct;
      AppCompatImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.ivProductType;
      AppCompatImageView ivProductType = ViewBindings.findChildViewById(rootView, id);
      if (ivProductType == null) {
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

      // The id tvCustomized must belong to a LinearLayout in the layout. ctv_customized is the
      // TextView looked up earlier.
      id = R.id.tvCustomized;
      LinearLayout tvCustomized = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomized == null) {
        break missingId;
      }

      id = R.id.tvOriginalPrice;
      CustomTextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      CustomTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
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

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.fl_add_cta;
      View flAddCta = ViewBindings.findChildViewById(rootView, id);
      if (flAddCta == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and cardRoot are the same instance.
      return new ReorderProductItemBinding((CardView) rootView, barrier, btnAdd, clProduct,
          ctvCustomized, cardRoot, cvProduct, flAddCTA, frameStrike, guideline, ivProduct,
          ivProductType, ivQtyMinus, ivQtyPlus, llQty, tvAdd, tvCustomized, tvOriginalPrice,
          tvPrice, tvProductName, tvQty, tvSavePrice, view, flAddCta);
    }
    // Reached only through a break. For example, if everything up to tvQty is found but
    // tvSavePrice is not, id holds tvSavePrice, and its package:type/entry name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
