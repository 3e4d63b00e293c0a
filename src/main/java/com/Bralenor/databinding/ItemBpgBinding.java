/*
 * Wraps one inflated item layout and exposes its required child views as final fields, so callers
 * reach them without repeated lookups. inflate builds the view tree from the layout and hands it
 * to bind. bind looks up each child by id and throws at the first absent one. Only when every
 * child is present does bind call the private constructor, and getRoot returns the top
 * ConstraintLayout that the fields sit under.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class ItemBpgBinding implements ViewBinding {
  /**
   * This is the same object as itemRoot, because bind passes the one root view to both parameters.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final AppCompatImageView ivComboDashedLine;

  @NonNull
  public final AppCompatImageView ivTitleLeft;

  @NonNull
  public final RelativeLayout llActionOuter;

  @NonNull
  public final RelativeLayout llLeftHeaderOuter;

  @NonNull
  public final LinearLayout llLeftTitleOuter;

  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final CustomTextView tvAction;

  @NonNull
  public final TextView tvTopSubTitleLeft;

  @NonNull
  public final CustomTextView tvTopTitleLeft;

  /**
   * The constructor is private, so instances come only from bind, which has already null-checked
   * every argument.
   */
  private ItemBpgBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout itemRoot,
      @NonNull AppCompatImageView ivComboDashedLine, @NonNull AppCompatImageView ivTitleLeft,
      @NonNull RelativeLayout llActionOuter, @NonNull RelativeLayout llLeftHeaderOuter,
      @NonNull LinearLayout llLeftTitleOuter, @NonNull RecyclerView rvProducts,
      @NonNull CustomTextView tvAction, @NonNull TextView tvTopSubTitleLeft,
      @NonNull CustomTextView tvTopTitleLeft) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
    this.ivComboDashedLine = ivComboDashedLine;
    this.ivTitleLeft = ivTitleLeft;
    this.llActionOuter = llActionOuter;
    this.llLeftHeaderOuter = llLeftHeaderOuter;
    this.llLeftTitleOuter = llLeftTitleOuter;
    this.rvProducts = rvProducts;
    this.tvAction = tvAction;
    this.tvTopSubTitleLeft = tvTopSubTitleLeft;
    this.tvTopTitleLeft = tvTopTitleLeft;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBpgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout parameters without attaching the view, and
    // attaching is done below, so one call serves both modes.
    View root = inflater.inflate(R.layout.layout_item_bpg, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBpgBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // id always holds the last id tried, so after a break it names the missing view. The block is
    // left normally only through the return.
    missingId: {
      // The root is cast before any child lookup, so a root that is not a ConstraintLayout fails
      // with ClassCastException before any id is checked.
      ConstraintLayout itemRoot = (ConstraintLayout) rootView;

      id = R.id.iv_combo_dashed_line;
      AppCompatImageView ivComboDashedLine = ViewBindings.findChildViewById(rootView, id);
      if (ivComboDashedLine == null) {
        break missingId;
      }

      id = R.id.iv_title_left;
      AppCompatImageView ivTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleLeft == null) {
        break missingId;
      }

      id = R.id.ll_action_outer;
      RelativeLayout llActionOuter = ViewBindings.findChildViewById(rootView, id);
      if (llActionOuter == null) {
        break missingId;
      }

      id = R.id.ll_left_header_outer;
      RelativeLayout llLeftHeaderOuter = ViewBindings.findChildViewById(rootView, id);
      if (llLeftHeaderOuter == null) {
        break missingId;
      }

      id = R.id.ll_left_title_outer;
      LinearLayout llLeftTitleOuter = ViewBindings.findChildViewById(rootView, id);
      if (llLeftTitleOuter == null) {
        break missingId;
      }

      id = R.id.rvProducts;
      RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvProducts == null) {
        break missingId;
      }

      // If the first six views are found but tv_action is not, id stays R.id.tv_action, the break
      // skips the two remaining lookups, and the message names that entry.
      id = R.id.tv_action;
      CustomTextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_top_sub_title_left;
      TextView tvTopSubTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTopSubTitleLeft == null) {
        break missingId;
      }

      id = R.id.tv_top_title_left;
      CustomTextView tvTopTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitleLeft == null) {
        break missingId;
      }

      // Every local here passed its null check, which is what lets the fields be declared
      // @NonNull.
      return new ItemBpgBinding((ConstraintLayout) rootView, itemRoot, ivComboDashedLine,
          ivTitleLeft, llActionOuter, llLeftHeaderOuter, llLeftTitleOuter, rvProducts, tvAction,
          tvTopSubTitleLeft, tvTopTitleLeft);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the failure
    // message is readable rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
