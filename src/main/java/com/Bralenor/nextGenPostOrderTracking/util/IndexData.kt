/*
 * Holds an optional list index, map coordinate and timestamp, each defaulting to null, as a
 * Serializable value.
 */
package com.Bralenor.nextGenPostOrderTracking.util

import com.google.android.gms.maps.model.LatLng
import java.io.Serializable

data class IndexData(
    var index: Int? = null,
    var latLong: LatLng? = null,
    var timestamp: Long? = null
) : Serializable
