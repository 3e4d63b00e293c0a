/*
 * Compares single PostOrderModule items for DiffUtil, treating equal ids as the same module and
 * using equals to detect whether a matched module changed.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.diffutil

import androidx.recyclerview.widget.DiffUtil
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderModule

class PostOrderModuleDiffCallback : DiffUtil.ItemCallback<PostOrderModule>() {
    override fun areItemsTheSame(oldItem: PostOrderModule, newItem: PostOrderModule): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: PostOrderModule, newItem: PostOrderModule): Boolean {
        return oldItem == newItem
    }
}
