package com.Bralenor.jfllocation

/** A device position found by the location manager, in degrees. */
data class LocationData(
    val latitude: Double,
    val longitude: Double,
)
