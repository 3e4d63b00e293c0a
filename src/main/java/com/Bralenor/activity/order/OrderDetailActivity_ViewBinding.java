/*
 * Connects the order detail screen's views to the activity's fields and sends taps on the reorder
 * and cancel-advance-order views to the activity's onViewClicked. The constructor looks up each
 * view by id in the given root and fails with an exception if one is missing or has the wrong
 * type. unbind clears the bound fields, detaches both click listeners and can run only once.
 */
package com.Bralenor.activity.order;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs; unbind uses it to detect a second call.
   */
  private OrderDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View reorderView;

  private View cancelAdvanceOrderView;

  /**
   * Searches the whole window's decor view, so the activity's content view must already be set
   * before this runs.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.tv_delivery_address, "field 'tvDeliveryAddress'", TextView.class);
    target.tvOrderAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_address, "field 'tvOrderAddress'", TextView.class);
    target.cvOrderAddress = Utils.findRequiredViewAsType(source, R.id.cv_order_address, "field 'cvOrderAddress'", CardView.class);
    target.rvOrderItems = Utils.findRequiredViewAsType(source, R.id.rv_order_items, "field 'rvOrderItems'", RecyclerView.class);
    target.mOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'mOrderId'", CustomTextView.class);
    target.mOrderfailed= Utils.findRequiredViewAsType(source, R.id.tv_order_failure, "field 'mOrderfailed'", TextView.class);
    target.mSetfavourite= Utils.findRequiredViewAsType(source, R.id.tv_set_as_fav, "field 'mSetfavourite'", TextView.class);
    target.mFavOrder= Utils.findRequiredViewAsType(source, R.id.tv_fav, "field 'mFavOrder'", TextView.class);
    target.tvItemsCount = Utils.findRequiredViewAsType(source, R.id.tv_items_count, "field 'tvItemsCount'", TextView.class);
    target.tvItems = Utils.findRequiredViewAsType(source, R.id.tv_items, "field 'tvItems'", TextView.class);
    target.viewItems = Utils.findRequiredView(source, R.id.view_items, "field 'viewItems'");
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", CustomTextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", CustomTextView.class);
    // Looked up as a plain View first because the same view is both a field and a click source;
    // the description names both for the error message.
    view = Utils.findRequiredView(source, R.id.tv_reorder, "field 'tvReorder' and method 'onViewClicked'");
    target.tvReorder = Utils.castView(view, R.id.tv_reorder, "field 'tvReorder'", TextView.class);
    reorderView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so one tap
    // triggers one reorder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvShowcartTxt = Utils.findRequiredViewAsType(source,R.id.tv_txt,"field 'tvShowcartTxt'",TextView.class);
    target.advanceOrderLayout = Utils.findRequiredViewAsType(source, R.id.advanceOrerLayout, "field 'advanceOrderLayout'", RelativeLayout.class);
    target.scheduledDate = Utils.findRequiredViewAsType(source, R.id.time_date, "field 'scheduledDate'", CustomTextView.class);
    // Routes to the same onViewClicked as reorder, so the activity has to tell the two apart by
    // the clicked view's id.
    view = Utils.findRequiredView(source,R.id.cancel_advance_order,"field 'cancelAdvanceOrder' and method 'onViewClicked'");
    target.cancelAdvanceOrder = Utils.castView(view,R.id.cancel_advance_order,"field 'cancelAdvanceOrder'",TextView.class);
    cancelAdvanceOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mOrderState = Utils.findRequiredViewAsType(source,R.id.order_state,"field 'mOrderState'",TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Copying and clearing the field first makes a second unbind throw instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvDeliveryAddress = null;
    target.tvOrderAddress = null;
    target.cvOrderAddress = null;
    target.rvOrderItems = null;
    target.mOrderfailed = null;
    target.mFavOrder = null;
    target.mSetfavourite = null;
    target.tvItemsCount = null;
    target.tvItems = null;
    target.viewItems = null;
    target.tvOrderDate = null;
    target.tvAmount = null;
    target.tvReorder = null;
    target.advanceOrderLayout = null;
    target.scheduledDate = null;
    target.cancelAdvanceOrder = null;
    target.mOrderState = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous click handlers.
    reorderView.setOnClickListener(null);
    reorderView = null;
    cancelAdvanceOrderView.setOnClickListener(null);
    cancelAdvanceOrderView = null;
  }
}
