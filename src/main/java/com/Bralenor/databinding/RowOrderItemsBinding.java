/*
 * Holds typed references to the views of the row_order_items layout, whose root is a
 * RelativeLayout. inflate builds the layout and hands the root to bind. bind looks up twelve ids
 * beneath it in a fixed order and either throws NullPointerException naming the first one missing
 * or builds the binding. Unlike OrderSummaryAlertBoxBinding and PaymentBinOfferWidgetRowBinding,
 * it has no public field for the root; only getRoot returns it.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class RowOrderItemsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvIvImage;

  @NonNull
  public final ImageView ivItem;

  @NonNull
  public final ImageView ivVegNonveg;

  /**
   * The view with id rl_customization must be a LinearLayout or a subclass; bind assigns the
   * lookup result to this type, so another class fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rlCustomization;

  @NonNull
  public final RelativeLayout rlItemDetail;

  @NonNull
  public final RelativeLayout rlItemImage;

  @NonNull
  public final CustomTextView tvAmount;

  @NonNull
  public final CustomTextView tvCustomization;

  @NonNull
  public final CustomTextView tvItemDesc;

  @NonNull
  public final CustomTextView tvItemName;

  @NonNull
  public final CustomTextView tvItemSize;

  @NonNull
  public final CustomTextView tvQuantity;

  /**
   * Called only from bind after all twelve lookups succeed. Many parameters share the
   * CustomTextView or RelativeLayout type, so their order must match bind's call exactly.
   */
  private RowOrderItemsBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvIvImage,
      @NonNull ImageView ivItem, @NonNull ImageView ivVegNonveg,
      @NonNull LinearLayout rlCustomization, @NonNull RelativeLayout rlItemDetail,
      @NonNull RelativeLayout rlItemImage, @NonNull CustomTextView tvAmount,
      @NonNull CustomTextView tvCustomization, @NonNull CustomTextView tvItemDesc,
      @NonNull CustomTextView tvItemName, @NonNull CustomTextView tvItemSize,
      @NonNull CustomTextView tvQuantity) {
    this.rootView = rootView;
    this.cvIvImage = cvIvImage;
    this.ivItem = ivItem;
    this.ivVegNonveg = ivVegNonveg;
    this.rlCustomization = rlCustomization;
    this.rlItemDetail = rlItemDetail;
    this.rlItemImage = rlItemImage;
    this.tvAmount = tvAmount;
    this.tvCustomization = tvCustomization;
    this.tvItemDesc = tvItemDesc;
    this.tvItemName = tvItemName;
    this.tvItemSize = tvItemSize;
    this.tvQuantity = tvQuantity;
  }

  /**
   * The RelativeLayout return type matches the cast bind applies to the root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowOrderItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached and added by hand, so bind receives the row's own root, never
    // parent.
    View root = inflater.inflate(R.layout.row_order_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a RelativeLayout root. Its cast runs only after every id is found, so a wrong root class
   * surfaces as ClassCastException rather than as a missing-id error.
   */
  @NonNull
  public static RowOrderItemsBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the value just tried, so the code after the block knows which view
    // was missing.
    missingId: {
      id = R.id.cv_iv_image;
      CardView cvIvImage = ViewBindings.findChildViewById(rootView, id);
      if (cvIvImage == null) {
        break missingId;
      }

      id = R.id.iv_item;
      ImageView ivItem = ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

      id = R.id.iv_veg_nonveg;
      ImageView ivVegNonveg = ViewBindings.findChildViewById(rootView, id);
      if (ivVegNonveg == null) {
        break missingId;
      }

      id = R.id.rl_customization;
      LinearLayout rlCustomization = ViewBindings.findChildViewById(rootView, id);
      if (rlCustomization == null) {
        break missingId;
      }

      id = R.id.rl_item_detail;
      RelativeLayout rlItemDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlItemDetail == null) {
        break missingId;
      }

      id = R.id.rl_item_image;
      RelativeLayout rlItemImage = ViewBindings.findChildViewById(rootView, id);
      if (rlItemImage == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      CustomTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_customization;
      CustomTextView tvCustomization = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomization == null) {
        break missingId;
      }

      id = R.id.tv_item_desc;
      CustomTextView tvItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDesc == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      CustomTextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tv_item_size;
      CustomTextView tvItemSize = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSize == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      CustomTextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      return new RowOrderItemsBinding((RelativeLayout) rootView, cvIvImage, ivItem, ivVegNonveg,
          rlCustomization, rlItemDetail, rlItemImage, tvAmount, tvCustomization, tvItemDesc,
          tvItemName, tvItemSize, tvQuantity);
    }
    // For example, if everything but tv_quantity is present, the message is the prefix followed by
    // the resource name ending in id/tv_quantity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
