/*
 * Shows one issue-category group as a heading above a single-selection chip group, building one
 * chip per category on each bind and passing the tapped category to the callback.
 */
package com.Bralenor.activity.feedback.presentation.viewHolder

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.activity.feedback.data.IssueCategoriesCategory
import com.Bralenor.activity.feedback.data.IssueCategoriesGroup
import com.Bralenor.databinding.FeedbackChipItemBinding
import com.Bralenor.utils.Util
import com.bralenor.srilanka.R
import com.google.android.material.chip.Chip

class IssueCategoryViewHolder(
    private val binding: FeedbackChipItemBinding, private val onChipClick: (IssueCategoriesCategory) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Maps the chip's index back into the group's category list. A null position or a null list
     * does nothing.
     */
    private fun onChipClicked(item: IssueCategoriesGroup, pos: Int?, v: View?) {
        pos?.let { exactPos ->
                item.categories?.get(exactPos)?.let { onChipClick(it) }
        }
    }

    fun bind(item: IssueCategoriesGroup) {
        binding.chipName.text = item.displayText
        binding.chipGroup.isSingleSelection = true
        // Clearing first stops chips from an earlier bind piling up when the holder is recycled.
        binding.chipGroup.removeAllViews()
        item.categories?.forEachIndexed { index, s ->
            val chip = LayoutInflater.from(binding.root.context).inflate(
                R.layout.ucr_feedback_normal_chip_item, binding.chipGroup, false
            ) as Chip
            chip.text = Util.translateIfPresent(s.displayText)
            // The captured index points into item.categories as it was at bind time.
            chip.setOnClickListener {
                onChipClicked(item, index, it)
            }
            binding.chipGroup.addView(chip)

        }
    }

}
