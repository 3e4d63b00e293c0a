/*
 * Fills one order row in the feedback order list: an ID, date, amount or failure label chosen from
 * the order's state, an item count and names, and an advance-order slot line when one applies.
 * bind runs first and stores the order in currentOrder, which onClick later passes to the callback
 * along with a tracked adapter position. The state text is written in two passes: first a branch
 * on orderState (or on orderStatus when the state is null), then an INPROCESS override inside the
 * advance-order section that can replace what the first pass set.
 */
package com.Bralenor.activity.feedback.presentation.viewHolder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.activity.feedback.event.UCRFeedbackEventManager
import com.Bralenor.databinding.FeedbackNewOrderItemBinding
import com.Bralenor.models.orders.OrderItems
import com.Bralenor.models.orders.OrderResponse
import com.Bralenor.nextGenCart.util.getEffectiveNetPrice
import com.Bralenor.utils.DateUtil
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R

class OrderViewHolder(
    private val binding: FeedbackNewOrderItemBinding,
    private val context: Context,
    private val onOrderClick: (OrderResponse) -> Unit
) : RecyclerView.ViewHolder(binding.root),View.OnClickListener
{
    // Assigned at the end of bind and read by onClick, so it holds the most recently bound order.
    private var currentOrder: OrderResponse? = null

    init
    {
        // Sends clicks from both the select and add-feedback views to this holder's onClick.
        Util.setClickListeners(this,binding.tvSelect,binding.tvAddFeedback)
    }

    fun bind(order: OrderResponse) {
        binding.tvOrderId.text = context.getString(R.string.order_no_dot, order.store.orderId)
        // The feedback-selected flag switches between showing the selected tag with the
        // add-feedback button and showing only the select button.
        if (order.isFeedbackSelected) {
            ViewUtils.showView(binding.tvAddFeedback)
            ViewUtils.showView(binding.tvOrderSelected)
            ViewUtils.hide(binding.tvSelect)
        } else {
            ViewUtils.hide(binding.tvAddFeedback)
            ViewUtils.hide(binding.tvOrderSelected)
            ViewUtils.showView(binding.tvSelect)
        }
        // Copied into a local so the null check smart-casts it. The later branches still read
        // order.orderState directly.
        val orderState = order.orderState
        if (orderState != null) {
            // Success shows the ID, the placed-on date and the paid amount, and hides the failure
            // label.
            if (orderState.equals("SUCCESS", ignoreCase = true)) {
                binding.tvOrderId.text =
                    context.getString(R.string.order_no_dot, order.store.orderId)
                binding.orderDate.text =
                    context.getString(
                        R.string.placed_on,
                        DateUtil.formatDayAndMonth(order.orderTimeStamp)
                    )
                binding.tvAmount.text = context.getString(
                    R.string.paid,
                    context.getString(R.string.rupees),
                    order.getEffectiveNetPrice().toString()
                )
                ViewUtils.hide(binding.tvOrderFailure)
                ViewUtils.showView(binding.tvOrderId)
                ViewUtils.showView(binding.tvAmount)
            } else if (order.orderState.equals("FAILED", ignoreCase = true)) {
                // FAILED and CANCELLED share one layout: the failure label replaces the ID, the
                // date reads as attempted, and the amount is hidden.
                ViewUtils.showView(binding.tvOrderFailure)
                binding.tvOrderFailure.text = context.getString(R.string.order_failed)
                ViewUtils.hide(binding.tvOrderId)
                binding.orderDate.text =
                    context.getString(
                        R.string.order_attempted,
                        DateUtil.formatDayAndMonth(order.orderTimeStamp)
                    )
                ViewUtils.hide(binding.tvAmount)
            } else if (order.orderState.equals("CANCELLED", ignoreCase = true)) {
                ViewUtils.showView(binding.tvOrderFailure)
                binding.tvOrderFailure.text = context.getString(R.string.order_cancelled)
                ViewUtils.hide(binding.tvOrderId)
                binding.orderDate.text =
                    context.getString(
                        R.string.order_attempted,
                        DateUtil.formatDayAndMonth(order.orderTimeStamp)
                    )
                ViewUtils.hide(binding.tvAmount)
            } else {
                ViewUtils.showView(binding.tvOrderId)
                // The template's * is replaced by the state with its underscores removed. For
                // example, ON_HOLD becomes ONHOLD before StringUtils.firstLetterToUpperCase is
                // applied.
                val template = context.getString(R.string.order_unknown_state)
                binding.tvOrderId.text = template.replace(
                    "*",
                    StringUtils.firstLetterToUpperCase(orderState.replace("_", ""))
                )
                binding.orderDate.text =
                    context.getString(
                        R.string.placed_on,
                        DateUtil.formatDayAndMonth(order.orderTimeStamp)
                    )
                binding.tvAmount.text = context.getString(
                    R.string.paid,
                    context.getString(R.string.rupees),
                    order.getEffectiveNetPrice().toString()
                )
                ViewUtils.hide(binding.tvOrderFailure)
            }
        } else if (order.orderStatus) {
            // With no orderState, the boolean orderStatus chooses between the success layout and
            // the failed layout.
            binding.tvOrderId.text =
                context.getString(R.string.order_no_dot, order.store.orderId)
            binding.orderDate.text =
                context.getString(
                    R.string.placed_on,
                    DateUtil.formatDayAndMonth(order.orderTimeStamp)
                )
            binding.tvAmount.text = context.getString(
                R.string.paid,
                context.getString(R.string.rupees),
                order.getEffectiveNetPrice().toString()
            )
            ViewUtils.hide(binding.tvOrderFailure)
            ViewUtils.showView(binding.tvOrderId)
            ViewUtils.showView(binding.tvAmount)
        } else {
            ViewUtils.showView(binding.tvOrderFailure)
            binding.tvOrderFailure.text = context.getString(R.string.order_failed)
            ViewUtils.hide(binding.tvOrderId)
            binding.orderDate.text =
                context.getString(
                    R.string.order_attempted,
                    DateUtil.formatDayAndMonth(order.orderTimeStamp)
                )
            ViewUtils.hide(binding.tvAmount)
        }
        // Quantities are summed across all items, so two lines of one unit each give 2 and use the
        // plural string. A total of 0 or 1 uses the singular.
        if (getTotalQuantity(order.items) > 1) {
            binding.itemsCount.text =
                context.getString(R.string.items, getTotalQuantity(order.items).toString())
        } else {
            binding.itemsCount.text =
                context.getString(R.string.item, getTotalQuantity(order.items).toString())
        }
        binding.items.text = Util.getItemNames(context, order.items)
        // The advance-order line appears only when the order is flagged as advance and has a
        // positive delivery time.
        if (!order.advanceOrder || order.advanceOrderDeliveryTime <= 0) {
            ViewUtils.hide(binding.advanceOrderLayout)
            // INPROCESS overrides the first pass: the failure label is reused to show pending
            // confirmation in place of the ID, and the orderState view is hidden.
            if (orderState != null && orderState.equals("INPROCESS", ignoreCase = true)) {
                binding.orderDate.text =
                    context.getString(
                        R.string.placed_on,
                        DateUtil.formatDayAndMonth(order.orderTimeStamp)
                    )
                binding.tvAmount.text = context.getString(
                    R.string.paid,
                    context.getString(R.string.rupees),
                    order.getEffectiveNetPrice().toString()
                )
                ViewUtils.showView(binding.tvOrderFailure)
                ViewUtils.hide(binding.tvOrderId)
                binding.tvOrderFailure.text = context.getString(R.string.pending_confirmation)
                ViewUtils.hide(binding.orderState)
            }
        } else {
            binding.advanceOrderLayout.visibility = View.VISIBLE
            // Delivery type picks the template. Any type other than P, DINEIN or CURB uses the
            // delivery wording. Among those three, the dineInOrder flag wins first, then CURB, and
            // the rest (P, or DINEIN without the flag) use takeaway.
            binding.timeDate.text =
                if (!order.deliveryType.equals("P", ignoreCase = true) &&
                    !order.deliveryType.equals("DINEIN", ignoreCase = true) &&
                    !order.deliveryType.equals("CURB", ignoreCase = true)
                ) {
                    context.getString(
                        R.string.advance_order_time_date,
                        DateUtil.formatUnixSecondsSlash(order.advanceOrderDeliveryTime)
                    )
                } else if (order.dineInOrder) {
                    context.getString(
                        R.string.advance_order_dinein_time_date,
                        DateUtil.formatUnixSecondsSlash(order.advanceOrderDeliveryTime)
                    )
                } else if (order.deliveryType.equals("CURB", ignoreCase = true)) {
                    context.getString(
                        R.string.advance_order_drive_n_pick_time_date,
                        DateUtil.formatUnixSecondsSlash(order.advanceOrderDeliveryTime)
                    )
                } else {
                    context.getString(
                        R.string.advance_order_takeaway_time_date,
                        DateUtil.formatUnixSecondsSlash(order.advanceOrderDeliveryTime)
                    )
                }
            // For INPROCESS advance orders, the ID view shows the full order timestamp instead,
            // and the orderState view is shown.
            if (orderState != null && orderState.equals("INPROCESS", ignoreCase = true)) {
                ViewUtils.showView(binding.tvOrderId)
                binding.tvOrderId.text = DateUtil.formatDateTimeWithSeconds(order.orderTimeStamp)
                binding.orderDate.text =
                    context.getString(
                        R.string.placed_on,
                        DateUtil.formatDayAndMonth(order.orderTimeStamp)
                    )
                binding.tvAmount.text = context.getString(
                    R.string.paid,
                    context.getString(R.string.rupees),
                    order.getEffectiveNetPrice().toString()
                )
                ViewUtils.hide(binding.tvOrderFailure)
                ViewUtils.showView(binding.orderState)
            }
        }
        // Stored after every view is set, so a later click reports the order that is displayed.
        currentOrder = order
    }

    // Adds up the quantity of each item. An empty list gives 0.
    fun getTotalQuantity(items: ArrayList<OrderItems>): Int {
        var totalQuantity = 0
        for (item in items) {
            totalQuantity += item.quantity
        }
        return totalQuantity
    }

    override fun onClick(v: View?)
    {
       // A negative absoluteAdapterPosition means the holder is not bound to an adapter item, so
       // the click is ignored.
       if (v != null && absoluteAdapterPosition>-1){
           when(v.id)
           {
               R.id.tv_add_feedback,R.id.tv_select->{
                   // The callback runs before the clicked position is tracked through the event
                   // manager singleton.
                   onOrderClick(currentOrder!!)
                   UCRFeedbackEventManager.getOrCreateInstance().trackOrderPosition(context,absoluteAdapterPosition)
               }

           }
       }
    }
}
