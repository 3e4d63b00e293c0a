/*
 * Declares the Retrofit calls for live notifications. Every call gets its full URL through @Url
 * and its headers through @HeaderMap, so no base path or fixed headers are assumed. Both methods
 * are suspend functions and must run in a coroutine.
 */
package com.Bralenor.livenotifications.domain.service.api

import com.Bralenor.livenotifications.data.CustomerAPISubmitBody
import com.Bralenor.livenotifications.data.NotificationEnableDisableSubmitBody
import com.Bralenor.models.BaseResponseModel
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface LiveNotificationsApi {
    @POST
    suspend fun submitNotificationEnableDisable(
        @HeaderMap headers: Map<String, String?>,
        @Url url: String?,
        @Body submitRequest: NotificationEnableDisableSubmitBody?
    ): BaseResponseModel

    @POST
    suspend fun submitCustomerDetails(
        @HeaderMap headers: MutableMap<String?, String?>, @Url url: String, @Body submitRequest: CustomerAPISubmitBody?
    ): BaseResponseModel
}
