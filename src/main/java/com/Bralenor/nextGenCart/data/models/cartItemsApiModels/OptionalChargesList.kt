/*
 * Wraps a read-only list of key strings in a single immutable value.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsApiModels

data class OptionalChargesList(
    val keyList: List<String>,
)
