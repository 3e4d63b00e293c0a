/*
 * Runs calls on several API services: customer details and notification toggles on the live
 * notification service, rider contact options, order status logging and log submission. Each call
 * runs inside NetworkManager.callNetwork, so callers get the wrapped result that callNetwork
 * builds rather than a raw response. Headers always pass through Util.buildRequestHeaders. The
 * caller supplies every URL except in logStatus, which defaults to REQUEST_SEND_TRACK_STATUS.
 */
package com.Bralenor.repository.commonapirepo

import com.Bralenor.Constants
import com.Bralenor.livenotifications.data.CustomerAPISubmitBody
import com.Bralenor.livenotifications.data.NotificationEnableDisableSubmitBody
import com.Bralenor.models.BaseResponseModel
import com.Bralenor.nextGenPostOrderTracking.data.RiderContactOptionsResponseModel
import com.Bralenor.rest.API
import com.Bralenor.rest.NetworkManager
import com.Bralenor.rest.Resource
import com.Bralenor.utils.Util
import com.google.gson.JsonObject

object CommonApiRepo:NetworkManager() {

    /**
     * The return type is inferred from callNetwork and submitCustomerDetails, so changing either
     * one changes this signature.
     */
    suspend fun callCustomerApi(
        url: String,
        mRequestHeaders: Map<String, String>,
        customerAPISubmitBody: CustomerAPISubmitBody
    ) = callNetwork {
        API.liveNotificationService(false, false).submitCustomerDetails(
            Util.buildRequestHeaders(mRequestHeaders, false),
            url,
            customerAPISubmitBody
        )
    }

    suspend fun callFcmStartStopApi(
        url: String,
        mRequestHeaders: Map<String, String>,
        submitRequest: NotificationEnableDisableSubmitBody
    ) = callNetwork {
        API.liveNotificationService(false, false).submitNotificationEnableDisable(
            Util.buildRequestHeaders(mRequestHeaders, false),
            url,
            submitRequest
        )
    }

    /**
     * The declared Resource type pins the result to RiderContactOptionsResponseModel.
     */
    suspend fun hitCallOptionsApi(
        url: String,
        mRequestHeaders: Map<String, String>
    ): Resource<RiderContactOptionsResponseModel> = callNetwork {
        API.webRtcCallService(false, false).fetchContactOptions(
            Util.buildRequestHeaders(mRequestHeaders, false),
            url
        )
    }

    /**
     * The default url and null headers let callers pass only the body. This is the same endpoint
     * and call as OrderRepository2.updateOrderStatus, but wrapped by callNetwork.
     */
    suspend fun logStatus(
        url: String = Constants.REQUEST_SEND_TRACK_STATUS,
        mRequestHeaders: Map<String, String>? = null,
        jsonBody: JsonObject,
    ) = callNetwork {
        API.orderApiService(false, false).postBaseRequest(
            Util.buildRequestHeaders(mRequestHeaders, false),
            jsonBody,
            url
        )
    }

    suspend fun saveInElasticDB(
        url: String,
        mRequestHeaders: Map<String, String>?,
        submitRequest: Any
    ) = callNetwork {
        // A null from postLog is replaced with an empty BaseResponseModel, so the block always
        // hands callNetwork a non-null value.
        API.elasticDbService(false, false).postLog(
            Util.buildRequestHeaders(mRequestHeaders, false),
            url,
            submitRequest
        ) ?: BaseResponseModel()
    }
}
