/*
 * Shows a list of orders from which the user picks one to give feedback on. onCreateViewHolder
 * inflates a row, and its ViewHolder fills the view fields through ButterKnife. onBindViewHolder
 * resets visibilities, then sets the header from orderState (or orderStatus when the state is
 * null), the item count and names, and an advance-order schedule that can override the header.
 * Both the select tap and the add-feedback tap send the bound position to the StoreItemListener
 * and log an analytics event. The orders list is held by reference, and its size is read on every
 * getItemCount.
 */
package com.Bralenor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Bralenor.utils.AnalyticsTracker;

import com.Bralenor.activity.feedback.UCRFeedbackActivity;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.models.orders.OrderResponse;
import com.Bralenor.utils.DateUtil;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.bralenor.srilanka.R;

import java.util.ArrayList;

import com.Bralenor.interfaces.StoreItemListener;

public class NewFeedbackOrderListAdapter extends RecyclerView.Adapter<NewFeedbackOrderListAdapter.ViewHolder> {

    public Context context;
    /**
     * Receives the row position on either tap. The adapter keeps no selection state itself; the
     * selected look comes from each order's isFeedbackSelected.
     */
    public StoreItemListener listener;
    /**
     * Held by reference, not copied, so changes the caller makes to this list are what the next
     * bind and getItemCount see.
     */
    public ArrayList<OrderResponse> orders;

