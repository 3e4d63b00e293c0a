/*
 * Binds the views of one feedback-order row to the fields of a
 * NewFeedbackOrderListAdapter.ViewHolder and releases them again. The constructor finds each child
 * of the row by resource id and type and stores it on the holder, and unbind nulls the same fields
 * and the target. ButterKnife.bind in the holder's constructor reaches this class by its name, so
 * both classes must stay in the same package with matching names.
 */
package com.Bralenor.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

import butterknife.internal.Utils;

public class NewFeedbackOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The bound holder. It is non-null from construction until unbind, and null afterwards marks
     * the bindings as cleared.
     */
    public NewFeedbackOrderListAdapter.ViewHolder target;

    /**
     * Each lookup is required. If an id is missing from the row, or the view there has another
     * type, ButterKnife throws and names the quoted field in its message, so the layout must keep
     * all thirteen ids.
     */
    public NewFeedbackOrderListAdapter$ViewHolder_ViewBinding(NewFeedbackOrderListAdapter.ViewHolder holder, View view) {
        this.target = holder;
        holder.orderId = Utils.findRequiredViewAsType(view, R.id.tv_order_id, "field 'orderId'", CustomTextView.class);
        holder.orderfailed = Utils.findRequiredViewAsType(view, R.id.tv_order_failure, "field 'orderfailed'", TextView.class);
        holder.addFeedback = Utils.findRequiredViewAsType(view, R.id.tv_add_feedback, "field 'addFeedback'", CustomTextView.class);
        holder.orderSelected = Utils.findRequiredViewAsType(view, R.id.tv_order_selected, "field 'orderSelected'", CustomTextView.class);
        holder.tvItemsCount = Utils.findRequiredViewAsType(view, R.id.tv_items_count, "field 'tvItemsCount'", CustomTextView.class);
        holder.tvItems = Utils.findRequiredViewAsType(view, R.id.tv_items, "field 'tvItems'", TextView.class);
        holder.tvOrderDate = Utils.findRequiredViewAsType(view, R.id.tv_order_date, "field 'tvOrderDate'", CustomTextView.class);
        holder.tvAmount = Utils.findRequiredViewAsType(view, R.id.tv_amount, "field 'tvAmount'", CustomTextView.class);
        holder.select = Utils.findRequiredViewAsType(view, R.id.tv_select, "field 'select'", CustomTextView.class);
        holder.advanceOrderLayout = Utils.findRequiredViewAsType(view, R.id.advanceOrerLayout, "field 'advanceOrderLayout'", RelativeLayout.class);
        holder.scheduledDate = Utils.findRequiredViewAsType(view, R.id.time_date, "field 'scheduledDate'", CustomTextView.class);
        holder.cancelAdvanceOrder = Utils.findRequiredViewAsType(view, R.id.cancel_advance_order, "field 'cancelAdvanceOrder'", TextView.class);
        holder.orderState = Utils.findRequiredViewAsType(view, R.id.order_state, "field 'orderState'", TextView.class);
    }

    @Override  // butterknife.Unbinder
    public void unbind() {
        NewFeedbackOrderListAdapter.ViewHolder holder = this.target;
        // A second unbind finds target null and fails here instead of nulling the fields again.
        if(holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target first sends any later unbind down the failure path above. Nulling the
        // thirteen views means the holder no longer points at the row's views.
        this.target = null;
        holder.orderId = null;
        holder.orderfailed = null;
        holder.addFeedback = null;
        holder.orderSelected = null;
        holder.tvItemsCount = null;
        holder.tvItems = null;
        holder.tvOrderDate = null;
        holder.tvAmount = null;
        holder.select = null;
        holder.advanceOrderLayout = null;
        holder.scheduledDate = null;
        holder.cancelAdvanceOrder = null;
        holder.orderState = null;
    }
}
