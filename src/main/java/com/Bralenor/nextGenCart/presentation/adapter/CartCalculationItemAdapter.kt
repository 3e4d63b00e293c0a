/*
 * Renders the cart's bill breakdown with one row per Calculation, showing its label and a
 * formatted amount. Optional charges get a checkbox, rows with child calculations get a dropdown
 * that reveals a nested SubItemAdapter list, and rows with a positive deducted amount also show a
 * struck-through price. Expansion state lives in each Calculation's isExpanded flag, so
 * onBindViewHolder redraws the open or closed state from the model, while the toggle methods flip
 * that flag and update the bound views directly. User taps and analytics leave the adapter only as
 * ModuleAction values passed to moduleActionEventListener.
 */
package com.Bralenor.nextGenCart.presentation.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.Bralenor.databinding.CartCalculationItemBinding
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.Calculation
import com.Bralenor.nextGenCart.data.models.cmsModels.ModuleProps
import com.Bralenor.nextGenCart.util.applyMediumFont
import com.Bralenor.nextGenCart.util.applyRegularFont
import com.Bralenor.nextGenCart.util.toCalculation
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils.hide
import com.Bralenor.utils.ViewUtils.showView
import com.bumptech.glide.Glide
import com.bralenor.srilanka.R

/**
 * A null list counts as zero rows. moduleProps is read here only for the two checkbox image URLs
 * loaded with Glide.
 */
