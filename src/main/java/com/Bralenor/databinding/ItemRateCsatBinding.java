/*
 * Binds the item_rate_csat layout: a ConstraintLayout root holding a ChipGroup, an EmojiRatingBar,
 * a FrameLayout with two image views, and two CustomTextViews. inflate builds the tree from the
 * layout resource and passes it to bind. bind looks up the seven children in declaration order and
 * constructs the binding only if all of them are present; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.EmojiRatingBar;
import com.bralenor.srilanka.R;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Fields are final and filled only through bind, so each binding refers to exactly one inflated
 * row.
 */
public final class ItemRateCsatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChipGroup cgRate;

  @NonNull
  public final EmojiRatingBar emojiRatingBarItems;

  @NonNull
  public final FrameLayout frameImages;

  @NonNull
  public final ShapeableImageView ivItem;

  @NonNull
  public final ImageView ivVegNonveg;

  @NonNull
  public final CustomTextView tvItemName;

  @NonNull
  public final CustomTextView tvRateQues;

  private ItemRateCsatBinding(@NonNull ConstraintLayout rootView, @NonNull ChipGroup cgRate,
      @NonNull EmojiRatingBar emojiRatingBarItems, @NonNull FrameLayout frameImages,
      @NonNull ShapeableImageView ivItem, @NonNull ImageView ivVegNonveg,
      @NonNull CustomTextView tvItemName, @NonNull CustomTextView tvRateQues) {
    this.rootView = rootView;
    this.cgRate = cgRate;
    this.emojiRatingBarItems = emojiRatingBarItems;
    this.frameImages = frameImages;
    this.ivItem = ivItem;
    this.ivVegNonveg = ivVegNonveg;
    this.tvItemName = tvItemName;
    this.tvRateQues = tvRateQues;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRateCsatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params. The view is added afterwards
    // when attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.item_rate_csat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id before searching, so after a miss id names exactly the view that was
   * absent. For example, if frame_images is missing, cg_rate and emoji_rating_bar_items have been
   * found and the error names frame_images. The lookups are typed by their assignment target, so a
   * child of the wrong type fails with ClassCastException instead of this message.
   */
  @NonNull
  public static ItemRateCsatBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.cg_rate;
      ChipGroup cgRate = ViewBindings.findChildViewById(rootView, id);
      if (cgRate == null) {
        break missingId;
      }

      id = R.id.emoji_rating_bar_items;
      EmojiRatingBar emojiRatingBarItems = ViewBindings.findChildViewById(rootView, id);
      if (emojiRatingBarItems == null) {
        break missingId;
      }

      id = R.id.frame_images;
      FrameLayout frameImages = ViewBindings.findChildViewById(rootView, id);
      if (frameImages == null) {
        break missingId;
      }

      id = R.id.iv_item;
      ShapeableImageView ivItem = ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

      id = R.id.iv_veg_nonveg;
      ImageView ivVegNonveg = ViewBindings.findChildViewById(rootView, id);
      if (ivVegNonveg == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      CustomTextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tv_rate_ques;
      CustomTextView tvRateQues = ViewBindings.findChildViewById(rootView, id);
      if (tvRateQues == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child has been found, so a
      // root of another type fails with ClassCastException at this point.
      return new ItemRateCsatBinding((ConstraintLayout) rootView, cgRate, emojiRatingBarItems,
          frameImages, ivItem, ivVegNonveg, tvItemName, tvRateQues);
    }
    // Runs only after a break out of the labelled block, when id still holds the missing child's
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
