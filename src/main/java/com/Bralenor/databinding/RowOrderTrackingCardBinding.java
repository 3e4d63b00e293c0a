/*
 * Holds the root ConstraintLayout and the single separator view of an order tracking card row.
 * inflate builds the row from its layout and passes the root to bind, which throws a
 * NullPointerException naming the separator id if that child is absent.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

public final class RowOrderTrackingCardBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any kind of child with the separator id satisfies bind.
   */
  public final View separator;

  private RowOrderTrackingCardBinding(ConstraintLayout rootView, View separator) {
    this.rootView = rootView;
    this.separator = separator;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RowOrderTrackingCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_order_tracking_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowOrderTrackingCardBinding bind(View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a non-ConstraintLayout root that has a
      // separator throws ClassCastException here.
      return new RowOrderTrackingCardBinding((ConstraintLayout) rootView, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
