/*
 * Groups optional short, status and ETA strings with two message lists that default to empty, not
 * null.
 */
package com.Bralenor.nextGenPostOrderTracking.data

data class OrderTrackingMessage(
    val shortMessage: String? = null,
    val statusMessage: String? = null,
    val etaMessage: String? = null,
    val messages: ArrayList<String> = arrayListOf(),
    val rainModeMessages: ArrayList<String> = arrayListOf()
)
