/*
 * Looks up the banner holder's card and image in the inflated row when ButterKnife binds it, and
 * nulls both on unbind so the holder no longer points at those views.
 */
package com.Bralenor.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class HomeProductListingAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  private HomeProductListingAdapter.BannerViewHolder target;

  public HomeProductListingAdapter$BannerViewHolder_ViewBinding(HomeProductListingAdapter.BannerViewHolder target,
      View source) {
    this.target = target;

    // Both ids must exist in the row with these types, or binding throws and the holder is never
    // built.
    target.productCard = Utils.findRequiredViewAsType(source, R.id.productCard, "field 'productCard'", CardView.class);
    target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.ivProductImage, "field 'ivProductImage'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    HomeProductListingAdapter.BannerViewHolder target = this.target;
    // Clearing target before the fields makes a repeated unbind throw at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productCard = null;
    target.ivProductImage = null;
  }
}
