/*
 * Shows a list of OrderResponse records as RecyclerView rows and turns taps on a row into
 * navigation and analytics. onCreateViewHolder inflates a row and the ViewHolder binds its views.
 * onBindViewHolder fills in the item description, count and price, then picks the status views to
 * show from orderState, or from orderStatus when orderState is null, and decides whether the
 * advance-order block appears. View-detail taps start NewOrderDetailActivity, while track and
 * cancel taps call methods on the hosting TrackOtherOrderActivity, so context must be that
 * activity for them to work.
 */
package com.Bralenor.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.utils.AnalyticsTracker;

import com.Bralenor.MyApplication;
import com.Bralenor.activity.order.NewOrderDetailActivity;
import com.Bralenor.activity.trackorder.TrackOtherOrderActivity;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.models.orders.OrderItems;
import com.Bralenor.models.orders.OrderResponse;
import com.Bralenor.utils.DateUtil;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.bralenor.srilanka.R;

import java.util.ArrayList;

public class TrackOtherOrderListAdapter extends RecyclerView.Adapter<TrackOtherOrderListAdapter.ViewHolder> {
    /**
     * Used to inflate rows, read string resources and start activities; track and cancel taps cast
     * it to TrackOtherOrderActivity.
     */
    public Context context;
    /**
     * getItemCount reads its size, so it must be non-null; the adapter keeps the reference passed
     * in rather than its own copy.
     */
    public ArrayList<OrderResponse> orderList;

    public TrackOtherOrderListAdapter(Context context, ArrayList<OrderResponse> orderList) {
        this.context = context;
        this.orderList = orderList;
    }

    /**
     * Sums quantity across the items rather than counting entries: quantities 2 and 3 give 5. An
     * empty list gives 0, and a null list throws NullPointerException in the for-each.
     */
    public final int countItems(ArrayList<OrderItems> itemsList) {
        int count = 0;
        for (OrderItems orderItems : itemsList) {
            count += orderItems.quantity;
        }
        return count;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the row's layout params be resolved against it.
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_track_recent_order, viewGroup, false);
        return new ViewHolder(convertView);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
            // position indexes orderList directly, and the click listeners below capture this same
            // value instead of reading the holder's position at tap time.
            OrderResponse orderResponse = orderList.get(position);
            holder.tvOrderDesc.setText(Util.getItemsDescription(context, orderResponse.items));
            // A total quantity above 1 picks the plural string and 0 or 1 the singular. For
            // example, one item with quantity 3 gives 3 and the plural form; the count is computed
            // again for the text argument.
            if (countItems(orderResponse.items) > 1) {
                holder.tvItemsCount.setFormattedText(
                        context.getResources().getString(R.string.items), new String[]{
                                "" + countItems(orderResponse.items)
                        });
            } else {
                holder.tvItemsCount.setFormattedText(context.getResources().getString(R.string.item), new String[]{
                        "" + countItems(orderResponse.items)
                });
            }
            // Shows the rupees string, a space, then netPrice as Java prints it.
            holder.tvitemsAmount.setText(context.getResources().getString(R.string.rupees) + " " + orderResponse.netPrice);

