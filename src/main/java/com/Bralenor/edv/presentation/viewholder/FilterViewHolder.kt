/*
 * Binds one chip in a filter row. The chip is either a VEG or NONVEG toggle or a sort entry that
 * opens NextGenEdvSortingBottomSheet. bindFilter highlights the chip when a filter or sort is
 * active, sets its text and icons by type, and attaches the click handler. A toggle click changes
 * the flags across the shared filtersList and sends the whole list. A sort click opens the sheet
 * and passes on the same callback, so its Sorting action reaches that callback too. The context is
 * cast to BaseActivity and to FragmentActivity.
 */
package com.Bralenor.edv.presentation.viewholder

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.activity.BaseActivity
import com.Bralenor.databinding.FilterUiBinding
import com.Bralenor.edv.data.actions.EdvAction
import com.Bralenor.edv.data.models.FilterTypeResponse
import com.Bralenor.edv.presentation.fragments.NextGenEdvSortingBottomSheet
import com.Bralenor.utils.AppLogger
import com.bralenor.srilanka.R
import java.util.ArrayList

class FilterViewHolder(private val context: Context,
                       private val binding: FilterUiBinding,
                       private val clickListener: (EdvAction) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        private val TAG = FilterViewHolder::class.java.simpleName
    }

    private fun onFilterClick(filter: FilterTypeResponse,
                              filtersList: ArrayList<FilterTypeResponse>,
                              holder: FilterViewHolder, v: View?) {
        // The toggles exclude each other. If VEG is applied and NONVEG is tapped, VEG becomes
        // false and NONVEG true; tapping NONVEG again leaves both false.
        if (filter.viewType == "toggle") {
            filtersList.forEach {
                if (it.type == filter.type) {
                    it.isFilterApplied = !it.isFilterApplied
                } else {
                    it.isFilterApplied = false
                }
            }
            holder.clickListener(EdvAction.FilterByVegNonVeg(filtersList))
        } else {
            // The sheet is shown only while the activity is not finishing.
            if ((holder.context as BaseActivity).isNotFinishing()) {
                val fragmentEdvFilter = NextGenEdvSortingBottomSheet.newInstance(filter)
                fragmentEdvFilter.setClickListener(holder.clickListener)
                fragmentEdvFilter.show((holder.context as FragmentActivity).supportFragmentManager,
                    NextGenEdvSortingBottomSheet.TAG)
            }
        }
    }

    fun bindFilter(filter: FilterTypeResponse, filtersList: ArrayList<FilterTypeResponse>) {
        try {
            // A chip is highlighted when its toggle is applied or its sortType is anything but
            // Reset, and a clear icon is added on the right.
            if (filter.isFilterApplied
                || filter.sortType != NextGenEdvSortingBottomSheet.EdvSort.Reset) {
                binding.filterType.background = ContextCompat.getDrawable(binding.root.context, R.drawable.bg_selected_highlight_blue)
                binding.filterType.setCompoundDrawablesWithIntrinsicBounds(if (filter.type == "VEG") R.drawable.veg else R.drawable.non_veg, 0,
                    R.drawable.ic_baseline_clear_24, 0)
            } else {
                binding.filterType.background = ContextCompat.getDrawable(binding.root.context, R.drawable.bg_unselected_gray)
                binding.filterType.setCompoundDrawablesWithIntrinsicBounds(if (filter.type == "VEG") R.drawable.veg else R.drawable.non_veg, 0, 0, 0)
            }
            // For a sort chip, the else branch replaces the veg or non-veg icons set above with a
            // single right-side sort icon.
            when (filter.type) {
                "VEG" -> {
                    binding.filterType.text = filter.title
                }

                "NONVEG" -> {
                    binding.filterType.text = filter.title
                }

                else -> {
                    if (filter.sortType == NextGenEdvSortingBottomSheet.EdvSort.Reset) {
                        // While no sort is active, the chip shows defaultTitle, or "Sort by" when
                        // that is null.
                        binding.filterType.text = filter.defaultTitle ?: "Sort by"
                        binding.filterType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrowsdoble, 0)
                    } else {
                        binding.filterType.text = filter.title
                        binding.filterType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort_htl, 0)
                    }
                }
            }
            // The listener is set again on every bind, so it always captures the current filter
            // and list.
            binding.contentRoot.setOnClickListener {
                onFilterClick(filter, filtersList, this, it) }
        } catch (exception: Exception) {
            AppLogger.logError(TAG, exception = exception)
        }
    }
}
