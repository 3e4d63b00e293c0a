/*
 * Binds one delivery-rating row from a map of templates: it picks a template by list position,
 * shows the rating section with its title lines hidden, and fills the chip group with one
 * unchecked chip per tag of the template's first subcategory. Each bind creates an empty
 * selectedTags list, and the chip click handler adds or removes tag text in it. At the end of
 * bind, the listener gets one delivery-rate payload that pairs all tags with that list. When no
 * tags are found, the chip group and category title are hidden and the listener is not called.
 */
package com.Bralenor.inhousefeedback.presentation.viewHolder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.ItemTypeNpsBinding
import com.Bralenor.enums.RatingType
import com.Bralenor.inhousefeedback.data.request.DeliveryReq
import com.Bralenor.inhousefeedback.data.response.TemplateRes
import com.Bralenor.interfaces.OnDataReadyListener
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R
import com.google.android.material.chip.Chip

class DeliveryRateViewHolder(
    private val binding: ItemTypeNpsBinding,
) : RecyclerView.ViewHolder(binding.root) {
    private var listener: OnDataReadyListener? = null
    @SuppressLint("UseCompatLoadingForColorStateLists")
    fun bind(
        templateRes: Map<Int, TemplateRes>?,
        position: Int,
        commonCallBackListener: OnDataReadyListener?,
    ) {
        // position picks a key by the map's iteration order, not by key value; keys {5, 9} with
        // position 1 give key 9. A position past the end gives null, so tags become null and the
        // hide branch runs.
        val pos = templateRes?.keys?.elementAtOrNull(position)
        this.listener = commonCallBackListener
        ViewUtils.instance.apply {
            hide(binding.tvTitleLine1)
            hide(binding.tvTitleLine2)
            showView(binding.viewNps)
            hide(binding.viewOrdering)

            val selectedTags = arrayListOf<String>()
            val currItem = pos?.let { templateRes?.get(it) }
            // Any null along this chain (template, subCategories, properties, tags) leads to the
            // branch that hides the chips.
            val tags: ArrayList<String>? = currItem?.subCategories?.get(0)?.properties?.tags

            if (tags == null) {
                hide(binding.cgNps)
                hide(binding.tvCategoryTitle)
            } else {
                showView(binding.cgNps)
                showView(binding.tvCategoryTitle)

                binding.tvCategoryTitle.text = currItem?.title
                // Holders are recycled, so chips from an earlier bind must be cleared here or the
                // new ones would stack after them.
                binding.cgNps.removeAllViews()

                tags.forEach {
                    // With a null root, inflate returns the inflated view itself, so the layout's
                    // root must be a Chip for this cast to succeed.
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
                                this@DeliveryRateViewHolder,
                                selectedTags,
                                it,
                            )
                        }
                    }

                    binding.cgNps.addView(chip)
                }
                // This runs during bind while selectedTags is still empty; ratedTags gets the same
                // list object that later chip clicks change.
                val req = DeliveryReq(tags = tags, ratedTags = selectedTags)
                commonCallBackListener?.onDataReady(Util.createCommonData(0, RatingType.DELIVERY_RATE, req))
            }
        }
    }

    private fun onChipClicked(
        chip: Chip,
        holder: DeliveryRateViewHolder,
        selectedTags: ArrayList<String>,
        view: View?,
    ) {
        Util.vibrateDevice()
        // The branch follows the chip's checked state at click time. For tags [Late, Cold], a
        // click that leaves "Late" checked gives it the blue stroke and makes selectedTags [Late].
        // A later unchecked click removes the first matching text again.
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
