/*
 * Builds the order-service requests for cancelling, downloading, tracking and listing orders. Each
 * suspend function gets a service from API.orderApiService(false, false) and builds headers with
 * Util.buildRequestHeaders. It then forms a URL from a constant template, a constant prefix or a
 * caller path, and returns the parsed response, letting any exception reach the caller. Templates
 * are filled with String.replace on placeholder tokens. The user id for the list endpoints is read
 * from preferences on every call.
 */
package com.Bralenor.activity.order

import com.Bralenor.Constants
import com.Bralenor.MyApplication
import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.CancelIrctcorder
import com.Bralenor.models.orders.IrctcOrderResponse
import com.Bralenor.models.orders.OrderHistoryResponse
import com.Bralenor.models.orders.OrderResponse
import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.myorderhistory.data.MyOrderDetailResponse
import com.Bralenor.myorderhistory.data.MyOrderHistoryResponse
import com.Bralenor.rest.API
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.google.gson.JsonObject
import okhttp3.ResponseBody

object NewOrderRepository {

    /**
     * Builds {"status":{"statusName":"ORDER_CANCELLED","statusCode":6},"vendorOrderId":orderId}.
     * On any exception it logs and returns null, and the cancel call then fails.
     */
    private fun buildCancelPayload(orderId: String): JsonObject? {
        return try {
            var payload  = JsonObject()
            var status  = JsonObject()
            status.addProperty("statusName", "ORDER_CANCELLED")
            status.addProperty("statusCode", 6)
            payload.add("status", status)
            payload.addProperty("vendorOrderId", orderId)
            payload
        } catch (ex: Exception) {
            DominosLog.logError("NewOrderRepository", ex.message)
            null
        }
    }

    /**
     * The order id is used twice: in the JSON body as vendorOrderId, and appended directly to the
     * URL constant with no separator inserted.
     */
    suspend fun cancelIrctcOrder(orderId: String): CancelIrctcorder =
        API.orderApiService(false, false).postCancelIrctc(
            buildCancelPayload(orderId)!!,
            Util.buildRequestHeaders(null, false),
            Constants.IRCTC_ORDER_URL + orderId
        )

    /**
     * Fills the cancel URL template by replacing every xxx with the store's orderId, then every
     * yyy with the store id, then every zzz with the order's own id. For example, a template
     * ending /xxx/yyy/zzz with values A1, S9 and O5 ends /A1/S9/O5. Because the replacements run
     * in that order, a value that itself contains a later token would be rewritten as well. A null
     * template constant throws before any request is made.
     */
    suspend fun requestOrderCancel(
        mRequestHeaders: MutableMap<String, String>?,
        orderResponse: OrderResponse,
    ): BaseResponseModel =
        API.orderApiService(false, false).deleteBaseResponse(
            Util.buildRequestHeaders(mRequestHeaders, false),
            Constants.SINGLE_CLICK_REORDER_CANCEL_URL!!.replace("xxx", orderResponse.store.orderId).replace("yyy", orderResponse.store.id).replace("zzz", orderResponse.id)
        )

    /**
     * The path is relative, and the literal {orderId} text is replaced by the id. The raw
     * ResponseBody is returned rather than a parsed model.
     */
    suspend fun downloadOrderFile(orderId: String): ResponseBody =
        API.orderApiService(false, false).downloadFile(
            Util.buildRequestHeaders(null, false),
            "/order-service/ve3/orders/{orderId}/download".replace("{orderId}", orderId)
        )

    suspend fun getTrackOrders(mRequestHeaders: MutableMap<String, String>?): TrackOrderResponse {
        // Read from preferences on each call. When no user_id is stored, the default value
        // replaces xxx in the template.
        val user_id = PrefUtil.getString(MyApplication.getInstance(), "user_id", "")
        return API.orderApiService(false, false).getTrackOrder(
            Util.buildRequestHeaders(mRequestHeaders, false),
            Constants.REQUEST_MY_FAV_AND_TRACK_ORDERS_URL.replace("xxx", user_id)
        )
    }

    suspend fun getOrderHistory(mRequestHeaders: MutableMap<String, String>?, requestMyOrdersUrl: String): OrderHistoryResponse {
        // A path without the substring http is treated as relative and prefixed with BASE_URL and
        // a slash, so orders?page=1 becomes BASE_URL/orders?page=1. Anything containing http
        // anywhere, not only at the start, is used unchanged.
        val tempUrl = if(!requestMyOrdersUrl.contains("http")) Constants.BASE_URL + "/" + requestMyOrdersUrl else requestMyOrdersUrl
        return API.orderApiService(false, false).getOrderHistory(
            Util.buildRequestHeaders(mRequestHeaders, false),
            tempUrl
        )
    }

    suspend fun getMyOrderHistory(requestMyOrdersUrl: String): MyOrderHistoryResponse {
        // Uses the same relative-or-absolute rule as getOrderHistory, but passes no caller
        // headers.
        val tempUrl = if(!requestMyOrdersUrl.contains("http")) Constants.BASE_URL + "/" + requestMyOrdersUrl else requestMyOrdersUrl
        return API.orderApiService(false, false).getMyOrderHistory(
            Util.buildRequestHeaders(null, false),
            tempUrl
        )
    }

    suspend fun getMyOrderDetail(requestMyOrdersUrl: String): MyOrderDetailResponse {
        // Uses the same URL rule again. Detail and history differ only in the service method
        // called and the response type parsed.
        val tempUrl = if(!requestMyOrdersUrl.contains("http")) Constants.BASE_URL + "/" + requestMyOrdersUrl else requestMyOrdersUrl
        return API.orderApiService(false, false).getMyOrderDetail(
            Util.buildRequestHeaders(null, false),
            tempUrl
        )
    }

    suspend fun getIrctcOrders(mRequestHeaders: MutableMap<String, String>?): IrctcOrderResponse {
        // As in getTrackOrders, the stored user id replaces every xxx in the template.
        val user_id = PrefUtil.getString(MyApplication.getInstance(), "user_id", "")
        return API.orderApiService(false, false).getIrctcOrder(
            Util.buildRequestHeaders(mRequestHeaders, false),
            Constants.REQUEST_MY_IRCTC_ORDERS_URL.replace("xxx", user_id)
        )
    }

    /**
     * The order id is appended straight onto the path constant. This function and
     * trackOrderWithHeaders differ only in whether caller headers are passed.
     */
    suspend fun trackOrder(orderId: String): TrackOrderResponse =
        API.orderApiService(false, false).postTrackOrder(
            Util.buildRequestHeaders(null, false),
            Constants.EASY_FAVOURITE_ORDER_PATH_URL + orderId
        )

    suspend fun trackOrderWithHeaders(
        mRequestHeaders: MutableMap<String, String>?,
        orderId: String
    ): TrackOrderResponse =
        API.orderApiService(false, false).postTrackOrder(
            Util.buildRequestHeaders(mRequestHeaders, false),
            Constants.EASY_FAVOURITE_ORDER_PATH_URL + orderId
        )

}
