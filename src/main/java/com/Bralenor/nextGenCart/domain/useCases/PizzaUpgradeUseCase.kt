/*
 * Upgrades a cart pizza to the crust and size whose size skuId matches the chosen upgrade option,
 * keeping the line's topping changes. It finds the cart line, picks a menu item, searches its
 * crusts, then writes a modified clone back through the repository. Any missing piece ends the
 * call early without changing the cart.
 */
package com.Bralenor.nextGenCart.domain.useCases

import com.Bralenor.models.CrustModel
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.SizeModel
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ValidItem
import com.Bralenor.nextGenCart.domain.GetNONEDVCartItemBySkuIdChecksumUseCase
import com.Bralenor.nextGenCart.domain.models.PizzaUpgradeItem
import com.Bralenor.nextGenCart.repository.CartRepository
import com.Bralenor.utils.DominosLog

class PizzaUpgradeUseCase(
    private val getNonEDVItemBySKUIDChecksumUseCase: GetNONEDVCartItemBySkuIdChecksumUseCase,
    private val cartRepository: CartRepository
) {
    suspend operator fun invoke(
        pizzaUpgradeItem: PizzaUpgradeItem,
        validItem: ValidItem,
        callPostApi : () -> Unit
    ) {
        try {
            // Step 1: Retrieve non-EDV cart item
            val nonEDVCartItem = getNonEDVItemBySKUIDChecksumUseCase(validItem)
                ?: return

            // Step 2: Validate menu item model
            val nonUpgradedMenuItemModel = nonEDVCartItem.menuItemModel
            // Without a selected size the line is not treated as an upgradeable pizza.
            if (nonEDVCartItem.menuItemModel.selectedSizeId == null) return

            // Step 3: Fetch menu item, fallback to current item if ID missing
            val menuItem = cartRepository.getMenuItem(nonEDVCartItem.productId).takeIf { it.id != null }
                ?: nonEDVCartItem.menuItemModel

            // The checksum is read before any repository write, so replaceUpgradedItem can still
            // find the original line; if it is null, the !! below throws and the catch logs it.
            val oldCheckSum = nonEDVCartItem.checksum
            // The fallback model can still have a null or empty id, so this check is still needed.
            if (menuItem.id.isNullOrEmpty()) return

            // Step 4: Final check for valid size & crust upgrade
            var selectedSize: SizeModel? = null
            var selectedCrust: CrustModel? = null

            // All crusts are scanned without stopping, so if several sizes share the skuId the
            // last match wins.
            menuItem.crust.forEach { crust ->
                crust.sizes.forEach { size ->
                    if (size.skuId == pizzaUpgradeItem.skuId) {
                        selectedSize = size
                        selectedCrust = crust
                    }
                }
            }

            if (selectedSize == null || selectedCrust == null) return

            // Step 5: Sanitize the model
            val upgradedItem = menuItem.clone() as MenuItemModel
            // Topping edits come from the original cart line, not from the freshly loaded menu
            // item.
            upgradedItem.apply {
                selectedSizeId = selectedSize!!.sizeId
                selectedCrustId = selectedCrust!!.crustId
                upgradedOnCart = true
                addToppings = nonUpgradedMenuItemModel?.addToppings ?: ArrayList()
                deleteToppings = nonUpgradedMenuItemModel?.deleteToppings ?: ArrayList()
                replaceToppings = nonUpgradedMenuItemModel?.replaceToppings ?: ArrayList()
            }

            // Step 6: Update in repository & post API
            cartRepository.updateCustomizedItem(upgradedItem)
            cartRepository.replaceUpgradedItem(
                nonEDVCartItem,
                upgradedItem,
                oldCheckSum!!,
                nonEDVCartItem.qty,

            )
            // Reached only after both repository writes succeed.
            callPostApi()
        } catch (e: Exception) {
            // Errors are logged and swallowed, so the caller cannot tell a failed upgrade from a
            // skipped one.
            DominosLog.logError("PizzaUpgradeUseCase", e.stackTraceToString())
        }
    }
}
