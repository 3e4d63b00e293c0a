/*
 * Binds the views of the next_gen_order_nps_feedback_layout resource: two EmojiRatingBar views, a
 * help image, a text view and a container. inflate inflates the layout without attaching, adds it
 * to the parent on request, then calls bind. bind resolves each child by id, stops at the first
 * missing one and throws with its resource name.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.EmojiRatingBar;
import com.bralenor.srilanka.R;

public final class OrderNpsFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout deliveryWidgetContainer;

  @NonNull
  public final EmojiRatingBar emojiRatingBarItems;

  @NonNull
  public final AppCompatImageView ivHelp;

  /**
   * Refers to the same object as the private rootView; bind takes it from the root by cast instead
   * of looking it up.
   */
  @NonNull
  public final ConstraintLayout rootView2;

  @NonNull
  public final CustomTextView tvRate;

  @NonNull
  public final EmojiRatingBar emojiRatingBar;

  private OrderNpsFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout deliveryWidgetContainer,
      @NonNull EmojiRatingBar emojiRatingBarItems, @NonNull AppCompatImageView ivHelp,
      @NonNull ConstraintLayout rootView2, @NonNull CustomTextView tvRate,
      @NonNull EmojiRatingBar emojiRatingBar) {
    this.rootView = rootView;
    this.deliveryWidgetContainer = deliveryWidgetContainer;
    this.emojiRatingBarItems = emojiRatingBarItems;
    this.ivHelp = ivHelp;
    this.rootView2 = rootView2;
    this.tvRate = tvRate;
    this.emojiRatingBar = emojiRatingBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument overload, so callers must pass parent and attachToParent; with
   * attachToParent true, parent must not be null.
   */
  @NonNull
  public static OrderNpsFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.next_gen_order_nps_feedback_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderNpsFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.delivery_widget_container;
      ConstraintLayout deliveryWidgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryWidgetContainer == null) {
        break missingId;
      }

      id = R.id.emoji_rating_bar_items;
      EmojiRatingBar emojiRatingBarItems = ViewBindings.findChildViewById(rootView, id);
      if (emojiRatingBarItems == null) {
        break missingId;
      }

      id = R.id.iv_help;
      AppCompatImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      // Taken from the parameter by cast instead of a lookup, so a root that is not a
      // ConstraintLayout throws a ClassCastException here, after three lookups have passed and
      // before tv_rate is checked.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.tv_rate;
      CustomTextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.emoji_rating_bar;
      EmojiRatingBar emojiRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (emojiRatingBar == null) {
        break missingId;
      }

      return new OrderNpsFeedbackBinding((ConstraintLayout) rootView, deliveryWidgetContainer,
          emojiRatingBarItems, ivHelp, rootView2, tvRate, emojiRatingBar);
    }
    // id holds the last lookup tried; the cast for rootView2 sets no id, so it never appears in
    // this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
