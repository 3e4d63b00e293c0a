/*
 * Fetches a WebRTC URL for fetchKey and, when it is non-empty, saves it under targetKey as usable
 * and logs it. A null fetchKey skips the fetch, and a null or empty result leaves the store
 * unchanged.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.activity

import com.Bralenor.utils.AppLogger
import com.Bralenor.webrtc.presentation.util.WebRtcCallHelper
import com.Bralenor.webrtc.presentation.util.WebRtcUrlRepository

suspend fun fetchStoreUrl(fetchKey: String?,targetKey: String) {
    val newImUrl = fetchKey?.let { key ->
        WebRtcUrlRepository.fetchWebrtcUrl(key)
    }
    if (!newImUrl.isNullOrEmpty()) {
        WebRtcCallHelper.saveUrl(targetKey, newImUrl, usable = true)
        AppLogger.logInfo(
            "WEBRTC_LAUNCHER",
            "🔄 New WebRTC URL fetched post-call: $newImUrl"
        )
    }
}
