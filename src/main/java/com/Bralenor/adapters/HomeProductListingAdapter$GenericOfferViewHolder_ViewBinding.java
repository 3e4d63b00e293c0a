/*
 * Binds the generic-offer holder's text and layout views from its inflated row and clears them on
 * unbind; every text field is the app's CustomTextView, so the layout must declare that class for
 * each of them.
 */
package com.Bralenor.adapters;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public class HomeProductListingAdapter$GenericOfferViewHolder_ViewBinding implements Unbinder {
  private HomeProductListingAdapter.GenericOfferViewHolder target;

  public HomeProductListingAdapter$GenericOfferViewHolder_ViewBinding(
      HomeProductListingAdapter.GenericOfferViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its view is missing or of another type, so a layout change that drops
    // one of these ids breaks every plain offer row.
    target.tvCouponCode = Utils.findRequiredViewAsType(source, R.id.tv_coupon_code, "field 'tvCouponCode'", CustomTextView.class);
    target.tvMinOrderValue = Utils.findRequiredViewAsType(source, R.id.tv_min_order_value, "field 'tvMinOrderValue'", CustomTextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", CustomTextView.class);
    target.tvRupees = Utils.findRequiredViewAsType(source, R.id.tv_rupees, "field 'tvRupees'", CustomTextView.class);
    target.tvPercentage = Utils.findRequiredViewAsType(source, R.id.tv_percentage, "field 'tvPercentage'", CustomTextView.class);
    // tvoff reads tv_off, and reMainLayout reads rl_main_layout, which must be a LinearLayout even
    // though its id starts with rl.
    target.tvoff = Utils.findRequiredViewAsType(source, R.id.tv_off, "field 'tvoff'", CustomTextView.class);
    target.llOfferLayout = Utils.findRequiredViewAsType(source, R.id.ll_offer_layout, "field 'llOfferLayout'", LinearLayout.class);
    target.llDiscount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'llDiscount'", LinearLayout.class);
    target.reMainLayout = Utils.findRequiredViewAsType(source, R.id.rl_main_layout, "field 'reMainLayout'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    HomeProductListingAdapter.GenericOfferViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what lets the check above reject a second unbind.
    this.target = null;

    target.tvCouponCode = null;
    target.tvMinOrderValue = null;
    target.tvDiscount = null;
    target.tvRupees = null;
    target.tvPercentage = null;
    target.tvoff = null;
    target.llOfferLayout = null;
    target.llDiscount = null;
    target.reMainLayout = null;
  }
}
