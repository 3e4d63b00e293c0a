/*
 * Groups order calls on orderApiService: cancelling an order, reading its cancellation policy,
 * fetching a milestone coupon, posting a status update and reading tracking data. Each method
 * builds its URL and any JSON body here and gets headers from Util.buildRequestHeaders. Each
 * returns the parsed response directly, without catching errors.
 */
package com.Bralenor.repository

import com.Bralenor.Constants
import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.MileStoneTrackerCounponResponse
import com.Bralenor.models.TrackOrderMapResponse
import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.models.orders.cancel.CancelOrderResponse
import com.Bralenor.models.orders.cancel.CancellationPolicyResponse
import com.Bralenor.rest.API
import com.Bralenor.utils.Util
import com.google.gson.JsonObject
import java.util.HashMap

object OrderRepository2 {

    suspend fun cancelOrder(orderId:String): CancelOrderResponse {
        val url = Constants.CANCEL_ORDER_URL
        val postParams = JsonObject()
        // The id is sent under orderHistoryId here, while getCancellationPolicy sends its id under
        // wiOrderId.
        postParams.addProperty("orderHistoryId", orderId)

        return API.orderApiService(false, false).postCancelOrder(
            postParams,
            Util.buildRequestHeaders(HashMap(), false), url
        )
    }

    suspend fun getCancellationPolicy(orderId:String): CancellationPolicyResponse {
        val url = Constants.CANCELLATION_POLICY_URL
        val postParams = JsonObject()
        postParams.addProperty("wiOrderId", orderId)

        return API.orderApiService(false, false).postCancellationPolicy(
            postParams,
            Util.buildRequestHeaders(HashMap(), false), url
        )
    }

    /**
     * The url is used exactly as given, with no constant or placeholder substitution, and headers
     * come from a null map.
     */
    suspend fun getMilestoneTrackerCoupon(url: String): MileStoneTrackerCounponResponse {

        return API.orderApiService(false, false).getMileStoneTrackerCoupon(
            Util.buildRequestHeaders(null, false),
            url
        )
    }

    /**
     * Posts store_id, order_id and order_status to REQUEST_SEND_TRACK_STATUS.
     * CommonApiRepo.logStatus defaults to the same URL and service call, but it takes a prebuilt
     * body and wraps the result through callNetwork.
     */
    suspend fun updateOrderStatus(store:String, orderid:String, status:String): BaseResponseModel {
        val json = JsonObject()
        json.addProperty("store_id", store)
        json.addProperty("order_id",orderid)
        json.addProperty("order_status", status)
        return API.orderApiService(false, false).postBaseRequest(
            Util.buildRequestHeaders(HashMap(), false),
            json,
            Constants.REQUEST_SEND_TRACK_STATUS
        )
    }

    suspend fun getTrackOrderMap(storeId: String, orderId:String,orderTime: Long): TrackOrderMapResponse {
        // Every xxx becomes storeId and every yyy becomes orderId, then orderTime is appended as
        // decimal digits. For example, a template "/s/xxx/o/yyy/t/" with store 12, order 34 and
        // time 1000 gives "/s/12/o/34/t/1000".
        val url = Constants.REQUEST_TRACK_ORDER_MAP_URL.replace("xxx",storeId).replace("yyy",orderId) + orderTime

        return API.orderApiService(false, false).fetchTrackOrderMap(
            Util.buildRequestHeaders(null, false),
            url
        )
    }

    suspend fun getTrackOrderStatus(id:String): TrackOrderResponse {
        // Only the xxx placeholder is replaced, and params is empty, so no caller headers are
        // passed to buildRequestHeaders.
        val url = Constants.REQUEST_TRACK_ORDERS_STATUS_URL.replace("xxx",id)
        val params = HashMap<String,String>()
        return API.orderApiService(false, false).getTrackOrder(
            Util.buildRequestHeaders(params, false),
            url
        )
    }
}
