/*
 * Renders a list of price breakdown rows in a RecyclerView, each with a label and a formatted
 * amount. onCreateViewHolder inflates one row binding per holder. onBindViewHolder first resets
 * the value text to default styling and then applies each rule in turn (optional checkbox,
 * deductible, sub_total key, effectively free, strike-through price), so later rules win over
 * earlier ones. It then either wires a popup CTA and returns early, or, for rows with child
 * calculations, nests a SubItemAdapter behind an expand toggle. Clicks are forwarded to the
 * nullable CalculationListener, and the expand state is stored on the Calculation object itself.
 */
package com.Bralenor.nextGenCart.presentation.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.AbstractPricingRvItemBinding
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.Calculation
import com.Bralenor.nextGenCart.data.models.cmsModels.ModuleProps
import com.Bralenor.nextGenCart.presentation.bottomSheet.CalculationListener
import com.Bralenor.nextGenCart.util.applyMediumFont
import com.Bralenor.nextGenCart.util.applyRegularFont
import com.Bralenor.nextGenCart.util.getPriceRawValue
import com.Bralenor.nextGenCart.util.toCalculation
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.ViewUtils.setSafeClickListener
import com.Bralenor.utils.extension.isNotBlankString
import com.bumptech.glide.Glide
import com.bralenor.srilanka.R

/**
 * moduleProps supplies the checked and unchecked checkbox image sources. When
 * abstractPricingActionListener is null, clicks still toggle expansion locally but report nothing.
 */
