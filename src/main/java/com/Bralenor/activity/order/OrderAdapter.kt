/*
 * Shows a list of orders in a RecyclerView, one card per OrderResponse, and sends taps on a card
 * or its buttons back through OrderCallback. onBindViewHolder decides each card's text and which
 * parts are visible, first from orderState or, when that is null, from orderStatus, then from the
 * advance-order fields, so the later block can override the earlier one. The adapter and its
 * callers share one mutable list: addOrders, setOrders and getOrders hand it back and forth
 * without copying. Only markFavorite asks for a redraw, so after addOrders or setOrders the caller
 * must notify the adapter.
 */
package com.Bralenor.activity.order

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.ItemOrderBinding
import com.Bralenor.models.orders.OrderItems
import com.Bralenor.models.orders.OrderResponse
import com.Bralenor.utils.DateUtil
import com.Bralenor.utils.MoengageUtils
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.bralenor.srilanka.R
import java.util.Locale

/**
 * mOrderList is a var only so setOrders can swap in a new list; click handlers index it by adapter
 * position, so it must match what is on screen.
 */
class OrderAdapter(
    private val mCallback: OrderCallback,
    private val mContext: Context,
    private var mOrderList: ArrayList<OrderResponse> = ArrayList(),
) : RecyclerView.Adapter<OrderAdapter.OrderViewHolder>() {

    /**
     * Positions passed here are adapter positions into mOrderList, so the receiver has to read
     * that same list, for example through getOrders.
     */
    interface OrderCallback {
        fun onItemClick(position: Int)
        fun onReorder(reorderID: String, isAdvanceOrder: Boolean, isIrctcOrder: Boolean, labelName: String)
        fun onFavoriteToggled(adapterPosition: Int, isAdvanceOrder: Boolean)
        fun onCancelAdvanceOrder(orderResponse: OrderResponse, adapterPosition: Int)
    }

    // Total quantity over all items of an order
    private fun countItems(items: ArrayList<OrderItems>): Int {
        // Sums quantities rather than counting lines: items with quantities 2 and 1 give 3, and an
        // empty list gives 0.
        return items.sumOf { it.quantity }
    }

    /**
     * Appends in place with no notify call, so new rows appear only after the caller notifies the
     * adapter.
     */
    fun addOrders(list: ArrayList<OrderResponse>) {
        mOrderList.addAll(list)
    }

    /**
     * Returns the adapter's own list, so a change made through it changes what the adapter binds.
     */
    fun getOrders(): ArrayList<OrderResponse>{
        return mOrderList
    }

    /**
     * Views are recycled, so every field a branch changes must be set again on each bind, or
     * values from an earlier order carry over.
     */
    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        val item = mOrderList[position]

        // Only one of the favourite button and the favourite icon is visible at a time; the state
        // branches below may still hide the button.
        if (item.isFav) {
            holder.binding.easyOrderItem.setAsFavButton.visibility = View.GONE
            holder.binding.easyOrderItem.favIcon.visibility = View.VISIBLE
        } else {
            holder.binding.easyOrderItem.setAsFavButton.visibility = View.VISIBLE
            holder.binding.easyOrderItem.favIcon.visibility = View.GONE
        }

        // Sets the defaults that the failed, cancelled and in-process branches then change, so
        // each bind starts from the same state.
        holder.binding.easyOrderItem.reorderButton.visibility = View.VISIBLE
        holder.binding.easyOrderItem.youPaid.visibility = View.VISIBLE
        holder.binding.easyOrderItem.inProcessView.visibility = View.GONE

        // A non-null orderState takes precedence; orderStatus is only checked when orderState is
        // null.
        when {
            item.orderState != null -> {
                when {
                    // A successful order shows its order number, date, amount paid and payment
                    // row, and hides the status line.
                    item.orderState.equals("SUCCESS", ignoreCase = true) -> {
                        holder.binding.easyOrderItem.orderNumber.setFormattedText(
                            mContext.resources.getString(R.string.order_no),
                            arrayOf(item.store.orderId)
                        )
                        holder.binding.easyOrderItem.forThisOrder.setFormattedText(
                            mContext.resources.getString(R.string.for_this_order),
                            arrayOf(DateUtil.formatDayAndMonth( item.orderTimeStamp))
                        )
                        holder.binding.easyOrderItem.youPaid.setFormattedText(
                            mContext.resources.getString(R.string.you_paid),
                            arrayOf(
                                "${mContext.resources.getString(R.string.rupees)}",
                                "${item.netPrice}"
                            )
                        )
                        holder.binding.easyOrderItem.statusText.visibility = View.GONE
                        holder.binding.easyOrderItem.orderNumber.visibility = View.VISIBLE
                        holder.binding.easyOrderItem.paymentRow.visibility = View.VISIBLE
                    }
                    // A failed order shows a status line instead of the order number, labels the
                    // date as the attempt, and hides reorder, paid amount, the favourite button
                    // and the payment row.
                    item.orderState.equals("FAILED", ignoreCase = true) -> {
                        holder.binding.easyOrderItem.statusText.visibility = View.VISIBLE
                        holder.binding.easyOrderItem.statusText.text =
                            mContext.resources.getString(R.string.order_failed)
                        holder.binding.easyOrderItem.orderNumber.visibility = View.GONE
                        holder.binding.easyOrderItem.forThisOrder.setFormattedText(
                            mContext.resources.getString(R.string.order_attempted),
                            arrayOf(DateUtil.formatDayAndMonth(item.orderTimeStamp))
                        )
                        holder.binding.easyOrderItem.reorderButton.visibility = View.GONE
                        holder.binding.easyOrderItem.youPaid.visibility = View.GONE
                        holder.binding.easyOrderItem.setAsFavButton.visibility = View.GONE
                        holder.binding.easyOrderItem.paymentRow.visibility = View.GONE
                    }
                    // Same layout as FAILED, differing only in the status text.
                    item.orderState.equals("CANCELLED", ignoreCase = true) -> {
                        holder.binding.easyOrderItem.statusText.visibility = View.VISIBLE
                        holder.binding.easyOrderItem.statusText.text =
                            mContext.getString(R.string.text_order_cancelled)
                        holder.binding.easyOrderItem.orderNumber.visibility = View.GONE
                        holder.binding.easyOrderItem.forThisOrder.setFormattedText(
                            mContext.resources.getString(R.string.order_attempted),
                            arrayOf(DateUtil.formatDayAndMonth(item.orderTimeStamp))
                        )
                        holder.binding.easyOrderItem.reorderButton.visibility = View.GONE
                        holder.binding.easyOrderItem.youPaid.visibility = View.GONE
                        holder.binding.easyOrderItem.setAsFavButton.visibility = View.GONE
                        holder.binding.easyOrderItem.paymentRow.visibility = View.GONE
                    }
                    else -> {
                        // Any other state is written into the number field: "OUT_FOR_DELIVERY"
                        // loses its underscores and becomes "outfordelivery" before
                        // StringUtils.capitalize and the "Order " prefix. For "INPROCESS" the text
                        // set here is overwritten by one of the in-process blocks further down.
                        holder.binding.easyOrderItem.orderNumber.visibility = View.VISIBLE
                        holder.binding.easyOrderItem.orderNumber.text =
                            "Order ${
                                StringUtils.capitalize(
                                    item.orderState.replace("_", "")
                                        .lowercase(Locale.getDefault())
                                )
                            }"
                        holder.binding.easyOrderItem.forThisOrder.setFormattedText(
                            mContext.resources.getString(R.string.for_this_order),
                            arrayOf(DateUtil.formatDayAndMonth(item.orderTimeStamp))
                        )
                        holder.binding.easyOrderItem.youPaid.setFormattedText(
                            mContext.resources.getString(R.string.you_paid),
                            arrayOf(
                                "${mContext.resources.getString(R.string.rupees)}",
                                "${item.netPrice}"
                            )
                        )
                        holder.binding.easyOrderItem.statusText.visibility = View.GONE
                        holder.binding.easyOrderItem.paymentRow.visibility = View.VISIBLE
                        holder.binding.easyOrderItem.setAsFavButton.visibility = View.GONE
                    }
                }
            }
            item.orderStatus -> {
                // With no orderState, a true orderStatus draws the same card as SUCCESS.
                holder.binding.easyOrderItem.orderNumber.setFormattedText(
                    mContext.resources.getString(R.string.order_no),
                    arrayOf(item.store.orderId)
                )
                holder.binding.easyOrderItem.forThisOrder.setFormattedText(
                    mContext.resources.getString(R.string.for_this_order),
                    arrayOf(DateUtil.formatDayAndMonth(item.orderTimeStamp))
                )
                holder.binding.easyOrderItem.youPaid.setFormattedText(
                    mContext.resources.getString(R.string.you_paid),
                    arrayOf(
                        "${mContext.resources.getString(R.string.rupees)}",
                        "${item.netPrice}"
                    )
                )
                holder.binding.easyOrderItem.statusText.visibility = View.GONE
                holder.binding.easyOrderItem.orderNumber.visibility = View.VISIBLE
                holder.binding.easyOrderItem.paymentRow.visibility = View.VISIBLE
            }
            else -> {
                // With no orderState and a false orderStatus, the card is drawn as FAILED.
                holder.binding.easyOrderItem.statusText.visibility = View.VISIBLE
                holder.binding.easyOrderItem.statusText.text =
                    mContext.resources.getString(R.string.order_failed)
                holder.binding.easyOrderItem.orderNumber.visibility = View.GONE
                holder.binding.easyOrderItem.forThisOrder.setFormattedText(
                    mContext.resources.getString(R.string.order_attempted),
                    arrayOf(DateUtil.formatDayAndMonth(item.orderTimeStamp))
                )
                holder.binding.easyOrderItem.reorderButton.visibility = View.GONE
                holder.binding.easyOrderItem.youPaid.visibility = View.GONE
                holder.binding.easyOrderItem.setAsFavButton.visibility = View.GONE
                holder.binding.easyOrderItem.paymentRow.visibility = View.GONE
            }
        }

        // Picks the plural string only above 1, so a total of 0 or 1 uses the singular string.
        if (countItems(item.items) > 1) {
            holder.binding.easyOrderItem.itemCount.setFormattedText(
                mContext.resources.getString(R.string.items),
                arrayOf(countItems(item.items).toString())
            )
        } else {
            holder.binding.easyOrderItem.itemCount.setFormattedText(
                mContext.resources.getString(R.string.item),
                arrayOf(countItems(item.items).toString())
            )
        }
        holder.binding.easyOrderItem.itemNames.text =
            Util.getItemNames(mContext, item.items)

        // The advance-order line appears only when the order is flagged as advance and has a
        // positive delivery time; a flagged order with time 0 goes to the else branch and hides
        // the layout.
        if (item.advanceOrder && item.advanceOrderDeliveryTime > 0) {
            holder.binding.easyOrderItem.advanceOrderLayout.visibility = View.VISIBLE
            when {
                // "P", "DINEIN" and "CURB" each get a pickup-style label; any other delivery type
                // gets the generic advance text.
                item.deliveryType.equals(
                    "P",
                    ignoreCase = true
                ) || item.deliveryType.equals(
                    "DINEIN",
                    ignoreCase = true
                ) || item.deliveryType.equals("CURB", ignoreCase = true) -> {
                    when {
                        // dineInOrder is checked before the delivery type, so a "CURB" order with
                        // dineInOrder true gets the dine-in label, and a "DINEIN" order with
                        // dineInOrder false gets the takeaway label.
                        item.dineInOrder -> {
                            holder.binding.easyOrderItem.advanceTime.setFormattedText(
                                mContext.resources.getString(R.string.advance_order_dinein_time_date),
                                arrayOf(DateUtil.formatUnixSecondsSlash(item.advanceOrderDeliveryTime))
                            )
                        }
                        item.deliveryType.equals("CURB", ignoreCase = true) -> {
                            holder.binding.easyOrderItem.advanceTime.setFormattedText(
                                mContext.resources.getString(R.string.advance_order_drive_n_pick_time_date),
                                arrayOf(DateUtil.formatUnixSecondsSlash(item.advanceOrderDeliveryTime))
                            )
                        }
                        else -> {
                            holder.binding.easyOrderItem.advanceTime.setFormattedText(
                                mContext.resources.getString(R.string.advance_order_takeaway_time_date),
                                arrayOf(DateUtil.formatUnixSecondsSlash(item.advanceOrderDeliveryTime))
                            )
                        }
                    }
                }
                else -> {
                    // Generic advance-order label for every delivery type not listed above.
                    holder.binding.easyOrderItem.advanceTime.setFormattedText(
                        mContext.resources.getString(R.string.advance_order_time_date),
                        arrayOf(DateUtil.formatUnixSecondsSlash(item.advanceOrderDeliveryTime))
                    )
                }
            }
            // Only the cancel link's visibility is decided here; onClick checks again before
            // acting.
            holder.binding.easyOrderItem.cancelAdvanceOrder.visibility =
                if (item.cancellable) View.VISIBLE else View.GONE

            // An in-process advance order replaces the number line with the formatted timestamp
            // and shows inProcessView. This runs after the state branch, so its values win over
            // the ones the "else" branch set.
            if (item.orderState != null && item.orderState.equals(
                    "INPROCESS",
                    ignoreCase = true
                )
            ) {
                holder.binding.easyOrderItem.orderNumber.visibility = View.VISIBLE
                holder.binding.easyOrderItem.orderNumber.text =
                    DateUtil.formatDateTimeWithSeconds(item.orderTimeStamp)
                holder.binding.easyOrderItem.forThisOrder.setFormattedText(
                    mContext.resources.getString(R.string.for_this_order),
                    arrayOf(DateUtil.formatDayAndMonth(item.orderTimeStamp))
                )
                holder.binding.easyOrderItem.youPaid.setFormattedText(
                    mContext.resources.getString(R.string.you_paid),
                    arrayOf(
                        "${mContext.resources.getString(R.string.rupees)}",
                        "${item.netPrice}"
                    )
                )
                holder.binding.easyOrderItem.statusText.visibility = View.GONE
                holder.binding.easyOrderItem.paymentRow.visibility = View.VISIBLE
                holder.binding.easyOrderItem.inProcessView.visibility = View.VISIBLE
                holder.binding.easyOrderItem.setAsFavButton.visibility = View.GONE
            }
        } else {
            // Non-advance orders hide the advance layout here, since a recycled view may still
            // show it.
            holder.binding.easyOrderItem.advanceOrderLayout.visibility = View.GONE

            // A non-advance in-process order hides the "Order Inprocess" text from the state
            // branch and shows the pending-confirmation status with the amount paid.
            if (item.orderState != null && item.orderState.equals(
                    "INPROCESS",
                    ignoreCase = true
                )
            ) {
                holder.binding.easyOrderItem.forThisOrder.setFormattedText(
                    mContext.resources.getString(R.string.for_this_order),
                    arrayOf(DateUtil.formatDayAndMonth(item.orderTimeStamp))
                )
                holder.binding.easyOrderItem.youPaid.setFormattedText(
                    mContext.resources.getString(R.string.you_paid),
                    arrayOf(
                        "${mContext.resources.getString(R.string.rupees)}",
                        "${item.netPrice}"
                    )
                )
                holder.binding.easyOrderItem.statusText.visibility = View.VISIBLE
                holder.binding.easyOrderItem.orderNumber.visibility = View.GONE
                holder.binding.easyOrderItem.statusText.text =
                    mContext.resources.getString(R.string.pending_confirmation)
                holder.binding.easyOrderItem.paymentRow.visibility = View.VISIBLE
                holder.binding.easyOrderItem.inProcessView.visibility = View.GONE
            }
        }
    }

    /**
     * The empty check gives the same result as size alone: 0 when the list is empty.
     */
    override fun getItemCount(): Int {
        return if (mOrderList.isNotEmpty()) mOrderList.size else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        val binding = ItemOrderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OrderViewHolder(binding)
    }

    /**
     * Inner class so the click handlers can reach mCallback and mOrderList of the adapter that
     * owns them.
     */
    inner class OrderViewHolder(val binding: ItemOrderBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        init {
            // A tap anywhere on the card reports its current adapter position.
            itemView.setOnClickListener { mCallback.onItemClick(adapterPosition) }
            // The three buttons share onClick, which tells them apart by view id, so those ids
            // must match the ones in the when below.
            binding.easyOrderItem.reorderButton.setOnClickListener(this)
            binding.easyOrderItem.setAsFavButton.setOnClickListener(this)
            binding.easyOrderItem.cancelAdvanceOrder.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            val currentPosition = adapterPosition
            // adapterPosition is NO_POSITION (-1) while the item is being removed or its position
            // is not yet known; returning keeps mOrderList from being indexed with -1.
            if (currentPosition == RecyclerView.NO_POSITION) return
            when (view.id) {
                R.id.tv_reorder -> {
                    // The callback gets the order id with the fixed label "All Orders"; the
                    // tracking event then uses the store's orderId and store details.
                    mCallback.onReorder(
                        mOrderList[currentPosition].id,
                        mOrderList[currentPosition].advanceOrder,
                        mOrderList[currentPosition].irctcOrder,
                        "All Orders"
                    )
                    MoengageUtils.trackReorder(
                        mOrderList[currentPosition].orderId,
                        mOrderList[currentPosition].store.id,
                        mOrderList[currentPosition].store.city,
                        mOrderList[currentPosition].store.city_region,
                        mOrderList[currentPosition].store.name,
                        "My Orders Screen"
                    )
                }
                R.id.tv_set_as_fav -> {
                    // Only the position and advance flag are passed; markFavorite later updates
                    // the flags by the store's orderId.
                    mCallback.onFavoriteToggled(
                        currentPosition,
                        mOrderList[currentPosition].advanceOrder
                    )
                }
                R.id.cancel_advance_order -> {
                    // The callback fires only for an advance order that is cancellable and has a
                    // non-empty store order id; otherwise the tap does nothing.
                    if (mOrderList[currentPosition].advanceOrder &&
                        mOrderList[currentPosition].cancellable &&
                        !StringUtils.isNullOrEmpty(mOrderList[currentPosition].store.orderId)
                    ) {
                        mCallback.onCancelAdvanceOrder(
                            mOrderList[currentPosition],
                            currentPosition
                        )
                    }
                }
            }
        }
    }


    /**
     * Sets isFav to true for every order whose store orderId matches, ignoring case, and false for
     * the rest. With ids "A1", "a1" and "B2" and an argument of "A1", the first two become
     * favourites. Orders with an empty store orderId keep their previous flag.
     */
    fun markFavorite(orderId: String) {
        for(response in mOrderList){
            if(!StringUtils.isNullOrEmpty(response.store.orderId)){
                response.isFav = response.store.orderId.equals(orderId, ignoreCase = true)
            }
        }
        // Redraws the whole list, because any number of rows may have changed their favourite
        // flag.
        notifyDataSetChanged()
    }

    /**
     * Keeps the caller's list itself, not a copy, and does not notify, so the caller must trigger
     * the redraw.
     */
    fun setOrders(list: ArrayList<OrderResponse>){
        mOrderList = list
    }

}
