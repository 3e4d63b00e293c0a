package com.Bralenor.nextGenPostOrderTracking.data

/**
 * The ETA part of the order-status response: the time left and how it compares with the promise,
 * and the status texts shown with it.
 */
data class EtaWidget(
    val eta: Eta? = null,
    val orderTrackingMessages: OrderTrackingMessage? = null
)

/**
 * eta is in minutes and progress runs from 0 to 1. timeStatus is ON_TIME, SLIGHT_DELAY or DELAYED;
 * timeStatusValue is the label shown for it.
 */
data class Eta(
    val eta: Int? = null,
    val progress: Float? = null,
    val timeStatus: String? = null,
    val timeStatusValue: String? = null
)
