package com.Bralenor.nextGenCart.presentation

import cartevents.CartEventSource
import cartevents.CartEventType
import cartevents.EventPriority
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ValidItem

/**
 * Nothing happens when the combo list has a size other than 1 or 2, unless the first branch
 * applies.
 */
suspend fun NextGenCartViewModel.decreaseQuantityOfEDVCombo(validItem: ValidItem) {
    val item = edvRepository().getEdvCombos(validItem)
    // At quantity 1 on the last combo, the UI is asked to confirm instead of items being removed
    // here.
    if ((validItem.quantity != null && validItem.quantity == 1) && isLastEdvCombo(
            item
        )
    ) uiEventFlow().emit(
        CartUIEvent.EdvQuantityEvent(
            validItem,
            "EDV"
        )
    ) else if (item.size == 2) {
        // Entry i pairs with childLineItems[i], so the children need at least two entries.
        for (i in item.indices) {
            val cartItemModel = item[i]
            cartItemsRepository().removeDealItem(
                cartItemModel,
                cartItemModel.dealId,
                cartItemModel.promoGroupId,
                isEdvCombo = true
            )
            if (validItem.childLineItems != null)
                handleChildEvent(
                    child = cartItemModel,
                    eventType = CartEventType.Decrease,
                    validItem = validItem.childLineItems[i],
                    menuModel = validItem,
                    extras = null,
                    openProductDetail = false,
                    eventSource = CartEventSource.Cart,
                    eventPriority = EventPriority.Default,
                )
        }
        // Runs once, after all removals and child events.
        resetState()
    } else  //  it's of single edv
        if (item.size == 1) {
            val cartItemModel = item[0]
            // The one model is removed twice, matching the two removals of the two-entry branch.
            // Every child event uses childLineItems[0].
            for (i in 0..1) {
                cartItemsRepository().removeDealItem(
                    cartItemModel,
                    cartItemModel.dealId,
                    cartItemModel.promoGroupId,
                    isEdvCombo = true
                )
                if (validItem.childLineItems != null)
                    handleChildEvent(
                        child = cartItemModel,
                        eventType = CartEventType.Decrease,
                        validItem = validItem.childLineItems[0],
                        menuModel = validItem,
                        extras = null,
                        openProductDetail = false,
                        eventSource = CartEventSource.Cart,
                        eventPriority = EventPriority.Default,
                    )
            }
            resetState()
        }
}
