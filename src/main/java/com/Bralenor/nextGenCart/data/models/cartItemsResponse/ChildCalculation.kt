/*
 * Serializable holder for one nested calculation row, which may hold further calculations and so
 * form a tree.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

import java.io.Serializable

/**
 * isExpanded is the only mutable field.
 */
data class ChildCalculation(
    val amount: Double?,
    val key: String?,
    val label: String?,
    val value: String?,
    val properties: CalculationProperties? = null,
    var isExpanded: Boolean = false,
    val roundedValue: String? = null,
    val deductedAmount: Double?,
    val isEffectivelyFree: Boolean?,
    val calculations: List<Calculation>?,
    val deductible: Boolean?
):Serializable
