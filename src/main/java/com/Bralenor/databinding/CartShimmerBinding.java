package com.Bralenor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class CartShimmerBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final View addressShimmer;

  @NonNull
  public final View addressNameShimmer;

  @NonNull
  public final ConstraintLayout addressWidget;

  @NonNull
  public final ConstraintLayout cartWidget;

  @NonNull
  public final View itemName1Shimmer;

  @NonNull
  public final View itemName2Shimmer;

  @NonNull
  public final View itemName3Shimmer;

  @NonNull
  public final View itemSubtitle1Shimmer;

  @NonNull
  public final View itemSubtitle2Shimmer;

  @NonNull
  public final View itemSubtitle3Shimmer;

  @NonNull
  public final View price1Shimmer;

  @NonNull
  public final View price2Shimmer;

  @NonNull
  public final View price3Shimmer;

  @NonNull
  public final View section1Shimmer;

  @NonNull
  public final View timeSelectionShimmer;

  @NonNull
  public final View vegIcon1Shimmer;

  @NonNull
  public final View vegIcon2Shimmer;

  @NonNull
  public final View vegIcon3Shimmer;

  private CartShimmerBinding(@NonNull ShimmerFrameLayout rootView, @NonNull View addressShimmer,
      @NonNull View addressNameShimmer, @NonNull ConstraintLayout addressWidget,
      @NonNull ConstraintLayout cartWidget, @NonNull View itemName1Shimmer,
      @NonNull View itemName2Shimmer, @NonNull View itemName3Shimmer,
      @NonNull View itemSubtitle1Shimmer, @NonNull View itemSubtitle2Shimmer,
      @NonNull View itemSubtitle3Shimmer, @NonNull View price1Shimmer, @NonNull View price2Shimmer,
      @NonNull View price3Shimmer, @NonNull View section1Shimmer,
      @NonNull View timeSelectionShimmer, @NonNull View vegIcon1Shimmer,
      @NonNull View vegIcon2Shimmer, @NonNull View vegIcon3Shimmer) {
    this.rootView = rootView;
    this.addressShimmer = addressShimmer;
    this.addressNameShimmer = addressNameShimmer;
    this.addressWidget = addressWidget;
    this.cartWidget = cartWidget;
    this.itemName1Shimmer = itemName1Shimmer;
    this.itemName2Shimmer = itemName2Shimmer;
    this.itemName3Shimmer = itemName3Shimmer;
    this.itemSubtitle1Shimmer = itemSubtitle1Shimmer;
    this.itemSubtitle2Shimmer = itemSubtitle2Shimmer;
    this.itemSubtitle3Shimmer = itemSubtitle3Shimmer;
    this.price1Shimmer = price1Shimmer;
    this.price2Shimmer = price2Shimmer;
    this.price3Shimmer = price3Shimmer;
    this.section1Shimmer = section1Shimmer;
    this.timeSelectionShimmer = timeSelectionShimmer;
    this.vegIcon1Shimmer = vegIcon1Shimmer;
    this.vegIcon2Shimmer = vegIcon2Shimmer;
    this.vegIcon3Shimmer = vegIcon3Shimmer;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartShimmerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.shimmerAddress;
      View addressShimmer = ViewBindings.findChildViewById(rootView, id);
      if (addressShimmer == null) {
        break missingId;
      }

      id = R.id.shimmerAddressName;
      View addressNameShimmer = ViewBindings.findChildViewById(rootView, id);
      if (addressNameShimmer == null) {
        break missingId;
      }

      id = R.id.shimmerAddressWidget;
      ConstraintLayout addressWidget = ViewBindings.findChildViewById(rootView, id);
      if (addressWidget == null) {
        break missingId;
      }

      id = R.id.shimmerCartWidget;
      ConstraintLayout cartWidget = ViewBindings.findChildViewById(rootView, id);
      if (cartWidget == null) {
        break missingId;
      }

      id = R.id.shimmerItemName1;
      View itemName1Shimmer = ViewBindings.findChildViewById(rootView, id);
      if (itemName1Shimmer == null) {
        break missingId;
      }

      id = R.id.shimmerItemName2;
      View itemName2Shimmer = ViewBindings.findChildViewById(rootView, id);
      if (itemName2Shimmer == null) {
        break missingId;
      }

      id = R.id.shimmerItemName3;
      View itemName3Shimmer = ViewBindings.findChildViewById(rootView, id);
      if (itemName3Shimmer == null) {
        break missingId;
      }

      id = R.id.shimmerItemSubtitle;
      View itemSubtitle1Shimmer = ViewBindings.findChildViewById(rootView, id);
      if (itemSubtitle1Shimmer == null) {
        break missingId;
      }

      id = R.id.shimmerItemSubtitle2;
      View itemSubtitle2Shimmer = ViewBindings.findChildViewById(rootView, id);
      if (itemSubtitle2Shimmer == null) {
        break missingId;
      }

      id = R.id.shimmerItemSubtitle3;
      View itemSubtitle3Shimmer = ViewBindings.findChildViewById(rootView, id);
      if (itemSubtitle3Shimmer == null) {
        break missingId;
      }

      id = R.id.shimmerPrice1;
      View price1Shimmer = ViewBindings.findChildViewById(rootView, id);
      if (price1Shimmer == null) {
        break missingId;
      }

      id = R.id.shimmerPrice2;
      View price2Shimmer = ViewBindings.findChildViewById(rootView, id);
      if (price2Shimmer == null) {
        break missingId;
      }

      id = R.id.shimmerPrice3;
      View price3Shimmer = ViewBindings.findChildViewById(rootView, id);
      if (price3Shimmer == null) {
        break missingId;
      }

      id = R.id.shimmerSection1;
      View section1Shimmer = ViewBindings.findChildViewById(rootView, id);
      if (section1Shimmer == null) {
        break missingId;
      }

      id = R.id.shimmerTimeSelection;
      View timeSelectionShimmer = ViewBindings.findChildViewById(rootView, id);
      if (timeSelectionShimmer == null) {
        break missingId;
      }

      id = R.id.shimmerVegIcon1;
      View vegIcon1Shimmer = ViewBindings.findChildViewById(rootView, id);
      if (vegIcon1Shimmer == null) {
        break missingId;
      }

      id = R.id.shimmerVegIcon2;
      View vegIcon2Shimmer = ViewBindings.findChildViewById(rootView, id);
      if (vegIcon2Shimmer == null) {
        break missingId;
      }

      id = R.id.shimmerVegIcon3;
      View vegIcon3Shimmer = ViewBindings.findChildViewById(rootView, id);
      if (vegIcon3Shimmer == null) {
        break missingId;
      }

      return new CartShimmerBinding((ShimmerFrameLayout) rootView, addressShimmer,
          addressNameShimmer, addressWidget, cartWidget, itemName1Shimmer, itemName2Shimmer,
          itemName3Shimmer, itemSubtitle1Shimmer, itemSubtitle2Shimmer, itemSubtitle3Shimmer,
          price1Shimmer, price2Shimmer, price3Shimmer, section1Shimmer, timeSelectionShimmer,
          vegIcon1Shimmer, vegIcon2Shimmer, vegIcon3Shimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
