package com.Bralenor.nextGenCart.presentation.adapter

import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.WidgetEmptyViewBinding
import com.Bralenor.nextGenCart.data.models.cmsModels.Module

// ViewHolder for a CMS module
class ModuleViewHolder(
    private val binding: WidgetEmptyViewBinding,
    private val moduleActionEventListener: (ModuleAction) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Binding leaves the inflated view as it is, whatever the module holds.
     */
    fun bindModule(module: Module) {
        // Nothing is bound for this module
    }
}
