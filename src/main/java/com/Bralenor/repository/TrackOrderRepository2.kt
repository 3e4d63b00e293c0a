/*
 * Sends a track-order request through postTrackOrder on orderApiService to a caller-supplied URL,
 * with headers built from a null map, and returns the parsed TrackOrderResponse without catching
 * errors.
 */
package com.Bralenor.repository

import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.rest.API
import com.Bralenor.utils.Util

object TrackOrderRepository2 {

    suspend fun trackOrder(url: String): TrackOrderResponse {

        return API.orderApiService(false, false).postTrackOrder(
            Util.buildRequestHeaders(null, false),
            url
        )
    }
}
