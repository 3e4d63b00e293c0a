/*
 * Binds an order status layout with cancellation controls: address headings, a cancel button and
 * loader, a cancellation counter and message, an image, and two included sub-layouts for progress
 * steps and advance orders. bind is the only way to construct it. It takes an already inflated
 * root, finds each required child below it, wraps the two include roots in their own binding
 * classes, and casts the root to ConstraintLayout last. There is no inflate method, so callers
 * must inflate the layout themselves first.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class OrderStatusCancelBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CustomTextView addressHeading;

  public final CustomTextView addressSubHeading;

  /**
   * A ContentLoadingProgressBar, whose show and hide calls are timed by the widget to avoid brief
   * flashes rather than taking effect at once.
   */
  public final androidx.core.widget.ContentLoadingProgressBar cancelLoader;

  public final CustomTextView cancelOrderBtn;

  /**
   * Despite the name, this is a ConstraintLayout container, not a ConstraintLayout Group; the
   * Group field is progressBarAdvanceOrderStatusImageGroup.
   */
  public final ConstraintLayout cancelOrderGroup;

  public final CustomTextView cancellationCounter;

  public final CustomTextView cancellationMessage;

  /**
   * Wraps the include found at R.id.itemOrderStatusAdvanceOrderHolder; its view fields come from
   * AdvanceOrderBinding.
   */
  public final AdvanceOrderBinding itemOrderStatusAdvanceOrderHolder;

  /**
   * A FrameLayout found at its own id. The two holder bindings are located through rootView, not
   * through this container.
   */
  public final FrameLayout itemOrderStatusProgressAndAdvanceOrderContainer;

  public final OrderStatusStepsBinding itemOrderStatusProgressHolder;

  public final ImageView orderStatusImage;

  /**
   * A ConstraintLayout Group, which applies visibility to the views it references, so changing it
   * affects those views together.
   */
  public final Group progressBarAdvanceOrderStatusImageGroup;

  public final View view4;

  private OrderStatusCancelBinding(ConstraintLayout rootView, CustomTextView addressHeading,
      CustomTextView addressSubHeading,
      androidx.core.widget.ContentLoadingProgressBar cancelLoader, CustomTextView cancelOrderBtn,
      ConstraintLayout cancelOrderGroup, CustomTextView cancellationCounter,
      CustomTextView cancellationMessage, AdvanceOrderBinding itemOrderStatusAdvanceOrderHolder,
      FrameLayout itemOrderStatusProgressAndAdvanceOrderContainer,
      OrderStatusStepsBinding itemOrderStatusProgressHolder, ImageView orderStatusImage,
      Group progressBarAdvanceOrderStatusImageGroup, View view4) {
    this.rootView = rootView;
    this.addressHeading = addressHeading;
    this.addressSubHeading = addressSubHeading;
    this.cancelLoader = cancelLoader;
    this.cancelOrderBtn = cancelOrderBtn;
    this.cancelOrderGroup = cancelOrderGroup;
    this.cancellationCounter = cancellationCounter;
    this.cancellationMessage = cancellationMessage;
    this.itemOrderStatusAdvanceOrderHolder = itemOrderStatusAdvanceOrderHolder;
    this.itemOrderStatusProgressAndAdvanceOrderContainer = itemOrderStatusProgressAndAdvanceOrderContainer;
    this.itemOrderStatusProgressHolder = itemOrderStatusProgressHolder;
    this.orderStatusImage = orderStatusImage;
    this.progressBarAdvanceOrderStatusImageGroup = progressBarAdvanceOrderStatusImageGroup;
    this.view4 = view4;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first missing id. Exceptions from the nested bind
   * calls, or from a type mismatch on a found child, also propagate unchanged.
   */
  public static OrderStatusCancelBinding bind(View rootView) {
    // Required children are looked up in order; the first missing one is reported by name.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the id that was not found
    // for the message below.
    missingId: {
      id = R.id.addressHeading;
      CustomTextView addressHeading = ViewBindings.findChildViewById(rootView, id);
      if (addressHeading == null) {
        break missingId;
      }

      id = R.id.addressSubHeading;
      CustomTextView addressSubHeading = ViewBindings.findChildViewById(rootView, id);
      if (addressSubHeading == null) {
        break missingId;
      }

      id = R.id.cancelLoader;
      androidx.core.widget.ContentLoadingProgressBar cancelLoader = ViewBindings.findChildViewById(rootView, id);
      if (cancelLoader == null) {
        break missingId;
      }

      id = R.id.cancelOrderBtn;
      CustomTextView cancelOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelOrderBtn == null) {
        break missingId;
      }

      id = R.id.cancelOrderGroup;
      ConstraintLayout cancelOrderGroup = ViewBindings.findChildViewById(rootView, id);
      if (cancelOrderGroup == null) {
        break missingId;
      }

      id = R.id.cancellationCounter;
      CustomTextView cancellationCounter = ViewBindings.findChildViewById(rootView, id);
      if (cancellationCounter == null) {
        break missingId;
      }

      id = R.id.cancellationMessage;
      CustomTextView cancellationMessage = ViewBindings.findChildViewById(rootView, id);
      if (cancellationMessage == null) {
        break missingId;
      }

      id = R.id.itemOrderStatusAdvanceOrderHolder;
      View itemOrderStatusAdvanceOrderHolder = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderStatusAdvanceOrderHolder == null) {
        break missingId;
      }
      // The nested binding is created right after its root is found. It therefore runs before
      // later ids are checked, and its failure would preempt theirs.
      AdvanceOrderBinding binditemOrderStatusAdvanceOrderHolder = AdvanceOrderBinding.bind(itemOrderStatusAdvanceOrderHolder);

      id = R.id.itemOrderStatusProgressAndAdvanceOrderContainer;
      FrameLayout itemOrderStatusProgressAndAdvanceOrderContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderStatusProgressAndAdvanceOrderContainer == null) {
        break missingId;
      }

      id = R.id.itemOrderStatusProgressHolder;
      View itemOrderStatusProgressHolder = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderStatusProgressHolder == null) {
        break missingId;
      }
      // Same pattern: OrderStatusStepsBinding.bind runs before orderStatusImage and the later
      // lookups.
      OrderStatusStepsBinding binditemOrderStatusProgressHolder = OrderStatusStepsBinding.bind(itemOrderStatusProgressHolder);

      id = R.id.orderStatusImage;
      ImageView orderStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusImage == null) {
        break missingId;
      }

      id = R.id.progressBarAdvanceOrderStatusImageGroup;
      Group progressBarAdvanceOrderStatusImageGroup = ViewBindings.findChildViewById(rootView, id);
      if (progressBarAdvanceOrderStatusImageGroup == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // The root cast happens only after every lookup succeeds, and the two nested bindings are
      // passed instead of their raw views. Parameter positions must match the constructor, where
      // many neighbours are CustomTextView.
      return new OrderStatusCancelBinding((ConstraintLayout) rootView, addressHeading,
          addressSubHeading, cancelLoader, cancelOrderBtn, cancelOrderGroup, cancellationCounter,
          cancellationMessage, binditemOrderStatusAdvanceOrderHolder,
          itemOrderStatusProgressAndAdvanceOrderContainer, binditemOrderStatusProgressHolder,
          orderStatusImage, progressBarAdvanceOrderStatusImageGroup, view4);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
