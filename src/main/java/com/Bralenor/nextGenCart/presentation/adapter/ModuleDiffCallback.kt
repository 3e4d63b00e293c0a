/*
 * Tells DiffUtil how to compare two module lists: modules are the same item when their moduleProps
 * types match, and unchanged only when equal by ==.
 */
package com.Bralenor.nextGenCart.presentation.adapter

import androidx.recyclerview.widget.DiffUtil
import com.Bralenor.nextGenCart.data.models.cmsModels.Module

class ModuleDiffCallback(private val oldModules: List<Module>, private val newModules: List<Module>) :
    DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldModules.size

    override fun getNewListSize(): Int = newModules.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldModule = oldModules[oldItemPosition]
        val newModule = newModules[newItemPosition]
        // Any two modules sharing a type, or both lacking moduleProps, are matched as the same
        // item.
        return oldModule.moduleProps?.type == newModule.moduleProps?.type
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldModule = oldModules[oldItemPosition]
        val newModule = newModules[newItemPosition]
        return oldModule == newModule
    }

}