            // A new listener replaces the previous one on each bind, so a recycled holder opens
            // the order at the position it was last bound to.
            holder.tvViewDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if(getContext(TrackOtherOrderListAdapter.this) != null) {
                            // The chosen order goes to the detail screen as the extra_data extra.
                            getContext(TrackOtherOrderListAdapter.this).startActivity(
                                    new Intent(getContext(TrackOtherOrderListAdapter.this), NewOrderDetailActivity.class)
                                            .putExtra("extra_data", getOrderList(TrackOtherOrderListAdapter.this).get(position)));

                            // Analytics is sent only after startActivity returns. Advance orders
                            // use the variant that carries the Advance Order value and the rest
                            // use the plain event, with each tap logged once to AnalyticsTracker
                            // and once to JFlEvents.
                            if (getOrderList(TrackOtherOrderListAdapter.this).get(position).advanceOrder) {
                                AnalyticsTracker.trackEventWithCd13Cd14(getContext(TrackOtherOrderListAdapter.this),
                                        "trackOrder",
                                        "Track Order",
                                        "Recent Orders",
                                        "View Detail",
                                        "Advance Order",
                                        null,
                                        "Track Other Order Screen",
                                        MyApplication.getInstance().screenSource);
                                JFlEvents.getInstance().newEvent().setCategory("Track Order").
                                        setAction("Recent Orders").
                                        setLabel("View Detail").
                                        setValue("Advance Order").
                                        setScreenName("Track Other Order Screen").
                                        send("trackOrder");
                            } else {
                                AnalyticsTracker.trackEvent(getContext(TrackOtherOrderListAdapter.this),
                                        "trackOrder", "Track Order",
                                        "Recent Orders", "View Detail",
                                        "Track Other Order Screen", MyApplication.getInstance().screenSource);
                                JFlEvents.getInstance().newEvent().setCategory("Track Order").
                                        setAction("Recent Orders").
                                        setLabel("View Detail").
                                        setScreenName("Track Other Order Screen").
                                        send("trackOrder");
                            }
                        }

                    } catch (Exception e) {
                        // An exception from the launch or either tracker is printed and swallowed
                        // so a tap doesn't crash the list; if startActivity throws, no analytics
                        // is sent.
                        e.printStackTrace();
                    }
                }
            });

            // Holders are recycled, so each branch below sets the visibility of the views it uses,
            // and orderState starts hidden; only an in-process advance order shows it again.
            if (orderList != null && orderList.size() > 0) {
                holder.orderState.setVisibility(View.GONE);
                // A non-null orderState picks the branch by case-insensitive match. When it is
                // null, the boolean orderStatus decides between the success and failure layouts
                // further down.
                if (orderList.get(position).orderState != null) {
                    if (orderList.get(position).orderState.equalsIgnoreCase("SUCCESS")) {
                        // Success shows the store order id with the formatted order time, and the
                        // track button appears only for trackable orders.
                        holder.tvOrderNumber.setFormattedText(context.getResources()
                                .getString(R.string.order_no_with_date), new String[]{orderResponse.store.orderId, DateUtil.formatOrderTime(orderResponse.orderTimeStamp)});
                        if (orderList.get(position).trackable) {
                            holder.tvTrackOrder.setVisibility(View.VISIBLE);
                        } else {
                            holder.tvTrackOrder.setVisibility(View.GONE);
                        }
                        holder.tvfailedOrder.setVisibility(View.GONE);
                        holder.tvOrderNumber.setVisibility(View.VISIBLE);

                    } else if (orderList.get(position).orderState.equalsIgnoreCase("FAILED")) {
                        holder.tvTrackOrder.setVisibility(View.GONE);
                        holder.tvfailedOrder.setVisibility(View.VISIBLE);
                        // INVISIBLE rather than GONE keeps the space the order number occupies in
                        // the row while the failure text is shown.
                        holder.tvOrderNumber.setVisibility(View.INVISIBLE);
                        holder.tvfailedOrder.setText(context.getResources().getString(R.string.order_failed));

                    } else if (orderList.get(position).orderState.equalsIgnoreCase("CANCELLED")) {
                        holder.tvTrackOrder.setVisibility(View.GONE);
                        holder.tvfailedOrder.setVisibility(View.VISIBLE);
                        holder.tvOrderNumber.setVisibility(View.INVISIBLE);
                        holder.tvfailedOrder.setText("Order Cancelled");
                    } else {
                        holder.tvfailedOrder.setVisibility(View.GONE);
                        holder.tvTrackOrder.setVisibility(View.GONE);
                        holder.orderState.setVisibility(View.GONE);
                        holder.tvOrderNumber.setVisibility(View.VISIBLE);
                        // Any other state is shown by name: underscores are removed and the text
                        // is lowercased before StringUtils.capitalize, so IN_PROCESS becomes
                        // inprocess first. INPROCESS also lands here before the advance-order
                        // checks below may change the row.
                        holder.tvOrderNumber.setText("Order " + StringUtils.capitalize(orderList.get(position).orderState.replace("_", "").toLowerCase()));

                    }
                    // The schedule block needs both the advance flag and a positive delivery time,
                    // so an advance order with time 0 renders like a normal one. deliveryType must
                    // be non-null once this block is entered.
                    if (orderResponse.advanceOrder && orderResponse.advanceOrderDeliveryTime > 0) {
                        holder.advanceOrderLayout.setVisibility(View.VISIBLE);
                        // P, DINEIN and CURB share one group, within which dineInOrder wins over
                        // the type: CURB with dineInOrder true gets the dine-in text. Without it,
                        // CURB gets the drive-and-pick text and the others the takeaway text, and
                        // any other type gets the general advance text.
                        if (orderResponse.deliveryType.equalsIgnoreCase("P") || orderResponse.deliveryType.equalsIgnoreCase("DINEIN") ||
                                orderResponse.deliveryType.equalsIgnoreCase("CURB")) {
                            if (orderResponse.dineInOrder) {
                                holder.scheduledDate.setFormattedText(context.getResources().getString(R.string.advance_order_dinein_time_date),
                                        new String[]{DateUtil.formatDeliveryTime(orderResponse.advanceOrderDeliveryTime)});
                            } else {
                                if (orderResponse.deliveryType.equalsIgnoreCase("CURB")) {
                                    holder.scheduledDate.setFormattedText(context.getResources().getString(R.string.advance_order_drive_n_pick_time_date),
                                            new String[]{DateUtil.formatDeliveryTime(orderResponse.advanceOrderDeliveryTime)});
                                } else {
                                    holder.scheduledDate.setFormattedText(context.getResources().getString(R.string.advance_order_takeaway_time_date),
                                            new String[]{DateUtil.formatDeliveryTime(orderResponse.advanceOrderDeliveryTime)});
                                }
                            }
                        } else {
                            holder.scheduledDate.setFormattedText(context.getResources().getString(R.string.advance_order_time_date),
                                    new String[]{DateUtil.formatDeliveryTime(orderResponse.advanceOrderDeliveryTime)});
                        }
                        // Cancel is offered only for cancellable orders; onViewClicked checks the
                        // advance and cancellable flags again before acting.
                        holder.cancelAdvanceOrder.setVisibility(orderResponse.cancellable ? View.VISIBLE : View.GONE);
                        // For an in-process advance order this replaces what the state branch
                        // above wrote. The row shows only the order time, hides the failure and
                        // track views, and reveals the orderState view.
                        if (orderList.get(position).orderState.equalsIgnoreCase("INPROCESS")) {
                            holder.tvOrderNumber.setVisibility(View.VISIBLE);
                            holder.tvOrderNumber.setText(DateUtil.formatOrderTime(orderResponse.orderTimeStamp));
                            holder.tvfailedOrder.setVisibility(View.GONE);
                            holder.tvTrackOrder.setVisibility(View.GONE);
                            holder.orderState.setVisibility(View.VISIBLE);
                        }
                    } else {
                        holder.advanceOrderLayout.setVisibility(View.GONE);
                        // A non-advance in-process order shows the pending-confirmation text and
                        // hides the order number, so the Order text set by the generic branch
                        // stays but is not seen.
                        if (orderResponse.orderState.equalsIgnoreCase("INPROCESS")) {
                            holder.tvfailedOrder.setVisibility(View.VISIBLE);
                            holder.tvfailedOrder.setText(context.getResources().getString(R.string.pending_confirmation));
                            holder.tvOrderNumber.setVisibility(View.INVISIBLE);
                            holder.tvTrackOrder.setVisibility(View.GONE);
                            holder.orderState.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Fallback when orderState is null: orderStatus true renders like SUCCESS and
                    // false like FAILED, with no cancelled or in-process cases.
                    if (orderList.get(position).orderStatus) {
                        holder.tvOrderNumber.setFormattedText(context.getResources()
                                        .getString(R.string.order_no_with_date),
                                new String[]{orderResponse.store.orderId, DateUtil.formatOrderTime(orderResponse.orderTimeStamp)});
                        if (orderList.get(position).trackable) {
                            holder.tvTrackOrder.setVisibility(View.VISIBLE);
                        } else {
                            holder.tvTrackOrder.setVisibility(View.GONE);
                        }
                        holder.tvfailedOrder.setVisibility(View.GONE);
                        holder.tvOrderNumber.setVisibility(View.VISIBLE);

                    } else {
                        holder.tvTrackOrder.setVisibility(View.GONE);
                        holder.tvfailedOrder.setVisibility(View.VISIBLE);
                        holder.tvOrderNumber.setVisibility(View.INVISIBLE);
                        holder.tvfailedOrder.setText(context.getResources().getString(R.string.order_failed));

                    }
                    if (orderResponse.advanceOrder && orderResponse.advanceOrderDeliveryTime > 0) {
                        holder.advanceOrderLayout.setVisibility(View.VISIBLE);
                        if (orderResponse.deliveryType.equalsIgnoreCase("P") || orderResponse.deliveryType.equalsIgnoreCase("DINEIN") ||
                                orderResponse.deliveryType.equalsIgnoreCase("CURB")) {
                            if (orderResponse.dineInOrder) {
                                holder.scheduledDate.setFormattedText(context.getResources()
                                                .getString(R.string.advance_order_dinein_time_date),
                                        new String[]{DateUtil.formatDeliveryTime(orderResponse.advanceOrderDeliveryTime)});
                            } else {
                                if (orderResponse.deliveryType.equalsIgnoreCase("CURB")) {
                                    holder.scheduledDate.setFormattedText(context.getResources()
                                                    .getString(R.string.advance_order_drive_n_pick_time_date),
                                            new String[]{DateUtil.formatDeliveryTime(orderResponse.advanceOrderDeliveryTime)});
                                } else {
                                    holder.scheduledDate.setFormattedText(context.getResources()
                                                    .getString(R.string.advance_order_takeaway_time_date),
                                            new String[]{DateUtil.formatDeliveryTime(orderResponse.advanceOrderDeliveryTime)});
                                }
                            }
                        } else {
                            holder.scheduledDate.setFormattedText(context.getResources()
                                            .getString(R.string.advance_order_time_date),
                                    new String[]{DateUtil.formatDeliveryTime(orderResponse.advanceOrderDeliveryTime)});

                        }
                        holder.cancelAdvanceOrder.setVisibility(orderResponse.cancellable ? View.VISIBLE : View.GONE);
                        // With an empty store orderId only the order time is shown, otherwise the
                        // id and time as in the success layout. This runs after the status branch,
                        // so it makes the order number visible and hides the failure text even
                        // when orderStatus is false.
                        if (!StringUtils.isEmpty(orderResponse.store.orderId)) {
                            holder.tvOrderNumber.setFormattedText(context.getResources()
                                            .getString(R.string.order_no_with_date),
                                    new String[]{orderResponse.store.orderId, DateUtil.formatOrderTime(orderResponse.orderTimeStamp)});
                        } else {
                            holder.tvOrderNumber.setText(DateUtil.formatOrderTime(orderResponse.orderTimeStamp));
                        }
                        holder.tvfailedOrder.setVisibility(View.GONE);
                        holder.tvOrderNumber.setVisibility(View.VISIBLE);
                    } else {
                        // Hiding the block keeps a recycled row from showing a previous order's
                        // schedule.
                        holder.advanceOrderLayout.setVisibility(View.GONE);
                    }
                }
            }
            // Track taps ask the hosting activity to track the order by its id. If context is some
            // other kind of Context the cast throws, the catch swallows it, and nothing is tracked
            // or logged.
            holder.tvTrackOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (getContext(TrackOtherOrderListAdapter.this) != null) {
                            ((TrackOtherOrderActivity) getContext(TrackOtherOrderListAdapter.this)).trackOrderById(getOrderList(TrackOtherOrderListAdapter.this).get(position).id);
                            // Advance orders are checked before irctcOrder, so an order with both
                            // flags is logged only as an advance order.
                            if (getOrderList(TrackOtherOrderListAdapter.this).get(position).advanceOrder) {
                                AnalyticsTracker.trackEventWithCd13Cd14(getContext(TrackOtherOrderListAdapter.this),
                                        "trackOrder",
                                        "Track Order",
                                        "Track Order",
                                        null, "Advance Order",
                                        null, "Track Other Order Screen",
                                        MyApplication.getInstance().screenSource);
                                JFlEvents.getInstance().newEvent().setCategory("Track Order").
                                        setAction("Track Order").
                                        setValue("Advance Order").
                                        setScreenName("Track Other Order Screen").
                                        send("trackOrder");
                            } else if (getOrderList(TrackOtherOrderListAdapter.this).get(position).irctcOrder) {
                                AnalyticsTracker.trackEventWithCd15(getContext(TrackOtherOrderListAdapter.this),
                                        "trackOrder", "Track Order",
                                        "IRCTC", "Track Order",
                                        "Yes", "Track Other Order Screen", MyApplication.getInstance().screenSource);
                                JFlEvents.getInstance().newEvent().setCategory("Track Order").
                                        setAction("IRCTC").
                                        setLabel("Track Order").
                                        setScreenName("Track Other Order Screen").
                                        send("trackOrder");
                            } else {
                                AnalyticsTracker.trackEvent(getContext(TrackOtherOrderListAdapter.this),
                                        "trackOrder", "Track Order",
                                        "Recent Orders", "Track Order",
                                        "Track Other Order Screen", MyApplication.getInstance().screenSource);
                                JFlEvents.getInstance().newEvent().setCategory("Track Order").
                                        setAction("Recent Orders").
                                        setLabel("Track Order").
                                        setScreenName("Track Other Order Screen").
                                        send("trackOrder");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

    }

    /**
     * Static accessors that the listeners and ViewHolder use to reach the adapter's fields; each
     * returns the field's current reference.
     */
    public static Context getContext(TrackOtherOrderListAdapter adapter) {
        return adapter.context;
    }

    public static ArrayList<OrderResponse> getOrderList(TrackOtherOrderListAdapter adapter) {
        return adapter.orderList;
    }

    @Override
    public int getItemCount() {
        // Row count equals the list size, so orderList must be non-null by the time the
        // RecyclerView asks.
        return orderList.size();
    }

    /**
     * Inner rather than static, so the holder reaches the adapter's context and list through
     * TrackOtherOrderListAdapter.this.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Package-private so the binding class in the same package can assign it; every bound id
         * must exist in the inflated item_track_recent_order layout.
         */
        @BindView(R.id.tv_order_id)
        CustomTextView tvOrderNumber;
        @BindView(R.id.tv_items)
        TextView tvOrderDesc;
        @BindView(R.id.tv_view_detail)
        TextView tvViewDetail;
        @BindView(R.id.tv_items_amount)
        TextView tvitemsAmount;
        @BindView(R.id.tv_items_count)
        CustomTextView tvItemsCount;
        @BindView(R.id.tv_track_order)
        TextView tvTrackOrder;
        @BindView(R.id.tv_order_failure)
        TextView tvfailedOrder;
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

        @OnClick({R.id.cancel_advance_order})
        public void onViewClicked(View view) {
            // Unlike the listeners in onBindViewHolder, this reads getAdapterPosition at tap time.
            // Only an order that is both advance and cancellable is handed to handleOrderResponse,
            // which requires context to be a TrackOtherOrderActivity.
            if(getContext(TrackOtherOrderListAdapter.this) != null) {
                if (R.id.cancel_advance_order == view.getId()) {
                    if (getOrderList(TrackOtherOrderListAdapter.this).get(getAdapterPosition()).advanceOrder && getOrderList(TrackOtherOrderListAdapter.this).get(getAdapterPosition()).cancellable) {
                        ((TrackOtherOrderActivity) getContext(TrackOtherOrderListAdapter.this)).handleOrderResponse(getOrderList(TrackOtherOrderListAdapter.this).get(getAdapterPosition()));
                    }
                }
            }
        }
    }

}
