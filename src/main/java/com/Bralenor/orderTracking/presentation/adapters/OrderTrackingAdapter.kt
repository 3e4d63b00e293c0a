/*
 * Supplies recent-order rows to a RecyclerView. Each row inflates TrackRecentOrderBinding into an
 * OrderTrackingViewHolder, and binding hands the order at that position to the holder's bind.
 */
package com.Bralenor.orderTracking.presentation.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.TrackRecentOrderBinding
import com.Bralenor.models.orders.OrderResponse
import com.Bralenor.orderTracking.presentation.viewholder.OrderTrackingViewHolder

/**
 * Adapter class for tracking orders.
 */
class OrderTrackingAdapter(private var context: Context, private var orders: ArrayList<OrderResponse>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return orders.size
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates OrderTrackingViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as OrderTrackingViewHolder).bind(orders[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: TrackRecentOrderBinding =
            TrackRecentOrderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The holder gets the same list reference and the adapter's context. Its click handlers
        // use the list to look up the tapped order by position and the context to reach the host
        // screen.
        return OrderTrackingViewHolder(binding, context, orders)
    }

}
