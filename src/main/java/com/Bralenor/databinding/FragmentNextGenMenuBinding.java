/*
 * Puts the views of the fragment_next_gen_menu layout into public final fields so callers can read
 * them directly. inflate builds the tree, attaches it to the parent only when asked, and passes it
 * to bind. bind looks up fourteen required children in a fixed order and returns a binding only if
 * all are found. The first missing id ends the lookup with a NullPointerException that names it.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.Bralenor.activity.fragment.next_gen_home.modules.product.ExoplayerRecyclerView;
import com.Bralenor.customviews.blurview.RealtimeBlurView;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

/**
 * The constructor is private, so only bind creates instances. Any instance a caller holds has
 * every field set to a view that was found and cast.
 */
public final class FragmentNextGenMenuBinding implements androidx.viewbinding.ViewBinding {
  /**
   * This is the root of the inflated tree, the view bind received, cast to RelativeLayout. It is
   * private and read through getRoot.
   */
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final com.Bralenor.customviews.blurview.RealtimeBlurView blurViewBig;

  @androidx.annotation.NonNull
  public final com.Bralenor.customviews.blurview.RealtimeBlurView blurViewSmall;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView dotImage;

  @androidx.annotation.NonNull
  public final LinearLayout llData;

  @androidx.annotation.NonNull
  public final com.Bralenor.customviews.languagecustom.CustomTextView productCategoryBig;

  @androidx.annotation.NonNull
  public final com.Bralenor.customviews.languagecustom.CustomTextView productCategorySmall;

  @androidx.annotation.NonNull
  public final com.Bralenor.customviews.languagecustom.CustomTextView productCountBig;

  @androidx.annotation.NonNull
  public final com.Bralenor.customviews.languagecustom.CustomTextView productCountSmall;

  @androidx.annotation.NonNull
  public final RelativeLayout rlBigCount;

  @androidx.annotation.NonNull
  public final RelativeLayout rlProductCount;

  @androidx.annotation.NonNull
  public final RelativeLayout rlSmallCount;

  /**
   * The lookup casts to ExoplayerRecyclerView, so the view under rvProducts must be that class or
   * a subclass.
   */
  @androidx.annotation.NonNull
  public final com.Bralenor.activity.fragment.next_gen_home.modules.product.ExoplayerRecyclerView rvProducts;

  @androidx.annotation.NonNull
  public final View viewCountBottom;

  @androidx.annotation.NonNull
  public final View viewCountTop;

  /**
   * The constructor stores the references bind has already checked and does no validation of its
   * own.
   */
  private FragmentNextGenMenuBinding(
      @androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull com.Bralenor.customviews.blurview.RealtimeBlurView blurViewBig,
      @androidx.annotation.NonNull com.Bralenor.customviews.blurview.RealtimeBlurView blurViewSmall,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView dotImage,
      @androidx.annotation.NonNull LinearLayout llData,
      @androidx.annotation.NonNull com.Bralenor.customviews.languagecustom.CustomTextView productCategoryBig,
      @androidx.annotation.NonNull com.Bralenor.customviews.languagecustom.CustomTextView productCategorySmall,
      @androidx.annotation.NonNull com.Bralenor.customviews.languagecustom.CustomTextView productCountBig,
      @androidx.annotation.NonNull com.Bralenor.customviews.languagecustom.CustomTextView productCountSmall,
      @androidx.annotation.NonNull RelativeLayout rlBigCount,
      @androidx.annotation.NonNull RelativeLayout rlProductCount,
      @androidx.annotation.NonNull RelativeLayout rlSmallCount,
      @androidx.annotation.NonNull com.Bralenor.activity.fragment.next_gen_home.modules.product.ExoplayerRecyclerView rvProducts,
      @androidx.annotation.NonNull View viewCountBottom, @androidx.annotation.NonNull View viewCountTop) {
    this.rootView = rootView;
    this.blurViewBig = blurViewBig;
    this.blurViewSmall = blurViewSmall;
    this.dotImage = dotImage;
    this.llData = llData;
    this.productCategoryBig = productCategoryBig;
    this.productCategorySmall = productCategorySmall;
    this.productCountBig = productCountBig;
    this.productCountSmall = productCountSmall;
    this.rlBigCount = rlBigCount;
    this.rlProductCount = rlProductCount;
    this.rlSmallCount = rlSmallCount;
    this.rvProducts = rvProducts;
    this.viewCountBottom = viewCountBottom;
    this.viewCountTop = viewCountTop;
  }

