/*
 * Sends a customize-item click analytics event for one cart item, deriving veg type, quantity,
 * savings, position and unit price from it.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ValidItem
import com.Bralenor.nextGenCart.domain.CartUtil
import com.Bralenor.nextGenCart.events.CartEventCategory
import com.Bralenor.nextGenCart.events.VegType

internal fun NextGenCartViewModel.sendCustomizeItemClickBlock(
    item: ValidItem,
    priceOverride: String?,
    category: String?,
    eventSource: String?,
    isEdit: Boolean
) {
    // A null isNonVeg counts as non-veg, because only an explicit false marks the item veg.
    val isVeg = item.isNonVeg == false
    // Holds the product name when present, and otherwise stays empty.
    val items = ArrayList<String>().apply {
        item.productMetadata?.name?.let { add(it) }
    }
    // A null quantity is sent as "1", and position is index + 1, so index 0 reports 1. A non-null
    // priceOverride replaces the computed unit price.
    eventsManager.sendEvent(
        null,
        null,
        null,
        category,
        item.quantity?.toString() ?: "1",
        items,
        CartEventCategory.CustomizeItem,
        if (isVeg) VegType.Veg else VegType.NonVeg,
        eventSource,
        CartUtil.getSavingsOrDiscount(item),
        false,
        isEdit,
        item.index + 1,
        null,
        priceOverride ?: CartUtil.getEffectiveUnitCurrentPrice(item),
        item.isEffectivelyFree == true
    )
}
