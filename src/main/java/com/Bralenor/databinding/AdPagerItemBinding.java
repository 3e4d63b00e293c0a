/*
 * Wraps the inflated ad pager item layout, holding typed references to its ConstraintLayout root
 * and to child views found by ID. Callers either use inflate, which creates the layout and passes
 * its root to bind, or call bind on a view they already have. bind looks up each child in turn and
 * builds the holder only if all are found. adImage and ivAd are both fetched with the iv_ad ID,
 * and adCard and mcvAd both with mcv_ad, so each pair refers to one view.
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

import com.bralenor.srilanka.R;
import com.google.android.material.card.MaterialCardView;
import android.widget.ImageView;

/**
 * A view binding for {@code item_ad_pager.xml}.
 */
public final class AdPagerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView adImage;

  @NonNull
  public final MaterialCardView adCard;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final MaterialCardView mcvAd;

  private AdPagerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView adImage, @NonNull MaterialCardView adCard,
      @NonNull ImageView ivAd,
      @NonNull MaterialCardView mcvAd) {
    this.rootView = rootView;
    this.adImage = adImage;
    this.adCard = adCard;
    this.ivAd = ivAd;
    this.mcvAd = mcvAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false uses the parent only for layout params, so LayoutInflater returns the layout's
    // own root rather than the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_ad_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdPagerItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the ID that was
    // not found, so the code after the block can report it.
    missingId: {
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
      id = R.id.iv_ad;
      ImageView ivAd = ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.mcv_ad;
      MaterialCardView mcvAd = ViewBindings.findChildViewById(rootView, id);
      if (mcvAd == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root class throws
      // ClassCastException here.
      return new AdPagerItemBinding((ConstraintLayout) rootView, adImage, adCard, ivAd, mcvAd);
    }
    // Reached only through a break, so getResourceName turns the failing ID into a name of the
    // form package:id/iv_ad for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
