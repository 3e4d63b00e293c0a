/*
 * Removes a customized single item from the cart, then resets UI state, records removal analytics
 * and a cart view event, and clears the item's category section.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.MyApplication
import com.Bralenor.nextGenCart.events.CartEventCategory
import com.Bralenor.nextGenCart.events.CartEventLabel
import com.Bralenor.nextGenCart.events.CartItemAction
import com.Bralenor.utils.UtilKt

internal suspend fun NextGenCartViewModel.handleCartActionEventBlock(event: CartActionEvent) {
    // Throws ClassCastException unless the event is RemoveCustomizedSingleItem.
    val action = event as CartActionEvent.RemoveCustomizedSingleItem
    cartRepository.updateSingleItemQuantity(action.cartItemModel, isResetCouponsPromos = true)
    resetUiState()
    updateUiEvent(
        CartItemAction.Remove,
        action.cartItemModel,
        action.validItem,
        null,
        false,
        CartEventCategory.RemoveItem,
        eventLabel = CartEventLabel.RemoveItem
    )
    eventsManager.sendCartViewEvent()
    // Category cleanup runs only when the item carries a menu item model.
    action.cartItemModel.menuItemModel?.let {
        val itemKey = UtilKt.getItemKey(it)
        // Falls back to the selected outlet name, and the !! throws if both are null.
        val categoryName = (it.categoryName ?: MyApplication.getInstance().selectedOutletName)!!
        UtilKt.removePizzaCategorySection(itemKey, categoryName, "items added card")
    }
}
