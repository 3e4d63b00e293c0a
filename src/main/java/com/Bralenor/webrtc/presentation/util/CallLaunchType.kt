/*
 * Launch modes passed as the LAUNCH_TYPE extra when opening the call screen.
 */
package com.Bralenor.webrtc.presentation.util

enum class CallLaunchType(val value: String) {
    REJECT_CALL("REJECT_CALL"),
    OPEN_FROM_RINGING("OPEN_FROM_RINGING"),
    OPEN_FROM_ACTIVE_CALL("OPEN_FROM_ACTIVE_CALL")
}
