/*
 * Pairs a timer's end time with how long before it the timer shows; both values are non-null
 * Longs.
 */
package com.Bralenor.nexgencoupons.data.models

import java.io.Serializable

data class ExpiryTimer(
    val endTime: Long,
    val showTimerBefore: Long
) : Serializable
