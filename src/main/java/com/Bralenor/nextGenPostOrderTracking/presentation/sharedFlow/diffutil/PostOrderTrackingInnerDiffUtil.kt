/*
 * Diffs two lists of nullable PostOrderModule by position, using equals for both identity and
 * content. DiffUtil therefore reports any difference as a removal plus an insertion, never as a
 * change.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.diffutil

import androidx.recyclerview.widget.DiffUtil
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderModule

class PostOrderTrackingInnerDiffUtil(
    oldModules: List<PostOrderModule?>,
    newModules: List<PostOrderModule?>
) : DiffUtil.Callback() {
    private val oldModules: List<PostOrderModule?>
    private val newModules: List<PostOrderModule?>

    init {
        this.oldModules = oldModules
        this.newModules = newModules
    }

    override fun getOldListSize(): Int {
        return oldModules.size
    }

    override fun getNewListSize(): Int {
        return newModules.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Kotlin == counts two nulls as equal and a null against a non-null as different, so null
        // slots need no special case.
        return oldModules[oldItemPosition] == newModules[newItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldModules[oldItemPosition] == newModules[newItemPosition]
    }
}
