/*
 * Maps the next_gen_cart_cross_sell_item layout to typed fields for one item view. inflate creates
 * the tree and hands its root to bind, which looks up nine children by ID in a fixed order inside
 * a labelled block. The first absent child ends the block and is reported by resource name through
 * a NullPointerException. The btn_add child is not kept as a view; it is wrapped by
 * PaymentSelectionBinding.bind, so callers reach its inner views through btnAdd.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class NextGenCartCrossSellItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested binding rather than a view: bind passes the view found under btn_add to
     * PaymentSelectionBinding.bind and stores that result.
     */
    @NonNull
    public final PaymentSelectionBinding btnAdd;

    @NonNull
    public final ConstraintLayout clDiscountHeader;

    @NonNull
    public final AppCompatImageView ivFoodType;

    @NonNull
    public final ShapeableImageView ivItemImage;

    @NonNull
    public final TextView tvCrossSellPrice;

    @NonNull
    public final TextView tvCrossSellStrikePrice;

    @NonNull
    public final TextView tvCrossSellTitle;

    @NonNull
    public final TextView tvMostPopular;

    @NonNull
    public final CustomTextView tvTopDiscountOffer;

    private NextGenCartCrossSellItemBinding(@NonNull ConstraintLayout rootView,
        @NonNull PaymentSelectionBinding btnAdd, @NonNull ConstraintLayout clDiscountHeader,
        @NonNull AppCompatImageView ivFoodType, @NonNull ShapeableImageView ivItemImage,
        @NonNull TextView tvCrossSellPrice, @NonNull TextView tvCrossSellStrikePrice,
        @NonNull TextView tvCrossSellTitle, @NonNull TextView tvMostPopular,
        @NonNull CustomTextView tvTopDiscountOffer) {
      this.rootView = rootView;
      this.btnAdd = btnAdd;
      this.clDiscountHeader = clDiscountHeader;
      this.ivFoodType = ivFoodType;
      this.ivItemImage = ivItemImage;
      this.tvCrossSellPrice = tvCrossSellPrice;
      this.tvCrossSellStrikePrice = tvCrossSellStrikePrice;
      this.tvCrossSellTitle = tvCrossSellTitle;
      this.tvMostPopular = tvMostPopular;
      this.tvTopDiscountOffer = tvTopDiscountOffer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static NextGenCartCrossSellItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated detached so inflate returns this layout's root rather than parent; attaching,
      // when requested, happens through addView and then needs a non-null parent.
      View root = inflater.inflate(R.layout.next_gen_cart_cross_sell_item, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static NextGenCartCrossSellItemBinding bind(@NonNull View rootView) {
      // Keeps the ID being looked up, so the error path after the block can name the first view
      // that was absent.
      int id;
      missingId: {
        id = R.id.btn_add;
        View btnAdd = ViewBindings.findChildViewById(rootView, id);
        if (btnAdd == null) {
          break missingId;
        }
        // The nested bind runs right after its own null check and before the remaining lookups, so
        // it runs on the btn_add subtree even when a later ID such as cl_discount_header turns out
        // to be absent.
        PaymentSelectionBinding binding_btnAdd = PaymentSelectionBinding.bind(btnAdd);

        id = R.id.cl_discount_header;
        ConstraintLayout clDiscountHeader = ViewBindings.findChildViewById(rootView, id);
        if (clDiscountHeader == null) {
          break missingId;
        }

        id = R.id.iv_food_type;
        AppCompatImageView ivFoodType = ViewBindings.findChildViewById(rootView, id);
        if (ivFoodType == null) {
          break missingId;
        }

        id = R.id.iv_item_image;
        ShapeableImageView ivItemImage = ViewBindings.findChildViewById(rootView, id);
        if (ivItemImage == null) {
          break missingId;
        }

        id = R.id.tv_cross_sell_price;
        TextView tvCrossSellPrice = ViewBindings.findChildViewById(rootView, id);
        if (tvCrossSellPrice == null) {
          break missingId;
        }

        id = R.id.tv_cross_sell_strike_price;
        TextView tvCrossSellStrikePrice = ViewBindings.findChildViewById(rootView, id);
        if (tvCrossSellStrikePrice == null) {
          break missingId;
        }

        id = R.id.tv_cross_sell_title;
        TextView tvCrossSellTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvCrossSellTitle == null) {
          break missingId;
        }

        id = R.id.tv_most_popular;
        TextView tvMostPopular = ViewBindings.findChildViewById(rootView, id);
        if (tvMostPopular == null) {
          break missingId;
        }

        id = R.id.tv_top_discount_offer;
        CustomTextView tvTopDiscountOffer = ViewBindings.findChildViewById(rootView, id);
        if (tvTopDiscountOffer == null) {
          break missingId;
        }

        // Reached only when all nine lookups succeed. The root is cast to ConstraintLayout here,
        // so a root of another type throws ClassCastException at this point rather than earlier.
        return new NextGenCartCrossSellItemBinding((ConstraintLayout) rootView, binding_btnAdd,
            clDiscountHeader, ivFoodType, ivItemImage, tvCrossSellPrice, tvCrossSellStrikePrice,
            tvCrossSellTitle, tvMostPopular, tvTopDiscountOffer);
      }
      // For example, with tv_most_popular absent, id holds R.id.tv_most_popular and
      // getResourceName yields its package:id/tv_most_popular form for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
