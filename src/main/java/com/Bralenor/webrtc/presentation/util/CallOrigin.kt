package com.Bralenor.webrtc.presentation.util

/**
 * Enum for depicting the source of the call
 */
enum class CallOrigin(val value: String) {
    DIALER("DIALER"),
    /**
     * The value is "WEBVIEW", without the underscore in the name.
     */
    WEB_VIEW("WEBVIEW"),
    REST_CALL("REST_CALL"),
}
