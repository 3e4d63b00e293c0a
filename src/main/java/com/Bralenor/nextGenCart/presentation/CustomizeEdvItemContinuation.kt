package com.Bralenor.nextGenCart.presentation

import com.Bralenor.models.cart.CartItemModel
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ValidItem
import com.Bralenor.nextGenCart.domain.CartUtil
import com.Bralenor.nextGenCart.util.toValidItem

/**
 * Customize EDV item
 *
 * @param menuItem EDV item from the cart
 * @param position index of the combo item to customize
 * @param type type passed on to the customization
 */
internal suspend fun NextGenCartViewModel.customizeEdvItem(
    menuItem: ValidItem,
    position: Int,
    type: String,
) {
    val edvList: List<CartItemModel> = getEdvItemsUseCase.getEdvItemsBySkuIdChecksum(menuItem)
    // No matching EDV cart items: nothing is shown or customized.
    if (edvList.isEmpty()) return
    // Exactly two items lets position pick one; any other count uses the first, e.g. three items
    // gives edvList[0].
    val itemNew = (if (edvList.size == 2) edvList[position] else edvList[0])

    val data = arrayListOf<CartItemModel>()
    data.add(itemNew)
    // childLineItems must be non-null here, or the !! throws.
    if (menuItem.childLineItems!!.size == 1 ||
        CartUtil.areChildItemsIdentical(menuItem.childLineItems)
    ) {
        // single or identical combo items: show from position 0
        eventsFlow.emit(
            CartUIEvent.ShowEdvMenuDetailPage(
                data,
                0,
                true,
            ),
        )
        // Identical children are all customized through the first one.
        val childLineItem = menuItem.childLineItems!![0].toValidItem()
        customizeItem(
            childLineItem,
            itemNew.menuItemModel.isPizzaCustomized(),
            "EDV",
            type,
            CartUtil.getEffectiveUnitCurrentPrice(menuItem),
        )
        return
    }

    // For EDV with dissimilar combos
    customizeItem(
        menuItem.childLineItems!![position].toValidItem(),
        itemNew.menuItemModel.isPizzaCustomized(),
        "EDV",
        type,
        CartUtil.getEffectiveUnitCurrentPrice(menuItem),
    )
    // Dissimilar combos customize before the page event, the reverse of the identical case.
    eventsFlow.emit(
        CartUIEvent.ShowEdvMenuDetailPage(
            data,
            position,
            false,
        ),
    )
}