    public NewFeedbackOrderListAdapter(Context context, StoreItemListener storeItemListener, ArrayList<OrderResponse> orders) {
        this.context = context;
        this.orders = orders;
        this.listener = storeItemListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. The parent
        // is still passed so that the row's layout params apply.
        View v = LayoutInflater.from(context)
                .inflate(R.layout.feedback_new_order_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Any exception while binding, such as a null store or a null deliveryType, is printed.
        // The row then keeps whatever was set before it, and the click listeners at the end are
        // not replaced on that bind.
        try {
            OrderResponse orderItem = orders.get(position);
            // Rows are recycled, so these resets stop a previous order's buttons, amount and state
            // label from showing. The later branches only turn on what the current order needs.
            holder.addFeedback.setVisibility(View.GONE);
            holder.orderSelected.setVisibility(View.GONE);
            holder.cancelAdvanceOrder.setVisibility(View.GONE);
            holder.tvAmount.setVisibility(View.VISIBLE);
            holder.orderState.setVisibility(View.GONE);
            // An order marked isFeedbackSelected shows the add-feedback button and the selected
            // badge in place of the select button. Otherwise only the select button shows.
            if (orderItem.isFeedbackSelected) {
                holder.addFeedback.setVisibility(View.VISIBLE);
                holder.orderSelected.setVisibility(View.VISIBLE);
                holder.select.setVisibility(View.GONE);
            } else {
                holder.addFeedback.setVisibility(View.GONE);
                holder.orderSelected.setVisibility(View.GONE);
                holder.select.setVisibility(View.VISIBLE);
            }
            // Matching ignores case, so "success" and "SUCCESS" take the same branch. A state not
            // named here, including INPROCESS, falls to the final else and may be overwritten by
            // the advance-order block below.
            if (orderItem.orderState != null) {
                if (orderItem.orderState.equalsIgnoreCase("SUCCESS")) {
                    // Reads store.orderId, so an order without a store throws and ends binding
                    // through the catch.
                    holder.orderId.setFormattedText(context.getResources().getString(R.string.order_no_dot), new String[]{orderItem.store.orderId});
                    holder.tvOrderDate.setFormattedText(context.getResources().getString(R.string.placed_on), new String[]{DateUtil.formatOrderDate(orderItem.orderTimeStamp)});
                    // The net price is rounded to a whole number for display, e.g. 249.5 becomes
                    // 250 and 249.4 becomes 249. It is passed with the currency string as the two
                    // format arguments.
                    holder.tvAmount.setFormattedText(context.getResources().getString(R.string.paid), new String[]{context.getResources().getString(R.string.rupees), "" + Math.round(orderItem.netPrice)});
                    holder.orderfailed.setVisibility(View.GONE);
                    holder.orderId.setVisibility(View.VISIBLE);
                } else if (orderItem.orderState.equalsIgnoreCase("FAILED")) {
                    // Failed orders show the failure text in place of the order number and hide
                    // the amount, and the date uses the attempted-on wording.
                    holder.orderfailed.setVisibility(View.VISIBLE);
                    holder.orderfailed.setText(context.getResources().getString(R.string.order_failed));
                    holder.orderId.setVisibility(View.GONE);
                    holder.tvOrderDate.setFormattedText(context.getResources().getString(R.string.order_attempted), new String[]{DateUtil.formatOrderDate(orderItem.orderTimeStamp)});
                    holder.tvAmount.setVisibility(View.GONE);
                } else if (orderItem.orderState.equalsIgnoreCase("CANCELLED")) {
                    // Cancelled orders get the same layout as failed ones; only the text differs.
                    holder.orderfailed.setVisibility(View.VISIBLE);
                    holder.orderfailed.setText("Order Cancelled");
                    holder.orderId.setVisibility(View.GONE);
                    holder.tvOrderDate.setFormattedText(context.getResources().getString(R.string.order_attempted), new String[]{DateUtil.formatOrderDate(orderItem.orderTimeStamp)});
                    holder.tvAmount.setVisibility(View.GONE);
                } else {
                    holder.orderId.setVisibility(View.VISIBLE);
                    // Builds the header from the state name. Underscores are removed and the rest
                    // is lower-cased before StringUtils.capitalize, so "OUT_FOR_DELIVERY" becomes
                    // "outfordelivery" before capitalizing and the "Order " prefix.
                    holder.orderId.setText("Order " + StringUtils.capitalize(orderItem.orderState.replace("_", "").toLowerCase()));
                    holder.tvOrderDate.setFormattedText(context.getResources().getString(R.string.placed_on), new String[]{DateUtil.formatOrderDate(orderItem.orderTimeStamp)});
                    holder.tvAmount.setFormattedText(context.getResources().getString(R.string.paid), new String[]{context.getResources().getString(R.string.rupees), "" + Math.round(orderItem.netPrice)});
                    holder.orderfailed.setVisibility(View.GONE);
                }
            } else {
                // Without an orderState, the boolean orderStatus decides: true renders like
                // SUCCESS and false like FAILED.
                if (orderItem.orderStatus) {
                    holder.orderId.setFormattedText(context.getResources().getString(R.string.order_no_dot), new String[]{orderItem.store.orderId});
                    holder.tvOrderDate.setFormattedText(context.getResources().getString(R.string.placed_on), new String[]{DateUtil.formatOrderDate(orderItem.orderTimeStamp)});
                    holder.tvAmount.setFormattedText(context.getResources().getString(R.string.paid), new String[]{context.getResources().getString(R.string.rupees), "" + Math.round(orderItem.netPrice)});
                    holder.orderfailed.setVisibility(View.GONE);
                    holder.orderId.setVisibility(View.VISIBLE);
                } else {
                    holder.orderfailed.setVisibility(View.VISIBLE);
                    holder.orderfailed.setText(context.getResources().getString(R.string.order_failed));
                    holder.orderId.setVisibility(View.GONE);
                    holder.tvOrderDate.setFormattedText(context.getResources().getString(R.string.order_attempted), new String[]{DateUtil.formatOrderDate(orderItem.orderTimeStamp)});
                    holder.tvAmount.setVisibility(View.GONE);
                }
            }

            // Only a count above one takes the plural string, so both 0 and 1 use the singular
            // one.
            int itemsCount = UCRFeedbackActivity.getTotalQuantity(orderItem.items);
            if (itemsCount > 1) {
                holder.tvItemsCount.setFormattedText(context.getResources().getString(R.string.items), new String[]{itemsCount + ""});
            } else {
                holder.tvItemsCount.setFormattedText(context.getResources().getString(R.string.item), new String[]{itemsCount + ""});
            }
            holder.tvItems.setText(Util.getItemNames(context, orderItem.items));
            // The schedule shows only for advance orders with a positive delivery time. An
            // advanceOrder flag with a time of 0 hides it, as for a normal order.
            if (orderItem.advanceOrder && orderItem.advanceOrderDeliveryTime > 0) {
                holder.advanceOrderLayout.setVisibility(View.VISIBLE);
                // For the pickup-style types P, DINEIN and CURB, the dineInOrder flag is checked
                // first, so a CURB order with dineInOrder true gets the dine-in text. Any other
                // type gets the general schedule text. A null deliveryType throws here.
                if (orderItem.deliveryType.equalsIgnoreCase("P") || orderItem.deliveryType.equalsIgnoreCase("DINEIN") || orderItem.deliveryType.equalsIgnoreCase("CURB")) {
                    if (orderItem.dineInOrder) {
                        holder.scheduledDate.setFormattedText(context.getResources().getString(R.string.advance_order_dinein_time_date), new String[]{DateUtil.formatDeliveryTime(orderItem.advanceOrderDeliveryTime)});
                    } else {
                        if (orderItem.deliveryType.equalsIgnoreCase("CURB")) {
                            holder.scheduledDate.setFormattedText(context.getResources().getString(R.string.advance_order_drive_n_pick_time_date), new String[]{DateUtil.formatDeliveryTime(orderItem.advanceOrderDeliveryTime)});
                        } else {
                            holder.scheduledDate.setFormattedText(context.getResources().getString(R.string.advance_order_takeaway_time_date), new String[]{DateUtil.formatDeliveryTime(orderItem.advanceOrderDeliveryTime)});
                        }
                    }
                } else {
                    holder.scheduledDate.setFormattedText(context.getResources().getString(R.string.advance_order_time_date), new String[]{DateUtil.formatDeliveryTime(orderItem.advanceOrderDeliveryTime)});
                }
                // An in-process advance order replaces the header set above with its order time
                // and shows the state label. This is the only place the state label is made
                // visible.
                if (orderItem.orderState != null && orderItem.orderState.equalsIgnoreCase("INPROCESS")) {
                    holder.orderId.setVisibility(View.VISIBLE);
                    holder.orderId.setText(DateUtil.formatTimeStamp(orderItem.orderTimeStamp));
                    holder.tvOrderDate.setFormattedText(context.getResources().getString(R.string.placed_on), new String[]{DateUtil.formatOrderDate(orderItem.orderTimeStamp)});
                    holder.tvAmount.setFormattedText(context.getResources().getString(R.string.paid), new String[]{context.getResources().getString(R.string.rupees), "" + Math.round(orderItem.netPrice)});
                    holder.orderfailed.setVisibility(View.GONE);
                    holder.orderState.setVisibility(View.VISIBLE);
                }
            } else {
                holder.advanceOrderLayout.setVisibility(View.GONE);
                // An in-process order without a schedule shows the pending-confirmation text in
                // the failure slot and hides the order number.
                if (orderItem.orderState != null && orderItem.orderState.equalsIgnoreCase("INPROCESS")) {
                    holder.tvOrderDate.setFormattedText(context.getResources().getString(R.string.placed_on), new String[]{DateUtil.formatOrderDate(orderItem.orderTimeStamp)});
                    holder.tvAmount.setFormattedText(context.getResources().getString(R.string.paid), new String[]{context.getResources().getString(R.string.rupees), "" + Math.round(orderItem.netPrice)});
                    holder.orderfailed.setVisibility(View.VISIBLE);
                    holder.orderId.setVisibility(View.GONE);
                    holder.orderfailed.setText(context.getResources().getString(R.string.pending_confirmation));
                    holder.orderState.setVisibility(View.GONE);
                }
            }
            // Both taps get the position captured at bind time; it is not read again when the tap
            // happens.
            final int fpos = position;
            holder.select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSelectClick(fpos, v);
                }
            });
            holder.addFeedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAddFeedbackClick(fpos, v);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onSelectClick(int index, View v) {
        listener.onItemSelected(index);
        logSelectOrder(index);
    }

