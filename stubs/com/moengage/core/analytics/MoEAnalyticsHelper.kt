// Stand-in for the MoEngage SDK (not served by the registry): the user-attribute and event API.
// Nothing is sent, and the app reads nothing back from MoEngage, so every call is accepted and
// dropped.
package com.moengage.core.analytics

import android.content.Context
import com.moengage.core.Properties
import com.moengage.core.model.AppStatus

object MoEAnalyticsHelper {
    fun setUniqueId(context: Context, uniqueId: String) {}

    fun setFirstName(context: Context, value: String) {}

    fun setLastName(context: Context, value: String) {}

    fun setUserName(context: Context, value: String) {}

    fun setMobileNumber(context: Context, value: String) {}

    fun setEmailId(context: Context, value: String) {}

    fun setUserAttribute(context: Context, name: String, value: Any) {}

    fun setAppStatus(context: Context, status: AppStatus) {}

    fun trackEvent(context: Context, eventName: String, properties: Properties) {}
}
