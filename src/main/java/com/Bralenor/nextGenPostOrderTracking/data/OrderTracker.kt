/*
 * Holds a live tracking snapshot of position and route progress; unlike the summary entries, its
 * fields are read-only vals.
 */
package com.Bralenor.nextGenPostOrderTracking.data

data class OrderTracker(
    val currentLatitude:Double = 0.0,
    val currentLongitude:Double = 0.0,
    val indexOnRoute:Int? = 0,
    val etaInSeconds: Int? = 0,
    val navigationStatus:Int = 0,
    val routeVersion:String? = null,
    val riderInfo: RiderInfo? = null
)
