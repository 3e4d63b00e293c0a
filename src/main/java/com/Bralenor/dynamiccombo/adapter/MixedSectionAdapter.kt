/*
 * Shows a section that mixes combo cards with an explore card, choosing the row kind from each
 * item's runtime type. ComboDefinition items become ComboViewHolder rows, which also get the
 * section's moduleProps, their position, the list size and the screen and section names.
 * ModuleProps items become ComboExploreViewHolder rows. updateItems swaps the list and section
 * details and redraws every row.
 */
package com.Bralenor.dynamiccombo.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.DynamicComboItemBinding
import com.Bralenor.databinding.ItemLayoutExploreComboBinding
import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.dynamiccombo.utils.ComboAction
import com.Bralenor.dynamiccombo.viewholder.ComboExploreViewHolder
import com.Bralenor.dynamiccombo.viewholder.ComboViewHolder
import com.Bralenor.models.next_gen_home.ModuleProps

class MixedSectionAdapter(
    private val ctxActivity: Activity,
    private var items: List<Any>,
    private var moduleProps: ModuleProps?,
    private var sectionPosition: Int,
    private var screenName: String,
    private var sectionName: String,
    private val clickListener: (ComboAction) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val SPAN_COUNT = 8
    }

    override fun getItemViewType(position: Int): Int {
        // Any other item type gets -1: onCreateViewHolder gives it a ComboViewHolder, but
        // onBindViewHolder binds nothing for it.
        return when (items[position]) {
            is ComboDefinition -> 1
            is ModuleProps -> 2
            else -> -1
        }
    }

    fun updateItems(
        list: ArrayList<Any>,
        moduleProps: ModuleProps?,
        sectionPosition: Int,
        sectionName: String
    ) {
        // The given list is kept as is, so later changes the caller makes to it show up at the
        // next bind.
        items = list
        this.moduleProps = moduleProps
        this.sectionPosition = sectionPosition
        // sectionName is assigned after this call but before any rebind runs, since the notify
        // only schedules a new layout.
        notifyDataSetChanged()
        this.sectionName = sectionName
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // items.size tells each card how many items share the section; sectionPosition is
            // passed on as a string.
            1 -> (holder as ComboViewHolder).bind(
                items[position] as ComboDefinition,
                moduleProps,
                position,
                items.size,
                screenName,
                sectionPosition.toString(),
                sectionName
            )

            2 -> (holder as ComboExploreViewHolder).bind(
                items[position] as ModuleProps,
                sectionPosition.toString()
            )

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> ComboViewHolder(
                ctxActivity, clickListener, DynamicComboItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

            2 -> ComboExploreViewHolder(
                clickListener, ItemLayoutExploreComboBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

            else -> ComboViewHolder(
                ctxActivity, clickListener, DynamicComboItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }
}
