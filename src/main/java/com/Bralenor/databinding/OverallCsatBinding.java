/*
 * Binds the item_overall_csat layout to typed fields: a card, a rating bar, a row layout, a text
 * view and a plain view. bind makes five id lookups in order inside a labeled block, and a missing
 * child ends them with a NullPointerException naming its id. container is the root itself, cast
 * rather than looked up, so it always equals getRoot().
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.EmojiRatingBar;
import com.bralenor.srilanka.R;
import com.google.android.material.card.MaterialCardView;

public final class OverallCsatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardRatingStatus;

  /**
   * The same object as rootView, taken by casting the root.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Filled from R.id.emoji_rating_bar_status; the field name and the id differ, so search by the
   * id when tracing it in the layout.
   */
  @NonNull
  public final EmojiRatingBar emojiRatingBar;

  @NonNull
  public final LinearLayout llOverallRate;

  @NonNull
  public final CustomTextView tvRatingStatus;

  /**
   * Declared as plain View, so callers must cast to reach any subtype methods.
   */
  @NonNull
  public final View clOverall;

  private OverallCsatBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardRatingStatus, @NonNull ConstraintLayout container,
      @NonNull EmojiRatingBar emojiRatingBar, @NonNull LinearLayout llOverallRate,
      @NonNull CustomTextView tvRatingStatus,
      @NonNull View clOverall) {
    this.rootView = rootView;
    this.cardRatingStatus = cardRatingStatus;
    this.container = container;
    this.emojiRatingBar = emojiRatingBar;
    this.llOverallRate = llOverallRate;
    this.tvRatingStatus = tvRatingStatus;
    this.clOverall = clOverall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverallCsatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params at this step; it must be non-null when attachToParent
    // is true, because addView is called on it.
    View root = inflater.inflate(R.layout.item_overall_csat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverallCsatBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.card_rating_status;
      MaterialCardView cardRatingStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardRatingStatus == null) {
        break missingId;
      }

      // No lookup here, so id keeps R.id.card_rating_status; a non-ConstraintLayout root throws
      // ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.emoji_rating_bar_status;
      // The generic lookup casts to EmojiRatingBar, so a view of another class under this id
      // throws ClassCastException.
      EmojiRatingBar emojiRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (emojiRatingBar == null) {
        break missingId;
      }

      id = R.id.ll_overall_rate;
      LinearLayout llOverallRate = ViewBindings.findChildViewById(rootView, id);
      if (llOverallRate == null) {
        break missingId;
      }

      id = R.id.tv_rating_status;
      CustomTextView tvRatingStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingStatus == null) {
        break missingId;
      }

      id = R.id.cl_overall;
      View clOverall = ViewBindings.findChildViewById(rootView, id);
      if (clOverall == null) {
        break missingId;
      }

      // container and the root argument are the same view, passed in two positions.
      return new OverallCsatBinding((ConstraintLayout) rootView, cardRatingStatus, container,
          emojiRatingBar, llOverallRate, tvRatingStatus, clOverall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
