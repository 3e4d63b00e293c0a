/*
 * Shows a list of past orders as RecyclerView rows and forwards row actions to the hosting screen.
 * onCreateViewHolder inflates item_order and the ViewHolder binds its views. onBindViewHolder then
 * sets text and visibility from the order's orderState string (or the orderStatus flag when that
 * string is null), the item quantities and the advance-order fields. A tap on a whole row goes to
 * the DeliveryTipListener with the adapter position, while reorder, set-as-favourite and cancel
 * taps go to the context cast to MyOrdersActivity. The adapter keeps the list instance the caller
 * passed in, and setFavouriteOrder edits flags in that list and redraws the rows.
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
import butterknife.OnClick;

import com.Bralenor.activity.order.MyOrdersActivity;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.interfaces.DeliveryTipListener;
import com.Bralenor.models.orders.OrderItems;
import com.Bralenor.models.orders.OrderResponse;
import com.Bralenor.models.orders.StoreAddress;
import com.Bralenor.utils.DateUtil;
import com.Bralenor.utils.MoengageUtils;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.bralenor.srilanka.R;

import java.util.ArrayList;

public class MyOrdersListAdapter extends RecyclerView.Adapter<MyOrdersListAdapter.ViewHolder> {

    /**
     * Receives the adapter position of a tapped row; it must be non-null whenever a row can be
     * clicked.
     */
    private DeliveryTipListener listener;

    // Fields.
    private Context context;
    /**
     * The caller's own list, not a copy; changes made to it appear only after a notify call.
     */
    private ArrayList<OrderResponse> orders;

    // Constructor.
    public MyOrdersListAdapter(Context context, DeliveryTipListener listener, ArrayList<OrderResponse> orders) {
        this.context = context;
        this.orders = orders;
        this.listener = listener;
    }

    /**
     * Adds up quantity over all items: quantities 2 and 1 give 3, and an empty list gives 0.
     */
    private int getTotalQuantity(ArrayList<OrderItems> items) {
        int quantity = 0;
        for (OrderItems items1 : items) {
            quantity += items1.quantity;
        }
        return quantity;
    }

    /**
     * Chooses among four strings. Orders placed for someone else use the recipient variants,
     * filled with recipient_name and the formatted order time through getString. Own orders pass
     * only the formatted time to setFormattedText. orderAttempted selects the "attempted" wording
     * that the failed and cancelled rows use. deliveryAddress must be non-null.
     */
    private void bindOrderDateText(CustomTextView tvDate, OrderResponse order, boolean orderAttempted) {
        StoreAddress deliveryAddress = order.deliveryAddress;
        if (deliveryAddress.order_for_someone_else) {
            if (orderAttempted) {
                tvDate.setText(context.getString(R.string.order_attempted_recipient, deliveryAddress.recipient_name, DateUtil.formatOrderDate(order.orderTimeStamp)));
            } else {
                tvDate.setText(context.getString(R.string.for_this_order_recipient, deliveryAddress.recipient_name, DateUtil.formatOrderDate(order.orderTimeStamp)));
            }
        } else {
            if (orderAttempted) {
                tvDate.setFormattedText(context.getResources().getString(R.string.order_attempted), new String[]{DateUtil.formatOrderDate(order.orderTimeStamp)});
            } else {
                tvDate.setFormattedText(context.getResources().getString(R.string.for_this_order), new String[]{DateUtil.formatOrderDate(order.orderTimeStamp)});
            }
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Steps run in order, and later blocks can override earlier ones: the advance-order block
        // at the end rewrites orderId, amount and the state label for INPROCESS orders.
        OrderResponse order = orders.get(position);

        // Exactly one of the "set as favourite" action and the favourite badge is shown here; the
        // state branches below may still hide the action.
        if (order.isFav) {
            holder.setfavourite.setVisibility(View.GONE);
            holder.favOrder.setVisibility(View.VISIBLE);

        } else {
            holder.setfavourite.setVisibility(View.VISIBLE);
            holder.favOrder.setVisibility(View.GONE);
        }

        // Recycled rows may have the amount hidden by a failed or cancelled order.
        holder.tvAmount.setVisibility(View.VISIBLE);
        // The state label is hidden by default, and only the INPROCESS advance-order case below
        // shows it again.
        holder.orderState.setVisibility(View.GONE);

        // A non-null orderState takes precedence over orderStatus, and every comparison ignores
        // case.
        if (null != order.orderState) {
            // SUCCESS shows the order number from store.orderId and the amount, built from the
            // currency string and netPrice.
            if (order.orderState.equalsIgnoreCase("SUCCESS")) {
                holder.orderId.setFormattedText(context.getResources().getString(R.string.order_no), new String[]{order.store.orderId});
                bindOrderDateText(holder.tvOrderDate, order, false);
                holder.tvAmount.setFormattedText(context.getResources().getString(R.string.you_paid), new String[]{context.getResources().getString(R.string.rupees), "" + order.netPrice});
                holder.orderfailed.setVisibility(View.GONE);
                holder.orderId.setVisibility(View.VISIBLE);
                holder.subHeading.setVisibility(View.VISIBLE);
            } else if (order.orderState.equalsIgnoreCase("FAILED")) {
                holder.orderfailed.setVisibility(View.VISIBLE);
                holder.orderfailed.setText(context.getResources().getString(R.string.order_failed));
                holder.orderId.setVisibility(View.GONE);
                bindOrderDateText(holder.tvOrderDate, order, true);
                holder.reorder.setVisibility(View.GONE);
                holder.tvAmount.setVisibility(View.GONE);
                holder.setfavourite.setVisibility(View.GONE);
                holder.subHeading.setVisibility(View.GONE);
            } else if (order.orderState.equalsIgnoreCase("CANCELLED")) {
                holder.orderfailed.setVisibility(View.VISIBLE);
                holder.orderfailed.setText(context.getString(R.string.text_order_cancelled));
                holder.orderId.setVisibility(View.GONE);
                bindOrderDateText(holder.tvOrderDate, order, true);
                holder.reorder.setVisibility(View.GONE);
                holder.tvAmount.setVisibility(View.GONE);
                holder.setfavourite.setVisibility(View.GONE);
                holder.subHeading.setVisibility(View.GONE);
            } else {
                holder.orderId.setVisibility(View.VISIBLE);
                holder.orderId.setText("Order " + StringUtils.toTitleCase(order.orderState.replace("_", "").toLowerCase()));
                bindOrderDateText(holder.tvOrderDate, order, false);
                holder.tvAmount.setFormattedText(context.getResources().getString(R.string.you_paid), new String[]{context.getResources().getString(R.string.rupees), "" + order.netPrice});
                holder.orderfailed.setVisibility(View.GONE);
                holder.subHeading.setVisibility(View.VISIBLE);
                holder.setfavourite.setVisibility(View.GONE);
            }
        } else {
            // With no orderState, the boolean orderStatus alone picks between the success layout
            // and the failed layout.
            if (order.orderStatus) {
                holder.orderId.setFormattedText(context.getResources().getString(R.string.order_no), new String[]{order.store.orderId});
                bindOrderDateText(holder.tvOrderDate, order, false);
                holder.tvAmount.setFormattedText(context.getResources().getString(R.string.you_paid), new String[]{context.getResources().getString(R.string.rupees), "" + order.netPrice});
                holder.orderfailed.setVisibility(View.GONE);
                holder.orderId.setVisibility(View.VISIBLE);
                holder.subHeading.setVisibility(View.VISIBLE);
            } else {
                holder.orderfailed.setVisibility(View.VISIBLE);
                holder.orderfailed.setText(context.getResources().getString(R.string.order_failed));
                holder.orderId.setVisibility(View.GONE);
                bindOrderDateText(holder.tvOrderDate, order, true);
                holder.reorder.setVisibility(View.GONE);
                holder.tvAmount.setVisibility(View.GONE);
                holder.setfavourite.setVisibility(View.GONE);
                holder.subHeading.setVisibility(View.GONE);
            }
        }

        // Total quantity 3 selects the plural "items" string with "3"; a total of 1 or 0 uses the
        // singular string.
        if (getTotalQuantity(order.items) > 1) {
            holder.tvItemsCount.setFormattedText(context.getResources().getString(R.string.items), new String[]{String.valueOf(getTotalQuantity(order.items))});
        } else
            holder.tvItemsCount.setFormattedText(context.getResources().getString(R.string.item), new String[]{"" + getTotalQuantity(order.items)});

        holder.tvItems.setText(Util.getItemsText(context, order.items));

        // This block runs only when advanceOrderDeliveryTime is positive, and it needs
        // deliveryType to be non-null.
        if (order.advanceOrder && order.advanceOrderDeliveryTime > 0) {
            holder.advanceOrderLayout.setVisibility(View.VISIBLE);
            // "P", "DINEIN" and "CURB" are pickup-style types. dineInOrder is checked before the
            // type, so a dine-in order of type CURB still gets the dine-in wording. Every other
            // type gets the generic scheduled-time text.
            if (order.deliveryType.equalsIgnoreCase("P") ||
                    order.deliveryType.equalsIgnoreCase("DINEIN") ||
                    order.deliveryType.equalsIgnoreCase("CURB")) {
                if (order.dineInOrder) {
                    holder.scheduledDate.setFormattedText(context.getResources().getString(R.string.advance_order_dinein_time_date),
                            new String[]{DateUtil.formatDeliveryDate(order.advanceOrderDeliveryTime)});
                } else {
                    if (order.deliveryType.equalsIgnoreCase("CURB")) {
                        holder.scheduledDate.setFormattedText(context.getResources().getString(R.string.advance_order_drive_n_pick_time_date),
                                new String[]{DateUtil.formatDeliveryDate(order.advanceOrderDeliveryTime)});
                    } else {
                        holder.scheduledDate.setFormattedText(context.getResources().getString(R.string.advance_order_takeaway_time_date),
                                new String[]{DateUtil.formatDeliveryDate(order.advanceOrderDeliveryTime)});
                    }
                }
            } else {
                holder.scheduledDate.setFormattedText(context.getResources().getString(R.string.advance_order_time_date),
                        new String[]{DateUtil.formatDeliveryDate(order.advanceOrderDeliveryTime)});
            }
            // The cancel action is shown only for cancellable orders; the click handler checks the
            // same flag again.
            holder.cancelAdvanceOrder.setVisibility(order.cancellable ? View.VISIBLE : View.GONE);

            // For INPROCESS advance orders, orderId shows the formatted order timestamp instead of
            // an order number, and the state label becomes visible.
            if (null != order.orderState &&
                    order.orderState.equalsIgnoreCase("INPROCESS")) {
                holder.orderId.setVisibility(View.VISIBLE);
                holder.orderId.setText(DateUtil.formatOrderTimeStamp(order.orderTimeStamp));
                bindOrderDateText(holder.tvOrderDate, order, false);
                holder.tvAmount.setFormattedText(context.getResources().getString(R.string.you_paid), new String[]{context.getResources().getString(R.string.rupees), "" + order.netPrice});
                holder.orderfailed.setVisibility(View.GONE);
                holder.subHeading.setVisibility(View.VISIBLE);
                holder.orderState.setVisibility(View.VISIBLE);
                holder.setfavourite.setVisibility(View.GONE);
            }
        } else {
            holder.advanceOrderLayout.setVisibility(View.GONE);

            // For a non-advance INPROCESS order, the failure text view is reused to show "pending
            // confirmation", and the order id is hidden.
            if (null != order.orderState && order.orderState.equalsIgnoreCase("INPROCESS")) {
                bindOrderDateText(holder.tvOrderDate, order, false);
                holder.tvAmount.setFormattedText(context.getResources().getString(R.string.you_paid), new String[]{context.getResources().getString(R.string.rupees), "" + order.netPrice});
                holder.orderfailed.setVisibility(View.VISIBLE);
                holder.orderId.setVisibility(View.GONE);
                holder.orderfailed.setText(context.getResources().getString(R.string.pending_confirmation));
                holder.subHeading.setVisibility(View.VISIBLE);
                holder.orderState.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, because RecyclerView
        // attaches rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Declared as an inner class so its click handlers can reach the adapter's context, orders and
     * listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order_id)
        CustomTextView orderId;
        @BindView(R.id.tv_order_failure)
        TextView orderfailed;
        @BindView(R.id.tv_set_as_fav)
        TextView setfavourite;
        @BindView(R.id.tv_fav)
        TextView favOrder;
        @BindView(R.id.tv_items_count)
        CustomTextView tvItemsCount;
        @BindView(R.id.tv_items)
        TextView tvItems;
        @BindView(R.id.view_items)
        View viewItems;
        @BindView(R.id.tv_order_date)
        CustomTextView tvOrderDate;
        @BindView(R.id.tv_amount)
        CustomTextView tvAmount;
        @BindView(R.id.tv_reorder)
        TextView reorder;
        @BindView(R.id.tv_txt)
        TextView subHeading;
        @BindView(R.id.advanceOrerLayout)
        RelativeLayout advanceOrderLayout;
        @BindView(R.id.time_date)
        CustomTextView scheduledDate;
        @BindView(R.id.cancel_advance_order)
        TextView cancelAdvanceOrder;
        @BindView(R.id.order_state)
        TextView orderState;

        /**
         * Constructor.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Passes the row's current adapter position, which can differ from the position it was
            // bound at after inserts or removals.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(getAdapterPosition());
                }
            });
        }

        /**
         * Picks the action from the view id. The binding attaches this method only to the reorder,
         * set-as-favourite and cancel views.
         */
        @OnClick
        public void onViewClicked(View view) {
            switch (view.getId()) {
                // Reorder passes the order id, a flag equal to advanceOrder, the irctcOrder flag
                // and a source label to the activity. It then records a reorder event with the
                // order id and store details.
                case R.id.tv_reorder:
                    if (null != context) {
                        if (orders.get(getAdapterPosition()).advanceOrder)
                            ((MyOrdersActivity) context).reorder(orders.get(getAdapterPosition()).id, true, orders.get(getAdapterPosition()).irctcOrder, "All Orders");
                        else
                            ((MyOrdersActivity) context).reorder(orders.get(getAdapterPosition()).id, false, orders.get(getAdapterPosition()).irctcOrder, "All Orders");
                        MoengageUtils.trackReorder(orders.get(getAdapterPosition()).orderId,
                                orders.get(getAdapterPosition()).store.id, orders.get(getAdapterPosition()).store.city,
                                orders.get(getAdapterPosition()).store.city_region, orders.get(getAdapterPosition()).store.name, "My Orders Screen");
                    }
                    break;

                // The favourite dialog receives the position, true, and a flag equal to
                // advanceOrder.
                case R.id.tv_set_as_fav:
                    if (null != context) {
                        if (orders.get(getAdapterPosition()).advanceOrder)
                            ((MyOrdersActivity) context).showFavouriteDialog(getAdapterPosition(), true, true);
                        else
                            ((MyOrdersActivity) context).showFavouriteDialog(getAdapterPosition(), true, false);
                    }
                    break;

                // Cancelling requires an advance order that is cancellable and has a non-empty
                // store order id; otherwise the tap does nothing.
                case R.id.cancel_advance_order:
                    if (null != context) {
                        if (orders.get(getAdapterPosition()).advanceOrder && orders.get(getAdapterPosition()).cancellable && !StringUtils.isNullOrEmpty(orders.get(getAdapterPosition()).store.orderId))
                            ((MyOrdersActivity) context).cancelOrder(orders.get(getAdapterPosition()), getAdapterPosition());
                    }
                    break;
            }
        }
    }

    /**
     * Marks orders whose store.orderId equals orderID (ignoring case) as favourite and clears the
     * flag on every other order that has a non-empty id. Orders with a null or empty id keep their
     * flag. If orderID is null, the comparison is false for every order, so all flags with ids are
     * cleared. Every row is then redrawn.
     */
    public void setFavouriteOrder(String orderID) {
        for (OrderResponse orderResponse : orders) {
            if (!StringUtils.isNullOrEmpty(orderResponse.store.orderId)) {
                if (orderResponse.store.orderId.equalsIgnoreCase(orderID))
                    orderResponse.isFav = true;
                else
                    orderResponse.isFav = false;
            }
        }
        notifyDataSetChanged();
    }
}
