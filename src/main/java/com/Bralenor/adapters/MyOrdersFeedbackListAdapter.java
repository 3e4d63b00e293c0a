/*
 * Shows a list of past orders as selectable rows. Each row has a selection marker, order number or
 * status text, date, paid amount, item count and names, and an optional scheduled-time line for
 * advance orders. onCreateViewHolder inflates a row, and its ViewHolder binds the views and
 * reports row taps to the OnIndexSelectedListener by adapter position. onBindViewHolder then fills
 * the row from the OrderResponse at that position. The orders list passed to the constructor is
 * held by reference and read on every bind and count, so the caller owns it and must notify the
 * adapter after changing it. The marker reflects each order's isFeedbackSelected flag, which this
 * adapter reads but never sets.
 */
package com.Bralenor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.interfaces.OnIndexSelectedListener;
import com.Bralenor.models.orders.OrderItems;
import com.Bralenor.models.orders.OrderResponse;
import com.Bralenor.utils.DateUtil;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.bralenor.srilanka.R;

import java.util.ArrayList;

public class MyOrdersFeedbackListAdapter extends RecyclerView.Adapter<MyOrdersFeedbackListAdapter.ViewHolder> {

    /**
     * Backing list shared with the caller. Its size is the row count, and its indexes are the
     * positions passed to the listener.
     */
    private ArrayList<OrderResponse> orders;
    /**
     * Used for inflating rows and for looking up string and drawable resources.
     */
    private Context context;
    private OnIndexSelectedListener listener;

    public MyOrdersFeedbackListAdapter(Context context, OnIndexSelectedListener listener,
                                       ArrayList<OrderResponse> orders) {
        this.context = context;
        this.orders = orders;
        this.listener = listener;
    }

    // Sums the quantities of all items in the order.
    private int countItems(ArrayList<OrderItems> items) {
        // An empty list gives 0. A null list or null element throws, and onBindViewHolder's catch
        // turns that into a log entry. For example, quantities 2 and 3 give 5.
        int count = 0;
        for (OrderItems item : items) {
            count += item.quantity;
        }
        return count;
    }

