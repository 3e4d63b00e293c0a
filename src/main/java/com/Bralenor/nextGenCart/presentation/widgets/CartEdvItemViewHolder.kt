/*
 * Binds one child item inside an EDV deal group. The title joins the item title with the parent
 * deal's quantity. The subtitle, veg/non-veg icon, customization entry and customization texts are
 * filled by helpers inherited from CartItemViewHolder, each given the child item converted with
 * toValidItem. Tapping the customization area sends a CustomizeEDVItem action to the listener
 * passed in at construction. The action carries the child, the parent, the module index and the
 * parent saving message. CartEdvListViewHolder stamps that message onto its child modules before
 * handing them to a ModuleAdapter.
 */
package com.Bralenor.nextGenCart.presentation.widgets

import com.Bralenor.databinding.WidgetEdvItemBinding
import com.Bralenor.nextGenCart.data.models.cmsModels.CartEDVItemModule
import com.Bralenor.nextGenCart.presentation.adapter.ModuleAction
import com.Bralenor.nextGenCart.util.toValidItem

class CartEdvItemViewHolder(
    private val binding: WidgetEdvItemBinding,
    private val moduleActionListener: (ModuleAction) -> Unit
) : CartItemViewHolder(binding.root) {

    fun bind(cartEDVItemModule: CartEDVItemModule) {
        val context = binding.root.context

        // Set title + quantity
        val titleBuilder = StringBuilder().append(cartEDVItemModule.itemTitle)
        // The count shown is the parent deal's quantity, not the child's; for example, title
        // "Garlic Bread" with parent quantity 2 reads "Garlic Bread x 2".
        titleBuilder.append(" x ").append(cartEDVItemModule.parentEdvItem.quantity)
        if (cartEDVItemModule.childEdvItem.quantity == 1) {
            binding.tvItemTitle.text = titleBuilder.toString()
        } else if (cartEDVItemModule.childEdvItem.quantity == 2) {
            binding.tvItemTitle.text = (titleBuilder.toString())
        } else {
            binding.tvItemTitle.text = titleBuilder.toString()
        }

        // Show item attributes as subtitle
        bindProductAttributes(
            cartEDVItemModule.childEdvItem.toValidItem(),
            binding.tvItemSubtitle
        )

        // Show veg/non-veg icon
        setVegNonVegIcon(cartEDVItemModule.childEdvItem.toValidItem(), binding.ivVegNonVeg)

        // Show customization action if enabled
        handleEnableItemCustomization(
            validItem = cartEDVItemModule.childEdvItem.toValidItem(),
            clCustomization = binding.clCustomization,
            customiseText = cartEDVItemModule.moduleProps?.customiseText,
        )

        // Bind customizations
        bindCustomizations(
            context = context,
            validItem = cartEDVItemModule.childEdvItem.toValidItem(),
            tvAddedCustomizations = binding.tvCustomizationsAdded,
            tvReplacedCustomizations = binding.tvCustomizationsReplaced
        )

        // Bind customization click
        setItemClickListener(cartEDVItemModule, cartEDVItemModule.index)
    }

    /**
     * Runs on every bind and replaces the previous listener, so a recycled row reports the module
     * bound last; position is the module's own index, not the adapter position.
     */
    private fun setItemClickListener(cartEDVItemModule: CartEDVItemModule, position: Int) {

        binding.clCustomization.setOnClickListener {
            moduleActionListener(
                ModuleAction.CustomizeEDVItem(
                    cartEDVItemModule.childEdvItem,
                    cartEDVItemModule.parentEdvItem,
                    position,
                    cartEDVItemModule.parentSavingMessage
                )
            )
        }

    }

}
