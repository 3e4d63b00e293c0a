/*
 * Gives typed access to location_header's address title, subtitle and change-location control.
 * inflate creates the tree and hands its root to bind. bind finds the three children in order and
 * throws with the first absent one. Otherwise it stores them, with the LinearLayout root, in final
 * fields.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

/**
 * Holds the views of location_header, included by AddAddressBinding as locationHeader.
 */
public final class LocationHeaderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView addressTitle;

  /**
   * A plain View, so any widget carrying change_address_location_btn passes; callers needing more
   * than View must cast it.
   */
  public final View changeAddressLocationBtn;

  public final TextView locationSubTitle;

  private LocationHeaderBinding(LinearLayout rootView, TextView addressTitle, View changeAddressLocationBtn, TextView locationSubTitle) {
    this.rootView = rootView;
    this.addressTitle = addressTitle;
    this.changeAddressLocationBtn = changeAddressLocationBtn;
    this.locationSubTitle = locationSubTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LocationHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LocationHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.location_header, parent, false);
    // Needs a non-null parent; the root was inflated with attachToRoot false and is attached only
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LocationHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.address_title;
      TextView addressTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressTitle == null) {
        break missingId;
      }

      id = R.id.change_address_location_btn;
      // This id is checked only as a View, while the two text lookups around it check TextView
      // through the inferred cast.
      View changeAddressLocationBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeAddressLocationBtn == null) {
        break missingId;
      }

      id = R.id.location_sub_title;
      TextView locationSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationSubTitle == null) {
        break missingId;
      }

      return new LocationHeaderBinding((LinearLayout) rootView, addressTitle, changeAddressLocationBtn, locationSubTitle);
    }
    // id still holds the failed lookup, for example location_sub_title when only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
