/*
 * Compares single DeliveryInstructionData items for DiffUtil: id decides whether two entries are
 * the same instruction, and equals decides whether the matched instruction changed.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.diffutil

import androidx.recyclerview.widget.DiffUtil
import com.Bralenor.nextGenPostOrderTracking.data.DeliveryInstructionData

class PostOrderDeliveryInstructionsDiffCallback : DiffUtil.ItemCallback<DeliveryInstructionData>() {
    override fun areItemsTheSame(
        oldItem: DeliveryInstructionData,
        newItem: DeliveryInstructionData
    ): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: DeliveryInstructionData,
        newItem: DeliveryInstructionData
    ): Boolean {
        return oldItem == newItem
    }
}
