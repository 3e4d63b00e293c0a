/*
 * Optional display attributes for a Calculation, all nullable strings that default to null.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

import java.io.Serializable

data class CalculationProperties (
	val tooltip : String? = null,
	val expanded : String? = null,
	val description : String? = null,
	val view : String? = null
):Serializable
