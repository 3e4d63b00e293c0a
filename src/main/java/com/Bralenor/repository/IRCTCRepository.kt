/*
 * Wraps IRCTC order, PNR, banner and station calls in the Resource type through callNetwork, which
 * is inherited from NetworkManager. Each method forwards the caller's URL, plus the headers from
 * Util.buildRequestHeaders, to the order, IRCTC or store service from API. Only cancellation
 * builds a request body. All are suspend functions and must run inside a coroutine.
 */
package com.Bralenor.repository

import com.Bralenor.models.BaseStoreResponse
import com.Bralenor.models.CancelIrctcorder
import com.Bralenor.models.IrctcBannerResponse
import com.Bralenor.models.PnrResponse
import com.Bralenor.models.orders.IrctcOrderResponse
import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.rest.API
import com.Bralenor.rest.NetworkManager
import com.Bralenor.rest.Resource
import com.Bralenor.utils.Util
import com.google.gson.JsonObject

object IRCTCRepository : NetworkManager() {

    suspend fun cancelIrctcOrder(
        mRequestHeaders: Map<String?, String?>,
        url: String,
        orderId: String
    ): Resource<CancelIrctcorder?> {
        // The body is built before callNetwork, so only the service call runs inside the block; it
        // becomes
        // {"status":{"statusName":"ORDER_CANCELLED","statusCode":6},"vendorOrderId":orderId}.
        val jsonObject = JsonObject()
        val signalRObject = JsonObject()
        signalRObject.addProperty("statusName", "ORDER_CANCELLED")
        signalRObject.addProperty("statusCode", 6)
        jsonObject.add("status", signalRObject)
        jsonObject.addProperty("vendorOrderId", orderId)
        return callNetwork {
            API.orderApiService(
                false,
                false
            ).postCancelIrctc(jsonObject, Util.buildRequestHeaders(mRequestHeaders, false), url)
        }
    }

    suspend fun checkPNRStatus(
        mRequestHeaders: Map<String?, String?>,
        url: String
    ): Resource<PnrResponse> {
        return callNetwork {
            API.irctcService(
                false,
                false
            ).getPnrStatus(Util.buildRequestHeaders(mRequestHeaders, false), url)
        }
    }

    suspend fun getBannerAndTermsData(
        mRequestHeaders: Map<String?, String?>,
        url: String
    ): Resource<IrctcBannerResponse> {
        // Banner and terms arrive together in one IrctcBannerResponse fetched from the caller's
        // URL.
        return callNetwork {
            API.irctcService(
                false,
                false
            ).getIrctcBanner(Util.buildRequestHeaders(mRequestHeaders, false), url)
        }
    }

    suspend fun getSelectStationData(
        mRequestHeaders: Map<String?, String?>,
        url: String
    ): Resource<BaseStoreResponse?> {
        // Station selection goes to the store service rather than the IRCTC service, and its
        // Resource holds a nullable BaseStoreResponse.
        return callNetwork {
            API.storeService(
                false,
                false
            ).getSelectStationData(Util.buildRequestHeaders(mRequestHeaders, false), url)
        }
    }

    suspend fun irctcOrderHistory(
        mRequestHeaders: Map<String?, String?>,
        url: String
    ): Resource<IrctcOrderResponse?> {
        return callNetwork {
            API.orderApiService(
                false,
                false
            ).fetchIrctcOrder(Util.buildRequestHeaders(mRequestHeaders, false), url)
        }
    }

    suspend fun trackIrctcOrder(
        mRequestHeaders: Map<String?, String?>,
        url: String
    ): Resource<TrackOrderResponse?> {
        // Tracking uses the order service's getTrackOrderSync with the caller's URL, and the
        // Resource holds a nullable TrackOrderResponse.
        return callNetwork {
            API.orderApiService(
                false,
                false
            ).getTrackOrderSync(Util.buildRequestHeaders(mRequestHeaders, false), url)
        }
    }
}
