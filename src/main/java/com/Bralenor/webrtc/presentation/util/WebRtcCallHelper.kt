package com.Bralenor.webrtc.presentation.util

import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps the rider-call (WebRTC) link fetched for each order, keyed by order id: the link, whether
 * it is usable, and whether a call has been opened with it.
 */
object WebRtcCallHelper {

    private class CallUrl(val url: String?, val usable: Boolean, var used: Boolean = false)

    private val urls = ConcurrentHashMap<String, CallUrl>()

    /**
     * Stores the link for the order. usable = false records a failed fetch, so the rider is
     * dialled instead and the link is not fetched again.
     */
    fun saveUrl(orderId: String, url: String?, usable: Boolean = true) {
        urls[orderId] = CallUrl(url, usable)
    }

    fun getStoredUrl(orderId: String): String? = urls[orderId]?.url

    fun isStoredUrlValid(orderId: String): Boolean =
        urls[orderId]?.let { it.usable && !it.url.isNullOrEmpty() } == true

    /**
     * True only for an order whose fetch was recorded as failed.
     */
    fun isUnusable(orderId: String): Boolean = urls[orderId]?.usable == false

    /**
     * Marks the order's link as opened for a call (true) or free to be tried again (false).
     */
    fun setUrlUsed(orderId: String, used: Boolean) {
        urls[orderId]?.used = used
    }

    fun isCallInProgress(orderId: String): Boolean = urls[orderId]?.used == true

    /**
     * A call for the order goes through the web call when a usable link is stored, else the
     * phone dialer is used.
     */
    fun isWebRtcCall(orderId: String): Boolean = isStoredUrlValid(orderId)
}
