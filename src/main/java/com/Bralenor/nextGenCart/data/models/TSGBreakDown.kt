/*
 * Describes one keyed, titled entry with minimum and maximum times in minutes.
 */
package com.Bralenor.nextGenCart.data.models

/**
 * Every field is nullable and defaults to null, so any may be left out.
 */
data class TSGBreakDown(
    val title: String? = null,
    val key: String? = null,
    val minTimeInMinutes: Double? = null,
    val order: Int? = null,
    val maxTimeInMinutes: Double? = null
)
