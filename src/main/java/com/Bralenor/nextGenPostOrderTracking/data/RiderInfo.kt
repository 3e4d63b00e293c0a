/*
 * Immutable rider tracking snapshot: source and destination coordinates default to 0.0, nullable
 * eta and status code to 0, text fields to null.
 */
package com.Bralenor.nextGenPostOrderTracking.data

data class RiderInfo(
    val sourceLatitude: Double = 0.0,
    val sourceLongitude: Double = 0.0,
    val destinationLatitude: Double = 0.0,
    val destinationLongitude: Double = 0.0,
    val orderStatusText: String? = null,
    val eta: Int? = 0,
    val orderStatusCode: Int? = 0,
    val riderName: String? = null,
    val riderContactNumber: String? = null,
    val tag: String? = null,
    val orderTrackingId: String? = null
    )
