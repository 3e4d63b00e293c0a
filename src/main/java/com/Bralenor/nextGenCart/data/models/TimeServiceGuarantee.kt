/*
 * Holds a guarantee type, an amount and a delivery ETA string, all optional and null by default.
 */
package com.Bralenor.nextGenCart.data.models

data class TimeServiceGuarantee(
    val type: String? = null,
    val amount: Double? = null,
    val deliveryETA: String? = null
)