  /**
   * Returns the same object bind received, typed as RelativeLayout instead of View.
   */
  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null; when attachToParent is true it must be non-null, since it is given the
   * new view.
   */
  @androidx.annotation.NonNull
  public static FragmentNextGenMenuBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. The false
    // flag leaves attaching to the explicit add below.
    View rootView = inflater.inflate(R.layout.fragment_next_gen_menu, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // bind runs after any attach, so when attachToParent is true and a child is missing, the
    // exception is thrown with the view already added to parent.
    return FragmentNextGenMenuBinding.bind(rootView);
  }

  /**
   * Each lookup records its id and then stops at the first null. For example, with both blur views
   * missing, the message names only blur_view_big because it is looked up first.
   */
  @androidx.annotation.NonNull
  public static FragmentNextGenMenuBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    int id;
    // A break leaves this labelled block for the error path below. Only the return at its end
    // leaves without an error.
    missingId: {
      id = R.id.blur_view_big;
      com.Bralenor.customviews.blurview.RealtimeBlurView blurViewBig = (RealtimeBlurView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (blurViewBig == null) {
        break missingId;
      }

      id = R.id.blur_view_small;
      com.Bralenor.customviews.blurview.RealtimeBlurView blurViewSmall = (RealtimeBlurView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (blurViewSmall == null) {
        break missingId;
      }

      id = R.id.dot_image;
      // The cast is to AppCompatImageView, so a plain ImageView under dot_image throws
      // ClassCastException instead of reporting a missing view.
      androidx.appcompat.widget.AppCompatImageView dotImage = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dotImage == null) {
        break missingId;
      }

      id = R.id.ll_data;
      LinearLayout llData = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llData == null) {
        break missingId;
      }

      id = R.id.product_category_big;
      com.Bralenor.customviews.languagecustom.CustomTextView productCategoryBig = (CustomTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (productCategoryBig == null) {
        break missingId;
      }

      id = R.id.product_category_small;
      com.Bralenor.customviews.languagecustom.CustomTextView productCategorySmall = (CustomTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (productCategorySmall == null) {
        break missingId;
      }

      id = R.id.product_count_big;
      com.Bralenor.customviews.languagecustom.CustomTextView productCountBig = (CustomTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (productCountBig == null) {
        break missingId;
      }

      id = R.id.product_count_small;
      com.Bralenor.customviews.languagecustom.CustomTextView productCountSmall = (CustomTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (productCountSmall == null) {
        break missingId;
      }

      id = R.id.rl_big_count;
      RelativeLayout rlBigCount = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rlBigCount == null) {
        break missingId;
      }

      id = R.id.rl_product_count;
      RelativeLayout rlProductCount = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rlProductCount == null) {
        break missingId;
      }

      id = R.id.rl_small_count;
      RelativeLayout rlSmallCount = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rlSmallCount == null) {
        break missingId;
      }

      id = R.id.rvProducts;
      com.Bralenor.activity.fragment.next_gen_home.modules.product.ExoplayerRecyclerView rvProducts = (ExoplayerRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rvProducts == null) {
        break missingId;
      }

      id = R.id.view_count_bottom;
      // viewCountBottom and viewCountTop stay plain View with no cast, so any view type under
      // those ids is accepted; only presence is checked.
      View viewCountBottom = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewCountBottom == null) {
        break missingId;
      }

      id = R.id.view_count_top;
      View viewCountTop = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewCountTop == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all fourteen lookups. A root of
      // another type therefore surfaces as ClassCastException only when every child was found.
      return new FragmentNextGenMenuBinding((RelativeLayout) rootView, blurViewBig, blurViewSmall, dotImage, llData, productCategoryBig, productCategorySmall, productCountBig, productCountSmall, rlBigCount, rlProductCount, rlSmallCount, rvProducts, viewCountBottom, viewCountTop);
    }
    // The failing id is turned into its full resource name for the message, for example
    // package:id/rl_small_count when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The same NullPointerException type is thrown whichever of the fourteen lookups failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
