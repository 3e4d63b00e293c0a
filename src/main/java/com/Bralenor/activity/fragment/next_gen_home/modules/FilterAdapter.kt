/*
 * Shows a row of filter chips, both veg/non-veg toggles and sort options, and turns taps into
 * HomePageAction events or a SortingBottomSheet. updateFilters sets the list, the selected
 * position and the section position together, then redraws. Each chip's look comes from its
 * isFilterApplied, sortType and type. Toggle taps change isFilterApplied on the list entries
 * before reporting ActionFilter. Sort taps open the bottom sheet with the same clickListener, so
 * its choice reports through the same path.
 */
package com.Bralenor.activity.fragment.next_gen_home.modules

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.databinding.FilterUiBinding
import com.Bralenor.models.next_gen_home.FilterTypeResponse
import com.bralenor.srilanka.R

class FilterAdapter(
    val activity: Activity,
    val clickListener: (HomePageAction) -> Unit,
    val currentScreenName: String
) : RecyclerView.Adapter<FilterAdapter.FilterViewHolder>() {

    /**
     * Holds the caller's list itself, not a copy, so flag changes from toggle taps are visible to
     * whoever passed it in.
     */
    private var filters: ArrayList<FilterTypeResponse> = ArrayList()
    private var selectedPosition: Int = 0
    /**
     * Stays "-1" until updateFilters supplies a section.
     */
    private var sectionPosition = "-1"

    override fun getItemCount(): Int = filters.size

    @SuppressLint("NotifyDataSetChanged")
    fun refresh() {
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateFilters(
        filtersList: ArrayList<FilterTypeResponse>,
        position: Int,
        sectionPosition: String
    ) {
        this.filters = filtersList
        selectedPosition = position
        this.sectionPosition = sectionPosition
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        holder.bind(filters[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        return FilterViewHolder(
            FilterUiBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    inner class FilterViewHolder(private val binding: FilterUiBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(filter: FilterTypeResponse) {

            // A chip looks unselected only when it is not applied and its sort is Reset. Any other
            // state gets the highlight and a clear icon at the end. Every type other than "VEG"
            // gets the non-veg icon here.
            if (!filter.isFilterApplied && filter.sortType == SortingBottomSheet.SortType.Reset) {
                binding.filterType.background = ContextCompat.getDrawable(
                    binding.root.context,
                    R.drawable.bg_unselected_gray
                )
                binding.filterType.setCompoundDrawablesWithIntrinsicBounds(
                    if (filter.type == "VEG") {
                        R.drawable.veg
                    } else {
                        R.drawable.non_veg
                    }, 0, 0, 0
                )
            } else {
                binding.filterType.background = ContextCompat.getDrawable(
                    binding.root.context,
                    R.drawable.bg_selected_highlight_blue
                )
                binding.filterType.setCompoundDrawablesWithIntrinsicBounds(
                    if (filter.type == "VEG") {
                        R.drawable.veg
                    } else {
                        R.drawable.non_veg
                    }, 0, R.drawable.ic_baseline_clear_24, 0
                )
            }

            if (filter.type == "VEG") {
                binding.filterType.text = filter.title
            } else if (filter.type == "NONVEG") {
                binding.filterType.text = filter.title
            } else {
                // For sort chips, the drawables set above are replaced, leaving only an end icon.
                // LowToHigh shows sortingOption index 1 and HighToLow index 0. A null list gives
                // null text, and a list shorter than needed throws IndexOutOfBoundsException. Both
                // directions use the same ic_sort_htl icon.
                when (filter.sortType) {
                    SortingBottomSheet.SortType.LowToHigh -> {
                        binding.filterType.text = filter.sortingOption?.get(1)
                        binding.filterType.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_sort_htl,
                            0
                        )
                    }
                    SortingBottomSheet.SortType.HighToLow -> {
                        binding.filterType.text = filter.sortingOption?.get(0)
                        binding.filterType.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_sort_htl,
                            0
                        )
                    }
                    SortingBottomSheet.SortType.Reset -> {
                        binding.filterType.text = filter.title
                        binding.filterType.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_arrowsdoble,
                            0
                        )
                    }
                    else -> {
                        // Other sort types keep whatever text the view already had.
                        binding.filterType.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_arrowsdoble,
                            0
                        )
                    }
                }
            }
            binding.contentRoot.setOnClickListener {
                // Only the tapped type flips and all others are cleared, so at most one toggle is
                // applied. For example, with VEG applied, tapping NONVEG sets VEG false and NONVEG
                // true; tapping NONVEG again clears it. The adapter does not redraw itself here.
                if (filter.viewType == "toggle") {
                    filters.forEach {
                        if (it.type == filter.type) {
                            it.isFilterApplied = !it.isFilterApplied
                        } else {
                            it.isFilterApplied = false
                        }
                    }
                    clickListener(
                        HomePageAction.ActionFilter(
                            filter,
                            selectedPosition,
                            bindingAdapterPosition,
                            sectionPosition
                        )
                    )
                } else {
                    // activity must be a FragmentActivity, or the cast throws ClassCastException
                    // when the sheet is shown.
                    SortingBottomSheet.newInstance(
                        filter,
                        sectionPosition, currentScreenName
                    ).also {
                        it.setClickListener(clickListener)
                    }.show(
                        (activity as FragmentActivity).supportFragmentManager, "SortingBottomSheet"
                    )
                }
            }
        }
    }
}
