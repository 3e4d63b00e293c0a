/*
 * Turns each operation into one HTTP call by filling placeholder tokens in a Constants URL
 * template and building headers through Util. It then hands the API call to
 * networkManager.callNetwork, which returns the Resource. A null argument fails at a !! with a
 * NullPointerException before any request is made.
 */
package com.Bralenor.orderTracking.repository

import com.Bralenor.Constants
import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.orders.OrderHistoryResponse
import com.Bralenor.models.orders.OrderResponse
import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.orderTracking.repository.services.OrderTrackingApi
import com.Bralenor.rest.NetworkManager
import com.Bralenor.rest.Resource
import com.Bralenor.utils.Util
import java.util.HashMap

class TrackOrderRepositoryNewImpl(private val trackOrderApiService: OrderTrackingApi,private val networkManager: NetworkManager) : TrackOrderRepositoryNew {

    override suspend fun getTrackOrderStatus(id: String?): Resource<TrackOrderResponse?> {
        val headers: Map<String, String> = HashMap()
        // For id "123", every "xxx" in the template becomes "123".
        val url = Constants.REQUEST_TRACK_ORDERS_STATUS_URL.replace("xxx", id!!)
        return networkManager.callNetwork {
            trackOrderApiService.fetchTrackOrderStatus(Util.buildRequestHeaders(headers, false), url)
        }
    }

    override suspend fun trackOtherOrder(mobile: String?, orderId: String?): Resource<TrackOrderResponse?> {
        // The word number is replaced first, then orderId, and both arguments must be non-null.
        var trackOrderUrl = Constants.REQUEST_TRACK_ORDERS_URL.replace("number", mobile!!)
        trackOrderUrl = trackOrderUrl.replace("orderId", orderId!!)
        return networkManager.callNetwork {
            trackOrderApiService.fetchTrackOrder(Util.buildRequestHeaders(HashMap(), false), trackOrderUrl)
        }
    }

    override suspend fun cancelOrder(orderResponse: OrderResponse?): Resource<BaseResponseModel?> {
        var url = Constants.SINGLE_CLICK_REORDER_CANCEL_URL
        // store.orderId fills xxx, store.id fills yyy and the order's own id fills zzz.
        url = url.replace("xxx", orderResponse!!.store.orderId)
        url = url.replace("yyy", orderResponse.store.id)
        url = url.replace("zzz", orderResponse.id)
        return networkManager.callNetwork {
            // This call passes null instead of an empty map for the extra headers.
            trackOrderApiService.postRequest(Util.buildRequestHeaders(null, false), url)
        }
    }

    override suspend fun getRecentOrders(): Resource<OrderHistoryResponse?> {
        // The days=1 query parameter is fixed, so callers cannot change it.
        val url = "${Constants.ORDERS_URL}?days=1"
        return networkManager.callNetwork {
            trackOrderApiService.fetchOrderHistory(Util.buildRequestHeaders(HashMap(), false), url)
        }
    }



}
