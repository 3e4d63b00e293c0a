/*
 * A child entry of a CartMessage with the parent's text and properties fields but no further
 * nesting.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

import java.io.Serializable

data class CartMessageChildren(
	val code: String? = null,
	val displayMessage: String? = null,
	val message: String? = null,
	val type: String? = null,
	val properties: CartMessageProperties? = null
): Serializable
