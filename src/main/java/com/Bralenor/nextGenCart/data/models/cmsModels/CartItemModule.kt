/*
 * Holds one valid cart item as a Module, with optional pizza upgrades (null by default) and two
 * mutable display flags that start false.
 */
package com.Bralenor.nextGenCart.data.models.cmsModels

import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ValidItem
import com.Bralenor.nextGenCart.domain.models.PizzaUpgradeItem

data class CartItemModule(
    val validItem: ValidItem,
    val upgrades: List<PizzaUpgradeItem>? = null,
    var showCustomiseMessage: Boolean = false,
    var isFlatPriceItem: Boolean = false,
) : Module()
