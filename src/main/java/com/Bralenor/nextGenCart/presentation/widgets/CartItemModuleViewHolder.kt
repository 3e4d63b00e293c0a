/*
 * Fills one cart item row from a CartItemModule: title, attributes, veg icon, prices, the
 * customisation nudge, quantity buttons, a crust upgrade carousel and flat-price savings. bind
 * drives all of it, and every helper writes into the same shared binding, so a recycled row is
 * fully rewritten on each call. User actions become ModuleAction values sent through the
 * constructor listener. The one exception is closing the nudge, which goes through the listener
 * passed to bind.
 */
package com.Bralenor.nextGenCart.presentation.widgets

import android.view.View
import androidx.core.content.ContextCompat
import com.Bralenor.MyApplication
import com.Bralenor.databinding.WidgetCartItemBinding
import com.Bralenor.nextGenCart.data.models.cmsModels.CartItemModule
import com.Bralenor.nextGenCart.domain.models.PizzaUpgradeItem
import com.Bralenor.nextGenCart.events.NextGenCartEventsManager
import com.Bralenor.nextGenCart.presentation.adapter.ItemSpacingDecoration
import com.Bralenor.nextGenCart.presentation.adapter.ModuleAction
import com.Bralenor.nextGenCart.presentation.adapter.PizzaUpgradeAdapter
import com.Bralenor.nextGenCart.util.addScrollEndListener
import com.Bralenor.nextGenCart.util.collapseWithAnimation
import com.Bralenor.nextGenCart.util.setRoundedBackground
import com.Bralenor.nextGenCart.util.setThrottledClickListener
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.isNotNullOrEmpty
import com.Bralenor.utils.extensionFunctions.dpToPx
import com.bralenor.srilanka.R

