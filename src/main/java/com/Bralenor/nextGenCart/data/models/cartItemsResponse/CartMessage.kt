/*
 * Models a cart message and its child messages; only children has no default and must be passed,
 * even as null.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

import java.io.Serializable

data class CartMessage(
	val children: List<CartMessageChildren>?,
	val type: String? = null,
	val code: String? = null,
	val message: String? = null,
	val displayMessage: String? = null,
	val properties: CartMessageProperties? = null
) : Serializable