    /**
     * Takes the same path as a select tap: both report the index to the listener and then log a
     * select-order event.
     */
    private void onAddFeedbackClick(int index, View v) {
        listener.onItemSelected(index);
        logSelectOrder(index);
    }

    /**
     * Sends the same select-order event to AnalyticsTracker and JFlEvents, with the row index as
     * the label (index 3 gives label "3"). A failure is printed and swallowed, and if
     * AnalyticsTracker throws, the JFlEvents send is skipped.
     */
    public final void logSelectOrder(int index) {
        try {
            AnalyticsTracker.trackEvent(context, "feedback_screen", "Feedback Screen", "Select Order", index + "", "Feedback Screen", "");
            JFlEvents.getInstance()
                    .getGeneralEvents()
                    .setScreen("Feedback Screen")
                    .setAction("Select Order")
                    .setLabel(index + "")
                    .setCategory("Feedback Screen")
                    .send("feedback_screen");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * The fields are package-private so that the binding class in this package can assign them.
     * ButterKnife.bind fills all of them before the constructor returns, and a missing id fails
     * there.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_order_id)
        CustomTextView orderId;
        @BindView(R.id.tv_order_failure)
        TextView orderfailed;
        @BindView(R.id.tv_add_feedback)
        CustomTextView addFeedback;
        @BindView(R.id.tv_order_selected)
        CustomTextView orderSelected;
        @BindView(R.id.tv_items_count)
        CustomTextView tvItemsCount;
        @BindView(R.id.tv_items)
        TextView tvItems;
        @BindView(R.id.tv_order_date)
        CustomTextView tvOrderDate;
        @BindView(R.id.tv_amount)
        CustomTextView tvAmount;
        @BindView(R.id.tv_select)
        CustomTextView select;
        @BindView(R.id.advanceOrerLayout)
        RelativeLayout advanceOrderLayout;
        @BindView(R.id.time_date)
        CustomTextView scheduledDate;
        @BindView(R.id.cancel_advance_order)
        TextView cancelAdvanceOrder;
        @BindView(R.id.order_state)
        TextView orderState;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
