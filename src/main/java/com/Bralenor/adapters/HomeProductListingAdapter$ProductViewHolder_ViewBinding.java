/*
 * Binds the product holder's card, image frame, image and description layout when ButterKnife.bind
 * runs in that holder's constructor, and nulls them on unbind; both the product and the favourites
 * layouts go through it, so each must contain all four ids.
 */
package com.Bralenor.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class HomeProductListingAdapter$ProductViewHolder_ViewBinding implements Unbinder {
  private HomeProductListingAdapter.ProductViewHolder target;

  public HomeProductListingAdapter$ProductViewHolder_ViewBinding(HomeProductListingAdapter.ProductViewHolder target,
      View source) {
    this.target = target;

    target.productCard = Utils.findRequiredViewAsType(source, R.id.productCard, "field 'productCard'", CardView.class);
    // rlImageLayout must be a FrameLayout despite its name; the adapter resizes this frame and the
    // image inside it to the same size.
    target.rlImageLayout = Utils.findRequiredViewAsType(source, R.id.rlImageLayout, "field 'rlImageLayout'", FrameLayout.class);
    target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.ivProductImage, "field 'ivProductImage'", ImageView.class);
    target.productDescriptionLayout = Utils.findRequiredViewAsType(source, R.id.productDescriptionLayout, "field 'productDescriptionLayout'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    HomeProductListingAdapter.ProductViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any later unbind fail at the check above.
    this.target = null;

    target.productCard = null;
    target.rlImageLayout = null;
    target.ivProductImage = null;
    target.productDescriptionLayout = null;
  }
}
