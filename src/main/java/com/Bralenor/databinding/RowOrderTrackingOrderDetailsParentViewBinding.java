/*
 * Binds the row_order_tracking_order_details_parent_view layout, whose ConstraintLayout root holds
 * one RecyclerView. inflate builds the tree and passes its root to bind, which looks up
 * rv_order_details. If that view is absent, bind throws a NullPointerException with the id's
 * resource name.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

public final class RowOrderTrackingOrderDetailsParentViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only looked-up child. This class sets no adapter and no layout manager on it.
   */
  @NonNull
  public final RecyclerView rvOrderDetails;

  private RowOrderTrackingOrderDetailsParentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvOrderDetails) {
    this.rootView = rootView;
    this.rvOrderDetails = rvOrderDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowOrderTrackingOrderDetailsParentViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root without attaching it. The addView below attaches
    // only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.row_order_tracking_order_details_parent_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowOrderTrackingOrderDetailsParentViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_order_details;
      RecyclerView rvOrderDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderDetails == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a ConstraintLayout, and it runs
      // after the lookup has succeeded.
      return new RowOrderTrackingOrderDetailsParentViewBinding((ConstraintLayout) rootView,
          rvOrderDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
