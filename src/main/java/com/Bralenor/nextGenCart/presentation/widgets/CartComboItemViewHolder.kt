/*
 * Binds one combo cart entry to its row: title, quantity, veg marker, prices, optional combo
 * savings, quantity buttons and an expandable list of the combo's parts. bind fills everything and
 * wires the listeners. The details text and the arrow both flip isExpandedState on the
 * CartComboItemModule, redraw through updateDetails and report ExpandCombo or ContractCombo to
 * moduleActionListener. The expanded flag lives on the module rather than the holder, so a
 * recycled holder shows the same state when bind runs again for that module.
 */
package com.Bralenor.nextGenCart.presentation.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.Bralenor.databinding.WidgetCartComboBinding
import com.Bralenor.nextGenCart.data.models.cmsModels.CartComboItemModule
import com.Bralenor.nextGenCart.presentation.adapter.ModuleAction
import com.Bralenor.nextGenCart.util.setThrottledClickListener
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R

class CartComboItemViewHolder(
    private val binding: WidgetCartComboBinding,
    private val moduleActionListener: (ModuleAction) -> Unit
) : CartItemViewHolder(binding.root) {


    companion object {
        /**
         * Flips the module's expanded flag, redraws the details and reports the new state. From
         * bind, both the receiver and holder are this same holder, so moduleActionListener is its
         * own. No action is sent when the combo has no skuId, though the view still toggles.
         */
        private fun CartComboItemViewHolder.onDetailsClick(
            cartComboModule: CartComboItemModule,
            holder: CartComboItemViewHolder,
            context: Context,
            view: View
        ) {
            with(cartComboModule) {
                isExpandedState = isExpandedState.not()
                holder.updateDetails(
                    context,
                    cartComboModule,
                    isExpand = cartComboModule.isExpandedState
                )
                // Example: for a collapsed combo with a skuId, one tap sets isExpandedState to
                // true and sends ExpandCombo(skuId, name); the next tap sends ContractCombo.
                if (validItem.skuId != null) if (isExpandedState) moduleActionListener(
                    ModuleAction.ExpandCombo(
                        validItem.skuId,
                        validItem.productMetadata?.name
                    )
                )
                else moduleActionListener(
                    ModuleAction.ContractCombo(
                        validItem.skuId,
                        validItem.productMetadata?.name
                    )
                )
            }
        }

        /**
         * Same toggle as onDetailsClick, bound to the arrow icon, so either control flips the same
         * module flag and keeps the text and arrow in step.
         */
        private fun CartComboItemViewHolder.onArrowClick(
            cartComboModule: CartComboItemModule,
            holder: CartComboItemViewHolder,
            context: Context,
            view: View
        ) {
            with(cartComboModule) {
                isExpandedState = isExpandedState.not()
                holder.updateDetails(
                    context,
                    cartComboModule,
                    isExpand = cartComboModule.isExpandedState
                )
                if (validItem.skuId != null) if (isExpandedState) moduleActionListener(
                    ModuleAction.ExpandCombo(
                        validItem.skuId,
                        validItem.productMetadata?.name
                    )
                )
                else moduleActionListener(
                    ModuleAction.ContractCombo(
                        validItem.skuId,
                        validItem.productMetadata?.name
                    )
                )
            }
        }
    }

    /**
     * Builds one line per child that has product metadata, in the form name x quantity, using the
     * parent combo's quantity. The expand or collapse branch runs for every child, so the text and
     * icons come from the last pass, which holds the full string. A null child list hides the
     * structure view. An empty list runs nothing, so the view's visibility stays as it was.
     */
    private fun updateDetails(context: Context, cartComboModule: CartComboItemModule, isExpand: Boolean) {
        val builder = StringBuilder()
        cartComboModule.validItem.childLineItems?.forEachIndexed { index, childLineItem ->
            ViewUtils.instance.showView(binding.tvComboStructure)
            childLineItem.productMetadata?.let {
                // Newlines go only between entries, so there is no leading blank line; children A
                // and B with combo quantity 2 give "A x 2\nB x 2".
                if (builder.isNotEmpty()) {
                    builder.append("\n")
                }
                builder.append(it.name)
                builder.append(" ")
                builder.append("x")
                builder.append(" ")
                builder.append(cartComboModule.validItem.quantity)
            }
            if (isExpand) {
                setTitleAndQuantity(
                    cartComboModule.validItem,
                    binding.tvItemTitle,
                    null,
                    binding.tvQuantity
                )
                binding.ivShowDetails.setImageResource(R.drawable.ic_arrow_up_grey)
                binding.tvShowDetails.text = context.getString(R.string.hide_details)
                binding.tvComboStructure.text = builder.toString()
                ViewUtils.instance.showView(binding.tvComboStructure)
            } else {
                setTitleAndQuantity(
                    cartComboModule.validItem,
                    binding.tvItemTitle,
                    null,
                    binding.tvQuantity
                )
                binding.tvShowDetails.text = context.getString(R.string.show_details)
                binding.ivShowDetails.setImageResource(R.drawable.ic_arrow_down_grey)
                ViewUtils.instance.hide(binding.tvComboStructure)
            }
        } ?: ViewUtils.instance.hide(binding.tvComboStructure)
    }

    @SuppressLint("SetTextI18n")
    fun bind(cartComboModule: CartComboItemModule) {
        val context = binding.root.context
        setTitleAndQuantity(cartComboModule.validItem, binding.tvItemTitle, null, binding.tvQuantity)
        setVegNonVegIcon(cartComboModule.validItem, binding.ivVegNonVeg)
        bindPrices(
            context,
            cartComboModule.validItem,
            binding.tvItemPrice,
            binding.tvItemOriginalPrice
        )
        // Hidden first so a recycled row never keeps savings from an earlier item; bindSavings may
        // show it again.
        ViewUtils.instance.hide(binding.tvComboSavings)

        val multiplePricesMessage = context.getString(R.string.savings_with_combo_subtitle)

        var savings: String? = null
        //show combo savings unless the module props turn them off
        if (cartComboModule.moduleProps?.showSavingsForCombo != false) {
            savings = bindSavings(
                context,
                cartComboModule.validItem,
                binding.tvComboSavings,
                multiplePricesMessage
            )
        }
        // Listeners are replaced on each bind, so they capture the current module and the savings
        // text worked out above.
        binding.tvIncreaseQuantity.setThrottledClickListener {
            moduleActionListener.invoke(
                ModuleAction.OnIncreaseItemQuantityClicked(
                    cartComboModule.validItem, savings
                )
            )
        }
        binding.tvReduceQuantity.setThrottledClickListener {
            moduleActionListener.invoke(
                ModuleAction.OnDecreaseItemQuantityClicked(
                    cartComboModule.validItem
                )
            )
        }
        binding.tvShowDetails.setOnClickListener { onDetailsClick(cartComboModule, this, context, it) }
        binding.ivShowDetails.setOnClickListener { onArrowClick(cartComboModule, this, context, it) }
        // Restores the details view from the module's stored flag instead of defaulting to
        // collapsed.
        updateDetails(context, cartComboModule, isExpand = cartComboModule.isExpandedState)
        setItemMargins(cartComboModule.validItem)
    }

}
