/*
 * Holds typed references for a layout that shows big and small product counters with blur views,
 * rooted at a LinearLayout that is also exposed as rootOne. There is no inflate method here, so
 * callers pass an already inflated root to bind. bind looks up twelve children by ID in a fixed
 * order. It casts the root between the fourth and fifth lookups, builds the holder once every
 * lookup succeeds, and otherwise throws a NullPointerException naming the first missing ID.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.blurview.RealtimeBlurView;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

/**
 * View binding for a layout with big and small blurred product counters.
 */
public final class ProductCountBlurBinding implements ViewBinding {
  /**
   * The LinearLayout that getRoot returns; bind stores the same object in rootOne.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RealtimeBlurView blurViewBig;

  @NonNull
  public final RealtimeBlurView blurViewSmall;

  @NonNull
  public final AppCompatImageView dotImage;

  @NonNull
  public final LinearLayout llData;

  /**
   * Not found by ID: bind casts the root to LinearLayout and keeps it here, so it equals
   * getRoot().
   */
  @NonNull
  public final LinearLayout rootOne;

  @NonNull
  public final CustomTextView productCategoryBig;

  @NonNull
  public final CustomTextView productCategorySmall;

  @NonNull
  public final CustomTextView productCountBig;

  @NonNull
  public final CustomTextView productCountSmall;

  @NonNull
  public final RelativeLayout rlBigCount;

  @NonNull
  public final RelativeLayout rlSmallCount;

  /**
   * v1 and v2 are typed as plain View, so callers must cast them before using any subclass
   * methods.
   */
  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  /**
   * Private; bind is the only caller and supplies every view after its null check passes.
   */
  private ProductCountBlurBinding(@NonNull LinearLayout rootView,
      @NonNull RealtimeBlurView blurViewBig, @NonNull RealtimeBlurView blurViewSmall,
      @NonNull AppCompatImageView dotImage, @NonNull LinearLayout llData,
      @NonNull LinearLayout rootOne, @NonNull CustomTextView productCategoryBig,
      @NonNull CustomTextView productCategorySmall, @NonNull CustomTextView productCountBig,
      @NonNull CustomTextView productCountSmall, @NonNull RelativeLayout rlBigCount,
      @NonNull RelativeLayout rlSmallCount, @NonNull View v1, @NonNull View v2) {
    this.rootView = rootView;
    this.blurViewBig = blurViewBig;
    this.blurViewSmall = blurViewSmall;
    this.dotImage = dotImage;
    this.llData = llData;
    this.rootOne = rootOne;
    this.productCategoryBig = productCategoryBig;
    this.productCategorySmall = productCategorySmall;
    this.productCountBig = productCountBig;
    this.productCountSmall = productCountSmall;
    this.rlBigCount = rlBigCount;
    this.rlSmallCount = rlSmallCount;
    this.v1 = v1;
    this.v2 = v2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Requires a LinearLayout root; any other root class throws ClassCastException at the rootOne
   * cast, after the first four lookups have already run.
   */
  @NonNull
  public static ProductCountBlurBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first missing child ends the block through break with id set to that child's ID, so
      // later lookups never run.
      id = R.id.blur_view_big;
      // The returned view is cast to RealtimeBlurView on assignment; a view of another class with
      // this ID throws ClassCastException rather than reaching the null check.
      RealtimeBlurView blurViewBig = ViewBindings.findChildViewById(rootView, id);
      if (blurViewBig == null) {
        break missingId;
      }

      id = R.id.blur_view_small;
      RealtimeBlurView blurViewSmall = ViewBindings.findChildViewById(rootView, id);
      if (blurViewSmall == null) {
        break missingId;
      }

      id = R.id.dot_image;
      AppCompatImageView dotImage = ViewBindings.findChildViewById(rootView, id);
      if (dotImage == null) {
        break missingId;
      }

      id = R.id.ll_data;
      LinearLayout llData = ViewBindings.findChildViewById(rootView, id);
      if (llData == null) {
        break missingId;
      }

      // The root needs no lookup and no null check, because bind's parameter is already the view
      // this field should hold.
      LinearLayout rootOne = (LinearLayout) rootView;

      id = R.id.product_category_big;
      CustomTextView productCategoryBig = ViewBindings.findChildViewById(rootView, id);
      if (productCategoryBig == null) {
        break missingId;
      }

      id = R.id.product_category_small;
      CustomTextView productCategorySmall = ViewBindings.findChildViewById(rootView, id);
      if (productCategorySmall == null) {
        break missingId;
      }

      id = R.id.product_count_big;
      CustomTextView productCountBig = ViewBindings.findChildViewById(rootView, id);
      if (productCountBig == null) {
        break missingId;
      }

      id = R.id.product_count_small;
      CustomTextView productCountSmall = ViewBindings.findChildViewById(rootView, id);
      if (productCountSmall == null) {
        break missingId;
      }

      id = R.id.rl_big_count;
      RelativeLayout rlBigCount = ViewBindings.findChildViewById(rootView, id);
      if (rlBigCount == null) {
        break missingId;
      }

      id = R.id.rl_small_count;
      RelativeLayout rlSmallCount = ViewBindings.findChildViewById(rootView, id);
      if (rlSmallCount == null) {
        break missingId;
      }

      id = R.id.v1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v2;
      View v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      // The order must match the constructor parameters; with several CustomTextView and
      // RelativeLayout parameters in a row, a swap still compiles but stores the wrong view.
      return new ProductCountBlurBinding((LinearLayout) rootView, blurViewBig, blurViewSmall,
          dotImage, llData, rootOne, productCategoryBig, productCategorySmall, productCountBig,
          productCountSmall, rlBigCount, rlSmallCount, v1, v2);
    }
    // Reached only by a break; for example, if rl_small_count is absent while every earlier ID is
    // present, the message names rl_small_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
