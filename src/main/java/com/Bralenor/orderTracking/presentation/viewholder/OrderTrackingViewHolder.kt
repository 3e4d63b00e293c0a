/*
 * Renders one row of the recent-orders list and reacts to its three action views. bind fills the
 * item names, total quantity, price and order line from an OrderResponse. It then decides which of
 * the order id, status text, track button, state label, cancel button and advance-order layout are
 * shown. It uses the orderState string when present and the boolean orderStatus otherwise. onClick
 * reads the order from the list shared with the adapter at the holder's current position. It then
 * opens the detail screen or asks the hosting TrackOtherOrderActivity to track or cancel, logging
 * each tap to both AnalyticsTracker and JFlEvents.
 */
package com.Bralenor.orderTracking.presentation.viewholder

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.activity.order.NewOrderDetailActivity
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.databinding.TrackRecentOrderBinding
import com.Bralenor.models.orders.OrderItems
import com.Bralenor.models.orders.OrderResponse
import com.Bralenor.orderTracking.presentation.TrackOtherOrderActivity
import com.Bralenor.utils.AnalyticsTracker
import com.Bralenor.utils.DateUtil
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.bralenor.srilanka.R
import java.util.Locale

/**
 * This class gives the view of each recent order item in the RecyclerView.
 */
class OrderTrackingViewHolder(
    private val binding: TrackRecentOrderBinding,
    private val context: Context, private var orders: ArrayList<OrderResponse>
) : RecyclerView.ViewHolder(
    binding.root
), View.OnClickListener {

    /**
     * Used as the log tag when a click handler catches an exception.
     */
    private val tag = OrderTrackingViewHolder::class.java.simpleName

    /**
     * Registration happens once per holder, when it is created, not on every bind. onClick tells
     * the three views apart by id, so adding a clickable view needs both a registration here and a
     * branch there.
     */
    init {
        // setOnClickListener: this
        Util.setClickListeners(this, binding.tvViewDetail, binding.tvTrackOrder, binding.cancelAdvanceOrder)
    }

    /**
     * Sums the quantity of every line item rather than counting lines. Two lines with quantities 2
     * and 1 give 3; an empty list gives 0.
     */
    private fun countItems(items: ArrayList<OrderItems>): Int {
        var itemCount = 0
        for (orderItem in items) {
            itemCount += orderItem.quantity
        }
        return itemCount
    }

    /**
     * Called again each time a recycled holder is reused for another position, so every branch has
     * to set the visibility of each view it depends on; a view left untouched keeps what the
     * previous order set. item and its items must be non-null, because the !! on the count throws
     * otherwise.
     */
    fun bind(item: OrderResponse?) {
        binding.tvItems.text = Util.getItemNames(context, item?.items)

        // no. of items in this order
        val itemCount = item?.items?.let { countItems(it) }!!
        // Chooses the format string by total quantity, not by number of lines. A total of 3 uses
        // R.string.items, while 1, and also 0, use R.string.item. The count is computed again for
        // the format argument.
        if (itemCount > 1) {
            binding.tvItemsCount.setFormattedText(
                context.resources.getString(R.string.items),
                arrayOf("" + countItems(item!!.items))
            )
        } else {
            binding.tvItemsCount.setFormattedText(
                context.resources.getString(R.string.item),
                arrayOf("" + countItems(item!!.items))
            )
        }

        // order total
        binding.tvItemsAmount.text = context.resources.getString(R.string.rupees) + " " + item?.netPrice

        // Reset before branching, so the state label is visible only where the advance INPROCESS
        // case below turns it on.
        binding.orderState.visibility = GONE
        // Orders with a string orderState go through the named-state branches. When it is null,
        // the boolean orderStatus alone decides between success and failure further down.
        if (item?.orderState != null) {
            // Case when order is success
            if ("SUCCESS".equals(item.orderState, ignoreCase = true)) {

                // Display Order Id
                binding.tvOrderId.setFormattedText(
                    context.resources.getString(R.string.order_no_with_date),
                    arrayOf(item.store.orderId, DateUtil.getDateFromMilliseconds(item.orderTimeStamp))
                )

                // User can track the order
                if (item.trackable) {
                    // In this branch the track button depends only on trackable; its tap is
                    // handled in onClick.
                    binding.tvTrackOrder.visibility = VISIBLE

                    // User can't track the order
                } else {
                    binding.tvTrackOrder.visibility = GONE
                }

                // Hide Order Status text
                binding.tvOrderFailure.visibility = GONE

                // Show Order Id
                binding.tvOrderId.visibility = VISIBLE

                // Case when order is failed
            } else if ("FAILED".equals(item.orderState, ignoreCase = true)) {

                // Can't track the order
                binding.tvTrackOrder.visibility = GONE

                // Show order status as failed
                binding.tvOrderFailure.visibility = VISIBLE
                // INVISIBLE, unlike GONE, keeps the space the id view takes in the layout while
                // the failure text is shown.
                binding.tvOrderId.visibility = INVISIBLE
                binding.tvOrderFailure.text = context.resources.getString(R.string.order_failed)

                // Case when order is Cancelled
            } else if ("CANCELLED".equals(item.orderState, ignoreCase = true)) {

                // Can't track the order
                binding.tvTrackOrder.visibility = GONE

                // Show order status as cancelled
                binding.tvOrderFailure.visibility = VISIBLE
                binding.tvOrderId.visibility = INVISIBLE
                binding.tvOrderFailure.text = "Order Cancelled"

                // other status apart from above three cases
            } else {

                // Hide Order Status TextView
                binding.tvOrderFailure.visibility = GONE
                // Every other state, such as INPROCESS, lands here: there is no track button, and
                // the state itself becomes the id line.
                binding.tvTrackOrder.visibility = GONE

                // Show the order state in the Order Id text
                binding.orderState.visibility = GONE
                binding.tvOrderId.visibility = VISIBLE
                // Builds the label from the raw state. For IN_PROCESS the underscore is dropped
                // and the text lowercased to inprocess, which StringUtils.toTitleCase formats
                // before the Order prefix is added. For an INPROCESS advance order, the block
                // below overwrites this text with the order date.
                binding.tvOrderId.text =
                    "Order " + StringUtils.toTitleCase(
                        item.orderState.replace(
                            "_", ""
                        ).lowercase(Locale.getDefault())
                    )
            }

            // Advance Order data is shown only for advance orders with a delivery time
            if (item.advanceOrder && item.advanceOrderDeliveryTime > 0) {
                // Show Layout
                binding.advanceOrderLayout.visibility = VISIBLE
                // Set the delivery type and  date & time in UI
                if (!"P".equals(item.deliveryType, ignoreCase = true) && !"DINEIN".equals(
                        item.deliveryType,
                        ignoreCase = true
                    ) && !"CURB".equals(item.deliveryType, ignoreCase = true)
                ) {
                    // Delivery types other than P, DINEIN and CURB use the general advance-order
                    // string. Among those three, dineInOrder is checked before the type. So a CURB
                    // order with dineInOrder true gets the dine-in string, and P, or a DINEIN
                    // order whose dineInOrder is false, falls through to the takeaway string.
                    binding.timeDate.setFormattedText(
                        context.resources.getString(R.string.advance_order_time_date),
                        arrayOf(DateUtil.getOrderDateFromMilliseconds(item.advanceOrderDeliveryTime))
                    )
                } else if (item.dineInOrder) {
                    binding.timeDate.setFormattedText(
                        context.resources.getString(R.string.advance_order_dinein_time_date),
                        arrayOf(DateUtil.getOrderDateFromMilliseconds(item.advanceOrderDeliveryTime))
                    )
                } else if ("CURB".equals(item.deliveryType, ignoreCase = true)) {
                    binding.timeDate.setFormattedText(
                        context.resources.getString(R.string.advance_order_drive_n_pick_time_date),
                        arrayOf(DateUtil.getOrderDateFromMilliseconds(item.advanceOrderDeliveryTime))
                    )
                } else {
                    binding.timeDate.setFormattedText(
                        context.resources.getString(R.string.advance_order_takeaway_time_date),
                        arrayOf(DateUtil.getOrderDateFromMilliseconds(item.advanceOrderDeliveryTime))
                    )
                }
                // The cancel view appears only for cancellable advance orders, matching the check
                // onClick makes before calling cancelOrder.
                binding.cancelAdvanceOrder.visibility =
                    if (item.cancellable) VISIBLE else GONE
                // An INPROCESS advance order has already passed the catch-all branch above, which
                // set an Order label. Here that id line is replaced with the order date alone, and
                // the state label is shown.
                if ("INPROCESS".equals(item.orderState, ignoreCase = true)) {
                    binding.tvOrderId.visibility = VISIBLE
                    binding.tvOrderId.text = DateUtil.getDateFromMilliseconds(item.orderTimeStamp)
                    binding.tvOrderFailure.visibility = GONE
                    // User can not track the order
                    binding.tvTrackOrder.visibility = GONE

                    // Show Order State Text
                    binding.orderState.visibility = VISIBLE

                }
            } else {
                // Hide Layout
                binding.advanceOrderLayout.visibility =
                    GONE
                // Without an advance delivery time, INPROCESS means the order awaits confirmation.
                // The pending text stands in for the id, which is hidden but keeps its space.
                if ("INPROCESS".equals(item.orderState, ignoreCase = true)) {
                    // show Order pending confirmation
                    binding.tvOrderFailure.visibility = VISIBLE
                    binding.tvOrderFailure.text = context.resources.getString(R.string.pending_confirmation)
                    binding.tvOrderId.visibility = INVISIBLE
                    // User can not track the order
                    binding.tvTrackOrder.visibility = GONE
                    // Hide Order State Text
                    binding.orderState.visibility = GONE

                }
            }
        } else {

            // Case when order is success
            if (item?.orderStatus == true) {
                // Display Order Id
                binding.tvOrderId.setFormattedText(
                    context.resources.getString(R.string.order_no_with_date),
                    arrayOf(item.store.orderId, DateUtil.getDateFromMilliseconds(item.orderTimeStamp))
                )

                // User can track the order
                if (item.trackable) {
                    // Same rule as the string branch: for a successful order the track button
                    // follows trackable.
                    binding.tvTrackOrder.visibility = VISIBLE
                    // User can't track the order
                } else {
                    binding.tvTrackOrder.visibility = GONE
                }

                // Hide Order Status text
                binding.tvOrderFailure.visibility = GONE

                // Show Order Id
                binding.tvOrderId.visibility = VISIBLE

                // Case when order is failed
            } else {

                // Can't track the order
                binding.tvTrackOrder.visibility = GONE

                // Show order status as failed
                binding.tvOrderFailure.visibility = VISIBLE
                // Any order whose orderStatus is false is shown as failed. This branch has no
                // cancelled or pending variant.
                binding.tvOrderId.visibility = INVISIBLE
                binding.tvOrderFailure.text = context.resources.getString(R.string.order_failed)
            }

            // Advance Order data is shown only for advance orders with a delivery time
            if (item?.advanceOrder == true && item.advanceOrderDeliveryTime > 0) {
                // Show Layout
                binding.advanceOrderLayout.visibility = VISIBLE
                // Set the delivery type and  date & time in UI
                if (!"P".equals(item.deliveryType, ignoreCase = true) && !"DINEIN".equals(
                        item.deliveryType,
                        ignoreCase = true
                    ) && !"CURB".equals(item.deliveryType, ignoreCase = true)
                ) {
                    // Same delivery-type selection as in the orderState branch, with dineInOrder
                    // again checked before CURB.
                    binding.timeDate.setFormattedText(
                        context.resources.getString(R.string.advance_order_time_date),
                        arrayOf(DateUtil.getOrderDateFromMilliseconds(item.advanceOrderDeliveryTime))
                    )
                } else if (item.dineInOrder) {
                    binding.timeDate.setFormattedText(
                        context.resources.getString(R.string.advance_order_dinein_time_date),
                        arrayOf(DateUtil.getOrderDateFromMilliseconds(item.advanceOrderDeliveryTime))
                    )
                } else if ("CURB".equals(item.deliveryType, ignoreCase = true)) {
                    binding.timeDate.setFormattedText(
                        context.resources.getString(R.string.advance_order_drive_n_pick_time_date),
                        arrayOf(DateUtil.getOrderDateFromMilliseconds(item.advanceOrderDeliveryTime))
                    )
                } else {
                    binding.timeDate.setFormattedText(
                        context.resources.getString(R.string.advance_order_takeaway_time_date),
                        arrayOf(DateUtil.getOrderDateFromMilliseconds(item.advanceOrderDeliveryTime))
                    )
                }
                binding.cancelAdvanceOrder.visibility = if (item.cancellable) VISIBLE else GONE
                // When the store order id is empty, only the order date is shown, so an advance
                // order without an id still gets a dated line.
                if (!StringUtils.isEmptyString(item.store.orderId)) {
                    binding.tvOrderId.setFormattedText(
                        context.resources.getString(R.string.order_no_with_date),
                        arrayOf(item.store.orderId, DateUtil.getDateFromMilliseconds(item.orderTimeStamp))
                    )
                } else {
                    binding.tvOrderId.text = DateUtil.getDateFromMilliseconds(item.orderTimeStamp)
                }
                // This runs after the success or failure choice. So an advance order with
                // orderStatus false still ends with the id line visible and the failure text
                // hidden, overriding what the failed branch set.
                binding.tvOrderFailure.visibility = GONE
                binding.tvOrderId.visibility = VISIBLE
            } else {
                // Hide Layout
                binding.advanceOrderLayout.visibility = GONE
            }
        }
    }

    /**
     * Shared handler for the three views registered in init. The order comes from the adapter's
     * own list, because the adapter passes in the same ArrayList reference.
     */
    override fun onClick(v: View?) {
        // absoluteAdapterPosition is RecyclerView.NO_POSITION, which is -1, when the holder is no
        // longer tied to an adapter item, for example while it is being removed. The check keeps
        // orders from being indexed with -1.
        if (absoluteAdapterPosition > -1) {
            val order = orders[absoluteAdapterPosition]
            if (v?.id == R.id.tv_view_detail) {
                try {
                    if (context != null) {

                        // The detail screen receives the whole order under the extra_data key.
                        val intent = Intent(context, NewOrderDetailActivity::class.java)
                        intent.putExtra("extra_data", order)
                        context.startActivity(intent)
                        // Analytics is logged only after startActivity returns, to both
                        // AnalyticsTracker and JFlEvents. Advance orders add the Advance Order
                        // type; other orders use the plain Cd3 event.
                        if (order?.advanceOrder == true) {

                            AnalyticsTracker.trackEventWithCd13Cd14(
                                context,
                                "trackOrder",
                                "Track Order",
                                "Recent Orders",
                                "View Detail",
                                "Advance Order", null,
                                "Track Other Order Screen",
                                MyApplication.getInstance().selectedAddressId
                            )

                            JFlEvents.getInstance().getGeneralEvents().setLabel(
                                "Track Order"
                            ).setAction("Recent Orders").setCategory(
                                "View Detail"
                            ).setOrderType("Advance Order")
                                .setScreenName("Track Other Order Screen")
                                .logEvent("trackOrder")
                        } else {

                            AnalyticsTracker.trackEventWithCd3(
                                context,
                                "trackOrder",
                                "Track Order",
                                "Recent Orders",
                                "View Detail",
                                "Track Other Order Screen",
                                MyApplication.getInstance().selectedAddressId
                            )

                            JFlEvents.getInstance().getGeneralEvents().setLabel(
                                "Track Order"
                            ).setAction("Recent Orders").setCategory(
                                "View Detail"
                            ).setScreenName("Track Other Order Screen")
                                .logEvent("trackOrder")
                        }
                    }
                } catch (e: Exception) {
                    // Any exception from starting the screen or from logging is written under tag
                    // and swallowed, so the tap does nothing more. If startActivity already
                    // succeeded, the screen still opens.
                    DominosLog.logError(tag, e.message)
                }
            } else if (v?.id == R.id.tv_track_order) {
                try {
                    if (context != null) {
                        // The hosting context must be a TrackOtherOrderActivity. If it is not, the
                        // cast throws, the catch below logs it, and the tap has no visible effect.
                        val activity = context as TrackOtherOrderActivity
                        // The host loads the tracking status for this order's id.
                        activity.fetchTrackOrderStatus(order?.id)
                        // Checked in order: an advance order is logged as advance even if
                        // irctcOrder is also true. Only non-advance orders with irctcOrder get the
                        // Cd15 event.
                        if (order?.advanceOrder == true) {

                            AnalyticsTracker.trackEventWithCd13Cd14(
                                context,
                                "trackOrder",
                                "Track Order",
                                "Track Order", null,
                                "Advance Order", null,
                                "Track Other Order Screen",
                                MyApplication.getInstance().selectedAddressId
                            )

                            JFlEvents.getInstance().getGeneralEvents().setLabel(
                                "Track Order"
                            ).setAction("Track Order")
                                .setOrderType("Advance Order")
                                .setScreenName("Track Other Order Screen")
                                .logEvent("trackOrder")
                        } else if (order?.irctcOrder == true) {

                            AnalyticsTracker.trackEventWithCd15(
                                context,
                                "trackOrder",
                                "Track Order",
                                "IRCTC",
                                "Track Order",
                                "Yes",
                                "Track Other Order Screen",
                                MyApplication.getInstance().selectedAddressId
                            )

                            JFlEvents.getInstance().getGeneralEvents().setLabel(
                                "Track Order"
                            ).setAction("IRCTC")
                                .setCategory("Track Order")
                                .setScreenName("Track Other Order Screen")
                                .logEvent("trackOrder")
                        } else {

                            AnalyticsTracker.trackEventWithCd3(
                                context,
                                "trackOrder",
                                "Track Order",
                                "Recent Orders",
                                "Track Order",
                                "Track Other Order Screen",
                                MyApplication.getInstance().selectedAddressId
                            )

                            JFlEvents.getInstance().getGeneralEvents().setLabel(
                                "Track Order"
                            ).setAction("Recent Orders")
                                .setCategory("Track Order")
                                .setScreenName("Track Other Order Screen")
                                .logEvent("trackOrder")
                        }
                    }
                } catch (e: Exception) {
                    // Handled the same way as in the detail branch: logged under tag and
                    // swallowed.
                    DominosLog.logError(tag, e.message)
                }
            } else if (v?.id == R.id.cancel_advance_order) {
                // Repeats the visibility condition from bind, so a tap is ignored unless the order
                // is a cancellable advance order. This cast has no surrounding try, so here the
                // host must be a TrackOtherOrderActivity.
                if (order?.advanceOrder == true && order.cancellable) {
                    (context as TrackOtherOrderActivity).cancelOrder(order)
                }
            }
        }
    }
}
