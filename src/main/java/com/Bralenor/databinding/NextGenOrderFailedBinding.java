/*
 * Binds the order-failed layout's heading, retry texts, refund descriptions and bottom containers
 * to typed fields. inflate builds the layout and passes its root to bind. bind checks each
 * required id in turn, throws naming the first one missing, and otherwise hands all found views to
 * the private constructor. Some fields alias one another: bottomView and llBottomView come from
 * the same id, and rootLayout is the root itself.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import android.widget.TextView;

public final class NextGenOrderFailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final CustomTextView refundAmountDescription;

  /**
   * Same object as getRoot(); bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CustomTextView refundDaysDescription;

  @NonNull
  public final CustomTextView orderRetryMsg;

  @NonNull
  public final LinearLayout failedLayout;

  @NonNull
  public final CustomTextView orderFailedHeading;

  /**
   * Declared as a plain View but bound from R.id.ll_bottom_view, the same id as bottomView, so
   * both fields hold the one view found under that id.
   */
  @NonNull
  public final View llBottomView;

  /**
   * A plain TextView under its own id, separate from the CustomTextView orderRetryMsg, so the
   * layout must contain both views.
   */
  @NonNull
  public final TextView orderRetryMessage;

  /**
   * Several parameters share the CustomTextView or LinearLayout type, so the positions here must
   * match the call in bind exactly. A swap would compile and bind the wrong views.
   */
  private NextGenOrderFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomView, @NonNull LinearLayout failedLayout,
      @NonNull CustomTextView orderFailedHeading, @NonNull CustomTextView orderRetryMsg,
      @NonNull ConstraintLayout rootLayout,
      @NonNull CustomTextView refundAmountDescription,
      @NonNull CustomTextView refundDaysDescription,
      @NonNull View llBottomView,
      @NonNull TextView orderRetryMessage) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.failedLayout = failedLayout;
    this.orderFailedHeading = orderFailedHeading;
    this.orderRetryMsg = orderRetryMsg;
    this.rootLayout = rootLayout;
    this.refundAmountDescription = refundAmountDescription;
    this.refundDaysDescription = refundDaysDescription;
    this.llBottomView = llBottomView;
    this.orderRetryMessage = orderRetryMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, using parent only for layout params, then adds the root when attachToParent
   * is true. That case needs a non-null parent.
   */
  @NonNull
  public static NextGenOrderFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.next_gen_order_failed_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextGenOrderFailedBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup skip the constructor call while id still holds the
    // failing id. For example, if order_retry_msg is absent, the three lookups before it succeed
    // and the message names order_retry_msg.
    missingId: {
      id = R.id.ll_bottom_view;
      LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.ll_failed_layout;
      LinearLayout failedLayout = ViewBindings.findChildViewById(rootView, id);
      if (failedLayout == null) {
        break missingId;
      }

      id = R.id.order_failed_heading;
      CustomTextView orderFailedHeading = ViewBindings.findChildViewById(rootView, id);
      if (orderFailedHeading == null) {
        break missingId;
      }

      id = R.id.order_retry_msg;
      CustomTextView orderRetryMsg = ViewBindings.findChildViewById(rootView, id);
      if (orderRetryMsg == null) {
        break missingId;
      }

      // If the layout's root is not a ConstraintLayout, this cast throws ClassCastException before
      // the refund views are checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.refund_amount_description;
      CustomTextView refundAmountDescription = ViewBindings.findChildViewById(rootView, id);
      if (refundAmountDescription == null) {
        break missingId;
      }

      id = R.id.refund_days_description;
      CustomTextView refundDaysDescription = ViewBindings.findChildViewById(rootView, id);
      if (refundDaysDescription == null) {
        break missingId;
      }

      // Repeats the ll_bottom_view lookup from the top of the block. That lookup already
      // succeeded, so this one finds the same view.
      id = R.id.ll_bottom_view;
      View llBottomView = ViewBindings.findChildViewById(rootView, id);
      if (llBottomView == null) {
        break missingId;
      }

      id = R.id.order_retry_message;
      TextView orderRetryMessage = ViewBindings.findChildViewById(rootView, id);
      if (orderRetryMessage == null) {
        break missingId;
      }

      return new NextGenOrderFailedBinding((ConstraintLayout) rootView, bottomView, failedLayout,
          orderFailedHeading, orderRetryMsg, rootLayout, refundAmountDescription,
          refundDaysDescription, llBottomView, orderRetryMessage);
    }
    // Builds the exception text from the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
