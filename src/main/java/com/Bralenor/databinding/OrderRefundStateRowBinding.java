/*
 * Gives typed access to the views of one row in the order_refund_state_row_layout layout: a state
 * icon and badge, line views, and title, subtitle and refund-state texts inside a ConstraintLayout
 * root. The one-argument inflate delegates to the three-argument one, which inflates the tree and
 * passes its root to bind. bind looks up all eight children in field order and constructs the
 * object only when each is present.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import android.widget.TextView;

public final class OrderRefundStateRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icState;

  @NonNull
  public final View lineIndicator;

  @NonNull
  public final CustomTextView subTitle;

  @NonNull
  public final CustomTextView title;

  @NonNull
  public final View topExtraLine;

  @NonNull
  public final TextView refundStateDescriptionTv;

  @NonNull
  public final TextView refundStateTv;

  @NonNull
  public final ImageView stateBadge;

  /**
   * Private; bind is the only caller, so each stored view has passed its null check.
   */
  private OrderRefundStateRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icState,
      @NonNull View lineIndicator, @NonNull CustomTextView subTitle, @NonNull CustomTextView title,
      @NonNull View topExtraLine,
      @NonNull TextView refundStateDescriptionTv,
      @NonNull TextView refundStateTv,
      @NonNull ImageView stateBadge) {
    this.rootView = rootView;
    this.icState = icState;
    this.lineIndicator = lineIndicator;
    this.subTitle = subTitle;
    this.title = title;
    this.topExtraLine = topExtraLine;
    this.refundStateDescriptionTv = refundStateDescriptionTv;
    this.refundStateTv = refundStateTv;
    this.stateBadge = stateBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderRefundStateRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the row root is created without parent layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderRefundStateRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the row root, which bind needs; with attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.order_refund_state_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderRefundStateRowBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id set to that view's id.
    int id;
    missingId: {
      // Lookups stop at the first null, so when several views are absent only the first in this
      // order is reported.
      id = R.id.ic_state;
      ImageView icState = ViewBindings.findChildViewById(rootView, id);
      if (icState == null) {
        break missingId;
      }

      id = R.id.line_indicator;
      View lineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (lineIndicator == null) {
        break missingId;
      }

      id = R.id.sub_title;
      CustomTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = com.facebook.R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_extra_line;
      View topExtraLine = ViewBindings.findChildViewById(rootView, id);
      if (topExtraLine == null) {
        break missingId;
      }

      id = R.id.refund_state_description_tv;
      TextView refundStateDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (refundStateDescriptionTv == null) {
        break missingId;
      }

      id = R.id.refund_state_tv;
      TextView refundStateTv = ViewBindings.findChildViewById(rootView, id);
      if (refundStateTv == null) {
        break missingId;
      }

      id = R.id.state_badge;
      ImageView stateBadge = ViewBindings.findChildViewById(rootView, id);
      if (stateBadge == null) {
        break missingId;
      }

      // The root is cast here, after all lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only when every child exists. The arguments are positional and several
      // share a type, so their order must match the constructor.
      return new OrderRefundStateRowBinding((ConstraintLayout) rootView, icState, lineIndicator,
          subTitle, title, topExtraLine, refundStateDescriptionTv, refundStateTv, stateBadge);
    }
    // id still holds the failing lookup's id, and getResourceName converts it to a resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
