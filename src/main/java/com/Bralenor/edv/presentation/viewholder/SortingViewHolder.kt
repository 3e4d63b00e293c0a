/*
 * Binds one row of the sort options sheet. The title is bold when the row's key maps to the active
 * EdvSort. A divider shows below every row except the last, and the last row shows it only when a
 * sort other than Reset is active. A tap reports an EdvSort and the row title to clickListener.
 * Keys are matched to EdvSort in two ways: exactly in isCurrentSort and by substring when tapped.
 */
package com.Bralenor.edv.presentation.viewholder

import android.graphics.Typeface
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.EdvSortingBottomSheetRowBinding
import com.Bralenor.edv.data.models.SortingModel
import com.Bralenor.edv.presentation.fragments.NextGenEdvSortingBottomSheet.EdvSort
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.ViewUtils.setVisibleOrGone
import com.Bralenor.utils.ViewUtils.showView

class SortingViewHolder(
    private val binding: EdvSortingBottomSheetRowBinding,
    private val clickListener: (EdvSort, String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Exact key match; an unknown or empty key maps to Reset, so such a row counts as current when
     * no sort is active. For example, key "" with Reset gives true.
     */
    private fun isCurrentSort(currentEdvSort: EdvSort, sortingKey: String): Boolean {
        var isCurrentSort = false
        try {
            val edvSortToCompare = when (sortingKey) {
                SORT_PRICE_HIGH_TO_LOW -> EdvSort.HighToLow
                SORT_PRICE_LOW_TO_HIGH -> EdvSort.LowToHigh
                SORT_DISCOUNT_HIGH_TO_LOW -> EdvSort.HighToLowDiscount
                SORT_DISCOUNT_LOW_TO_HIGH -> EdvSort.LowToHighDiscount
                else -> EdvSort.Reset
            }
            isCurrentSort = edvSortToCompare == currentEdvSort
        } catch (e: Exception) {
            AppLogger.logError(TAG, throwable = e)
        }
        return isCurrentSort
    }

    /**
     * position must index into sortingList; an out-of-range index throws, is logged, and leaves
     * the row partly bound.
     */
    fun bind(position: Int, sortingList: ArrayList<SortingModel>, currentSortAction: EdvSort) {
        try {
            if (isCurrentSort(
                    currentSortAction,
                    sortingList[position].sortingKey.orEmpty()
                )
            ) {
                binding.tvSortingTitle.setTypeface(null,Typeface.BOLD)
            } else {
                binding.tvSortingTitle.setTypeface(null,Typeface.NORMAL)
            }
        binding.tvSortingTitle.text = sortingList[position].sortingTitle
        if (position + 1 < sortingList.size) {
            showView(binding.v1)
        } else {
            setVisibleOrGone(binding.v1, currentSortAction != EdvSort.Reset)
        }
        // The listener is replaced on each bind and captures the list and position given to that
        // bind.
        binding.container.setOnClickListener {
            clickListener(
                when {
                    // The checks run in order using contains; a key matching none of the first
                    // three, including an empty key, sends LowToHighDiscount.
                    sortingList[position].sortingKey.orEmpty().contains(SORT_PRICE_HIGH_TO_LOW) -> EdvSort.HighToLow
                    sortingList[position].sortingKey.orEmpty().contains(SORT_PRICE_LOW_TO_HIGH) -> EdvSort.LowToHigh
                    sortingList[position].sortingKey.orEmpty().contains(SORT_DISCOUNT_HIGH_TO_LOW) -> EdvSort.HighToLowDiscount
                    else -> EdvSort.LowToHighDiscount
                }, sortingList[position].sortingTitle.orEmpty()
            )
        }
    } catch (e: Exception) {
        AppLogger.logError(TAG, throwable = e)
    }
    }

    companion object {
        private val TAG = SortingViewHolder::class.java.simpleName
        private const val SORT_PRICE_HIGH_TO_LOW = "PRICE_HIGH_TO_LOW"
        private const val SORT_PRICE_LOW_TO_HIGH = "PRICE_LOW_TO_HIGH"
        private const val SORT_DISCOUNT_HIGH_TO_LOW = "DISCOUNT_HIGH_TO_LOW"
        private const val SORT_DISCOUNT_LOW_TO_HIGH = "DISCOUNT_LOW_TO_HIGH"

    }
}
