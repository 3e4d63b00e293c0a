/*
 * Decides whether an order has run past a scaled time estimate by comparing the time elapsed since
 * placement with a lazily computed threshold, and keeps the answer once the threshold is crossed.
 */
package com.Bralenor.nextGenCart.data.models

import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.ServerClock

data class ExtremeDelayEvaluator(
    val orderPlacedAtMillis: Long?,
    val sgTimeInMillisRaw: String?,
    val deliveredTimestamp: Long? = null,
    val orderId: String?,
    val isABEnabled: Boolean,
    val multiplierUnderOrEqual30: Double = 1.5,
    val multiplierAbove30: Double = 1.3
) {

    private var hasCrossedThreshold = false
    private var showWidget = false

    /**
     * Treats the raw value as minutes; non-numeric, zero or negative input gives null, so
     * shouldShowWidget returns false.
     */
    private val sgTimeInMillis: Long? by lazy {
        sgTimeInMillisRaw
            ?.toLongOrNull()
            ?.takeIf { it > 0 }
            ?.times(1000 * 60)
    }

    private val thresholdMillis: Long? by lazy {
        sgTimeInMillis?.let {
            // Example: 30 minutes uses 1.5, giving 45; 40 minutes uses 1.3, giving 52.
            val multiplier =
                if (it / (1000 * 60) <= 30)
                    multiplierUnderOrEqual30
                else
                    multiplierAbove30

            (it * multiplier).toLong()
        }
    }

    fun shouldShowWidget(): Boolean {
        val placedAt = orderPlacedAtMillis ?: return false
        val threshold = thresholdMillis ?: return false

        if (!isABEnabled) {
            return false
        }

        if (ExtremeDelayDismissPrefs.isExtremeDelayDismissed(orderId)) {
            return false
        }

        // Once crossed, later calls skip the clock, though the AB and dismissal checks above still
        // run first.
        if (hasCrossedThreshold)
            return showWidget

        // A positive delivered timestamp fixes the end time; otherwise server time is used, then
        // the device clock.
        val now = (deliveredTimestamp.takeIf { (it ?: 0L) > 0 })
            ?: (ServerClock.getServerTime() ?: System.currentTimeMillis())
        val elapsed = now - placedAt

        AppLogger.logWarning(
            "ServerClock",
            "Elapsed: ${elapsed / 1000 / 60} mins, " +
                    "Threshold: ${threshold / 1000 / 60} mins"
        )

        if (elapsed > threshold) {
            hasCrossedThreshold = true
            showWidget = true
        }

        return showWidget
    }
}
