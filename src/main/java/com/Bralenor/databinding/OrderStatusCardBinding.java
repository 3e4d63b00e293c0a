/*
 * Binds an order status card whose root is a MaterialCardView and exposes its detail layout, a
 * nested rating binding for csat_history_layout, and the date, icon and message views. There is
 * only bind, so the card must already exist, as it does when MyOrderDetailBinding binds
 * order_status_card. bind throws on the first missing child and otherwise builds the binding
 * through the private constructor.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import com.google.android.material.card.MaterialCardView;

public final class OrderStatusCardBinding implements ViewBinding {
  private final MaterialCardView rootView;

  public final ConstraintLayout statusDetailLayout;

  /**
   * Built by CsatRatingBinding.bind on the csat_history_layout view during bind, before the date,
   * icon and message lookups.
   */
  public final CsatRatingBinding csatHistoryLayout;

  public final CustomTextView dateTime;

  public final ImageView icon;

  public final CustomTextView message;

  private OrderStatusCardBinding(MaterialCardView rootView,
      ConstraintLayout statusDetailLayout,
      CsatRatingBinding csatHistoryLayout, CustomTextView dateTime,
      ImageView icon, CustomTextView message) {
    this.rootView = rootView;
    this.statusDetailLayout = statusDetailLayout;
    this.csatHistoryLayout = csatHistoryLayout;
    this.dateTime = dateTime;
    this.icon = icon;
    this.message = message;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static OrderStatusCardBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.cl_order_status_detail;
      ConstraintLayout statusDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusDetailLayout == null) {
        break missingId;
      }

      id = R.id.csat_history_layout;
      View csatHistoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (csatHistoryLayout == null) {
        break missingId;
      }
      CsatRatingBinding binding_csatHistoryLayout = CsatRatingBinding.bind(csatHistoryLayout);

      id = R.id.date_time;
      CustomTextView dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      // icon and message use ids from the library R class; message is assigned to a
      // CustomTextView, so the view with that id must be one or the assignment throws
      // ClassCastException.
      id = com.facebook.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.facebook.R.id.message;
      CustomTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The root must be a MaterialCardView for this cast to succeed.
      return new OrderStatusCardBinding((MaterialCardView) rootView, statusDetailLayout,
          binding_csatHistoryLayout, dateTime, icon, message);
    }
    // Only a break reaches this point, so id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