    @Override
    public void onBindViewHolder(com.Bralenor.adapters.MyOrdersFeedbackListAdapter.ViewHolder holder, int position) {
        // Everything below runs inside one try. Any exception, such as from a null store, items or
        // deliveryType, stops binding at that step, so the row keeps whatever was set up to then,
        // including values left from a previously bound order.
        try {
            OrderResponse order = orders.get(position);
            // Holders are recycled, so these four views are hidden and the amount re-shown before
            // the branches run. setfavourite, reorder and cancelAdvanceOrder are never made
            // visible again in this method. orderState is re-shown only by the in-process advance
            // branch.
            holder.setfavourite.setVisibility(View.GONE);
            holder.cancelAdvanceOrder.setVisibility(View.GONE);
            holder.reorder.setVisibility(View.GONE);
            holder.orderState.setVisibility(View.GONE);
            holder.tvAmount.setVisibility(View.VISIBLE);
            // Both cases set an image, so a recycled holder cannot keep a stale selection marker.
            if(order.isFeedbackSelected)
            holder.ivSelection.setImageResource(R.drawable.react_assets_images_done_green);
            else
                holder.ivSelection.setImageResource(R.drawable.radio);
            // A zero effective net price falls back to the net price. With effectiveNetPrice 0 and
            // netPrice 450.0 the row shows 450.0, while an effectiveNetPrice of 420.0 shows 420.0
            // whatever netPrice is. The float is appended by string concatenation, so it keeps its
            // decimal part.
            float paidPrice = order.effectiveNetPrice == 0 ? order.netPrice : order.effectiveNetPrice;
            // The textual orderState, compared without regard to case, decides the layout when
            // present. Only when it is null does the boolean orderStatus decide.
            if (order.orderState != null) {
                if (order.orderState.equalsIgnoreCase("SUCCESS")) {
                    // Success shows the store's order id, the order date and the paid amount, and
                    // hides the failure text.
                    holder.orderId.setLocalizedText(context.
                            getResources().getString(R.string.order_no)
                            , new String[]{order.store.orderId});
                    holder.tvOrderDate.setLocalizedText(context.getResources().getString(R.string.for_this_order),
                            new String[]{DateUtil.formatDayAndMonth(order.orderTimeStamp)});
                    holder.tvAmount.setLocalizedText(context.getResources().getString(R.string.you_paid),
                            new String[]{context.getResources().getString(R.string.rupees), "" + paidPrice});
                    holder.orderfailed.setVisibility(View.GONE);
                    holder.orderId.setVisibility(View.VISIBLE);
                } else if (order.orderState.equalsIgnoreCase("FAILED")) {
                    holder.orderfailed.setVisibility(View.VISIBLE);
                    holder.orderfailed.setText(context.getResources().getString(R.string.order_failed));
                    holder.orderId.setVisibility(View.GONE);
                    holder.tvOrderDate.setLocalizedText(context.getResources().getString(R.string.order_attempted),
                            new String[]{DateUtil.formatDayAndMonth(order.orderTimeStamp)});
                    holder.tvAmount.setVisibility(View.GONE);
                } else if (order.orderState.equalsIgnoreCase("CANCELLED")) {
                    holder.orderfailed.setVisibility(View.VISIBLE);
                    holder.orderfailed.setText("Order Cancelled");
                    holder.orderId.setVisibility(View.GONE);
                    holder.tvOrderDate.setLocalizedText(context.getResources().getString(R.string.order_attempted),
                            new String[]{DateUtil.formatDayAndMonth(order.orderTimeStamp)});
                    holder.tvAmount.setVisibility(View.GONE);
                } else {
                    // Any other state is shown by its own name. For OUT_FOR_DELIVERY, underscores
                    // are removed and it is lowercased to outfordelivery before
                    // capitalizeFirstLetter and the Order prefix are applied. INPROCESS lands here
                    // too and is then rewritten by the blocks below.
                    holder.orderId.setVisibility(View.VISIBLE);
                    holder.orderId.setText("Order " + StringUtils.capitalizeFirstLetter(order.orderState.replace("_", "").toLowerCase()));
                    holder.tvOrderDate.setLocalizedText(context.getResources().getString(R.string.for_this_order),
                            new String[]{DateUtil.formatDayAndMonth(order.orderTimeStamp)});
                    holder.tvAmount.setLocalizedText(context.getResources().getString(R.string.you_paid),
                            new String[]{context.getResources().getString(R.string.rupees),
                                    "" + paidPrice});
                    holder.orderfailed.setVisibility(View.GONE);
                }
            } else {
                // Without a state string, a true orderStatus is laid out like SUCCESS and a false
                // one like FAILED.
                if (order.orderStatus) {
                    holder.orderId.setLocalizedText(context.
                            getResources().getString(R.string.order_no)
                            , new String[]{order.store.orderId});
                    holder.tvOrderDate.setLocalizedText(context.getResources().getString(R.string.for_this_order),
                            new String[]{DateUtil.formatDayAndMonth(order.orderTimeStamp)});
                    holder.tvAmount.setLocalizedText(context.getResources().getString(R.string.you_paid),
                            new String[]{context.getResources().getString(R.string.rupees), "" + paidPrice});
                    holder.orderfailed.setVisibility(View.GONE);
                    holder.orderId.setVisibility(View.VISIBLE);
                } else {
                    holder.orderfailed.setVisibility(View.VISIBLE);
                    holder.orderfailed.setText(context.getResources().getString(R.string.order_failed));
                    holder.orderId.setVisibility(View.GONE);
                    holder.tvOrderDate.setLocalizedText(context.getResources().getString(R.string.order_attempted),
                            new String[]{DateUtil.formatDayAndMonth(order.orderTimeStamp)});
                    holder.tvAmount.setVisibility(View.GONE);
                }
            }
            // countItems runs again for the argument. Totals above 1 use the plural resource,
            // while 1 and 0 use the singular one.
            if (countItems(order.items) > 1) {
                holder.tvItemsCount.setLocalizedText(context.getResources().getString(R.string.items),
                        new String[]{countItems(order.items) + ""});
            } else {
                holder.tvItemsCount.setLocalizedText(context.getResources().getString(R.string.item),
                        new String[]{countItems(order.items) + ""});
            }
            holder.tvItems.setText(Util.getItemNames(context, order.items));
            // The scheduled line appears only for advance orders with a positive delivery time.
            // Otherwise the layout is hidden, so a recycled row does not keep it.
            if (order.advanceOrder && order.advanceOrderDeliveryTime > 0) {
                holder.advanceOrderLayout.setVisibility(View.VISIBLE);
                // deliveryType must be non-null here. P, DINEIN and CURB pick pickup-style
                // wording, and dineInOrder is checked before CURB, so the dine-in flag wins even
                // when the type is CURB. Any other type uses the general advance-order text.
                if (order.deliveryType.equalsIgnoreCase("P") || order.deliveryType.equalsIgnoreCase("DINEIN") || order.deliveryType.equalsIgnoreCase("CURB")) {
                    if (order.dineInOrder) {
                        holder.scheduledDate.setLocalizedText(context.getResources().getString(R.string.advance_order_dinein_time_date)
                                , new String[]{DateUtil.formatUnixSecondsSlash(order.advanceOrderDeliveryTime)});
                    } else if (order.deliveryType.equalsIgnoreCase("CURB")) {
                        holder.scheduledDate.setLocalizedText(context.getResources().getString(R.string.advance_order_drive_n_pick_time_date)
                                , new String[]{DateUtil.formatUnixSecondsSlash(order.advanceOrderDeliveryTime)});
                    } else {
                        holder.scheduledDate.setLocalizedText(context.getResources().getString(R.string.advance_order_takeaway_time_date)
                                , new String[]{DateUtil.formatUnixSecondsSlash(order.advanceOrderDeliveryTime)});
                    }
                } else {
                    holder.scheduledDate.setLocalizedText(context.getResources().getString(R.string.advance_order_time_date)
                            , new String[]{DateUtil.formatUnixSecondsSlash(order.advanceOrderDeliveryTime)});
                }
                // An in-process advance order overrides the earlier state branch. The orderId view
                // now shows the order timestamp with seconds instead of an order number, the
                // amount is shown, and orderState is made visible, the only place that happens.
                if (order.orderState != null) {
                    if (order.orderState.equalsIgnoreCase("INPROCESS")) {

                        holder.orderId.setVisibility(View.VISIBLE);
                        holder.orderId.setText(DateUtil.formatDateTimeWithSeconds(order.orderTimeStamp));
                        holder.tvOrderDate.setLocalizedText(context.getResources().getString(R.string.for_this_order),
                                new String[]{DateUtil.formatDayAndMonth(order.orderTimeStamp)});
                        holder.tvAmount.setLocalizedText(context.getResources().getString(R.string.you_paid),
                                new String[]{context.getResources().getString(R.string.rupees), "" + paidPrice});
                        holder.orderfailed.setVisibility(View.GONE);
                        holder.orderState.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                holder.advanceOrderLayout.setVisibility(View.GONE);
                // An in-process order without a schedule is shown as pending confirmation through
                // the failure text view, with the order id and orderState views hidden.
                if (order.orderState != null) {
                    if (order.orderState.equalsIgnoreCase("INPROCESS")) {
                        holder.tvOrderDate.setLocalizedText(context.getResources().getString(R.string.for_this_order),
                                new String[]{DateUtil.formatDayAndMonth(order.orderTimeStamp)});
                        holder.tvAmount.setLocalizedText(context.getResources().getString(R.string.you_paid),
                                new String[]{context.getResources().getString(R.string.rupees), "" + paidPrice});
                        holder.orderfailed.setVisibility(View.VISIBLE);
                        holder.orderId.setVisibility(View.GONE);
                        holder.orderfailed.setText(context.getResources().getString(R.string.pending_confirmation));
                        holder.orderState.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            // Only the message is logged and the exception is not rethrown, so the list keeps
            // working with this row possibly incomplete.
            DominosLog.logError(MyOrdersFeedbackListAdapter.class.getSimpleName(), e.getMessage());
        }
    }

    @Override
    public com.Bralenor.adapters.MyOrdersFeedbackListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // lets the row's layout params resolve.
        View itemView = LayoutInflater.from(context).inflate(R.layout.row_item_my_orders_feedback_list, parent, false);

        return new com.Bralenor.adapters.MyOrdersFeedbackListAdapter.ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // Read directly from the shared list, so orders must not be null.
        return orders.size();
    }

    /**
     * Non-static so the click handler can reach the adapter's listener field.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_order_failure)
        TextView orderfailed;

        @BindView(R.id.tv_set_as_fav)
        TextView setfavourite;

        @BindView(R.id.tv_order_id)
        CustomTextView orderId;

        @BindView(R.id.tv_items_count)
        CustomTextView tvItemsCount;

        @BindView(R.id.tv_items)
        TextView tvItems;

        @BindView(R.id.tv_order_date)
        CustomTextView tvOrderDate;

        @BindView(R.id.tv_amount)
        CustomTextView tvAmount;

        @BindView(R.id.tv_reorder)
        TextView reorder;

        @BindView(R.id.advanceOrerLayout)
        RelativeLayout advanceOrderLayout;

        @BindView(R.id.time_date)
        CustomTextView scheduledDate;

        @BindView(R.id.cancel_advance_order)
        TextView cancelAdvanceOrder;

        @BindView(R.id.order_state)
        TextView orderState;

        @BindView(R.id.iv_selection)
        ImageView ivSelection;


        /**
         * Binding happens once per holder, and onBindViewHolder relies on every annotated field
         * being non-null after this call.
         */
        public ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The listener is called without a null check, so it must be non-null. It
                    // receives getAdapterPosition, which is RecyclerView.NO_POSITION (-1) when the
                    // holder is no longer bound to an item, so callers that index orders with it
                    // must handle -1.
                    listener.onIndexSelected(getAdapterPosition());
                }
            });
        }
    }
}
