/*
 * Immutable holder for call data. Every field defaults to empty or zero, so callers set only the
 * fields they have.
 */
package com.Bralenor.webrtc.presentation.util

data class WebRTCData(
    val title: String = "",
    val body: String = "",
    val action: String = "",
    val rejectLink: String = "",
    val answerLink: String = "",
    val ringingUrl: String = "",
    val acknowledgementLink: String = "",
    val webrtcCallStartTime: Long = 0L
)
