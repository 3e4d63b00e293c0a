/*
 * A row that only inflates its card layout; bind sets nothing, so the row shows the layout as
 * inflated.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.viewholders

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.RowOrderTrackingCardBinding

class PostOrderPlaceholderViewHolder (
    private val context: Context,
    private val recyclerView: RecyclerView,
    private val binding: RowOrderTrackingCardBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind() {
    }
}
