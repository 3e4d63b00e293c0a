/*
 * Checks whether any spoken-feedback accessibility service is active, logging failures and
 * treating them as not enabled.
 */
package com.moengage.campaigns.core.internal.utils

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.view.accessibility.AccessibilityManager
import com.moengage.core.internal.logger.Logger

@Suppress("PrivateApi")
internal fun isTalkbackEnabled(context: Context): Boolean {
    try {
        val accessibilityManager =
            context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // The result is true only when accessibility is enabled and at least one enabled service
        // gives spoken feedback; any such service counts, not one particular app.
        if (accessibilityManager.isEnabled) {
            val services =
                accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN)
            if (services.isNotEmpty()) {
                return true
            }
        }
    } catch (throwable: Throwable) {
        // Any Throwable ends in false after logging, including a failed cast of the system
        // service.
        Logger.log(1, throwable) {
            talkbackErrorMessage()
        }
    }
    return false
}

private fun talkbackErrorMessage(): String {
    return "CAMPAIGNS_CORE_1.2.0_Utils isTalkbackEnabled(): Error while checking screen reader status"
}
