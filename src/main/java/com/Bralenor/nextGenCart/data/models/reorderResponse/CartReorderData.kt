/*
 * Wraps the cart returned by a reorder call in a single field.
 */
package com.Bralenor.nextGenCart.data.models.reorderResponse

import com.Bralenor.nextGenCart.data.models.cartItemsResponse.CartItemsResponse

data class CartReorderData(val cart:CartItemsResponse)
