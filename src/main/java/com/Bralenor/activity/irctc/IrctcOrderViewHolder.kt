/*
 * Fills one order row from the shared order list: status text and colour, a date line, first
 * station, arrival time, joined product names, item count and rounded price. bind reads the order
 * at the given position and uses private helpers to join names and sum quantities. It finishes by
 * toggling the cancel and track labels through updateActionButtons, whose status 6 branch runs
 * after the status name is set and so replaces it with Cancelled.
 */
package com.Bralenor.activity.irctc

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.IrctcOrderItemBinding
import com.Bralenor.models.orders.IrctcOrderResponse
import com.Bralenor.utils.DateUtil
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R

class IrctcOrderViewHolder(
    private val context: Context,
    private val recyclerView: RecyclerView,
    val binding: IrctcOrderItemBinding,
    private val orders: ArrayList<IrctcOrderResponse.Result>?
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Appends each translated name plus a comma and space, then cuts the last two characters, so
     * "Tea" and "Idli" give "Tea, Idli, " and then "Tea, Idli", while an empty list stays empty.
     */
    private fun joinProductNames(orderItems: ArrayList<IrctcOrderResponse.OrderItem>): String {
        var names = ""
        for (orderItem in orderItems) {
            names += Util.translateText(context, orderItem.product?.name) + ", "
        }
        return if (!StringUtils.isEmpty(names)) names.substring(0, names.length - 2) else names
    }

    private fun totalQuantity(orderItems: ArrayList<IrctcOrderResponse.OrderItem>): Int {
        var totalCount = 0
        for (orderItem in orderItems) {
            totalCount += orderItem.quantity
        }
        return totalCount
    }

    // 0 allows cancelling, 6 marks the order as cancelled, any other status allows tracking
    private fun updateActionButtons(statusCode: Int): View {
        val b = binding
        return when (statusCode) {
            0 -> { ViewUtils.makeInvisible(b.tvTrackOrder); ViewUtils.showView(b.tvCancelOrder) }
            6 -> {
                b.orderStatus.text = "Cancelled"
                b.orderStatus.setTextColor(ContextCompat.getColor(context, R.color.dom_red_color))
                ViewUtils.makeInvisible(b.tvCancelOrder)
                ViewUtils.makeInvisible(b.tvTrackOrder)
            }
            else -> { ViewUtils.makeInvisible(b.tvCancelOrder); ViewUtils.showView(b.tvTrackOrder) }
        }
    }

    fun bind(position: Int) {
        val b = binding
        // With no orders the views keep whatever they showed before.
        if (orders.isNullOrEmpty()) return
        val data = orders[position]
        // status, orderTimeStamp, pnrDetails, its stations and items must be non-null here, and
        // stations must hold at least one entry, or the !! and [0] accesses throw.
        val status = data.status!!
        b.orderStatus.text = status.statusName

        if (status.statusCode == 6) {
            b.orderStatus.setTextColor(context.resources.getColor(R.color.dom_red_color))
            b.orderDate.setTextWithArgs(
                context.resources.getString(R.string.order_attempted),
                arrayOf(DateUtil.getOrderDate(data.orderTimeStamp!!.toLong()))
            )
        } else {
            b.orderDate.setTextWithArgs(
                context.resources.getString(R.string.for_this_order),
                arrayOf(DateUtil.getOrderDate(data.orderTimeStamp!!.toLong()))
            )
            b.orderStatus.setTextColor(context.resources.getColor(R.color.dom_title_txt_color))
        }

        b.station.text = data.pnrDetails!!.stations!![0].name

        b.time.text = data.eta

        b.items.text = data.items?.let { joinProductNames(it) }
        val totalQty = data.items?.let { totalQuantity(it) }!!
        // Quantities 1 and 2 sum to 3 and pick the plural string, while a total of 1 or 0 picks
        // the singular one.
        if (totalQty > 1) {
            b.orderItems.setTextWithArgs(context.resources.getString(R.string.items), arrayOf("" + totalQuantity(data.items!!)))
        } else {
            b.orderItems.setTextWithArgs(context.resources.getString(R.string.item), arrayOf("" + totalQuantity(data.items!!)))
        }

        // Math.round rounds half up, so a netPrice of 149.5 shows as 150 after the rupee string,
        // followed by an asterisk.
        b.amount.text = context.resources.getString(R.string.rupees) +
                " " + Math.round(data.netPrice) + "*"

        updateActionButtons(status.statusCode)
    }
}
