/*
 * Binds the dynamic combo home-page layout, whose root is a LinearLayout, to 22 typed public
 * fields. inflate creates the tree, optionally adds it to the parent, and delegates to bind. bind
 * first casts the root, then looks up 21 children by id in order. The first missing one aborts the
 * whole bind with a NullPointerException carrying its resource name. A returned binding therefore
 * holds no null field. Its fields are final and refer to views inside the single tree returned by
 * getRoot.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class DynamicComboHomePageBinding implements ViewBinding {
  /**
   * Root returned by getRoot. rootView1 refers to the same LinearLayout.
   */
  private final LinearLayout rootView;

  /**
   * Not a lookup result but the root itself, stored under a second public name, so it can never be
   * missing.
   */
  public final LinearLayout rootView1;

  public final ConstraintLayout flOuter;

  public final AppCompatImageView ivBackground;

  public final AppCompatImageView ivLeftIcon;

  public final AppCompatImageView ivSubtitleIconLeft;

  public final AppCompatImageView ivTitleCenter;

  public final AppCompatImageView ivTitleLeft;

  public final AppCompatImageView ivTopIcon;

  public final LinearLayout llCenterHeaderOuter;

  public final LinearLayout llDataOuter;

  public final LinearLayout llLeftHeaderOuter;

  public final LinearLayout llLeftTitleOuter;

  public final LinearLayout llSubTitleCenterOuter;

  public final LinearLayout llSubTitleLeftOuter;

  /**
   * Filled from the id rvProducts, not from an id matching the field name. Renaming either one
   * needs the other checked.
   */
  public final RecyclerView productsRecyclerView;

  public final CustomTextView tvTopSubTitleCenter;

  public final CustomTextView tvTopSubTitleLeft;

  public final CustomTextView tvTopTitleCenter;

  public final CustomTextView tvTopTitleLeft;

  public final View view1;

  public final View view2;

  /**
   * Declared as a plain View, so callers needing layout-specific methods must cast it themselves.
   * It comes from the id dynamic_outer.
   */
  public final View dynamicOuter;

  /**
   * Only bind calls this, passing 23 arguments by position in field order. view1 and view2 have
   * the same type, so swapping them would compile and silently bind each field to the other view.
   */
  private DynamicComboHomePageBinding(LinearLayout rootView, LinearLayout rootView1,
      ConstraintLayout flOuter, AppCompatImageView ivBackground,
      AppCompatImageView ivLeftIcon, AppCompatImageView ivSubtitleIconLeft,
      AppCompatImageView ivTitleCenter, AppCompatImageView ivTitleLeft,
      AppCompatImageView ivTopIcon, LinearLayout llCenterHeaderOuter,
      LinearLayout llDataOuter, LinearLayout llLeftHeaderOuter,
      LinearLayout llLeftTitleOuter, LinearLayout llSubTitleCenterOuter,
      LinearLayout llSubTitleLeftOuter, RecyclerView productsRecyclerView,
      CustomTextView tvTopSubTitleCenter, CustomTextView tvTopSubTitleLeft,
      CustomTextView tvTopTitleCenter, CustomTextView tvTopTitleLeft, View view1,
      View view2,
      View dynamicOuter) {
    this.rootView = rootView;
    this.rootView1 = rootView1;
    this.flOuter = flOuter;
    this.ivBackground = ivBackground;
    this.ivLeftIcon = ivLeftIcon;
    this.ivSubtitleIconLeft = ivSubtitleIconLeft;
    this.ivTitleCenter = ivTitleCenter;
    this.ivTitleLeft = ivTitleLeft;
    this.ivTopIcon = ivTopIcon;
    this.llCenterHeaderOuter = llCenterHeaderOuter;
    this.llDataOuter = llDataOuter;
    this.llLeftHeaderOuter = llLeftHeaderOuter;
    this.llLeftTitleOuter = llLeftTitleOuter;
    this.llSubTitleCenterOuter = llSubTitleCenterOuter;
    this.llSubTitleLeftOuter = llSubTitleLeftOuter;
    this.productsRecyclerView = productsRecyclerView;
    this.tvTopSubTitleCenter = tvTopSubTitleCenter;
    this.tvTopSubTitleLeft = tvTopSubTitleLeft;
    this.tvTopTitleCenter = tvTopTitleCenter;
    this.tvTopTitleLeft = tvTopTitleLeft;
    this.view1 = view1;
    this.view2 = view2;
    this.dynamicOuter = dynamicOuter;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is always inflated detached and then added explicitly only when attachToParent is
   * true. bind therefore gets the layout root, not the parent. parent may be null only when
   * attachToParent is false.
   */
  public static DynamicComboHomePageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false lets the inflater create LayoutParams suited to that
    // parent, without attaching the view yet.
    View root = inflater.inflate(R.layout.dynamic_combo_home_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is the root of dynamic_combo_home_page and is a LinearLayout. Each
   * lookup result is cast to its field type. A view with the right id but a different class
   * therefore throws ClassCastException rather than the missing-view error.
   */
  public static DynamicComboHomePageBinding bind(View rootView) {
    // A missing child view breaks out with its id so it can be reported.
    int id;
    // A null from any lookup breaks out of this block, and later ids are not checked. For example,
    // a layout lacking both view1 and view2 reports only view1.
    missingId: {
      // The cast comes before any lookup. A root of another class throws ClassCastException at
      // once, even if children are also missing.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = R.id.fl_outer;
      ConstraintLayout flOuter = ViewBindings.findChildViewById(rootView, id);
      if (flOuter == null) {
        break missingId;
      }

      id = R.id.iv_background;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_left_icon;
      AppCompatImageView ivLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftIcon == null) {
        break missingId;
      }

      id = R.id.iv_subtitle_icon_left;
      AppCompatImageView ivSubtitleIconLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivSubtitleIconLeft == null) {
        break missingId;
      }

      id = R.id.iv_title_center;
      AppCompatImageView ivTitleCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleCenter == null) {
        break missingId;
      }

      id = R.id.iv_title_left;
      AppCompatImageView ivTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleLeft == null) {
        break missingId;
      }

      id = R.id.iv_top_icon;
      AppCompatImageView ivTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTopIcon == null) {
        break missingId;
      }

      id = R.id.ll_center_header_outer;
      LinearLayout llCenterHeaderOuter = ViewBindings.findChildViewById(rootView, id);
      if (llCenterHeaderOuter == null) {
        break missingId;
      }

      id = R.id.ll_data_outer;
      LinearLayout llDataOuter = ViewBindings.findChildViewById(rootView, id);
      if (llDataOuter == null) {
        break missingId;
      }

      id = R.id.ll_left_header_outer;
      LinearLayout llLeftHeaderOuter = ViewBindings.findChildViewById(rootView, id);
      if (llLeftHeaderOuter == null) {
        break missingId;
      }

      id = R.id.ll_left_title_outer;
      LinearLayout llLeftTitleOuter = ViewBindings.findChildViewById(rootView, id);
      if (llLeftTitleOuter == null) {
        break missingId;
      }

      id = R.id.ll_sub_title_center_outer;
      LinearLayout llSubTitleCenterOuter = ViewBindings.findChildViewById(rootView, id);
      if (llSubTitleCenterOuter == null) {
        break missingId;
      }

      id = R.id.ll_sub_title_left_outer;
      LinearLayout llSubTitleLeftOuter = ViewBindings.findChildViewById(rootView, id);
      if (llSubTitleLeftOuter == null) {
        break missingId;
      }

      id = R.id.rvProducts;
      RecyclerView productsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productsRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_top_sub_title_center;
      CustomTextView tvTopSubTitleCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvTopSubTitleCenter == null) {
        break missingId;
      }

      id = R.id.tv_top_sub_title_left;
      CustomTextView tvTopSubTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTopSubTitleLeft == null) {
        break missingId;
      }

      id = R.id.tv_top_title_center;
      CustomTextView tvTopTitleCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitleCenter == null) {
        break missingId;
      }

      id = R.id.tv_top_title_left;
      CustomTextView tvTopTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitleLeft == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.dynamic_outer;
      View dynamicOuter = ViewBindings.findChildViewById(rootView, id);
      if (dynamicOuter == null) {
        break missingId;
      }

      // Reached only after all 21 lookups returned non-null views. rootView is passed twice, once
      // cast for the private root and once as rootView1.
      return new DynamicComboHomePageBinding((LinearLayout) rootView, rootView1, flOuter, ivBackground, ivLeftIcon, ivSubtitleIconLeft, ivTitleCenter, ivTitleLeft, ivTopIcon, llCenterHeaderOuter, llDataOuter, llLeftHeaderOuter, llLeftTitleOuter, llSubTitleCenterOuter, llSubTitleLeftOuter, productsRecyclerView, tvTopSubTitleCenter, tvTopSubTitleLeft, tvTopTitleCenter, tvTopTitleLeft, view1, view2, dynamicOuter);
    }
    // Converts the numeric id into its full resource name so the error shows which view is
    // missing. If the id cannot be resolved in these resources, this call throws its own
    // NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of inflate or bind do not need to declare it. Uncaught, it ends the
    // current operation with this message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