class CalculationAdapter(
    private val listCalculation: List<Calculation>,
    private val moduleProps: ModuleProps?,
    private val abstractPricingActionListener: CalculationListener?
) : RecyclerView.Adapter<CalculationAdapter.CalculationViewHolder>() {

    class CalculationViewHolder(val binding: AbstractPricingRvItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Shows the nested list with an up chevron when expanded, or hides it with a down chevron
     * otherwise. It runs on bind and after every toggle, so the icon and the list stay in step.
     */
    private fun updateExpandIcon(isExpanded: Boolean, binding: AbstractPricingRvItemBinding) {
        if (isExpanded) {
            ViewUtils.showView(binding.rvCartSubitem)
            binding.ivDropDown.setImageResource(R.drawable.chevron_up_dark_grey)
        } else {
            ViewUtils.hide(binding.rvCartSubitem)
            binding.ivDropDown.setImageResource(R.drawable.chevron_down_dark_grey)
        }
    }

    override fun getItemCount(): Int = listCalculation.size

    override fun onBindViewHolder(holder: CalculationViewHolder, position: Int) {
        val binding = holder.binding
        val context: Context = binding.root.context
        val calculationItem: Calculation = listCalculation[position]

        // Only the top row loses its padding.
        if (position == 0) {
            binding.root.setPadding(0, 0, 0, 0)
        }
        // Holders are recycled, so the value's colour, font and visibility are reset here before
        // the branches below override them for particular rows.
        binding.tvCalculationValue.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.charcoal_grey
            )
        )
        applyRegularFont(binding.tvCalculationValue)
        ViewUtils.showView(binding.tvCalculationValue)

        // For optional rows, taps on the checkbox and on the label both go to
        // onOptionalCalculationChanged. The selection itself is not flipped here.
        if (calculationItem.optional) {
            ViewUtils.showView(binding.ivCheckbox)
            binding.ivCheckbox.setOnClickListener { onCheckboxClick(calculationItem) }
            binding.tvCalculationLabel.setOnClickListener { onLabelClick(calculationItem) }
            // A selected row shows its amount beside the checked image. An unselected row hides
            // the amount that was just shown above, leaving only the label and the empty checkbox.
            if (calculationItem.selected) {
                // checked drawable
                val checkboxSelected = moduleProps?.checkboxSelected
                // The image URL comes from moduleProps and is resolved through Util.resolveCdnUrl
                // before Glide loads it into the checkbox view.
                Glide.with(context)
                    .load(Util.resolveCdnUrl(checkboxSelected, context))
                    .into(binding.ivCheckbox)
            } else {
                // unchecked drawable
                ViewUtils.hide(binding.tvCalculationValue)
                val checkbox = moduleProps?.checkbox
                Glide.with(context).load(Util.resolveCdnUrl(checkbox, context))
                    .into(binding.ivCheckbox)
            }
        } else {
            ViewUtils.hide(binding.ivCheckbox)
        }

        binding.tvCalculationLabel.text = calculationItem.label

        // A null deductible counts as false. For example, a deductible row with value 120 shows
        // the minus resource followed by rs_symbol_prefix formatted with 120.
        val value = if (calculationItem.deductible == true) {
            val minus = context.getString(R.string.minus)
            val rs = String.format(
                context.getString(R.string.rs_symbol_prefix),
                calculationItem.value
            )
            minus + rs
        } else {
            String.format(context.getString(R.string.rs_symbol_prefix), calculationItem.value)
        }

        binding.tvCalculationValue.text = value

        // Deductible amounts are drawn green in medium weight.
        if (calculationItem.deductible == true) {
            binding.tvCalculationValue.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.green_offer
                )
            )
            binding.tvCalculationValue.typeface =
                ResourcesCompat.getFont(context, R.font.roboto_medium)
        }

        // This runs after the deductible styling, so a sub_total row that is also deductible ends
        // up charcoal grey, while keeping its minus sign.
        if(calculationItem.key == "sub_total") {
            binding.tvCalculationValue.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.charcoal_grey
                )
            )
            binding.tvCalculationValue.typeface = ResourcesCompat.getFont(
                context,
                R.font.roboto_medium
            )
        }

        // This comes last among the text rules, so a free row shows the free string in green even
        // if it was deductible or sub_total.
        if (calculationItem.isEffectivelyFree == true) {
            binding.tvCalculationValue.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.green_offer
                )
            )
            binding.tvCalculationValue.setText(R.string.free)
            applyMediumFont(binding.tvCalculationValue)
        }

        // The strike-through price appears only when deductedAmount is non-null and the raw price
        // text is non-blank. The flag is OR-ed into the existing paint flags, so other flags are
        // kept.
        if (calculationItem.deductedAmount != null && calculationItem.getPriceRawValue().isNotBlankString()) {
            ViewUtils.showView(binding.tvStrikeThruValue)
            binding.tvStrikeThruValue.text =
                context.getString(R.string.rupees_balance).format(calculationItem.getPriceRawValue())
            binding.tvStrikeThruValue.paintFlags =
                binding.tvStrikeThruValue.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            ViewUtils.hide(binding.tvStrikeThruValue)
        }

        val calculationProperties = calculationItem.properties
        // The case-insensitive equals on a nullable String yields false when properties or view is
        // null, so those rows fall through to the child list logic.
        if (calculationProperties?.view.equals("popup", true)) {
            ViewUtils.hide(binding.ivDropDown)
            ViewUtils.showView(binding.ivInfoIcon)
            // The popup CTA calls onBaseCalculated and then onCalculationUpdated(true). The return
            // skips the nested list setup, so rvCartSubitem keeps whatever visibility it had.
            binding.labelCta.setSafeClickListener {
                abstractPricingActionListener?.onBaseCalculated(calculationItem)
                abstractPricingActionListener?.onCalculationUpdated(true, calculationItem)
            }
            return
        }
        ViewUtils.hide(binding.ivInfoIcon)
        // Each child is converted with toCalculation. The cast depends on the list returned by map
        // being an ArrayList at runtime.
        if (calculationItem.childCalculationList.isNullOrEmpty().not()) {
            val subItems = calculationItem.childCalculationList?.map {
                 it.toCalculation()
            } as ArrayList<Calculation>
            binding.rvCartSubitem.adapter = SubItemAdapter(
                subItems,
                null,
                parentCalculation = calculationItem.label
            )
            ViewUtils.showView(binding.ivDropDown)
            updateExpandIcon(calculationItem.isExpanded, binding)
            // The flipped isExpanded is written onto the item, so a later rebind of the same
            // object restores the open or closed state. The listener receives the new state before
            // the icon is refreshed.
            binding.labelCta.setSafeClickListener {
                calculationItem.isExpanded = !calculationItem.isExpanded
                if (calculationItem.isExpanded) {
                    abstractPricingActionListener?.onCalculationUpdated(true, calculationItem)
                } else {
                    abstractPricingActionListener?.onCalculationUpdated(false, calculationItem)
                }
                updateExpandIcon(calculationItem.isExpanded, binding)

            }

        } else
            ViewUtils.hide(binding.ivDropDown)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CalculationViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val binding = AbstractPricingRvItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return CalculationViewHolder(binding)
    }

    /**
     * This and onLabelClick both hand the untouched item to the listener, which decides the new
     * selection.
     */
    private fun onCheckboxClick(calculationItem: Calculation) {
        abstractPricingActionListener?.onOptionalCalculationChanged(calculationItem)
    }

    private fun onLabelClick(calculationItem: Calculation) {
        abstractPricingActionListener?.onOptionalCalculationChanged(calculationItem)
    }
}
