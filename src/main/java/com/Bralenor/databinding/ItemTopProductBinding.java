/*
 * Gives typed field access to the views of the item_top_product layout, so callers reach each
 * child without repeating id lookups. inflate builds the view tree from that layout and passes it
 * to bind. bind finds each required child by id under the root and stops at the first one that is
 * absent. It calls the private constructor only when every lookup succeeded, so every field is set
 * once and refers to a view in that one tree. getRoot returns the top LinearLayout that all the
 * lookups were made under.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class ItemTopProductBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ConstraintLayout flOuter;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final AppCompatImageView ivLeftIcon;

  @NonNull
  public final AppCompatImageView ivSubtitleIconCenter;

  @NonNull
  public final AppCompatImageView ivSubtitleIconLeft;

  @NonNull
  public final AppCompatImageView ivTitleCenter;

  @NonNull
  public final AppCompatImageView ivTitleLeft;

  @NonNull
  public final AppCompatImageView ivTopIcon;

  @NonNull
  public final LinearLayout llCenterHeaderOuter;

  @NonNull
  public final LinearLayout llDataOuter;

  @NonNull
  public final LinearLayout llLeftHeaderOuter;

  @NonNull
  public final LinearLayout llLeftTitleOuter;

  @NonNull
  public final LinearLayout llSubTitleCenterOuter;

  @NonNull
  public final LinearLayout llSubTitleLeftOuter;

  /**
   * Looked up under the id rvProducts, which is spelled in camel case unlike the snake_case ids
   * used for the other children of this layout.
   */
  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final CustomTextView tvTopSubTitleCenter;

  @NonNull
  public final CustomTextView tvTopSubTitleLeft;

  @NonNull
  public final CustomTextView tvTopTitleCenter;

  @NonNull
  public final CustomTextView tvTopTitleLeft;

  /**
   * view1 and view2 are typed as plain View, so callers need a cast to use anything beyond View
   * methods on them.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null. The constructor only stores references and does no checks of its own.
   */
  private ItemTopProductBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout flOuter, @NonNull AppCompatImageView ivBackground,
      @NonNull AppCompatImageView ivLeftIcon, @NonNull AppCompatImageView ivSubtitleIconCenter,
      @NonNull AppCompatImageView ivSubtitleIconLeft, @NonNull AppCompatImageView ivTitleCenter,
      @NonNull AppCompatImageView ivTitleLeft, @NonNull AppCompatImageView ivTopIcon,
      @NonNull LinearLayout llCenterHeaderOuter, @NonNull LinearLayout llDataOuter,
      @NonNull LinearLayout llLeftHeaderOuter, @NonNull LinearLayout llLeftTitleOuter,
      @NonNull LinearLayout llSubTitleCenterOuter, @NonNull LinearLayout llSubTitleLeftOuter,
      @NonNull RecyclerView rvProducts, @NonNull CustomTextView tvTopSubTitleCenter,
      @NonNull CustomTextView tvTopSubTitleLeft, @NonNull CustomTextView tvTopTitleCenter,
      @NonNull CustomTextView tvTopTitleLeft, @NonNull View view1, @NonNull View view2) {
    this.root = rootView;
    this.flOuter = flOuter;
    this.ivBackground = ivBackground;
    this.ivLeftIcon = ivLeftIcon;
    this.ivSubtitleIconCenter = ivSubtitleIconCenter;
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
    this.rvProducts = rvProducts;
    this.tvTopSubTitleCenter = tvTopSubTitleCenter;
    this.tvTopSubTitleLeft = tvTopSubTitleLeft;
    this.tvTopTitleCenter = tvTopTitleCenter;
    this.tvTopTitleLeft = tvTopTitleLeft;
    this.view1 = view1;
    this.view2 = view2;
  }

  /**
   * Returns the LinearLayout handed to bind. The caller must place it in a parent when inflate was
   * not asked to attach it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemTopProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that the inflater returns the new root rather
    // than parent, while a non-null parent still supplies layout params. Attaching is then done by
    // hand. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException; when it is false, a null parent is accepted.
    View root = inflater.inflate(R.layout.item_top_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // addView has already run when bind checks the tree, so a layout lacking a required id throws
    // here with the root still attached to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required ids. rootView itself must be a LinearLayout,
   * or the final cast throws ClassCastException after all lookups have passed.
   */
  @NonNull
  public static ItemTopProductBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup so that, after a break, id still names the view that
      // failed. For example, if iv_top_icon is absent, the seven earlier lookups pass and the
      // ivTopIcon check breaks with id equal to R.id.iv_top_icon. When several ids are missing,
      // only the earliest in this sequence is reported.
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

      id = R.id.iv_subtitle_icon_center;
      AppCompatImageView ivSubtitleIconCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivSubtitleIconCenter == null) {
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
      RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvProducts == null) {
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

      // Reached only when all 21 lookups returned non-null. The root's type is checked only by
      // this cast.
      return new ItemTopProductBinding((LinearLayout) rootView, flOuter, ivBackground, ivLeftIcon,
          ivSubtitleIconCenter, ivSubtitleIconLeft, ivTitleCenter, ivTitleLeft, ivTopIcon,
          llCenterHeaderOuter, llDataOuter, llLeftHeaderOuter, llLeftTitleOuter,
          llSubTitleCenterOuter, llSubTitleLeftOuter, rvProducts, tvTopSubTitleCenter,
          tvTopSubTitleLeft, tvTopTitleCenter, tvTopTitleLeft, view1, view2);
    }
    // Runs only after a break. getResourceName turns the integer id into its package:type/entry
    // name, so the message shows the readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result true: callers get either a
    // complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
