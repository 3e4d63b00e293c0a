/*
 * After a call, fetches a WebRTC URL for fetchKey and stores a non-empty result under targetKey as
 * usable, then logs it. A null key on either side skips the save.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.activity

import com.Bralenor.utils.AppLogger
import com.Bralenor.webrtc.presentation.util.WebRtcCallHelper
import com.Bralenor.webrtc.presentation.util.WebRtcUrlRepository

suspend fun fetchPostCallUrl(
    fetchKey: String?,
    targetKey: String?
) {
    val newImUrl = fetchKey?.let { key ->
        WebRtcUrlRepository.fetchWebrtcUrl(key)
    }
    if (!newImUrl.isNullOrEmpty() && targetKey != null) {
        WebRtcCallHelper.saveUrl(targetKey, newImUrl, usable = true)
        AppLogger.logInfo(
            "WEBRTC_LAUNCHER",
            "🔄 New WebRTC URL fetched post-call: $newImUrl"
        )
    }
}
