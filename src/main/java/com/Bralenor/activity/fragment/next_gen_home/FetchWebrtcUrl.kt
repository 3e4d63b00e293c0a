package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.utils.AppLogger
import com.Bralenor.webrtc.presentation.util.WebRtcUrlRepository

/**
* Fetches the WebRTC URL; returns null if the call fails.
*/
class FetchWebrtcUrl(
    private val url: String,
    private val requestName: String
) {
    /**
     * Every exception is logged and turned into null, including coroutine cancellation.
     */
    suspend operator fun invoke(): String? = try {
        WebRtcUrlRepository.fetchWebrtcUrl(url)
    } catch (e: Exception) {
        AppLogger.logError("API_DEBUG", "❌ WebRTC API call failed for $requestName", e)
        null
    }
}
