/*
 * Binds the milestone-offer holder's parent, left container, message text and coupon-row container
 * from its inflated row and releases them on unbind; a second unbind throws because target is
 * already null.
 */
package com.Bralenor.adapters;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public class HomeProductListingAdapter$MilestoneOfferViewHolder_ViewBinding implements Unbinder {
  private HomeProductListingAdapter.MilestoneOfferViewHolder target;

  public HomeProductListingAdapter$MilestoneOfferViewHolder_ViewBinding(
      HomeProductListingAdapter.MilestoneOfferViewHolder target, View source) {
    this.target = target;

    // Each view is required; a missing id or a view of another class throws and no holder is
    // created.
    target.milestoneOfferParent = Utils.findRequiredViewAsType(source, R.id.milestoneOfferParent, "field 'milestoneOfferParent'", ConstraintLayout.class);
    // The adapter casts leftContainer's background to GradientDrawable and empties and refills
    // milestoneOfferContainer on each bind, so both ids need the types named here.
    target.leftContainer = Utils.findRequiredViewAsType(source, R.id.leftContainer, "field 'leftContainer'", LinearLayout.class);
    target.offerMessage = Utils.findRequiredViewAsType(source, R.id.offerMessage, "field 'offerMessage'", CustomTextView.class);
    target.milestoneOfferContainer = Utils.findRequiredViewAsType(source, R.id.milestoneOfferContainer, "field 'milestoneOfferContainer'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    HomeProductListingAdapter.MilestoneOfferViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.milestoneOfferParent = null;
    target.leftContainer = null;
    target.offerMessage = null;
    target.milestoneOfferContainer = null;
  }
}
