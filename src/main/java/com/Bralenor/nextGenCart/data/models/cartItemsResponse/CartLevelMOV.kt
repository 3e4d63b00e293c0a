/*
 * Pairs a cart's minimum order value with a list of Error entries; both may be null.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

import java.io.Serializable

data class CartLevelMOV (
	val minOrderValue : Float?,
	val errors : List<Error>?
):Serializable
