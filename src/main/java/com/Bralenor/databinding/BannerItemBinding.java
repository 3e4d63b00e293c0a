/*
 * Holds typed references to the views of a banner card layout whose root is a CardView containing
 * an image view and a Lottie animation view. inflate builds the item_banner__view_ui layout and
 * passes its root to bind. bind looks up each child by id, then either builds the binding or
 * throws a NullPointerException naming the first id it could not find.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bralenor.srilanka.R;

public final class BannerItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, since bind casts the root itself into this field rather than
   * searching for a child.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView imageBanner;

  @NonNull
  public final LottieAnimationView lottieBanner;

  private BannerItemBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull AppCompatImageView imageBanner, @NonNull LottieAnimationView lottieBanner) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageBanner = imageBanner;
    this.lottieBanner = lottieBanner;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the inflated CardView and not the parent; a
    // non-null parent still supplies its layout params.
    View root = inflater.inflate(R.layout.item_banner__view_ui, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CardView throws
      // ClassCastException instead of the missing-view error.
      CardView cardView = (CardView) rootView;

      id = R.id.image_banner;
      AppCompatImageView imageBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageBanner == null) {
        break missingId;
      }

      id = R.id.lottie_banner;
      // Checked after image_banner, so when both children are absent the error names image_banner.
      LottieAnimationView lottieBanner = ViewBindings.findChildViewById(rootView, id);
      if (lottieBanner == null) {
        break missingId;
      }

      return new BannerItemBinding((CardView) rootView, cardView, imageBanner, lottieBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
