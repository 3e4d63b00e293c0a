/*
 * One location update: a status, an optional LocationData, and the elapsed fetch time in
 * milliseconds, 0 by default.
 */
package com.Bralenor.jfllocation

data class JflLocationData(
    val status: LocationStatus,
    val location: LocationData?,
    val locationFetchTime: Long = 0L,
)
