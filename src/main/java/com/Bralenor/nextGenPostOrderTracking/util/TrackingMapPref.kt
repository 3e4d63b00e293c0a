package com.Bralenor.nextGenPostOrderTracking.util

import java.io.Serializable

/**
 * The tracking state kept per order by TrackingPrefManager (stored as JSON) and sent to the
 * Elastic log: the order's ids, every status code seen, and the rider's indices per route
 * version.
 */
data class TrackingMapPref(
    var orderId: String? = null,
    var storeOrderId: String? = null,
    var wiOrderId: String? = null,
    var storeId: String? = null,
    var phoneNumber: String? = null,
    var apiStatus: ArrayList<String> = ArrayList(),
    var indexInfo: HashMap<String, RouteWiseMapIndexList> = HashMap(),
    var walkingAnimationStarted: Boolean = false
) : Serializable
