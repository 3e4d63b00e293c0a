/*
 * Decides how a call-rider click is served, using WebRtcCallHelper's per-key URL store in front of
 * WebRtcUrlRepository. The branches are checked in order, so a valid stored URL wins over an
 * unusable mark.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.activity

import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingClickActions
import com.Bralenor.webrtc.presentation.util.WebRtcCallHelper
import com.Bralenor.webrtc.presentation.util.WebRtcUrlRepository

suspend fun handleModuleClick(
    key: String,
    activity: NextGenOrderTrackingActivity,
    fallbackKey: String,
    clickAction: OrderTrackingClickActions
) {
    val storedUrl = WebRtcCallHelper.getStoredUrl(key)
    val valid = WebRtcCallHelper.isStoredUrlValid(key)

    when {
        !storedUrl.isNullOrEmpty() && valid -> {
            activity.openCallActivity(
                key,
                fallbackKey,
                storedUrl
            )
        }

        WebRtcCallHelper.isUnusable(key) -> {
            val phone = (clickAction as OrderTrackingClickActions.CallRiderClick).data
            activity.dialPhoneNumber(phone)
        }

        else -> {
            // The fetch uses fallbackKey, but the result is saved under key, which the checks
            // above read.
            val fetchedUrl = WebRtcUrlRepository.fetchWebrtcUrl(fallbackKey)
            if (!fetchedUrl.isNullOrEmpty()) {
                WebRtcCallHelper.saveUrl(key, fetchedUrl)
                activity.openCallActivity(
                    key,
                    fallbackKey,
                    fetchedUrl
                )
            } else {
                // Records a null URL for key with usable = false, then falls back to dialling the
                // rider's number.
                WebRtcCallHelper.saveUrl(key, null, usable = false)
                val phone = (clickAction as OrderTrackingClickActions.CallRiderClick).data
                activity.dialPhoneNumber(phone)
            }
        }
    }
}
