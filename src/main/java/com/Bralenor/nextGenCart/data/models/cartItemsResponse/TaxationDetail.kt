/*
 * Describes one tax entry, in which only label may be null and all other values are required.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

import java.io.Serializable

data class TaxationDetail(
	val amount: Double,
	val key: String,
	val label: String?,
	val taxationType: String,
	val value: String
):Serializable
