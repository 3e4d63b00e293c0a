/*
 * Gives typed access to the views of a rating widget layout, including a header subtree wrapped in
 * its own binding. Callers either build the layout through inflate, which hands the new root to
 * bind, or pass an existing root straight to bind. bind looks up the required children in a fixed
 * order and binds the header with ModuleCtaTitleBinding. It returns a binding only when every step
 * succeeds; otherwise it throws with the first missing id. All fields are final, so a binding
 * keeps the same views for its whole life.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.EmojiRatingBar;
import com.bralenor.srilanka.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemCsatWidgetBinding implements ViewBinding {
  /**
   * Returned by getRoot; the public container field holds this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardRatingStatus;

  /**
   * Not looked up by id: bind fills it by casting the root, so it is the same LinearLayout that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CardView cvInnerIvImage1;

  @NonNull
  public final CardView cvIvImage1;

  @NonNull
  public final EmojiRatingBar emojiRatingBarStatus;

  @NonNull
  public final FrameLayout frameImages;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivItem1;

  @NonNull
  public final ImageView ivItem2;

  @NonNull
  public final ImageView ivItem3;

  @NonNull
  public final ConstraintLayout llOverallRate;

  /**
   * Holds a nested binding rather than a plain view; its own fields are filled by
   * ModuleCtaTitleBinding.bind.
   */
  @NonNull
  public final ModuleCtaTitleBinding moduleHeader;

  @NonNull
  public final CustomTextView tvDeliverTimeDate;

  @NonNull
  public final CustomTextView tvItemName;

  @NonNull
  public final CustomTextView tvItemSize;

  @NonNull
  public final CustomTextView tvRatingText;

  @NonNull
  public final ImageView viewDotted;

  /**
   * A different view from emojiRatingBarStatus, looked up by its own id, emoji_rating_bar.
   */
  @NonNull
  public final EmojiRatingBar emojiRatingBar;

  /**
   * Declared only as View, so callers must cast it before using any subclass methods.
   */
  @NonNull
  public final View framePhotos;

  private ItemCsatWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardRatingStatus, @NonNull LinearLayout container,
      @NonNull CardView cvInnerIvImage1, @NonNull CardView cvIvImage1,
      @NonNull EmojiRatingBar emojiRatingBarStatus, @NonNull FrameLayout frameImages,
      @NonNull ImageView ivClose, @NonNull ImageView ivItem1, @NonNull ImageView ivItem2,
      @NonNull ImageView ivItem3, @NonNull ConstraintLayout llOverallRate,
      @NonNull ModuleCtaTitleBinding moduleHeader, @NonNull CustomTextView tvDeliverTimeDate,
      @NonNull CustomTextView tvItemName, @NonNull CustomTextView tvItemSize,
      @NonNull CustomTextView tvRatingText, @NonNull ImageView viewDotted,
      @NonNull EmojiRatingBar emojiRatingBar,
      @NonNull View framePhotos) {
    this.rootView = rootView;
    this.cardRatingStatus = cardRatingStatus;
    this.container = container;
    this.cvInnerIvImage1 = cvInnerIvImage1;
    this.cvIvImage1 = cvIvImage1;
    this.emojiRatingBarStatus = emojiRatingBarStatus;
    this.frameImages = frameImages;
    this.ivClose = ivClose;
    this.ivItem1 = ivItem1;
    this.ivItem2 = ivItem2;
    this.ivItem3 = ivItem3;
    this.llOverallRate = llOverallRate;
    this.moduleHeader = moduleHeader;
    this.tvDeliverTimeDate = tvDeliverTimeDate;
    this.tvItemName = tvItemName;
    this.tvItemSize = tvItemSize;
    this.tvRatingText = tvRatingText;
    this.viewDotted = viewDotted;
    this.emojiRatingBar = emojiRatingBar;
    this.framePhotos = framePhotos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCsatWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attachment off lets the inflater build layout params that suit
    // the parent without adding the view. When attachToParent is true, parent must be non-null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_csat_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, a root that was attached above stays in parent.
    return bind(root);
  }

  @NonNull
  public static ItemCsatWidgetBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.card_rating_status;
      MaterialCardView cardRatingStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardRatingStatus == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root itself is taken by casting. A
      // root that is not a LinearLayout throws ClassCastException here, before any of the
      // remaining lookups run.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.cv_inner_iv_image1;
      CardView cvInnerIvImage1 = ViewBindings.findChildViewById(rootView, id);
      if (cvInnerIvImage1 == null) {
        break missingId;
      }

      id = R.id.cv_iv_image1;
      CardView cvIvImage1 = ViewBindings.findChildViewById(rootView, id);
      if (cvIvImage1 == null) {
        break missingId;
      }

      id = R.id.emoji_rating_bar_status;
      EmojiRatingBar emojiRatingBarStatus = ViewBindings.findChildViewById(rootView, id);
      if (emojiRatingBarStatus == null) {
        break missingId;
      }

      id = R.id.frame_images;
      FrameLayout frameImages = ViewBindings.findChildViewById(rootView, id);
      if (frameImages == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_item1;
      ImageView ivItem1 = ViewBindings.findChildViewById(rootView, id);
      if (ivItem1 == null) {
        break missingId;
      }

      id = R.id.iv_item2;
      ImageView ivItem2 = ViewBindings.findChildViewById(rootView, id);
      if (ivItem2 == null) {
        break missingId;
      }

      id = R.id.iv_item3;
      ImageView ivItem3 = ViewBindings.findChildViewById(rootView, id);
      if (ivItem3 == null) {
        break missingId;
      }

      id = R.id.ll_overall_rate;
      ConstraintLayout llOverallRate = ViewBindings.findChildViewById(rootView, id);
      if (llOverallRate == null) {
        break missingId;
      }

      id = R.id.moduleHeader;
      // Kept as a plain View because only the nested binding built from it is stored.
      View moduleHeader = ViewBindings.findChildViewById(rootView, id);
      if (moduleHeader == null) {
        break missingId;
      }
      // The header is bound only after its view is found. Any exception from
      // ModuleCtaTitleBinding.bind passes straight out of this method.
      ModuleCtaTitleBinding binding_moduleHeader = ModuleCtaTitleBinding.bind(moduleHeader);

      id = R.id.tv_deliver_time_date;
      CustomTextView tvDeliverTimeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliverTimeDate == null) {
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

      id = R.id.tv_rating_text;
      CustomTextView tvRatingText = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingText == null) {
        break missingId;
      }

      id = R.id.view_dotted;
      ImageView viewDotted = ViewBindings.findChildViewById(rootView, id);
      if (viewDotted == null) {
        break missingId;
      }

      id = R.id.emoji_rating_bar;
      EmojiRatingBar emojiRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (emojiRatingBar == null) {
        break missingId;
      }

      id = R.id.frame_photos;
      View framePhotos = ViewBindings.findChildViewById(rootView, id);
      if (framePhotos == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and container end up as the
      // same instance.
      return new ItemCsatWidgetBinding((LinearLayout) rootView, cardRatingStatus, container,
          cvInnerIvImage1, cvIvImage1, emojiRatingBarStatus, frameImages, ivClose, ivItem1, ivItem2,
          ivItem3, llOverallRate, binding_moduleHeader, tvDeliverTimeDate, tvItemName, tvItemSize,
          tvRatingText, viewDotted, emojiRatingBar, framePhotos);
    }
    // Reached only through a break, so id holds the id whose lookup returned null. getResourceName
    // turns it into the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
