package com.Bralenor.webrtc.presentation.util

import com.Bralenor.Constants
import com.Bralenor.repository.commonapirepo.CommonApiRepo
import com.Bralenor.rest.ResourceStatus

/**
 * Fetches the rider-call (WebRTC) link of an order from the call-options endpoint.
 */
object WebRtcUrlRepository {

    /**
     * Asks for the call options of the rider's orderTrackingId and gives the web-call link, or null
     * when the id is blank, the call fails or no web-call option comes back.
     */
    suspend fun fetchWebrtcUrl(orderTrackingId: String?): String? {
        if (orderTrackingId.isNullOrBlank()) return null
        val url = Constants.CALL_OPTIONS_URL
            .replace("www", orderTrackingId)
            .replace("xxx", "android")
        val resource = CommonApiRepo.hitCallOptionsApi(url, HashMap())
        if (resource.status != ResourceStatus.SUCCESS) return null
        return resource.data?.options?.get(CallOrigin.WEB_VIEW.value)?.url?.takeIf { it.isNotBlank() }
    }
}
