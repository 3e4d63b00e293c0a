/*
 * Holds a separator row; the adapter calls applyUnderline on every bind, so the underline view is
 * shown each time the row is reused.
 */
package com.Bralenor.nextGenNavDrawer.presentation.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.LeftNavSeparatorBinding
import com.Bralenor.utils.ViewUtils

class NextGenDividerViewHolder(private val binding: LeftNavSeparatorBinding) : RecyclerView.ViewHolder(binding.root) {
    fun applyUnderline() = ViewUtils.showView(binding.viewUnderLine)
}
