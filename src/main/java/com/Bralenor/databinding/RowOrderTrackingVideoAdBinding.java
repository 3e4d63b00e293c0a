/*
 * Binds the order-tracking video ad row layout to typed fields: a media PlayerView, mute and
 * subscribe containers, title texts and a card. inflate builds the row detached and passes its
 * root to bind, which resolves each id in order and throws naming the first one missing. Two ids
 * are read twice, so button and btn are the same MaterialButton, and adCard and mcvAd are the same
 * MaterialCardView.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class RowOrderTrackingVideoAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same view as btn; both come from R.id.btn.
   */
  @NonNull
  public final MaterialButton button;

  /**
   * Same view as mcvAd; both come from R.id.mcv_ad.
   */
  @NonNull
  public final MaterialCardView adCard;

  @NonNull
  public final ConstraintLayout clMute;

  @NonNull
  public final ConstraintLayout clSubscribe;

  @NonNull
  public final ImageView muteIcon;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * A PlayerView from the ExoPlayer UI library. The view under R.id.video_view must be that class
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PlayerView videoView;

  @NonNull
  public final MaterialCardView mcvAd;

  @NonNull
  public final MaterialButton btn;

  /**
   * adCard is taken fourth, after the two ConstraintLayout parameters. The call in bind must keep
   * this order, because same-typed neighbours can be swapped without a compile error.
   */
  private RowOrderTrackingVideoAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull ConstraintLayout clMute,
      @NonNull ConstraintLayout clSubscribe, @NonNull MaterialCardView adCard,
      @NonNull ImageView muteIcon, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull PlayerView videoView,
      @NonNull MaterialCardView mcvAd,
      @NonNull MaterialButton btn) {
    this.rootView = rootView;
    this.button = button;
    this.clMute = clMute;
    this.clSubscribe = clSubscribe;
    this.adCard = adCard;
    this.muteIcon = muteIcon;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
    this.mcvAd = mcvAd;
    this.btn = btn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, using parent only for layout params, then adds the root when attachToParent
   * is true. That case needs a non-null parent.
   */
  @NonNull
  public static RowOrderTrackingVideoAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_order_tracking_video_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowOrderTrackingVideoAdBinding bind(@NonNull View rootView) {
    int id;
    // id holds the lookup in progress, so a break reports the first missing view. For example, if
    // cl_subscribe is absent, btn and cl_mute succeed and the message names cl_subscribe.
    missingId: {
      id = R.id.btn;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.cl_mute;
      ConstraintLayout clMute = ViewBindings.findChildViewById(rootView, id);
      if (clMute == null) {
        break missingId;
      }

      id = R.id.cl_subscribe;
      ConstraintLayout clSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (clSubscribe == null) {
        break missingId;
      }

      id = R.id.mcv_ad;
      MaterialCardView adCard = ViewBindings.findChildViewById(rootView, id);
      if (adCard == null) {
        break missingId;
      }

      id = R.id.mute_icon;
      ImageView muteIcon = ViewBindings.findChildViewById(rootView, id);
      if (muteIcon == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video_view;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Second lookup of mcv_ad, which finds the view adCard already holds. A missing mcv_ad is
      // therefore reported at the earlier lookup, never here.
      id = R.id.mcv_ad;
      MaterialCardView mcvAd = ViewBindings.findChildViewById(rootView, id);
      if (mcvAd == null) {
        break missingId;
      }

      id = R.id.btn;
      MaterialButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException rather than the missing-view exception.
      return new RowOrderTrackingVideoAdBinding((ConstraintLayout) rootView, button, clMute,
          clSubscribe, adCard, muteIcon, tvSubtitle, tvTitle, videoView, mcvAd, btn);
    }
    // Builds the message from the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
