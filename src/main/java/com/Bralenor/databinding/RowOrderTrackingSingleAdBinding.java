/*
 * Binds the single-ad order tracking row, a ConstraintLayout root holding a MaterialButton, a
 * ConstraintLayout, an AppCompatImageView, an ImageView, a MaterialCardView and two TextViews. Its
 * three-argument inflate inflates without attaching, optionally adds the root to the parent, and
 * calls bind. bind performs twelve lookups in order and builds the binding only if all of them
 * return a view; the first missing id produces a NullPointerException naming it. Several fields
 * are filled by a second lookup of an id already resolved, so they refer to the same views as
 * their earlier counterparts.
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

import com.bralenor.srilanka.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import android.widget.ImageView;

public final class RowOrderTrackingSingleAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ConstraintLayout subscribeLayout;

  @NonNull
  public final AppCompatImageView adImage;

  @NonNull
  public final MaterialCardView adCard;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Filled from R.id.btn again, so it is the same MaterialButton as button.
   */
  @NonNull
  public final MaterialButton btn;

  /**
   * Typed only as View, but found by R.id.cl_subscribe and so the same object as subscribeLayout.
   */
  @NonNull
  public final View clSubscribe;

  /**
   * Unlike adImage, this is found by the separate id R.id.ivAd rather than R.id.iv_ad, so the
   * layout must define both ids for bind to succeed.
   */
  @NonNull
  public final ImageView ivAd;

  /**
   * mcvAd, tvSubtitle and tvTitle repeat the lookups of mcv_ad, tv_subtitle and tv_title, giving
   * the same objects as adCard, subtitle and title.
   */
  @NonNull
  public final MaterialCardView mcvAd;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private RowOrderTrackingSingleAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull ConstraintLayout subscribeLayout,
      @NonNull AppCompatImageView adImage, @NonNull MaterialCardView adCard,
      @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull MaterialButton btn,
      @NonNull View clSubscribe,
      @NonNull ImageView ivAd,
      @NonNull MaterialCardView mcvAd,
      @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.button = button;
    this.subscribeLayout = subscribeLayout;
    this.adImage = adImage;
    this.adCard = adCard;
    this.subtitle = subtitle;
    this.title = title;
    this.btn = btn;
    this.clSubscribe = clSubscribe;
    this.ivAd = ivAd;
    this.mcvAd = mcvAd;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowOrderTrackingSingleAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the row's own root for bind; a non-null parent still
    // gives the root its layout params.
    View root = inflater.inflate(R.layout.row_order_tracking_single_ad_view, parent, false);
    // Precondition: true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowOrderTrackingSingleAdBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.btn;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.cl_subscribe;
      ConstraintLayout subscribeLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscribeLayout == null) {
        break missingId;
      }

      id = R.id.iv_ad;
      AppCompatImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.mcv_ad;
      MaterialCardView adCard = ViewBindings.findChildViewById(rootView, id);
      if (adCard == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Repeat lookups from here on cannot fail, because the same id already resolved above; of
      // the remaining six, only R.id.ivAd is a new requirement.
      id = R.id.btn;
      MaterialButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.cl_subscribe;
      View clSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (clSubscribe == null) {
        break missingId;
      }

      id = R.id.ivAd;
      ImageView ivAd = ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.mcv_ad;
      MaterialCardView mcvAd = ViewBindings.findChildViewById(rootView, id);
      if (mcvAd == null) {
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

      return new RowOrderTrackingSingleAdBinding((ConstraintLayout) rootView, button,
          subscribeLayout, adImage, adCard, subtitle, title, btn, clSubscribe, ivAd, mcvAd, tvSubtitle, tvTitle);
    }
    // Example: a row layout that has iv_ad but no ivAd passes the first eight lookups and reports
    // ivAd here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
