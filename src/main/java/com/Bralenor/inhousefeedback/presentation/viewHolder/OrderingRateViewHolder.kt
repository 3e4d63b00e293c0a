/*
 * Binds one ordering-rating row: it hides both title lines and the NPS view, shows the ordering
 * view, and fills the chip group from the tags of the chosen template's first subcategory. Chips
 * start unchecked. The click handler keeps a per-bind selectedTags list in step with each chip's
 * checked state and swaps the stroke color to match. After building the chips, bind sends one
 * ordering-rate payload of all tags plus that list. When tags are absent, the chips and title are
 * hidden and the listener is not called.
 */
package com.Bralenor.inhousefeedback.presentation.viewHolder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.ItemTypeNpsBinding
import com.Bralenor.enums.RatingType
import com.Bralenor.inhousefeedback.data.request.OrderingReq
import com.Bralenor.inhousefeedback.data.response.TemplateRes
import com.Bralenor.interfaces.OnDataReadyListener
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R
import com.google.android.material.chip.Chip

class OrderingRateViewHolder(
    private val binding: ItemTypeNpsBinding,
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
    private var listener: OnDataReadyListener? = null

    @SuppressLint("UseCompatLoadingForColorStateLists")
    fun bind(
        templateRes: Map<Int, TemplateRes>?,
        position: Int,
        commonCallBackListener: OnDataReadyListener?,
    ) {
        binding.apply {
            // position selects by the map's key iteration order; keys {3, 8, 11} with position 2
            // give key 11, and any larger position gives null.
            val pos = templateRes?.keys?.elementAtOrNull(position)
            this@OrderingRateViewHolder.listener = commonCallBackListener
            ViewUtils.instance.apply {
                hide(tvTitleLine1)
                hide(tvTitleLine2)
                // Unlike the other two holders, this one hides viewNps and shows viewOrdering in
                // the same layout.
                hide(viewNps)
                showView(viewOrdering)

                val currItem = pos?.let { templateRes?.get(it) }
                // Any null step from template to tags makes tags null, which selects the hide
                // branch.
                val tags: ArrayList<String>? = currItem?.subCategories?.get(0)?.properties?.tags
                // Recreated on every bind, so a rebind starts with no selected tags even if chips
                // were checked before.
                val selectedTags = arrayListOf<String>()
                if (tags == null) {
                    hide(cgNps)
                    hide(tvCategoryTitle)
                } else {
                    showView(cgNps)
                    showView(tvCategoryTitle)

                    tvCategoryTitle.text = currItem?.title

                    // Needed because the holder is reused; without it, chips from the previous
                    // item would stay in the group.
                    binding.cgNps.removeAllViews()

                    tags.forEach {
                        // Inflated without a parent, so the returned view is the layout's root,
                        // which must be a Chip.
                        val chip =
                            LayoutInflater.from(
                                binding.root.context,
                            ).inflate(R.layout.in_house_feedback_chip_item, null) as Chip
                        chip.apply {
                            isChecked = false
                            text = it
                            setOnClickListener {
                                onChipClicked(
                                    chip,
                                    this@OrderingRateViewHolder,
                                    selectedTags,
                                    it,
                                )
                            }
                        }
                        binding.cgNps.addView(chip)
                    }

                    // Sent during bind, when selectedTags is still empty; ratedTags is the same
                    // list object that later clicks change.
                    val request = OrderingReq(tags = tags, ratedTags = selectedTags)
                    commonCallBackListener?.onDataReady(
                        Util.createCommonData(
                            0,
                            RatingType.ORDERING_RATE,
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
        holder: OrderingRateViewHolder,
        selectedTags: ArrayList<String>,
        view: View?,
    ) {
        Util.vibrateDevice()
        // Example: for tags [Slow, Wrong item], a click that leaves "Slow" checked turns its
        // stroke blue and makes selectedTags [Slow]. A click that leaves it unchecked restores the
        // grey outline and removes "Slow" again.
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
