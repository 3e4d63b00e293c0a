/*
 * Wires each view field of a MyOrdersFeedbackListAdapter row holder to its child view in the
 * inflated row, and clears those fields again on unbind. The constructor looks up thirteen ids
 * under the passed source view and stores each result directly in the holder's package-visible
 * field. unbind nulls the same thirteen fields and may run only once per binding object.
 */
package com.Bralenor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public class MyOrdersFeedbackListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a second unbind call is detected.
   */
  private MyOrdersFeedbackListAdapter.ViewHolder target;

  /**
   * Every lookup is required. If an id is absent under source, or the view found is not of the
   * requested class, ButterKnife throws an IllegalStateException that quotes the field
   * description. Fields assigned before the failing lookup stay set.
   */
  public MyOrdersFeedbackListAdapter$ViewHolder_ViewBinding(
      MyOrdersFeedbackListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.orderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'orderId'", CustomTextView.class);
    target.orderfailed = Utils.findRequiredViewAsType(source, R.id.tv_order_failure, "field 'orderfailed'", TextView.class);
    target.setfavourite = Utils.findRequiredViewAsType(source, R.id.tv_set_as_fav, "field 'setfavourite'", TextView.class);
    target.tvItemsCount = Utils.findRequiredViewAsType(source, R.id.tv_items_count, "field 'tvItemsCount'", CustomTextView.class);
    target.tvItems = Utils.findRequiredViewAsType(source, R.id.tv_items, "field 'tvItems'", TextView.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", CustomTextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", CustomTextView.class);
    target.reorder = Utils.findRequiredViewAsType(source, R.id.tv_reorder, "field 'reorder'", TextView.class);
    // The resource id advanceOrerLayout and the field advanceOrderLayout are spelled differently,
    // and both must stay in step with the row layout for this lookup to succeed.
    target.advanceOrderLayout = Utils.findRequiredViewAsType(source, R.id.advanceOrerLayout, "field 'advanceOrderLayout'", RelativeLayout.class);
    target.scheduledDate = Utils.findRequiredViewAsType(source, R.id.time_date, "field 'scheduledDate'", CustomTextView.class);
    target.cancelAdvanceOrder = Utils.findRequiredViewAsType(source, R.id.cancel_advance_order, "field 'cancelAdvanceOrder'", TextView.class);
    target.orderState = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'orderState'", TextView.class);
    target.ivSelection = Utils.findRequiredViewAsType(source, R.id.iv_selection, "field 'ivSelection'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyOrdersFeedbackListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the row views be collected even if the holder object itself
    // lives on.
    target.orderId = null;
    target.orderfailed = null;
    target.setfavourite = null;
    target.tvItemsCount = null;
    target.tvItems = null;
    target.tvOrderDate = null;
    target.tvAmount = null;
    target.reorder = null;
    target.advanceOrderLayout = null;
    target.scheduledDate = null;
    target.cancelAdvanceOrder = null;
    target.orderState = null;
    target.ivSelection = null;
  }
}
