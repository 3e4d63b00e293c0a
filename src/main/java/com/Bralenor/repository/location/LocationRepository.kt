/*
 * Wraps three store lookups as suspend calls. Each one builds its request URL, passes the caller's
 * headers through Util.buildRequestHeaders with false, and returns whatever the matching
 * API.refundService(false, false) method returns. It does no error handling of its own.
 */
package com.Bralenor.repository.location

import com.Bralenor.Constants
import com.Bralenor.models.BasePickUpStoreResponse
import com.Bralenor.models.BaseStoreResponse
import com.Bralenor.rest.API
import com.Bralenor.utils.Util

object LocationRepository {

    suspend fun getNearbyStores(
        requestHeaders: Map<String, String>, lat: Double, longitude: Double
    ): BasePickUpStoreResponse {
        // The delivery-type value is already percent-encoded. lat and longitude are appended as
        // Kotlin prints a Double, so 12.5 becomes "12.5".
        val url =
            Constants.STORES_V3_ALT_URL + "?orderDeliveryType=P%2CCURB&latitude=" + lat + "&longitude=" + longitude
        return API.refundService(false, false).getPickUpStores(Util.buildRequestHeaders(requestHeaders, false), url)
    }

    suspend fun getAllStores(requestHeaders: Map<String, String>): List<Any> {
        val url = Constants.GMAP_URL
        return API.refundService(false, false).getStores(Util.buildRequestHeaders(requestHeaders, false), url)
    }

    suspend fun getStoreDetails(
        requestHeaders: Map<String, String>, storeId: String
    ): BaseStoreResponse {
        // Every "xxx" in the template is replaced by storeId.
        val url = Constants.REQUEST_URL_API_STORE_DETAILS.replace("xxx", storeId)
        return API.refundService(false, false).getStoreDetails(Util.buildRequestHeaders(requestHeaders, false), url)
    }
}
