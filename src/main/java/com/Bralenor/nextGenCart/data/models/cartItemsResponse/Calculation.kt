/*
 * Holds one line of a cart price breakdown; nested calculations and child calculations let it form
 * a tree, and isExpanded is the only mutable field.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

import java.io.Serializable

data class Calculation (
	val amount : Double?,
	val childCalculationList : List<ChildCalculation>? = null,
	val key : String?,
	val label : String?,
	val value : String?,
	val effectiveValue : String ?= null,
	val calculations: List<Calculation>? = null,
	val properties: CalculationProperties? = null,
	val roundedValue: String? = null,
	val optional: Boolean = false,
	val selected: Boolean = false,
	var isExpanded: Boolean = false,
	val deductible : Boolean?,
	val deductedAmount : Double?,
	val isEffectivelyFree : Boolean?
): Serializable
