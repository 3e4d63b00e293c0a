/*
 * Binds a layout that shows nothing, for modules with no visible widget.
 */
package com.Bralenor.nextGenCart.presentation.widgets

import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.NoUiWidgetBinding

class PlaceholderViewHolder(binding : NoUiWidgetBinding) : RecyclerView.ViewHolder(binding.root) {
}
