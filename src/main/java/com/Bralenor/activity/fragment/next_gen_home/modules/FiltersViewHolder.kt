/*
 * Binds a filters module on the home feed. Each bind refreshes the spacing, header and margins
 * from the module's properties, then passes the filter list into a FilterAdapter that the holder
 * creates once. The section position handed down is the holder's position as adjusted by
 * NextGenHomeAdapter.adjustForHiddenModules, plus one, sent as a string.
 */
package com.Bralenor.activity.fragment.next_gen_home.modules

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeAdapter
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.databinding.FilterRecyclerviewUiBinding
import com.Bralenor.models.next_gen_home.FiltersData
import com.Bralenor.utils.SpaceItemDecoration
import com.Bralenor.utils.UtilKt
import com.bralenor.srilanka.R

class FiltersViewHolder(
    context: Activity,
    private val clickListener: (HomePageAction) -> Unit,
    private val currentScreenName: String,
    private val binding: FilterRecyclerviewUiBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * One FilterAdapter lasts as long as this holder, so rebinding to other data reuses it and
     * only updateFilters changes what it shows.
     */
    private val adapter = FilterAdapter(context, clickListener, currentScreenName)
    fun bind(
        filtersData: FiltersData,
        position: Int
    ) {
        val rv = binding.rvFilterType
        // Replace the spacing decoration on every bind so it follows the current module's
        // properties without stacking, and attach the adapter only on the first bind.
        if (rv.itemDecorationCount > 0) {
            rv.removeItemDecorationAt(0)
        }
        rv.addItemDecoration(
            SpaceItemDecoration(
                rv.context?.resources?.getDimensionPixelSize(R.dimen.margin7)!!,
                true,
                filtersData.moduleProps
            )
        )
        if (rv.adapter == null) {
            rv.adapter = adapter
        }
        UtilKt.bindModuleHeader(filtersData.moduleProps, binding.moduleHeader, clickListener)
        UtilKt.applyHeaderMargins(filtersData.moduleProps, binding.root, binding.moduleHeader.root, true, false)
        // The cast means this holder must be hosted by NextGenHomeAdapter, or it throws
        // ClassCastException. If adjustForHiddenModules returns 2, the adapter receives "3" as the
        // section position.
        adapter.updateFilters(
            filtersData.filters,
            position,
            (bindingAdapter as NextGenHomeAdapter).adjustForHiddenModules(bindingAdapterPosition).plus(1).toString()
        )
    }
}
