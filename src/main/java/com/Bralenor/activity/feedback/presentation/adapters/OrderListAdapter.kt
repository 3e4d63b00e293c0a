/*
 * Shows past orders, one row per order, each bound by an OrderViewHolder given the context and
 * click callback. The constructor's list is kept and changed in place. addOrders appends a page
 * and notifies only the new range, while replaceOrders swaps the contents and redraws everything.
 */
package com.Bralenor.activity.feedback.presentation.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.activity.feedback.presentation.viewHolder.OrderViewHolder
import com.Bralenor.databinding.FeedbackNewOrderItemBinding
import com.Bralenor.models.orders.OrderResponse
import com.Bralenor.utils.AppLogger

class OrderListAdapter(
    private val mContext: Context,
    private val mOrderList: ArrayList<OrderResponse>,
    private var onClick: (OrderResponse) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun addOrders(list: ArrayList<OrderResponse>) {
        // An append to an empty list only logs "empty" and then proceeds.
        if (mOrderList.isEmpty()) AppLogger.logInfo(TAG, "empty")
        mOrderList.addAll(list)
        // Start index is computed after adding; with 10 orders and 5 new ones, the size becomes 15
        // and the range inserted is positions 10 to 14.
        notifyItemRangeInserted(mOrderList.size - list.size, list.size)
    }

    /**
     * Unlike updateGroups in IssueCategoriesAdapter, the same list object is refilled rather than
     * replaced.
     */
    fun replaceOrders(list: ArrayList<OrderResponse>) {
        if(mOrderList.isNotEmpty()) {
            mOrderList.clear()
        }
        mOrderList.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = mOrderList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = FeedbackNewOrderItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return OrderViewHolder(binding, mContext, onClick)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any exception from lookup, cast or bind is logged and swallowed, so that row keeps
        // whatever the holder last showed.
        try {
            val order = mOrderList[position]
            (holder as OrderViewHolder).bind(order)
        } catch (e: Exception) {
            AppLogger.logError(TAG, e = e)
        }
    }

    companion object {
        private val TAG = OrderListAdapter::class.java.simpleName
    }
}