class CartItemModuleViewHolder(
    private val binding: WidgetCartItemBinding,
    private val listener: (ModuleAction) -> Unit
) : CartItemViewHolder(binding.root) {

    /**
     * Call this on every reuse of the holder, because each click listener set here captures the
     * module passed in.
     */
    fun bind(cartItemModule: CartItemModule, moduleActionEventListener: (ModuleAction) -> Unit) {

        val context = binding.root.context

        // Set item title & quantity
        setTitleAndQuantity(
            cartItemModule.validItem,
            binding.tvItemTitle,
            binding.tvItemSubtitle,
            binding.tvQuantity
        )
        bindProductAttributes(cartItemModule.validItem, binding.tvItemSubtitle)

        // Hide all optionals first, will show as needed
        ViewUtils.hide(binding.tvCustomizationsAdded)
        ViewUtils.hide(binding.tvCustomizationsReplaced)
        ViewUtils.hide(binding.tvItemOriginalPrice)

        // Set veg/non-veg icon
        setVegNonVegIcon(cartItemModule.validItem, binding.ivVegNonVeg)

        // Set item prices & offers
        bindPrices(context, cartItemModule.validItem, binding.tvItemPrice, binding.tvItemOriginalPrice)

        // Message shown in the customisation nudge
        val customiseMessage = if (cartItemModule.moduleProps?.customiseMessageText.isNotNullOrEmpty()) {
            // With non-empty CMS text, its placeholders are filled with customiseText, or with the
            // localized customize string when that is null. The !! rests on the isNotNullOrEmpty
            // check just above.
            UtilKt.replacePlaceholders(
                cartItemModule.moduleProps?.customiseMessageText!!,
                cartItemModule.moduleProps?.customiseText
                    ?: binding.root.context.getString(R.string.text_customize)
            )
        } else {
            // Otherwise the message comes from the dynamic_customise_text format resource, with
            // customiseText as its argument. It is read through the application context, not the
            // row's context.
            String.format(
                ContextCompat.getString(
                    MyApplication.getInstance().applicationContext,
                    R.string.dynamic_customise_text
                ),
                cartItemModule.moduleProps?.customiseText
            )
        }

        // The nudge flag is true only when the module asks for the nudge and the CMS has not
        // disabled it. Because the check is != true, null props or a null flag count as not
        // disabled.
        handleEnableItemCustomization(
            cartItemModule.validItem,
            binding.clCustomization,
            cartItemModule.moduleProps?.customiseText,
            customiseMessage,
            binding.layoutCustomiseMessage,
            cartItemModule.showCustomiseMessage && cartItemModule.moduleProps?.disableCustomisationMessageNudge != true
        )

        // Handle customizations
        bindCustomizations(
            context,
            cartItemModule.validItem,
            binding.tvCustomizationsAdded,
            binding.tvCustomizationsReplaced
        )

        handleEnableItemCustomization(
            cartItemModule.validItem,
            binding.clCustomization,
            cartItemModule.moduleProps?.customiseText,
            customiseMessage,
            binding.layoutCustomiseMessage,
            cartItemModule.showCustomiseMessage && cartItemModule.moduleProps?.disableCustomisationMessageNudge != true
        )
        // Handle close icon click
        if (binding.layoutCustomiseMessage.root.visibility == View.VISIBLE) {
            // The close listener is attached only when the nudge is visible after the calls above,
            // so this check must stay after handleEnableItemCustomization.
            binding.layoutCustomiseMessage.ivCrossTap.setOnClickListener {
                onCustomiseClick(moduleActionEventListener, cartItemModule)
            }
        }

        // Handle quantity controls
        bindQuantityControls(cartItemModule)

        // Set margins between items
        setItemMargins(cartItemModule.validItem)
        bindUpgrades(cartItemModule)
        // The != false check shows savings when moduleProps or its flag is null. For example, a
        // flat-price item with null props still binds savings.
        if(cartItemModule.isFlatPriceItem && cartItemModule.moduleProps?.showSavingsForFlatPriceItems != false) {
            val message =  context.getString(R.string.savings_with_flat_price_item)
            ViewUtils.hide(binding.tvSavings)
            bindSavings(
                context,
                cartItemModule.validItem, binding.tvSavings, message)
        } else
            ViewUtils.hide(binding.tvSavings)

    }

    private fun bindUpgrades(cartItemModule: CartItemModule) {
        // A null module list becomes an empty list, so the size checks below need no null
        // handling.
        val upgrades = cartItemModule.upgrades ?: ArrayList<PizzaUpgradeItem>(0)

        // The carousel shows only when both the item's own upgrades and the module's upgrade list
        // are non-empty. If either is empty, the whole section is hidden.
        if (cartItemModule.validItem.upgrades.isNullOrEmpty().not() && upgrades.isNotEmpty()) {
            binding.tvUpgradeYourPizzaCrust.text =
                cartItemModule.moduleProps?.crustUpgradeSectionTitle
                    ?: ContextCompat.getString(
                        MyApplication.getInstance().applicationContext,
                        R.string.crust_upgrade_title
                    )

            // The adapter gets the title text just set, so the adapter, the impression event and
            // the scroll event all use the same label.
            val adapter = PizzaUpgradeAdapter(
                upgrades,
                cartItemModule.validItem,
                binding.tvUpgradeYourPizzaCrust.text.toString(),
                listener
            )
            binding.recyclerViewPizzaItems.adapter = adapter

            if (binding.recyclerViewPizzaItems.itemDecorationCount > 0) {
                // Existing decorations are removed first so that a reused row does not stack
                // spacing from earlier binds. The new decoration is sized by the module's upgrade
                // count.
                while (binding.recyclerViewPizzaItems.itemDecorationCount > 0) {
                    binding.recyclerViewPizzaItems.removeItemDecorationAt(0)
                }
            }

            binding.recyclerViewPizzaItems.addItemDecoration(ItemSpacingDecoration(upgrades.size))

            binding.clUpgradeUpsellsList.setRoundedBackground(
                ContextCompat.getColor(binding.root.context, R.color.view_grey),
                0,
                12f.dpToPx()
            )
            binding.messageShapedView.updateShape(75f, 25f, 8f, 8f, null,0f)

            ViewUtils.showView(binding.clUpgradeUpsellsList)
            // The impression is tracked on every bind that shows upgrades, so rebinding the same
            // row reports it again.
            NextGenCartEventsManager().trackItemImpression(
                cartItemModule.validItem,
                binding.tvUpgradeYourPizzaCrust.text.toString()
            )
            // Old scroll listeners are cleared so that a recycled row reports scroll-end only for
            // the module currently bound.
            binding.recyclerViewPizzaItems.clearOnScrollListeners()
            binding.recyclerViewPizzaItems.addScrollEndListener {
                // The count sent here is the size of validItem.upgrades, not the module list, and
                // it falls back to 0 when that is null.
                listener(
                    ModuleAction.SendCrustUpgradeScrollEndEvent(
                        binding.tvUpgradeYourPizzaCrust.text.toString(),
                        cartItemModule.validItem.upgrades?.size ?: 0
                    )
                )
            }
        } else {
            ViewUtils.hide(binding.clUpgradeUpsellsList)
        }
    }

    private fun bindQuantityControls(cartItemModule: CartItemModule) {
        binding.tvIncreaseQuantity.setThrottledClickListener {
            // When a parent SKU exists, the pizza category section is saved under it with the cart
            // label. A null type is passed as the literal text "null". The increase action is sent
            // whether or not metadata exists.
            cartItemModule.validItem.productMetadata?.let {
                it.parentSkuId?.let { skuId ->
                    UtilKt.savePizzaCategorySection(
                        skuId,
                        it.type ?: "null",
                        MyApplication.getInstance().resources.getString(R.string.cart)
                    )
                }
            }
            listener(ModuleAction.OnIncreaseItemQuantityClicked(cartItemModule.validItem))
        }

        binding.tvReduceQuantity.setThrottledClickListener {
            // This mirrors the increase path: the section entry is removed before the decrease
            // action is sent.
            cartItemModule.validItem.productMetadata?.let {
                it.parentSkuId?.let { skuId ->
                    UtilKt.removePizzaCategorySection(
                        skuId,
                        it.type ?: "null",
                        MyApplication.getInstance().resources.getString(R.string.cart)
                    )
                }
            }

            listener(ModuleAction.OnDecreaseItemQuantityClicked(cartItemModule.validItem))
        }

        // Tapping the customization area asks the host to open customization for this item.
        binding.clCustomization.setOnClickListener {
            onItemClick(cartItemModule)
        }
    }

    private fun onCustomiseClick(moduleActionEventListener: (ModuleAction) -> Unit, cartItemModule: CartItemModule) {
        val customiseCard = binding.layoutCustomiseMessage.root
        // The card is hidden and the close event is sent only inside the completion callback,
        // after the collapse. The event carries the message text still held by tvMessage.
        customiseCard.collapseWithAnimation(300, 0) {
            ViewUtils.hide(customiseCard)
            moduleActionEventListener(
                ModuleAction.CloseCustomisationMessage(
                    cartItemModule.validItem,
                    binding.layoutCustomiseMessage.tvMessage.text.toString()
                )
            )
        }

    }

    /**
     * This uses the constructor listener, unlike onCustomiseClick, which uses the listener given
     * to bind.
     */
    private fun onItemClick(cartItemModule: CartItemModule) {
        listener(ModuleAction.CustomizeItem(cartItemModule.validItem))
    }
}
