/*
 * Groups four Int counts for days, hours, minutes and seconds into one value.
 */
package com.Bralenor.nextGenCart.presentation

data class TimerData(
    val days: Int,
    val hours: Int,
    val minutes: Int,
    val seconds: Int
)
