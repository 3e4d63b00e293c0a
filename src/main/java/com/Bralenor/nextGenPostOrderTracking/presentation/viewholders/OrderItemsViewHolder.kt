/*
 * Shows an order's items in a nested list view, a total item count with singular or plural text,
 * and a section title. bind casts its input straight to OrderItemList, so it must only receive
 * that type. setupItemList and totalQuantity both accept a null or empty list.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.viewholders

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.databinding.NextGenOrderItemSummaryBinding
import com.Bralenor.models.orders.OrderItems
import com.Bralenor.nextGenPostOrderTracking.data.OrderItemList
import com.Bralenor.nextGenPostOrderTracking.data.OrderSummary
import com.Bralenor.nextGenPostOrderTracking.presentation.adapters.OrderItemsAdapter
import com.Bralenor.utils.ViewUtils.showView
import com.bralenor.srilanka.R

class OrderItemsViewHolder(
    private val context: Context,
    private val recyclerView: RecyclerView,
    private val binding: NextGenOrderItemSummaryBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        private val TAG: String = OrderItemsViewHolder::class.java.simpleName
    }

    /**
     * A null or empty list clears the list view's adapter and leaves its visibility as it was.
     */
    private fun setupItemList(items: ArrayList<OrderItems>?) {
        if (items.isNullOrEmpty()) {
            binding.rvNGPostOrderItems.adapter = null
        }
        items?.let {
            if (it.isNotEmpty()) {
                showView(binding.rvNGPostOrderItems)
                // A new adapter is built on every bind, so a recycled holder shows the newly bound
                // order's items.
                binding.rvNGPostOrderItems.adapter = OrderItemsAdapter(items, null)
            }
        }
    }

    /**
     * The plural string is used only above 1, so 0 and 1 both use the singular resource. The count
     * is passed as a string format argument.
     */
    private fun showItemCount(qty: Int) {
        binding.txtTotalItem.text= MyApplication.getInstance().getString(
            if (qty > 1) R.string.items else R.string.item,
            qty.toString()
        )
    }

    fun bind(data: OrderSummary) {
        // Unchecked cast: any other OrderSummary subtype throws ClassCastException here.
        val orderItemList = data as OrderItemList
        setupItemList(orderItemList.itemList)
        showItemCount(totalQuantity(orderItemList.itemList))
        binding.orderDetails.text = orderItemList.moduleProps?.itemsTitle
    }

    /**
     * Sums quantity over the items rather than counting entries. For example, quantities 2 and 3
     * give 5 and the plural text. A null or empty list gives 0.
     */
    fun totalQuantity(items: ArrayList<OrderItems>?): Int {
        if (items.isNullOrEmpty()) return 0

        var total = 0
        for (item in items) {
            total += item.quantity
        }
        return total
    }
}
