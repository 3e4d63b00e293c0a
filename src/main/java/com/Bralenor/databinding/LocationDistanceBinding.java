/*
 * Binds an already-inflated location layout to typed fields for its distance row, markers, loading
 * views, error container and change-location controls. There is no inflate method here, so bind is
 * the only entry point and the caller must supply the view tree. bind resolves the ids in a fixed
 * order and throws at the first one missing. The constructor fills three extra fields that simply
 * repeat other fields.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.ErrorMessageContainer;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class LocationDistanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView distanceArrow;

  @NonNull
  public final TextView distanceTitle;

  @NonNull
  public final ImageView icRedMarker;

  @NonNull
  public final ConstraintLayout confirmLocationMainLayout;

  public final ConstraintLayout llConfirmLocationMainLayout;

  @NonNull
  public final LinearLayout distanceInfoLayout;

  @NonNull
  public final Group loadingGroup;

  @NonNull
  public final CustomTextView locationSubTitle;

  @NonNull
  public final CustomTextView locationTitle;

  @NonNull
  public final ErrorMessageContainer noDeliveryLayout;

  @NonNull
  public final LinearLayout shimmerSubLocation;

  @NonNull
  public final CustomTextView tvChangeLocationBtn;

  /**
   * Always the same view as tvChangeLocationBtn, found through tv_change_location_btn.
   */
  public final CustomTextView changeLocationBtn;

  @NonNull
  public final CustomTextView tvChangeShimmer;

  @NonNull
  public final CustomTextView tvLocationText;

  /**
   * Always the same view as tvLocationText, found through tv_location_text, even though the name
   * suggests a separate label.
   */
  public final CustomTextView tvYourLocationLabel;

  @NonNull
  public final CustomTextView tvPleaseWait;

  private LocationDistanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView distanceArrow, @NonNull TextView distanceTitle,
      @NonNull ImageView icRedMarker, @NonNull ConstraintLayout confirmLocationMainLayout,
      @NonNull LinearLayout distanceInfoLayout, @NonNull Group loadingGroup,
      @NonNull CustomTextView locationSubTitle, @NonNull CustomTextView locationTitle,
      @NonNull ErrorMessageContainer noDeliveryLayout,
      @NonNull LinearLayout shimmerSubLocation, @NonNull CustomTextView tvChangeLocationBtn,
      @NonNull CustomTextView tvChangeShimmer, @NonNull CustomTextView tvLocationText,
      @NonNull CustomTextView tvPleaseWait) {
    this.rootView = rootView;
    this.distanceArrow = distanceArrow;
    this.distanceTitle = distanceTitle;
    this.icRedMarker = icRedMarker;
    this.confirmLocationMainLayout = confirmLocationMainLayout;
    this.llConfirmLocationMainLayout = confirmLocationMainLayout;
    this.distanceInfoLayout = distanceInfoLayout;
    this.loadingGroup = loadingGroup;
    this.locationSubTitle = locationSubTitle;
    this.locationTitle = locationTitle;
    this.noDeliveryLayout = noDeliveryLayout;
    this.shimmerSubLocation = shimmerSubLocation;
    this.tvChangeLocationBtn = tvChangeLocationBtn;
    this.changeLocationBtn = tvChangeLocationBtn;
    this.tvChangeShimmer = tvChangeShimmer;
    this.tvLocationText = tvLocationText;
    this.tvYourLocationLabel = tvLocationText;
    this.tvPleaseWait = tvPleaseWait;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The view passed in must already be inflated, and its root must be a ConstraintLayout.
   */
  @NonNull
  public static LocationDistanceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.distance_arrow;
      ImageView distanceArrow = ViewBindings.findChildViewById(rootView, id);
      if (distanceArrow == null) {
        break missingId;
      }

      id = R.id.distance_title;
      TextView distanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (distanceTitle == null) {
        break missingId;
      }

      id = R.id.ic_red_marker;
      ImageView icRedMarker = ViewBindings.findChildViewById(rootView, id);
      if (icRedMarker == null) {
        break missingId;
      }

      // Taken from the root by a cast, because findChildViewById never matches the view it is
      // called on. This cast runs after the first three lookups.
      ConstraintLayout confirmLocationMainLayout = (ConstraintLayout) rootView;

      // Field names do not always match ids. distanceInfoLayout comes from ll_distance_info, and
      // noDeliveryLayout comes from no_delivery_new_location_layout.
      id = R.id.ll_distance_info;
      LinearLayout distanceInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (distanceInfoLayout == null) {
        break missingId;
      }

      id = R.id.loading_group;
      // A ConstraintLayout Group is a view in the hierarchy, so it is found and required like any
      // other child.
      Group loadingGroup = ViewBindings.findChildViewById(rootView, id);
      if (loadingGroup == null) {
        break missingId;
      }

      id = R.id.location_sub_title;
      CustomTextView locationSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationSubTitle == null) {
        break missingId;
      }

      id = R.id.location_title;
      CustomTextView locationTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationTitle == null) {
        break missingId;
      }

      id = R.id.no_delivery_new_location_layout;
      ErrorMessageContainer noDeliveryLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDeliveryLayout == null) {
        break missingId;
      }

      id = R.id.shimmer_sub_location;
      LinearLayout shimmerSubLocation = ViewBindings.findChildViewById(rootView, id);
      if (shimmerSubLocation == null) {
        break missingId;
      }

      id = R.id.tv_change_location_btn;
      CustomTextView tvChangeLocationBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeLocationBtn == null) {
        break missingId;
      }

      id = R.id.tv_change_shimmer;
      CustomTextView tvChangeShimmer = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeShimmer == null) {
        break missingId;
      }

      id = R.id.tv_location_text;
      CustomTextView tvLocationText = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationText == null) {
        break missingId;
      }

      id = R.id.tv_please_wait;
      CustomTextView tvPleaseWait = ViewBindings.findChildViewById(rootView, id);
      if (tvPleaseWait == null) {
        break missingId;
      }

      // confirmLocationMainLayout is passed alongside the root, so the fields
      // confirmLocationMainLayout and llConfirmLocationMainLayout and getRoot() all refer to one
      // object.
      return new LocationDistanceBinding((ConstraintLayout) rootView, distanceArrow, distanceTitle,
          icRedMarker, confirmLocationMainLayout, distanceInfoLayout, loadingGroup,
          locationSubTitle, locationTitle, noDeliveryLayout, shimmerSubLocation,
          tvChangeLocationBtn, tvChangeShimmer, tvLocationText, tvPleaseWait);
    }
    // For example, a tree missing loading_group breaks at the fifth lookup, and the message ends
    // in ":id/loading_group".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
