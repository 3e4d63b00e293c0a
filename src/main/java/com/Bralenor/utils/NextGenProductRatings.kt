/*
 * Mutable holder for system and projected rating minimum and maximum.
 */
package com.Bralenor.utils

data class NextGenProductRatings(
    var systemMax: Double = 0.0,
    var systemMin: Double = 0.0,
    var projectedMin: Double = 0.0,
    var projectedMax: Double = 0.0
)
