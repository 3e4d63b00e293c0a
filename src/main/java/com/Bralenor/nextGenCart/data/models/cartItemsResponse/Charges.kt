/*
 * Holds one charge's amounts; breakdown, type and description are untyped Any, so readers must
 * cast them.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

import java.io.Serializable

data class Charges(
	val breakdown: Any,
	val chargeType: Any,
	val chargesWith: Double,
	val chargesWithRoundOff: Double,
	val chargesWithout: Double,
	val chargesWithoutRoundOff: Double,
	val description: Any
):Serializable
