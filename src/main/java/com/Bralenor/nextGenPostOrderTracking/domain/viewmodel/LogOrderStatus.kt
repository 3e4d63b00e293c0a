/*
 * Sends a store id, order id and status to the status-logging call as a JSON body, in a
 * fire-and-forget coroutine on Dispatchers.IO. It returns at once, logging nothing, when either id
 * is null, and any exception from the call is caught and logged, so the caller never sees success
 * or failure.
 */
package com.Bralenor.nextGenPostOrderTracking.domain.viewmodel

import com.Bralenor.repository.commonapirepo.CommonApiRepo
import com.Bralenor.utils.AppLogger
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object LogOrderStatus {

    operator fun invoke(
        storeId: String?,
        orderId: String?,
        status: String,
    ) {
        if (orderId == null || storeId == null) return
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("store_id", storeId)
                jsonObject.addProperty("order_id", orderId)
                jsonObject.addProperty("order_status", status)
                CommonApiRepo.logStatus(jsonBody = jsonObject)
            } catch (e: Exception) {
                AppLogger.logError("LogOrderStatus", exception = e)
            }
        }
    }
}
