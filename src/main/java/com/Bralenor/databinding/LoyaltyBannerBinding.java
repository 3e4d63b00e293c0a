/*
 * Binds a loyalty banner layout whose root is a CardView holding an ImageView, two RelativeLayouts
 * and seven CustomTextViews. Callers either use one of the two inflate overloads, which inflate
 * loyality_banner and hand the root to bind, or pass an existing root to bind directly. bind first
 * takes the root itself as cardView, then finds the ten children in declaration order. It throws a
 * NullPointerException naming the first id it cannot find, so no partial binding is ever returned.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class LoyaltyBannerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same object as rootView; bind assigns the cast root to both.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final CustomTextView descText;

  @NonNull
  public final ImageView ivLoyaltyOffer;

  @NonNull
  public final CustomTextView pizzaPointsTxt;

  @NonNull
  public final CustomTextView pointText;

  @NonNull
  public final CustomTextView pointsEarned;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rlImage;

  @NonNull
  public final CustomTextView sayCheeseTxt;

  @NonNull
  public final CustomTextView tvCongo;

  @NonNull
  public final CustomTextView tvLoyaltyOfferDesc;

  private LoyaltyBannerBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull CustomTextView descText, @NonNull ImageView ivLoyaltyOffer,
      @NonNull CustomTextView pizzaPointsTxt, @NonNull CustomTextView pointText,
      @NonNull CustomTextView pointsEarned, @NonNull RelativeLayout rl,
      @NonNull RelativeLayout rlImage, @NonNull CustomTextView sayCheeseTxt,
      @NonNull CustomTextView tvCongo, @NonNull CustomTextView tvLoyaltyOfferDesc) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.descText = descText;
    this.ivLoyaltyOffer = ivLoyaltyOffer;
    this.pizzaPointsTxt = pizzaPointsTxt;
    this.pointText = pointText;
    this.pointsEarned = pointsEarned;
    this.rl = rl;
    this.rlImage = rlImage;
    this.sayCheeseTxt = sayCheeseTxt;
    this.tvCongo = tvCongo;
    this.tvLoyaltyOfferDesc = tvLoyaltyOfferDesc;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's own layout attributes are not
   * turned into LayoutParams and the caller must add the view itself.
   */
  @NonNull
  public static LoyaltyBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the CardView itself and
    // addView is done separately; a null parent with attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.loyality_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoyaltyBannerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a CardView throws
      // ClassCastException rather than the missing-view error.
      CardView cardView = (CardView) rootView;

      // Each lookup searches only below the root, so every child must sit inside the card and
      // cannot be the card itself.
      id = R.id.desc_text;
      CustomTextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.iv_loyalty_offer;
      ImageView ivLoyaltyOffer = ViewBindings.findChildViewById(rootView, id);
      if (ivLoyaltyOffer == null) {
        break missingId;
      }

      id = R.id.pizza_points_txt;
      CustomTextView pizzaPointsTxt = ViewBindings.findChildViewById(rootView, id);
      if (pizzaPointsTxt == null) {
        break missingId;
      }

      id = R.id.point_text;
      CustomTextView pointText = ViewBindings.findChildViewById(rootView, id);
      if (pointText == null) {
        break missingId;
      }

      id = R.id.points_earned;
      CustomTextView pointsEarned = ViewBindings.findChildViewById(rootView, id);
      if (pointsEarned == null) {
        break missingId;
      }

      // If every view up to points_earned is found but rl is absent, id is R.id.rl when the block
      // is left, and rl_image and later ids are never searched.
      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rl_image;
      RelativeLayout rlImage = ViewBindings.findChildViewById(rootView, id);
      if (rlImage == null) {
        break missingId;
      }

      id = R.id.say_cheese_txt;
      CustomTextView sayCheeseTxt = ViewBindings.findChildViewById(rootView, id);
      if (sayCheeseTxt == null) {
        break missingId;
      }

      id = R.id.tv_congo;
      CustomTextView tvCongo = ViewBindings.findChildViewById(rootView, id);
      if (tvCongo == null) {
        break missingId;
      }

      id = R.id.tv_loyalty_offer_desc;
      CustomTextView tvLoyaltyOfferDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLoyaltyOfferDesc == null) {
        break missingId;
      }

      return new LoyaltyBannerBinding((CardView) rootView, cardView, descText, ivLoyaltyOffer,
          pizzaPointsTxt, pointText, pointsEarned, rl, rlImage, sayCheeseTxt, tvCongo,
          tvLoyaltyOfferDesc);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
