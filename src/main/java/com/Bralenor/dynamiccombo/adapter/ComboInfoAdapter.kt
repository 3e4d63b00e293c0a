/*
 * Shows a list of module rows followed by one footer row in a RecyclerView. Each entry of the
 * data's items list is a ModuleViewItem whose viewType picks the holder. Type 1 rows bind a
 * ComboDefinitionData, and the extra last position is always the footer. New data is swapped in
 * with updateComboData and appears only after refresh. notifyChildChanged lets one product inside
 * a visible row be redrawn without rebinding that row.
 */
package com.Bralenor.dynamiccombo.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.FooterViewBinding
import com.Bralenor.databinding.LayoutDynamicComboListBinding
import com.Bralenor.dynamiccombo.utils.ComboAction
import com.Bralenor.dynamiccombo.utils.ComboDefinitionData
import com.Bralenor.dynamiccombo.utils.DynamicComboInfoApiAdapterData
import com.Bralenor.dynamiccombo.utils.ModuleViewItem
import com.Bralenor.dynamiccombo.viewholder.ComboDefinitionViewHolder

class ComboInfoAdapter(
    private val context: Activity,
    private val recyclerView: RecyclerView,
    private var dynamicComboInfoApiAdapterData: DynamicComboInfoApiAdapterData,
    private val clickListener: (ComboAction) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @SuppressLint("NotifyDataSetChanged")
    fun refresh() {
        notifyDataSetChanged()
    }

    /**
     * Only replaces the data reference and notifies nothing, so callers follow this with refresh
     * or another notify call before the list shows the new items.
     */
    fun updateComboData(comboData: DynamicComboInfoApiAdapterData) {
        dynamicComboInfoApiAdapterData = comboData
    }

    inner class FooterViewHolder(binding: FooterViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    fun notifyChildChanged(parentPos: Int, childPos: Int) {
        /**
         * If a holder is returned for the row but is not a ComboDefinitionViewHolder, nothing is
         * refreshed. If none is returned, the whole row is rebound.
         */
        val holder = recyclerView.findViewHolderForAdapterPosition(parentPos)
        /**
         * A holder is found only when the row is currently laid out; updating its child directly
         * avoids rebinding the whole combo row.
         */
        holder?.let {
            if (holder is ComboDefinitionViewHolder) {
                holder.notifyProductChanged(childPos)
            }
        } ?: run {
            notifyItemChanged(parentPos)
        }
    }

    override fun getItemCount(): Int {
        // One extra slot is added for the footer: with 3 items the count is 4 and position 3 is
        // the footer.
        return dynamicComboInfoApiAdapterData.items.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // The position equal to items.size is reserved for footer type 2; every other entry must
        // be a ModuleViewItem or the cast in the else branch throws.
        return if (position == dynamicComboInfoApiAdapterData.items.size) {
            2 // footer view type
        } else {
            (dynamicComboInfoApiAdapterData.items[position] as ModuleViewItem).viewType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val rowType = getItemViewType(position)
        when (rowType) {
            // Only type 1 binds data. The footer has nothing to bind, and other types get an
            // unbound ComboDefinitionViewHolder.
            1 -> {
                (holder as ComboDefinitionViewHolder)
                    .bind((dynamicComboInfoApiAdapterData.items[position] as ModuleViewItem).module as ComboDefinitionData,position)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Unknown view types fall back to a ComboDefinitionViewHolder, which onBindViewHolder
        // leaves unbound.
        return when (viewType) {
            1 -> ComboDefinitionViewHolder(
                context,
                clickListener,
                LayoutDynamicComboListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

            2 -> FooterViewHolder(
                FooterViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

            else -> ComboDefinitionViewHolder(
                context,
                clickListener,
                LayoutDynamicComboListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }
}
