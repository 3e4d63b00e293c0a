/*
 * Binds the order-type picker row: a card, a progress bar, two radio groups and four
 * OrderTypeRadioButton options for delivery, dine-in, takeaway and train. inflate creates the row
 * and passes it to bind, which looks up every child in order and throws naming the first missing
 * id. The container field is the root itself, so getRoot and container give the same
 * ConstraintLayout.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.OrderTypeRadioButton;
import com.bralenor.srilanka.R;
import android.widget.CheckBox;

public final class HomeOrderTypeBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final CardView cardView;

  /**
   * Same object as rootView; bind assigns it by casting the root, not by an id lookup.
   */
  public final ConstraintLayout container;

  public final ProgressBar progressbar;

  public final OrderTypeRadioButton rbDelivery;

  public final OrderTypeRadioButton rbDineIn;

  public final OrderTypeRadioButton rbTakeaway;

  public final OrderTypeRadioButton rbTrain;

  /**
   * Resolved from rgOrderType, while orderTypeGroup below is looked up separately by
   * order_type_group; bind needs both ids to be present.
   */
  public final RadioGroup rgOrderType;

  public final RadioGroup orderTypeGroup;

  private HomeOrderTypeBinding(
      ConstraintLayout rootView,
      CardView cardView,
      ConstraintLayout container,
      ProgressBar progressbar,
      OrderTypeRadioButton rbDelivery,
      OrderTypeRadioButton rbDineIn,
      OrderTypeRadioButton rbTakeaway,
      OrderTypeRadioButton rbTrain,
      RadioGroup rgOrderType,
      RadioGroup orderTypeGroup) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.container = container;
    this.progressbar = progressbar;
    this.rbDelivery = rbDelivery;
    this.rbDineIn = rbDineIn;
    this.rbTakeaway = rbTakeaway;
    this.rbTrain = rbTrain;
    this.rgOrderType = rgOrderType;
    this.orderTypeGroup = orderTypeGroup;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HomeOrderTypeBinding bind(View rootView) {
    
    int id;
    // For example, if rbTakeaway is missing, the lookups for rbDelivery and rbDineIn have already
    // succeeded and id holds R.id.rbTakeaway when the break jumps out. The thrown message names
    // that id, and rbTrain and the groups are never looked up.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // Because the cast runs before the remaining lookups, a root that is not a ConstraintLayout
      // throws ClassCastException here even though cardView was already found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.rbDelivery;
      // Each option must be an OrderTypeRadioButton or a subclass; a plain RadioButton with this
      // id fails with ClassCastException at this assignment.
      OrderTypeRadioButton rbDelivery = ViewBindings.findChildViewById(rootView, id);
      if (rbDelivery == null) {
        break missingId;
      }

      id = R.id.rbDineIn;
      OrderTypeRadioButton rbDineIn = ViewBindings.findChildViewById(rootView, id);
      if (rbDineIn == null) {
        break missingId;
      }

      id = R.id.rbTakeaway;
      OrderTypeRadioButton rbTakeaway = ViewBindings.findChildViewById(rootView, id);
      if (rbTakeaway == null) {
        break missingId;
      }

      id = R.id.rbTrain;
      OrderTypeRadioButton rbTrain = ViewBindings.findChildViewById(rootView, id);
      if (rbTrain == null) {
        break missingId;
      }

      id = R.id.rgOrderType;
      RadioGroup rgOrderType = ViewBindings.findChildViewById(rootView, id);
      if (rgOrderType == null) {
        break missingId;
      }

      id = R.id.order_type_group;
      RadioGroup orderTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (orderTypeGroup == null) {
        break missingId;
      }

      return new HomeOrderTypeBinding((ConstraintLayout) rootView, cardView, container, progressbar,
          rbDelivery, rbDineIn, rbTakeaway, rbTrain, rgOrderType, orderTypeGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static HomeOrderTypeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_order_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
