/*
 * Binds the collections_layout view tree to typed fields. inflate builds the tree and passes its
 * root to bind, which looks up twenty-three descendants by id in a fixed order and builds one
 * instance from them. The root itself is held twice: privately as rootView for getRoot, and
 * publicly as rootLayout, and both are the same LinearLayout object. The fields include parallel
 * Left and Center sets of title text, subtitle text, icons and outer containers, plus the
 * RecyclerView rvProducts. Any id that finds no view ends bind with a NullPointerException that
 * names that id.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

/**
 * Instances exist only through bind, so all twenty-four public fields are final and non-null once
 * an instance is built.
 */
public final class CollectionsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the id fl_outer and typed as ConstraintLayout, so the layout's view with that id must
   * be a ConstraintLayout or a subclass of it.
   */
  @NonNull
  public final ConstraintLayout flOuter;

  @NonNull
  public final AppCompatImageView ivBackground;

  /**
   * This is the only plain ImageView. The other image fields are AppCompatImageView, and the view
   * type in the layout must match each field's type, or the assignment in bind throws a
   * ClassCastException.
   */
  @NonNull
  public final ImageView ivCollectionHeaderImage;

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

  /**
   * Never looked up by id. bind fills it by casting the root, so it is the very object that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout llLeftHeaderOuter;

  @NonNull
  public final LinearLayout llLeftTitleOuter;

  @NonNull
  public final LinearLayout llSubTitleCenterOuter;

  @NonNull
  public final LinearLayout llSubTitleLeftOuter;

  /**
   * Only the reference is held here. This class sets no adapter and no layout manager on it.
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

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Typed as plain View even though its id is ll_layout, so code using it must cast it before
   * calling any layout-specific methods.
   */
  @NonNull
  public final View llLayout;

  /**
   * Takes the root and rootLayout as separate parameters. bind passes the same LinearLayout for
   * both, so the two fields always match.
   */
  private CollectionsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout flOuter, @NonNull AppCompatImageView ivBackground,
      @NonNull ImageView ivCollectionHeaderImage, @NonNull AppCompatImageView ivLeftIcon,
      @NonNull AppCompatImageView ivSubtitleIconCenter,
      @NonNull AppCompatImageView ivSubtitleIconLeft, @NonNull AppCompatImageView ivTitleCenter,
      @NonNull AppCompatImageView ivTitleLeft, @NonNull AppCompatImageView ivTopIcon,
      @NonNull LinearLayout llCenterHeaderOuter, @NonNull LinearLayout llDataOuter,
      @NonNull LinearLayout rootLayout, @NonNull LinearLayout llLeftHeaderOuter,
      @NonNull LinearLayout llLeftTitleOuter, @NonNull LinearLayout llSubTitleCenterOuter,
      @NonNull LinearLayout llSubTitleLeftOuter, @NonNull RecyclerView rvProducts,
      @NonNull CustomTextView tvTopSubTitleCenter, @NonNull CustomTextView tvTopSubTitleLeft,
      @NonNull CustomTextView tvTopTitleCenter, @NonNull CustomTextView tvTopTitleLeft,
      @NonNull View view1, @NonNull View view2,
      @NonNull View llLayout) {
    this.rootView = rootView;
    this.flOuter = flOuter;
    this.ivBackground = ivBackground;
    this.ivCollectionHeaderImage = ivCollectionHeaderImage;
    this.ivLeftIcon = ivLeftIcon;
    this.ivSubtitleIconCenter = ivSubtitleIconCenter;
    this.ivSubtitleIconLeft = ivSubtitleIconLeft;
    this.ivTitleCenter = ivTitleCenter;
    this.ivTitleLeft = ivTitleLeft;
    this.ivTopIcon = ivTopIcon;
    this.llCenterHeaderOuter = llCenterHeaderOuter;
    this.llDataOuter = llDataOuter;
    this.rootLayout = rootLayout;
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
    this.llLayout = llLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates collections_layout against parent without attaching it, then adds it only if asked.
   * If attachToParent is true and parent is null, addView throws.
   */
  @NonNull
  public static CollectionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.collections_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionsLayoutBinding bind(@NonNull View rootView) {
    // id is set before every lookup so that, after a break, it still names the first view found
    // missing.
    int id;
    // Lookups run in the order below and stop at the first null. For example, if rvProducts and
    // view2 are both absent, only rvProducts is reported, because it comes first.
    missingId: {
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

      id = R.id.iv_collection_header_image;
      ImageView ivCollectionHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectionHeaderImage == null) {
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

      // No lookup happens here; the root is cast to LinearLayout. The cast throws a
      // ClassCastException if collections_layout has a different root type, and it is reached only
      // after the first eleven lookups succeed.
      LinearLayout rootLayout = (LinearLayout) rootView;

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

      // view1 and view2 stay as plain View. Only their presence under the root is checked.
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

      // Last lookup in the chain, so its absence is reported only if every earlier id was found.
      id = R.id.ll_layout;
      View llLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLayout == null) {
        break missingId;
      }

      // rootLayout fills both the rootView slot and the rootLayout slot of the constructor.
      return new CollectionsLayoutBinding(rootLayout, flOuter, ivBackground,
          ivCollectionHeaderImage, ivLeftIcon, ivSubtitleIconCenter, ivSubtitleIconLeft,
          ivTitleCenter, ivTitleLeft, ivTopIcon, llCenterHeaderOuter, llDataOuter, rootLayout,
          llLeftHeaderOuter, llLeftTitleOuter, llSubTitleCenterOuter, llSubTitleLeftOuter,
          rvProducts, tvTopSubTitleCenter, tvTopSubTitleLeft, tvTopTitleCenter, tvTopTitleLeft,
          view1, view2, llLayout);
    }
    // The failing integer id is turned into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
