/*
 * Binds one food-rating row: it shows the caller's overall title and subtitle, then builds chips
 * from the tag set stored under the chosen NPS score in the template's first subcategory. As in
 * the other rating holders, each bind starts an empty selectedTags list that chip clicks add to or
 * remove from. bind then reports a food-rate payload holding a one-element list with a single
 * FoodReq. Without a tag set for that score, the chips and category title are hidden and nothing
 * is reported.
 */
package com.Bralenor.inhousefeedback.presentation.viewHolder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.ItemTypeNpsBinding
import com.Bralenor.enums.RatingType
import com.Bralenor.inhousefeedback.data.request.FoodReq
import com.Bralenor.inhousefeedback.data.response.RatingsRes
import com.Bralenor.inhousefeedback.data.response.TemplateRes
import com.Bralenor.interfaces.OnDataReadyListener
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R
import com.google.android.material.chip.Chip

class FoodRateViewHolder(
    private val binding: ItemTypeNpsBinding,
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
    private var listener: OnDataReadyListener? = null

    @SuppressLint("UseCompatLoadingForColorStateLists")
    fun bind(
        templateRes: Map<Int, TemplateRes>?,
        selectedNPSScaleValue: Int?,
        position: Int,
        commonCallBackListener: OnDataReadyListener?,
        overallText: String?,
        overallSubText: String?,
    ) {
        // Index into key iteration order; keys {2, 7} with position 0 give key 2, and an
        // out-of-range position gives null.
        val pos = templateRes?.keys?.elementAtOrNull(position)
        this.listener = commonCallBackListener
        binding.apply {
            // Unlike the delivery and ordering holders, which hide these title lines, this holder
            // fills them from the caller's text.
            tvTitleLine1.text = overallText
            tvTitleLine2.text = overallSubText
            ViewUtils.instance.apply {
                showView(viewNps)
                hide(viewOrdering)
                // A new list on every bind, so chip selections from a previous bind of this holder
                // are not carried over.
                val selectedTags = arrayListOf<String>()
                val currItem = pos?.let { templateRes?.get(it) }
                // Tags depend on the selected score: ratings is looked up by
                // selectedNPSScaleValue. A null score or a score with no entry leaves tags null
                // and takes the hide branch.
                val tags: RatingsRes? =
                    currItem?.subCategories?.get(0)?.ratings?.get(selectedNPSScaleValue)
                if (tags == null) {
                    hide(cgNps)
                    hide(tvCategoryTitle)
                } else {
                    showView(cgNps)
                    showView(tvCategoryTitle)
                    tvCategoryTitle.text = currItem?.title
                    // Clears chips left by an earlier bind of this recycled holder before adding
                    // the new ones.
                    binding.cgNps.removeAllViews()
                    tags.tags.forEach {
                        // No parent is given, so the Chip is returned unattached and addView below
                        // attaches it to the group.
                        val chip =
                            LayoutInflater.from(binding.root.context)
                                .inflate(R.layout.in_house_feedback_chip_item, null) as Chip
                        chip.apply {
                            isChecked = false
                            text = it
                            setOnClickListener {
                                onChipClicked(
                                    chip,
                                    this@FoodRateViewHolder,
                                    selectedTags,
                                    it,
                                )
                            }
                        }
                        binding.cgNps.addView(chip)
                    }

                    // The payload is a list with one FoodReq, not a bare request object as in the
                    // delivery and ordering holders; ratedTags is the same list the chip clicks
                    // change.
                    val request =
                        arrayListOf(FoodReq(tags = tags.tags, ratedTags = selectedTags))
                    commonCallBackListener?.onDataReady(
                        Util.createCommonData(
                            0,
                            RatingType.FOOD_RATE,
                            request,
                        ),
                    )
                }
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
        }
    }

    private fun onChipClicked(
        chip: Chip,
        holder: FoodRateViewHolder,
        selectedTags: ArrayList<String>,
        view: View?,
    ) {
        Util.vibrateDevice()
        // A checked chip gets the blue stroke and its text is appended; an unchecked one gets the
        // grey outline and loses the first entry with equal text. Two chips with the same text
        // therefore share entries.
        if (chip.isChecked) {
            chip.apply {
                setChipStrokeColor(
                    binding.root.context.resources?.getColorStateList(
                        R.color.dominos_blue,
                        binding.root.context.theme,
                    ),
                )
                selectedTags.add(chip.text.toString())
            }
        } else {
            chip.apply {
                setChipStrokeColor(
                    binding.root.context.resources?.getColorStateList(
                        R.color.space_grey_outlines,
                        binding.root.context.theme,
                    ),
                )
                selectedTags.remove(chip.text.toString())
            }
        }
    }
}
