/*
 * Saves a customized cart item, reports it through two analytics calls and then refreshes the UI
 * state. The save runs first, then trackCartItemAction and trackItemAdded, and updateUiState runs
 * last.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.models.cart.CartItemModel
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ValidItem
import kotlinx.coroutines.CoroutineScope
import ma.CartEventSource
import ma.CartEventType
import ma.EventPriority
import ma.FoodType
import ma.ItemOrigin
import ma.PaymentEventSource

/**
 * Invoke body for [NextGenCartViewModel.addCustomizedItemToCart].
 */
internal class AddCustomizedItemToCartCoroutine(private val model: NextGenCartViewModel, private val cartItem: CartItemModel, private val validItem: ValidItem) {

    public suspend operator fun invoke(scope: CoroutineScope) {
        val list = ArrayList<String>()
        model.cartItemsRepository.saveItem(cartItem, true)
        model.trackCartItemAction(
            PaymentEventSource.AddToCart,
            cartItem,
            validItem,
            null,
            false,
            CartEventSource.Customization,
            priority = EventPriority.Normal,
        )
        // The name list holds at most one entry. If the metadata or its name is null, the list
        // stays empty and the event is still sent.
        validItem.productMetadata?.name?.let {
            list.add(it)
        }

        // A null quantity is sent as "1". A null isNonVeg counts as NonVeg. The position is
        // one-based, so index 0 is sent as 1.
        model.eventsManager.trackItemAdded(CartEventType.ItemAdded, CartEventSource.Customization,
            validItem.quantity?.toString() ?: "1",
            validItem.productMetadata?.type,
            list,
            if (validItem.isNonVeg == false) FoodType.Veg else FoodType.NonVeg,
            isUpsellItem = false,
            isCustomized = true,
            position = validItem.index + 1,
            isRecommended = false,
            isFromSearch = false,
            itemOrigin = ItemOrigin.Cart)
        model.updateUiState()
    }
}
