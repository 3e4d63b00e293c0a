/*
 * Opens the menu detail page for a non-EDV cart item, then starts its customization.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.models.cart.CartItemModel
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ValidItem

internal suspend fun NextGenCartViewModel.customizeSingleItem(
    menuItem: ValidItem,
) {
    // If no cart item matches the SKU checksum, nothing is emitted or customized.
    val item: CartItemModel = getNonEdvItemUseCase.getNonEdvCartItemBySkuIdChecksum(menuItem)
        ?: return
    eventsFlow.emit(
        CartUIEvent.ShowMenuDetailPage(item),
    )
    customizeItem(
        menuItem,
        item.menuItemModel.isPizzaCustomized(),
        menuItem.productMetadata?.type,
        null,
    )
}
