/*
 * Holds three optional loader durations as strings, one each for delivery, pickup and dine-in.
 */
package com.Bralenor.nextGenCart.domain

data class CashLoaderDurationAB(
    val deliveryLoaderDuration: String? = null,
    val pickupLoaderDuration: String? = null,
    val dineInLoaderDuration: String? = null
)
