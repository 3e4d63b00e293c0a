/*
 * Binds the store_not_found layout. inflate builds the views from the layout, and bind resolves
 * nine required children under the root before passing them, with the root, to the private
 * constructor. The binding keeps only these view references, which callers read through the public
 * fields and getRoot.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

/**
 * Holds the views of store_not_found, the empty home screen shown when no store serves the
 * location. optionOne and optionTwo are the change-location and set-location links, found by the
 * ids the view's click handler dispatches on.
 */
public final class StoreNotFoundBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RadioButton deliveryToggle;

  public final Button deliveryTrainBtn;

  public final RadioButton dineInToggle;

  public final LinearLayout noLatLong;

  public final LinearLayout noLocation;

  public final TextView optionOne;

  public final TextView optionTwo;

  public final TextView orderTypeText;

  public final RadioButton takeawayToggle;

  private StoreNotFoundBinding(LinearLayout rootView, RadioButton deliveryToggle,
      Button deliveryTrainBtn, RadioButton dineInToggle, LinearLayout noLatLong,
      LinearLayout noLocation, TextView optionOne, TextView optionTwo, TextView orderTypeText,
      RadioButton takeawayToggle) {
    this.rootView = rootView;
    this.deliveryToggle = deliveryToggle;
    this.deliveryTrainBtn = deliveryTrainBtn;
    this.dineInToggle = dineInToggle;
    this.noLatLong = noLatLong;
    this.noLocation = noLocation;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.orderTypeText = orderTypeText;
    this.takeawayToggle = takeawayToggle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static StoreNotFoundBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static StoreNotFoundBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attach set to false so the root gets the parent's layout params.
    // attachToParent set to true with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.store_not_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StoreNotFoundBinding bind(View rootView) {
    int id;
    // Each step sets id before searching, so when a lookup returns null the break leaves id naming
    // exactly that child for the error message.
    missingId: {
      // Lookups run in this fixed order and stop at the first missing view; with both
      // delivery_toggle and takeaway_toggle absent, only delivery_toggle is reported.
      id = R.id.delivery_toggle;
      RadioButton deliveryToggle = ViewBindings.findChildViewById(rootView, id);
      if (deliveryToggle == null) {
        break missingId;
      }

      id = R.id.delivery_train_btn;
      Button deliveryTrainBtn = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTrainBtn == null) {
        break missingId;
      }

      id = R.id.dine_in_toggle;
      RadioButton dineInToggle = ViewBindings.findChildViewById(rootView, id);
      if (dineInToggle == null) {
        break missingId;
      }

      id = R.id.no_lat_long;
      LinearLayout noLatLong = ViewBindings.findChildViewById(rootView, id);
      if (noLatLong == null) {
        break missingId;
      }

      id = R.id.no_location;
      LinearLayout noLocation = ViewBindings.findChildViewById(rootView, id);
      if (noLocation == null) {
        break missingId;
      }

      id = R.id.tv_change_location;
      TextView optionOne = ViewBindings.findChildViewById(rootView, id);
      if (optionOne == null) {
        break missingId;
      }

      id = R.id.tv_set_location;
      TextView optionTwo = ViewBindings.findChildViewById(rootView, id);
      if (optionTwo == null) {
        break missingId;
      }

      id = R.id.order_type_text;
      TextView orderTypeText = ViewBindings.findChildViewById(rootView, id);
      if (orderTypeText == null) {
        break missingId;
      }

      id = R.id.takeaway_toggle;
      RadioButton takeawayToggle = ViewBindings.findChildViewById(rootView, id);
      if (takeawayToggle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a root of another view type throws
      // ClassCastException even when every child was found.
      return new StoreNotFoundBinding((LinearLayout) rootView, deliveryToggle, deliveryTrainBtn,
          dineInToggle, noLatLong, noLocation, optionOne, optionTwo, orderTypeText,
          takeawayToggle);
    }
    // getResourceName turns the int id into its full name of the form package:id/entry, and a
    // missing view is reported by throwing NullPointerException rather than by returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
