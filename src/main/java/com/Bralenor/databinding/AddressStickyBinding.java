/*
 * Maps the views of an already-inflated address header layout onto typed final fields, so callers
 * reach each child without their own lookups. Only bind builds an instance. It looks up nine child
 * ids in a fixed order and stops at the first one not found, throwing with that id's resource
 * name. Otherwise it passes every view to the private constructor. There is no inflate method
 * here, so the caller must inflate the layout and hand its root to bind. The fields are set once
 * and never reassigned.
 */
package com.Bralenor.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import android.widget.ImageView;

public final class AddressStickyBinding implements ViewBinding {
  /**
   * Root passed to bind, held as a ConstraintLayout because bind casts it to that type; getRoot
   * returns it unchanged.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout clAddressToolbar;

  public final AppCompatImageView ivSelectAddressMoreSticky;

  public final AppCompatImageView ivStickyIcon;

  public final CustomTextView tvAddressSticky;

  public final CustomTextView tvCartAddress;

  public final CustomTextView tvDeliveryTime;

  public final CustomTextView tvDeliveryTo;

  public final AppCompatTextView tvOrderText;

  public final ImageView stickyIcon;

  /**
   * Private, so instances come only from bind, which has already confirmed that every child
   * argument was found.
   */
  private AddressStickyBinding(ConstraintLayout rootView, ConstraintLayout clAddressToolbar,
      AppCompatImageView ivSelectAddressMoreSticky, AppCompatImageView ivStickyIcon,
      CustomTextView tvAddressSticky, CustomTextView tvCartAddress, CustomTextView tvDeliveryTime,
      CustomTextView tvDeliveryTo, AppCompatTextView tvOrderText,
      ImageView stickyIcon) {
    this.rootView = rootView;
    this.clAddressToolbar = clAddressToolbar;
    this.ivSelectAddressMoreSticky = ivSelectAddressMoreSticky;
    this.ivStickyIcon = ivStickyIcon;
    this.tvAddressSticky = tvAddressSticky;
    this.tvCartAddress = tvCartAddress;
    this.tvDeliveryTime = tvDeliveryTime;
    this.tvDeliveryTo = tvDeliveryTo;
    this.tvOrderText = tvOrderText;
    this.stickyIcon = stickyIcon;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Searches the descendants of rootView for each id. rootView must be a ConstraintLayout, or the
   * cast at the end throws ClassCastException, and that cast runs only after all nine lookups
   * succeed. For example, if tv_cart_address is absent, the block exits after the fifth lookup
   * with id still holding that id, and the message names it.
   */
  public static AddressStickyBinding bind(View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cl_address_toolbar;
      ConstraintLayout clAddressToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clAddressToolbar == null) {
        break missingId;
      }

      id = R.id.iv_select_address_more_sticky;
      AppCompatImageView ivSelectAddressMoreSticky = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAddressMoreSticky == null) {
        break missingId;
      }

      id = R.id.iv_sticky_icon;
      AppCompatImageView ivStickyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStickyIcon == null) {
        break missingId;
      }

      id = R.id.tv_address_sticky;
      CustomTextView tvAddressSticky = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressSticky == null) {
        break missingId;
      }

      id = R.id.tv_cart_address;
      CustomTextView tvCartAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCartAddress == null) {
        break missingId;
      }

      id = R.id.tv_delivery_time;
      CustomTextView tvDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryTime == null) {
        break missingId;
      }

      id = R.id.tv_delivery_to;
      CustomTextView tvDeliveryTo = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryTo == null) {
        break missingId;
      }

      id = R.id.tvOrderText;
      AppCompatTextView tvOrderText = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderText == null) {
        break missingId;
      }

      id = R.id.sticky_icon;
      ImageView stickyIcon = ViewBindings.findChildViewById(rootView, id);
      if (stickyIcon == null) {
        break missingId;
      }

      return new AddressStickyBinding((ConstraintLayout) rootView, clAddressToolbar,
          ivSelectAddressMoreSticky, ivStickyIcon, tvAddressSticky, tvCartAddress, tvDeliveryTime,
          tvDeliveryTo, tvOrderText, stickyIcon);
    }
    // Reached only through a break, so id holds the lookup that failed; getResourceName turns it
    // into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
