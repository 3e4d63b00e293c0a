/*
 * Converts the upgrade record into the domain PizzaUpgradeItem.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

import com.Bralenor.nextGenCart.domain.models.PizzaUpgradeItem

fun PizzaUpgradeItemDTO.toPizzaUpgradeItem(): PizzaUpgradeItem {
    // A null properties leaves image, name and message null; crustId, productId, code and errors
    // are dropped.
    return PizzaUpgradeItem(
            imageUrl = this.properties?.iconUrl,
            pizzaName = this.properties?.displayName,
            price = this.priceDifference,
            socialProofingMessage = this.properties?.text,
            skuId = this.skuId,
    )
}
