/*
 * Opens customization for one child of an EDV cart item by sending a customization-drawer UI event
 * and calling openItemCustomization. An item with exactly one child, or one CartItemsHelper treats
 * as BDV, is customized from its first child, and the drawer opens at index 0. Any other item uses
 * the child at currentMenuId, and the drawer opens at that index.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ValidItem
import ka.CartItemsHelper
import ta.childMenuItemModel

suspend fun CustomizeEdvItemCoroutine(
    nextGenCartViewModel: NextGenCartViewModel,
    validItem: ValidItem,
    currentMenuId: Int,
    lineItemNumber: String,
) {
    val cartItems = nextGenCartViewModel.propertyValidatorHelper.getCartItems(validItem)
    // When the helper returns no cart items, the function does nothing.
    if (cartItems.isEmpty()) {
        return
    }
    // currentMenuId indexes both this list and childLineItems, so it must be in range for both.
    val currentCartItem = cartItems[currentMenuId]
    val singleCartItemList = arrayListOf(currentCartItem)
    if (
        validItem.childLineItems?.size!! == 1 || CartItemsHelper.isBdvItem(
            validItem.childLineItems,
        )
    ) {
        // Open the drawer at the first entry and customize the first child item
        nextGenCartViewModel.cartUIEventChannel.send(
            CartUIEvent.ShowCustomizationDrawer(
                singleCartItemList,
                0,
                isEDVorBDV = true,
            ),
        )
        nextGenCartViewModel.openItemCustomization(
            validItem.childLineItems[0].childMenuItemModel(),
            currentCartItem.menuItemModel.isPizzaCustomized,
            orderType = "EDV",
            lineItemNumber,
            bdvItemQty = CartItemsHelper.getBdvItemQuantity(validItem),
        )
        return
    }
    // In this branch, the item opens before the drawer event is sent, the reverse of the order
    // used above.
    val menuItemModel = validItem.childLineItems[currentMenuId].childMenuItemModel()
    nextGenCartViewModel.openItemCustomization(
        menuItemModel,
        currentCartItem.menuItemModel.isPizzaCustomized,
        orderType = "EDV",
        lineItemNumber,
        bdvItemQty = CartItemsHelper.getBdvItemQuantity(validItem),
    )
    nextGenCartViewModel.cartUIEventChannel.send(
        CartUIEvent.ShowCustomizationDrawer(
            singleCartItemList,
            currentMenuId,
            isEDVorBDV = false,
        ),
    )
}
