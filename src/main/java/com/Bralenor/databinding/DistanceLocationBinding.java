/*
 * Wraps an existing root view, expected to be a ConstraintLayout, in typed references to its
 * location and distance children. There is only bind, so the caller must inflate or include the
 * layout itself. bind looks up eight children in order and throws on the first missing one. Two
 * pairs of fields share one view each: tvChangeAddressLocationBtn repeats changeAddressButton, and
 * tvYourLocationLabel repeats locationText, so changes made through either name reach the same
 * view.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class DistanceLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView distanceArrow;

  @NonNull
  public final TextView distanceTitle;

  @NonNull
  public final ImageView icRedMarker;

  /**
   * The same object as rootView, assigned in bind from the cast root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout distanceInfoLayout;

  @NonNull
  public final CustomTextView locationSubTitle;

  @NonNull
  public final CustomTextView locationTitle;

  @NonNull
  public final CustomTextView changeAddressButton;

  public final CustomTextView tvChangeAddressLocationBtn;

  @NonNull
  public final CustomTextView locationText;

  public final CustomTextView tvYourLocationLabel;

  private DistanceLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView distanceArrow, @NonNull TextView distanceTitle,
      @NonNull ImageView icRedMarker, @NonNull ConstraintLayout container,
      @NonNull LinearLayout distanceInfoLayout, @NonNull CustomTextView locationSubTitle,
      @NonNull CustomTextView locationTitle, @NonNull CustomTextView changeAddressButton,
      @NonNull CustomTextView locationText) {
    this.rootView = rootView;
    this.distanceArrow = distanceArrow;
    this.distanceTitle = distanceTitle;
    this.icRedMarker = icRedMarker;
    this.container = container;
    this.distanceInfoLayout = distanceInfoLayout;
    this.locationSubTitle = locationSubTitle;
    this.locationTitle = locationTitle;
    this.changeAddressButton = changeAddressButton;
    // Both field names are filled from one argument, so they cannot point at different views.
    this.tvChangeAddressLocationBtn = changeAddressButton;
    this.locationText = locationText;
    this.tvYourLocationLabel = locationText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DistanceLocationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out with id still naming that child. Only the first missing child
    // in this order is reported, even if later ones are absent too.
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

      // The cast throws ClassCastException for a root that is not a ConstraintLayout, and it does
      // so before the remaining five lookups run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ll_distance_info;
      LinearLayout distanceInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (distanceInfoLayout == null) {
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

      id = R.id.tv_change_address_location_btn;
      CustomTextView changeAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (changeAddressButton == null) {
        break missingId;
      }

      id = R.id.tv_location_text;
      CustomTextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      // The constructor takes ten arguments, but changeAddressButton and locationText each fill
      // two fields.
      return new DistanceLocationBinding((ConstraintLayout) rootView, distanceArrow, distanceTitle,
          icRedMarker, container, distanceInfoLayout, locationSubTitle, locationTitle,
          changeAddressButton, locationText);
    }
    // The resource name of the failing ID, rather than its number, ends up in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
