/*
 * Fills the advance-banner holder's single image field from its inflated row and clears it again
 * on unbind; ButterKnife creates this class when that holder's constructor calls ButterKnife.bind.
 */
package com.Bralenor.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class HomeProductListingAdapter$AdvanceBannerViewHolder_ViewBinding implements Unbinder {
  private HomeProductListingAdapter.AdvanceBannerViewHolder target;

  public HomeProductListingAdapter$AdvanceBannerViewHolder_ViewBinding(
      HomeProductListingAdapter.AdvanceBannerViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the row has no view with this id or it is not an
    // ImageView, so the layout must provide one.
    target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.ivProductImage, "field 'ivProductImage'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    HomeProductListingAdapter.AdvanceBannerViewHolder target = this.target;
    // The first unbind nulls target, so any second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProductImage = null;
  }
}
