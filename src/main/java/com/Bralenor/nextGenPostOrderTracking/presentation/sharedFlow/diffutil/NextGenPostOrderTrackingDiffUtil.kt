/*
 * Compares two snapshots of NextGenPostOrderObject lists by position for DiffUtil, matching
 * entries on their data field and then on full equality.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.diffutil

import androidx.recyclerview.widget.DiffUtil
import com.Bralenor.nextGenPostOrderTracking.data.NextGenPostOrderObject

class NextGenPostOrderTrackingDiffUtil(
    private val oldModules: List<NextGenPostOrderObject>,
    private val newModules: List<NextGenPostOrderObject>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldModules.size

    override fun getNewListSize(): Int = newModules.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Matching on data alone means a pair that differs only in other fields is reported as a
        // change, not as a removal plus an insertion.
        return oldModules[oldItemPosition].data == newModules[newItemPosition].data
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldModules[oldItemPosition] == newModules[newItemPosition]
    }
}
