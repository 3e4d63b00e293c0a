/*
 * Fills the view fields of one TrackOtherOrderListAdapter.ViewHolder from a row's views by id, and
 * routes taps on the cancel-advance-order view to the holder's onViewClicked. The constructor does
 * all the lookups at once. unbind reverses them by clearing the fields and that listener, and it
 * may run only once per binding.
 */
package com.Bralenor.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

import butterknife.internal.Utils;

public class TrackOtherOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind call is detected and rejected.
   */
  public TrackOtherOrderListAdapter.ViewHolder target;

  /**
   * Kept so that unbind can remove the click listener set on the cancel view.
   */
  public View view;

  public TrackOtherOrderListAdapter$ViewHolder_ViewBinding(TrackOtherOrderListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException, naming the field from the given text,
    // when the id is missing from the row, so a holder cannot be built from an incomplete layout.
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderNumber'", CustomTextView.class);
    target.tvOrderDesc = Utils.findRequiredViewAsType(source, R.id.tv_items, "field 'tvOrderDesc'", TextView.class);
    target.tvViewDetail = Utils.findRequiredViewAsType(source, R.id.tv_view_detail, "field 'tvViewDetail'", TextView.class);
    target.tvitemsAmount = Utils.findRequiredViewAsType(source, R.id.tv_items_amount, "field 'tvitemsAmount'", TextView.class);
    target.tvItemsCount = Utils.findRequiredViewAsType(source, R.id.tv_items_count, "field 'tvItemsCount'", CustomTextView.class);
    target.tvTrackOrder = Utils.findRequiredViewAsType(source, R.id.tv_track_order, "field 'tvTrackOrder'", TextView.class);
    target.tvfailedOrder = Utils.findRequiredViewAsType(source, R.id.tv_order_failure, "field 'tvfailedOrder'", TextView.class);
    target.advanceOrderLayout = Utils.findRequiredViewAsType(source, R.id.advanceOrerLayout, "field 'advanceOrderLayout'", RelativeLayout.class);
    target.scheduledDate = Utils.findRequiredViewAsType(source, R.id.time_date, "field 'scheduledDate'", CustomTextView.class);
    // Fetched as a plain View because the same view both fills cancelAdvanceOrder and receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.cancel_advance_order, "field 'cancelAdvanceOrder' and method 'onViewClicked'");
    target.cancelAdvanceOrder = Utils.castView(view, R.id.cancel_advance_order, "field 'cancelAdvanceOrder'", TextView.class);
    // The debouncing listener ignores taps that arrive before it re-enables itself, so a quick
    // double tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.orderState = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'orderState'", TextView.class);
  }

  @Override
  public void unbind() {
    TrackOtherOrderListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNumber = null;
    target.tvOrderDesc = null;
    target.tvViewDetail = null;
    target.tvitemsAmount = null;
    target.tvItemsCount = null;
    target.tvTrackOrder = null;
    target.tvfailedOrder = null;
    target.advanceOrderLayout = null;
    target.scheduledDate = null;
    target.cancelAdvanceOrder = null;
    target.orderState = null;

    // Removing the listener drops its reference to the old holder.
    view.setOnClickListener(null);
    view = null;
  }
}
