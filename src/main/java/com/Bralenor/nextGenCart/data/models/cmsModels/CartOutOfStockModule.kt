/*
 * Wraps a list of ValidItem entries as a Module; the list stays null until set.
 */
package com.Bralenor.nextGenCart.data.models.cmsModels

import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ValidItem

data class CartOutOfStockModule(
    var listInvalidCartItems: List<ValidItem>? = null
) : Module()
