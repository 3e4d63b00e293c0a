/*
 * Shows a row of filter chips and keeps track of which are selected, turning each click into
 * analytics events and a ComboAction.ActionFilter for the click listener. updateFilters supplies
 * the list and section position. bind draws each entry as a separator, a selected chip with a
 * clear icon, or an unselected chip. onFilterClicked edits the selection lists and the
 * isFilterApplied flags on the shared filter objects, then redraws all rows before reporting.
 * Toggle entries are exclusive: picking a new toggle drops the toggle already selected.
 */
package com.Bralenor.dynamiccombo.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.FilterUiBinding
import com.Bralenor.dynamiccombo.utils.ComboAction
import com.Bralenor.dynamiccombo.utils.ComboAnalytics
import com.Bralenor.models.next_gen_home.FilterTypeResponse
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R

class FilterAdapter(
    private val context: Activity,
    val clickListener: (ComboAction) -> Unit,
    private val currentScreenName: String
) : RecyclerView.Adapter<FilterAdapter.FilterViewHolder>() {
    private var filters: ArrayList<FilterTypeResponse> = ArrayList()
    /**
     * Sent with every analytics event; it stays "-1" until updateFilters sets it.
     */
    private var sectionPosition: String = "-1"
    /**
     * Kept across updateFilters calls, so a new filter list does not clear what was selected; only
     * clicks change it.
     */
    private var selectedFilters: ArrayList<FilterTypeResponse> = ArrayList()
    /**
     * removedFilters, selectionChanged and toggleDeselected hold the outcome of a single click and
     * are reset at the start of each one.
     */
    private var removedFilters: ArrayList<FilterTypeResponse> = ArrayList()
    private var selectedPosition: Int = 0
    private var selectionChanged: Boolean = false
    private var toggleDeselected: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        return FilterViewHolder(
            FilterUiBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return filters.size
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        holder.bind(filters[position])
    }

    inner class FilterViewHolder(private val binding: FilterUiBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(filter: FilterTypeResponse) {
            if (filter.viewType.equals("separator", true)) {
                with(ViewUtils) {
                    binding.viewSeparator.showView()
                    binding.tvFilterType.hide()
                }
                // Clears any listener left from a chip previously bound to this recycled holder,
                // so separators do not react to taps.
                binding.contentRoot.setOnClickListener(null)
                return
            }
            with(ViewUtils) {
                binding.tvFilterType.showView()
                binding.viewSeparator.hide()
            }
            // A null flag counts as not applied.
            if (filter.isFilterApplied == true) {
                binding.tvFilterType.background =
                    ContextCompat.getDrawable(binding.root.context, R.drawable.bg_selected_highlight_blue)
                binding.tvFilterType.setCompoundDrawablesWithIntrinsicBounds(
                    mapTypeToIcon(filter.type ?: ""),
                    0,
                    R.drawable.ic_baseline_clear_24,
                    0
                )
            } else {
                binding.tvFilterType.background =
                    ContextCompat.getDrawable(binding.root.context, R.drawable.bg_unselected_white_gray)
                binding.tvFilterType.setCompoundDrawablesWithIntrinsicBounds(
                    mapTypeToIcon(filter.type ?: ""),
                    0,
                    0,
                    0
                )
            }
            binding.tvFilterType.text = filter.title
            binding.contentRoot.setOnClickListener {
               onFilterClicked(filter, this, it)
            }
        }

        private fun onFilterClicked(item: FilterTypeResponse,holder:FilterViewHolder, view: View) {
            removedFilters.clear()
            selectionChanged = false
            toggleDeselected = false
            // Example: with toggle A selected, tapping toggle B removes A, marks every filter of
            // A's type unapplied, records A as removed and sets toggleDeselected; B is then added
            // below. Only the first selected toggle is dropped.
            if (!selectedFilters.isEmpty() && !selectedFilters.contains(item) && item.viewType.equals("toggle", true)) {
                val toggleSelected = selectedFilters.filter { it.viewType.equals("toggle", true) }
                if (!toggleSelected.isNullOrEmpty()) {
                    selectedFilters.remove(toggleSelected[0])
                    filters.forEach {
                        if (it.type == toggleSelected[0].type) {
                            it.isFilterApplied = false
                            if (!removedFilters.contains(toggleSelected[0])) removedFilters.add(toggleSelected[0])
                            toggleDeselected = true
                        }
                    }
                }
            }
            // Flags change on every filter sharing the clicked item's type, not just the clicked
            // entry; a second tap on a selected item takes the else branch and removes it.
            if (!selectedFilters.contains(item)) {
                filters.forEach {
                    if (it.type == item.type) {
                        it.isFilterApplied = true
                    }
                }
                selectedFilters.add(item)
                selectionChanged = true
            } else {
                filters.forEach {
                    if (it.type == item.type) {
                        it.isFilterApplied = false
                    }
                }
                selectedFilters.remove(item)
                removedFilters.add(item)
            }
            // Redraws all chips before the events are sent, since flags may have changed on rows
            // other than the clicked one.
            refresh()

            if (selectionChanged) {
                ComboAnalytics
                    .sendFilterEvent(selectedFilters, filters, sectionPosition, "select")
            }

            // In the toggle example both events fire: "select" with the new selection, then
            // "remove toggle" with A. A plain deselect sends only "remove".
            if (removedFilters.isNotEmpty()) {
                if (toggleDeselected) {
                    ComboAnalytics
                        .sendFilterEvent(removedFilters, filters, sectionPosition, "remove toggle")
                } else {
                    ComboAnalytics
                        .sendFilterEvent(removedFilters, filters, sectionPosition, "remove")
                }
            }
            // Reported on every click, carrying the selection as it stands after this click.
            clickListener(ComboAction.ActionFilter(selectedFilters, holder.absoluteAdapterPosition))
        }

    }

    /**
     * Matches exact upper-case strings, with three spellings for non-veg. Anything else, including
     * a null type passed as an empty string, gives 0, which leaves no start icon.
     */
    private fun mapTypeToIcon(type: String): Int {
        when (type) {
            "VEG" -> return R.drawable.veg
            "NONVEG" -> return R.drawable.non_veg
            "NON_VEG" -> return R.drawable.non_veg
            "NON-VEG" -> return R.drawable.non_veg
        }
        return 0
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refresh() {
        notifyDataSetChanged()
    }

    fun updateFilters(filtersList: ArrayList<FilterTypeResponse>, position: Int, sectionPosition: String) {
        // The list itself is kept, not copied, so isFilterApplied changes made on click are seen
        // by whoever holds the same list.
        filters = filtersList
        selectedPosition = position
        this.sectionPosition = sectionPosition
        refresh()
    }
}
