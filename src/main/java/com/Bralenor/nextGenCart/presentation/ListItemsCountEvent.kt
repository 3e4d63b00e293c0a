/*
 * Emits the index of the last list-items module, which is -1 when there is none, then tracks the
 * promo event's value.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.nextGenCart.data.models.cmsModels.CartListItemsModule
import promo.PromoEvent

suspend fun NextGenCartViewModel.listItemsCountEvent(event: PromoEvent) {
    val productsAdded = properties().filterIsInstance<CartListItemsModule>().lastIndex
    _uiEvent.emit(CartUIEvent.ListItemsIndex(productsAdded))
    eventsManager().trackListItemsEvent(
        promoEvent = (event as PromoEvent.ListItems).value
    )
}
