/*
 * Binds an order delivery card: a MaterialCardView root with a cancel button, a Group and a line
 * view, a date-time text, address and message texts, an image, and two titles. Only bind is
 * offered, so the view tree must come from elsewhere. bind looks up the nine children in order and
 * returns the binding, or throws a NullPointerException naming the first id it could not find.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import com.google.android.material.card.MaterialCardView;

public final class OrderDeliveryInfoBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final CustomTextView cancelBtn;

  /**
   * A ConstraintLayout Group; changing its visibility changes the visibility of every view it
   * references.
   */
  @NonNull
  public final Group cancelGroup;

  @NonNull
  public final View cancelLine;

  @NonNull
  public final AppCompatTextView dateTime;

  @NonNull
  public final CustomTextView deliveryAddress;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CustomTextView message;

  @NonNull
  public final CustomTextView titleDeliverScheduleFor;

  @NonNull
  public final CustomTextView titleDeliverTo;

  /**
   * Stores resolved views only. Apart from rootView, it performs no casts or checks, so every
   * argument must have passed bind's lookups.
   */
  private OrderDeliveryInfoBinding(@NonNull MaterialCardView rootView,
      @NonNull CustomTextView cancelBtn, @NonNull Group cancelGroup, @NonNull View cancelLine,
      @NonNull AppCompatTextView dateTime, @NonNull CustomTextView deliveryAddress,
      @NonNull ImageView image, @NonNull CustomTextView message,
      @NonNull CustomTextView titleDeliverScheduleFor, @NonNull CustomTextView titleDeliverTo) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.cancelGroup = cancelGroup;
    this.cancelLine = cancelLine;
    this.dateTime = dateTime;
    this.deliveryAddress = deliveryAddress;
    this.image = image;
    this.message = message;
    this.titleDeliverScheduleFor = titleDeliverScheduleFor;
    this.titleDeliverTo = titleDeliverTo;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Each child is found by id beneath rootView and checked for null before the next lookup. If
   * cancel_group and date_time are both missing, the walk stops at cancel_group and only that id
   * is reported.
   */
  @NonNull
  public static OrderDeliveryInfoBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.cancel_btn;
      CustomTextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.cancel_group;
      Group cancelGroup = ViewBindings.findChildViewById(rootView, id);
      if (cancelGroup == null) {
        break missingId;
      }

      id = R.id.cancel_line;
      View cancelLine = ViewBindings.findChildViewById(rootView, id);
      if (cancelLine == null) {
        break missingId;
      }

      id = R.id.date_time;
      AppCompatTextView dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.delivery_address;
      CustomTextView deliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddress == null) {
        break missingId;
      }

      // The image and message ids come from com.facebook.R rather than the app's R, so the
      // layout's children must carry those ids for these lookups to match.
      id = com.facebook.R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.facebook.R.id.message;
      CustomTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title_deliver_schedule_for;
      CustomTextView titleDeliverScheduleFor = ViewBindings.findChildViewById(rootView, id);
      if (titleDeliverScheduleFor == null) {
        break missingId;
      }

      id = R.id.title_deliver_to;
      CustomTextView titleDeliverTo = ViewBindings.findChildViewById(rootView, id);
      if (titleDeliverTo == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView only once all nine children are found.
      return new OrderDeliveryInfoBinding((MaterialCardView) rootView, cancelBtn, cancelGroup,
          cancelLine, dateTime, deliveryAddress, image, message, titleDeliverScheduleFor,
          titleDeliverTo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
