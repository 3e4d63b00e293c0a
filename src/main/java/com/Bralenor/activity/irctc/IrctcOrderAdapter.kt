/*
 * Feeds a nullable list of order results to a RecyclerView, creating one IrctcOrderViewHolder per
 * row that shares the same list reference and fills itself by position in onBindViewHolder. Cancel
 * and track taps are forwarded, with that row's position, to an optional OrderActionListener given
 * through setListener.
 */
package com.Bralenor.activity.irctc

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.IrctcOrderItemBinding
import com.Bralenor.models.orders.IrctcOrderResponse

class IrctcOrderAdapter(
    private val context: Context,
    private val recyclerView: RecyclerView,
    private val orders: ArrayList<IrctcOrderResponse.Result>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until setListener is called, and while it is null, taps on cancel or track do
     * nothing.
     */
    private var listener: OrderActionListener? = null

    fun setListener(listener: OrderActionListener?) {
        this.listener = listener
    }

    interface OrderActionListener {
        fun onCancelClick(position: Int)

        fun onTrackClick(position: Int)
    }

    /**
     * A null list gives zero rows.
     */
    override fun getItemCount(): Int = orders?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as IrctcOrderViewHolder
        viewHolder.bind(position)
        viewHolder.binding.tvCancelOrder.setOnClickListener {
            listener?.onCancelClick(position)
        }
        viewHolder.binding.tvTrackOrder.setOnClickListener {
            listener?.onTrackClick(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return IrctcOrderViewHolder(
            context,
            recyclerView,
            IrctcOrderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            orders
        )
    }
}
