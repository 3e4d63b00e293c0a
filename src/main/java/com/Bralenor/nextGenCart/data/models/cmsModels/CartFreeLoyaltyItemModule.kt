/*
 * Wraps a ValidItem with a reward item count that defaults to zero and quantity increase disabled
 * by default.
 */
package com.Bralenor.nextGenCart.data.models.cmsModels

import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ValidItem

data class CartFreeLoyaltyItemModule(
    val validItem: ValidItem,
    val rewardItemsCount: Int = 0,
    val isIncreaseQuantityEnabled: Boolean = false
    ) :
    Module()
