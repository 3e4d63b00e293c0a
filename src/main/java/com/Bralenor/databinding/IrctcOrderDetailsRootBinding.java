/*
 * Gives typed access to the three text views of irctc_order_details_root. Inflation runs through
 * bind, which looks up the coach note, customer name and station location views in that order.
 * bind stops at the first one absent and otherwise builds a holder whose fields never change.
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
 * Holds the views of irctc_order_details_root, included by MyOrderDetailBinding as irctcOrderDetailsRoot.
 */
public final class IrctcOrderDetailsRootBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView coachNoteTv;

  public final TextView customerNameTv;

  public final TextView stationLocationTv;

  private IrctcOrderDetailsRootBinding(LinearLayout rootView, TextView coachNoteTv, TextView customerNameTv, TextView stationLocationTv) {
    this.rootView = rootView;
    this.coachNoteTv = coachNoteTv;
    this.customerNameTv = customerNameTv;
    this.stationLocationTv = stationLocationTv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static IrctcOrderDetailsRootBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static IrctcOrderDetailsRootBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.irctc_order_details_root, parent, false);
    // parent must be non-null when attachToParent is true, or addView fails with
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IrctcOrderDetailsRootBinding bind(View rootView) {
    // id is overwritten before each lookup, so after a break it names exactly the view that was
    // missing; if both customer_name_tv and station_location_tv are absent, the error names
    // customer_name_tv.
    int id;
    missingId: {
      id = R.id.coach_note_tv;
      TextView coachNoteTv = ViewBindings.findChildViewById(rootView, id);
      if (coachNoteTv == null) {
        break missingId;
      }

      id = R.id.customer_name_tv;
      TextView customerNameTv = ViewBindings.findChildViewById(rootView, id);
      if (customerNameTv == null) {
        break missingId;
      }

      id = R.id.station_location_tv;
      TextView stationLocationTv = ViewBindings.findChildViewById(rootView, id);
      if (stationLocationTv == null) {
        break missingId;
      }

      // The LinearLayout cast comes only after all three children are found, so a root of another
      // type fails with ClassCastException and not with the missing-view error.
      return new IrctcOrderDetailsRootBinding((LinearLayout) rootView, coachNoteTv, customerNameTv, stationLocationTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