class CartCalculationItemAdapter(
    private val listCartCalculationItems: List<Calculation>?,
    private val moduleProps: ModuleProps?,
    private val moduleActionEventListener: ((ModuleAction) -> Unit)
) :
    RecyclerView.Adapter<CartCalculationItemAdapter.CalculationViewHolder>() {

    class CalculationViewHolder(val binding: CartCalculationItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    // Value of the "price" entry in the given list, if present.
    private fun findPrice(listOfCalculation: List<Calculation>?): String? {
        /**
         * The first entry keyed "price" wins and later duplicates are ignored; a null list, or one
         * with no price, gives null.
         */
        listOfCalculation?.forEach { calculation ->
            when (calculation.key) {
                "price" -> {
                    return calculation.value
                }
            }
        }
        return null
    }

    override fun getItemCount(): Int {
        return listCartCalculationItems?.size ?: 0
    }

    override fun onBindViewHolder(holder: CalculationViewHolder, position: Int) {
        with(holder.binding) {
            val context = root.context
            // Only the first row is set to zero padding; no other position sets padding here.
            if (position == 0)
                root.setPadding(0, 0, 0, 0)
            // The amount is reset to its plain grey, regular, visible look first, because the
            // branches below only add styling and a recycled holder would otherwise keep them.
            tvCartModuleValue.setTextColor(
                androidx.core.content.ContextCompat.getColor(
                    context,
                    R.color.slate_gray
                )
            )
            applyRegularFont(tvCartModuleValue)
            showView(tvCartModuleValue)
            // A plain row keeps neither the checkbox nor the title tap of the optional row this
            // holder showed before, nor its struck-through price.
            hide(ivCartItemCheckbox)
            tvCartModuleTitle.setOnClickListener(null)
            hide(tvCartModuleSubvalue)
            listCartCalculationItems?.takeIf { it.isNotEmpty() }?.let { listOfCalculations ->
                with(listOfCalculations[position]) {
                    // An optional charge sends an impression action on every bind of the row, so
                    // scrolling it back into view sends it again. The checkbox and title both send
                    // the same OptionalChargesClickApiCall, and the adapter never flips selected
                    // itself.
                    if (this.optional) {
                        showView(ivCartItemCheckbox)
                        moduleActionEventListener(
                            ModuleAction.SendOptionalChargesImpressionEvent(
                                label ?: ""
                            )
                        )
                        ivCartItemCheckbox.setOnClickListener {
                            onCheckboxClicked(this, it)
                        }
                        tvCartModuleTitle.setOnClickListener {
                            onOptionalLabelClicked(this, it)
                        }
                        // A selected charge shows its value and the filled checkbox image; an
                        // unselected one hides the value, so an unticked charge shows no amount.
                        if (this.selected) {
                            Glide.with(context)
                                .load(Util.resolveCdnUrl(moduleProps?.checkboxSelected, context))
                                .into(ivCartItemCheckbox)
                        } else {
                            hide(tvCartModuleValue)
                            Glide.with(context)
                                .load(Util.resolveCdnUrl(moduleProps?.checkbox, context))
                                .into(ivCartItemCheckbox)
                        }
                    }
                    tvCartModuleTitle.text = label
                    // Only deductible == false gives the plain amount; true and null both put the
                    // minus string in front of the formatted amount.
                    tvCartModuleValue.text = if (deductible==false) String.format(
                        context.getString(
                            R.string.rs_symbol_prefix
                        ), value
                    ) else (context.getString(R.string.minus) +
                            String.format(
                                context.getString(
                                    R.string.rs_symbol_prefix
                                ), value
                            ))
                    // These steps run in order and each can override the one before: deductible
                    // makes the amount green and medium, sub_total then forces charcoal, and
                    // effectively-free runs last and replaces the amount text with the free string
                    // in green.
                    if (deductible==true){
                        tvCartModuleValue.setTextColor(ContextCompat.getColor(context,R.color.green_offer))
                        tvCartModuleValue.typeface = ResourcesCompat.getFont(context, R.font.roboto_medium)

                    }
                    if (key == "sub_total") {
                        tvCartModuleValue.setTextColor(ContextCompat.getColor(context,R.color.charcoal_grey))
                        tvCartModuleValue.typeface = ResourcesCompat.getFont(context, R.font.roboto_medium)
                    }
                    if (isEffectivelyFree == true) {
                        tvCartModuleValue.setTextColor(
                            ContextCompat.getColor(
                                root.context,
                                R.color.green_offer
                            )
                        )
                        applyMediumFont(tvCartModuleValue)
                        tvCartModuleValue.setText(R.string.free)
                    }
                    // A fresh SubItemAdapter is built on each bind from the child calculations,
                    // and this row's label is passed so tooltip events can name their parent. The
                    // dropdown icon shows only when there are children.
                    if (!childCalculationList.isNullOrEmpty()) {
                        val subItemAdapter = SubItemAdapter(
                            childCalculationList?.map { it.toCalculation() },
                            moduleActionEventListener,
                            label
                        )
                        rvCartSubitem.adapter = subItemAdapter
                        showView(ivDropDown)
                    } else {
                        hide(ivDropDown)
                    }
                    // When deductedAmount is above zero, the original price is taken from this
                    // row's nested calculations (the first "price" key) and shown struck through.
                    deductedAmount?.takeIf { it > 0 }?.let {
                        val price = findPrice(calculations)
                        tvCartModuleSubvalue.text = String.format(
                            context.getString(
                                R.string.rs_symbol_prefix
                            ), price
                        )
                        showView(tvCartModuleSubvalue)
                        tvCartModuleSubvalue.paintFlags =
                            tvCartModuleSubvalue.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                    // Expansion is redrawn from the model flag, so a row opened before scrolling
                    // stays open after rebinding. The dotted separator shows only when the row is
                    // expanded and is not the last one; with 4 rows, position 3 never shows it.
                    if (this.isExpanded) {
                        showView(rvCartSubitem)
                        ivDropDown.setImageResource(R.drawable.chevron_up)
                        if (position != itemCount - 1) {
                            showView(dottedViewSepDiscount)
                        }

                    } else {
                        hide(rvCartSubitem)
                        ivDropDown.setImageResource(R.drawable.chevron_down_grey)
                        hide(dottedViewSepDiscount)

                    }

                    // The listeners capture this Calculation and the bind-time position, which is
                    // compared with itemCount at click time.
                    ivDropDown.setOnClickListener { toggleSubItemsFromIcon(this, holder.binding, position, it) }
                    // The title toggles the sub items only when the dropdown icon is shown
                    if (ivDropDown.isVisible) {
                        // This replaces the optional-label listener set above, so on an optional
                        // row with children a title tap expands the row instead of sending the
                        // optional-charge action.
                        tvCartModuleTitle.setOnClickListener { toggleSubItemsFromLabel(this, holder.binding, position, it) }
                    }
                }
            }
        }
    }

    /**
     * The view is inflated with attachToParent false, because RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalculationViewHolder {
        return CalculationViewHolder(
            CartCalculationItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Checkbox and title taps send the same action, carrying the whole Calculation.
     */
    private fun onCheckboxClicked(calculationItem: Calculation, view: View) {
        moduleActionEventListener(ModuleAction.OptionalChargesClickApiCall(calculationItem))
    }
    private fun onOptionalLabelClicked(calculationItem: Calculation, view: View) {
        moduleActionEventListener(ModuleAction.OptionalChargesClickApiCall(calculationItem))
    }
    /**
     * Flips the model's isExpanded first, so a later rebind agrees with what is shown. It then
     * reports the new state with SendBillDropdownEvent and updates the bound views directly,
     * without notifying the adapter. Collapsing always hides the separator; expanding shows it
     * except on the last row.
     */
    private fun toggleSubItemsFromIcon(
        calculationItem: Calculation,
        binding: CartCalculationItemBinding,
        position: Int,
        view: View
    ) {
        calculationItem.isExpanded = !calculationItem.isExpanded
        if (calculationItem.isExpanded) {
            moduleActionEventListener(ModuleAction.SendBillDropdownEvent(true, calculationItem.label ?: ""))
            showView(binding.rvCartSubitem)
            if (position != itemCount - 1) {
                showView(binding.dottedViewSepDiscount)
            }

        } else {
            moduleActionEventListener(ModuleAction.SendBillDropdownEvent(false, calculationItem.label ?: ""))

            hide(binding.rvCartSubitem)
            hide(binding.dottedViewSepDiscount)
        }
        if (calculationItem.isExpanded)
            binding.ivDropDown.setImageResource(R.drawable.chevron_up)
        else
            binding.ivDropDown.setImageResource(R.drawable.chevron_down_grey)
    }
    /**
     * Takes the same steps as toggleSubItemsFromIcon but is reached from the title. Both send the
     * same event, so the source of the tap is not told apart.
     */
    private fun toggleSubItemsFromLabel(
        calculationItem: Calculation,
        binding: CartCalculationItemBinding,
        position: Int,
        view: View
    ) {
        calculationItem.isExpanded = !calculationItem.isExpanded
        if (calculationItem.isExpanded) {
            moduleActionEventListener(ModuleAction.SendBillDropdownEvent(true, calculationItem.label ?: ""))
            showView(binding.rvCartSubitem)
            if (position != itemCount - 1) {
                showView(binding.dottedViewSepDiscount)
            }

        } else {
            moduleActionEventListener(ModuleAction.SendBillDropdownEvent(false, calculationItem.label ?: ""))

            hide(binding.rvCartSubitem)
            hide(binding.dottedViewSepDiscount)
        }
        if (calculationItem.isExpanded)
            binding.ivDropDown.setImageResource(R.drawable.chevron_up)
        else
            binding.ivDropDown.setImageResource(R.drawable.chevron_down_grey)
    }

}
