/*
 * Wires the views of one order row to the fields of MyOrdersListAdapter.ViewHolder and sends taps
 * on the favourite, reorder and cancel-advance-order views to the holder's onViewClicked. The
 * constructor looks up each view by resource id inside the row, casts it to the field's type and
 * stores it on the holder. Those three clickable views also get a debouncing listener and are kept
 * in this object's own fields so unbind can detach them later. unbind may run only once: it clears
 * the holder reference first, so a second call throws IllegalStateException.
 */
package com.Bralenor.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public class MyOrdersListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; unbind sets it to null and treats null as "already unbound".
     */
    private MyOrdersListAdapter.ViewHolder target;

    /**
     * Kept only so unbind can remove the click listener attached to this view.
     */
    private View setFavouriteView;

    private View reorderView;

    private View cancelAdvanceOrderView;

    public MyOrdersListAdapter$ViewHolder_ViewBinding(final MyOrdersListAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type makes the lookup throw, and the quoted
        // description names the field in that error.
        target.orderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'orderId'", CustomTextView.class);
        target.orderfailed = Utils.findRequiredViewAsType(source, R.id.tv_order_failure, "field 'orderfailed'", TextView.class);
        // Looked up as a plain View first and cast afterwards, because the same view is needed
        // both as a typed field and as the target of a click listener.
        view = Utils.findRequiredView(source, R.id.tv_set_as_fav, "field 'setfavourite' and method 'onViewClicked'");
        target.setfavourite = Utils.castView(view, R.id.tv_set_as_fav, "field 'setfavourite'", TextView.class);
        setFavouriteView = view;
        // The debouncing listener collapses rapid repeated taps into a single doClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three listeners call the same method; the holder tells them apart by the
                // clicked view's id.
                target.onViewClicked(v);
            }
        });
        target.favOrder = Utils.findRequiredViewAsType(source, R.id.tv_fav, "field 'favOrder'", TextView.class);
        target.tvItemsCount = Utils.findRequiredViewAsType(source, R.id.tv_items_count, "field 'tvItemsCount'", CustomTextView.class);
        target.tvItems = Utils.findRequiredViewAsType(source, R.id.tv_items, "field 'tvItems'", TextView.class);
        // Bound as a plain View, so no cast is made.
        target.viewItems = Utils.findRequiredView(source, R.id.view_items, "field 'viewItems'");
        target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", CustomTextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", CustomTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_reorder, "field 'reorder' and method 'onViewClicked'");
        target.reorder = Utils.castView(view, R.id.tv_reorder, "field 'reorder'", TextView.class);
        reorderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.subHeading = Utils.findRequiredViewAsType(source, R.id.tv_txt, "field 'subHeading'", TextView.class);
        target.advanceOrderLayout = Utils.findRequiredViewAsType(source, R.id.advanceOrerLayout, "field 'advanceOrderLayout'", RelativeLayout.class);
        target.scheduledDate = Utils.findRequiredViewAsType(source, R.id.time_date, "field 'scheduledDate'", CustomTextView.class);
        view = Utils.findRequiredView(source, R.id.cancel_advance_order, "field 'cancelAdvanceOrder' and method 'onViewClicked'");
        target.cancelAdvanceOrder = Utils.castView(view, R.id.cancel_advance_order, "field 'cancelAdvanceOrder'", TextView.class);
        cancelAdvanceOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.orderState = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'orderState'", TextView.class);
    }

    @Override
    public void unbind() {
        MyOrdersListAdapter.ViewHolder target = this.target;
        // Makes a second unbind fail loudly instead of running against a null holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that the guard above trips on any later call.
        this.target = null;

        target.orderId = null;
        target.orderfailed = null;
        target.setfavourite = null;
        target.favOrder = null;
        target.tvItemsCount = null;
        target.tvItems = null;
        target.viewItems = null;
        target.tvOrderDate = null;
        target.tvAmount = null;
        target.reorder = null;
        target.subHeading = null;
        target.advanceOrderLayout = null;
        target.scheduledDate = null;
        target.cancelAdvanceOrder = null;
        target.orderState = null;

        // Detaching the listeners stops the views from holding the anonymous listeners, which in
        // turn hold the holder.
        setFavouriteView.setOnClickListener(null);
        setFavouriteView = null;
        reorderView.setOnClickListener(null);
        reorderView = null;
        cancelAdvanceOrderView.setOnClickListener(null);
        cancelAdvanceOrderView = null;
    }
}
