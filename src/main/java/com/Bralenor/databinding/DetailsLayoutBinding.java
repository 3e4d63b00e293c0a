/*
 * Binds details_layout, exposing its LinearLayout root plus details_header and details_toggle as
 * plain View fields, so callers must cast them to reach widget-specific methods. The inflate
 * overloads create the tree and hand it to bind, which requires both children.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

/**
 * Holds the views of details_layout, included by CheckoutLayoutBinding as detailsLayout.
 */
public final class DetailsLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final View detailsHeader;

  public final View detailsToggle;

  private DetailsLayoutBinding(LinearLayout rootView, View detailsHeader, View detailsToggle) {
    this.rootView = rootView;
    this.detailsHeader = detailsHeader;
    this.detailsToggle = detailsToggle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DetailsLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DetailsLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DetailsLayoutBinding bind(View rootView) {
    int id;
    // Lookups run header first, then toggle. A missing header ends the search at once, so the
    // exception names details_header even if details_toggle is also absent.
    missingId: {
      id = R.id.details_header;
      View detailsHeader = ViewBindings.findChildViewById(rootView, id);
      if (detailsHeader == null) {
        break missingId;
      }

      id = R.id.details_toggle;
      View detailsToggle = ViewBindings.findChildViewById(rootView, id);
      if (detailsToggle == null) {
        break missingId;
      }

      return new DetailsLayoutBinding((LinearLayout) rootView, detailsHeader, detailsToggle);
    }
    // getResourceName turns the numeric id into its resource name for the message. This line runs
    // only after a break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
