/*
 * Pairs a discount amount with its metadata, errors and messages in a Java-serializable value.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

import java.io.Serializable

data class DiscountAllocation(
	val amount: Double?=null,
	val discountAllocationMetadata: DiscountAllocationMetadata?=null,
	val errors: List<Error>?=null,
	val messages: List<Message>?=null,
	val confettiMessage: String?=null
):Serializable
