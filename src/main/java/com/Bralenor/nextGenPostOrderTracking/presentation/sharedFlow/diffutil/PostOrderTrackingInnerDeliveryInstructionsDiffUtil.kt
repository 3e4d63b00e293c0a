/*
 * Diffs two lists of DeliveryInstructionData by position for DiffUtil, and
 * PostOrderDeliveryInstructionsViewHolder uses it to update its horizontal instruction list in
 * place. Items match only when they are equal under equals, and matched pairs are then checked
 * field by field.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.diffutil

import androidx.recyclerview.widget.DiffUtil
import com.Bralenor.nextGenPostOrderTracking.data.DeliveryInstructionData

class PostOrderTrackingInnerDeliveryInstructionsDiffUtil(
    private val oldModules: List<DeliveryInstructionData>,
    private val newModules: List<DeliveryInstructionData>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldModules.size

    override fun getNewListSize(): Int = newModules.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldModules[oldItemPosition] == newModules[newItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Only isSelected, id, viewType, icon and title are compared; other fields of the item
        // take no part in this check.
        return oldModules[oldItemPosition].isSelected == newModules[newItemPosition].isSelected
                && oldModules[oldItemPosition].id == newModules[newItemPosition].id
                && oldModules[oldItemPosition].viewType == newModules[newItemPosition].viewType
                && oldModules[oldItemPosition].icon == newModules[newItemPosition].icon
                && oldModules[oldItemPosition].title == newModules[newItemPosition].title
    }
}
