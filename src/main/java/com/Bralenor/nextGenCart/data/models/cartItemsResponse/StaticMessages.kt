/*
 * Carries three optional message strings, and any that are not given stay null.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

import java.io.Serializable

data class StaticMessages(
	val SAVINGS: String? = null,
	val CONFETTI: String? = null,
	val SAVINGS_SHORT: String? = null
) : Serializable
