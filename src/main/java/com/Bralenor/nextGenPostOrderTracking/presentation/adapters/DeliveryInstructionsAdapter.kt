/*
 * Lists delivery instructions with stable ids. Rows come from deliveryInstructions, a replaceable
 * list read by getItemCount, getItemId and getItemViewType. View type 2 is the recording button
 * and every other type an instruction row. Both holders get the parent RecyclerView and the shared
 * click callback.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.DeliveryInstructionsRowBinding
import com.Bralenor.databinding.RowDeliveryInstructionsButtonBinding
import com.Bralenor.nextGenPostOrderTracking.data.DeliveryInstructionData
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingClickActions
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.diffutil.PostOrderDeliveryInstructionsDiffCallback
import com.Bralenor.nextGenPostOrderTracking.presentation.viewholders.AudioRecordingViewHolder
import com.Bralenor.nextGenPostOrderTracking.presentation.viewholders.DeliveryInstructionViewHolder

class DeliveryInstructionsAdapter(
    private val context: Context,
    private val parentRecyclerView: RecyclerView,
    deliveryInstructionsData: ArrayList<DeliveryInstructionData>,
    private val onClick: (OrderTrackingClickActions) -> Unit
) :
    ListAdapter<DeliveryInstructionData, RecyclerView.ViewHolder>(PostOrderDeliveryInstructionsDiffCallback()) {
    /**
     * Replacing this list does not redraw anything by itself; a notify call has to follow.
     */
    var deliveryInstructions = deliveryInstructionsData

    init {
        // Stable ids are set in init, before any observer registers, because RecyclerView throws
        // if this changes once observers exist.
        setHasStableIds(true)
    }

    override fun getItemCount(): Int {
        return deliveryInstructions.size
    }

    /**
     * Ids come from each item, so two instructions with the same id would be treated as the same
     * row.
     */
    override fun getItemId(position: Int): Long {
        return deliveryInstructions[position].id
    }

    override fun getItemViewType(position: Int): Int {
        return deliveryInstructions[position].viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        // The cast for type 2 relies on onCreateViewHolder having made the recording holder for 2.
        when (viewType) {
            // recording button
            2 -> (holder as AudioRecordingViewHolder).bind(
                deliveryInstructions[position]
            )

            else -> (holder as DeliveryInstructionViewHolder).bind(deliveryInstructions[position])
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            2 -> AudioRecordingViewHolder(
                context,
                parentRecyclerView,
                RowDeliveryInstructionsButtonBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                ), onClick
            )

            else -> DeliveryInstructionViewHolder(
                context,
                parentRecyclerView,
                DeliveryInstructionsRowBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                ), onClick
            )
        }
    }
}
