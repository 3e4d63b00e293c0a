/*
 * Sends each analytics event to two destinations: AnalyticsTracker, with the address id currently
 * selected in MyApplication added, and the JFlEvents general events builder. Callers obtain one
 * shared instance through getInstance and call one of three methods: a general event, a screen
 * event or a back click. The class keeps no state besides that shared instance, so its methods can
 * be called in any order.
 */
package com.Bralenor.activity.fragment.curbside.events

import android.content.Context
import com.Bralenor.MyApplication
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.utils.AnalyticsTracker

class CurbsideEventManager {
    companion object {
        private val TAG: String = CurbsideEventManager::class.java.simpleName
        private lateinit var mEventManager: CurbsideEventManager

        /**
         *
         * @return CurbsideEventManager instance
         */
        fun getInstance(): CurbsideEventManager {
            // The instance is created on the first call and the same object is returned on every
            // later call.
            if (!::mEventManager.isInitialized)
                mEventManager = CurbsideEventManager()
            return mEventManager
        }
    }

    /**
     * Tracks the event
     *
     * @param category
     * @param action
     * @param label
     * @param address
     * @param currentScreenName
     */
    fun trackEvent (
        category: String,
        action: String,
        label: String? = null,
        address: String? = null,
        currentScreenName: String,
        event: String,
        context: Context? = null,
        isCurbsideEvent: Boolean = false
    ) {
        // The flag chooses which AnalyticsTracker method gets the event. Only trackEventWithCd67
        // receives the address, passed after four null arguments; trackEventWithCd3 gets no
        // address at all.
        if (isCurbsideEvent) {
            AnalyticsTracker.trackEventWithCd67(
                context,
                event,
                category,
                action,
                label,
                currentScreenName,
                MyApplication.getInstance().selectedAddressId,
                null,
                null,
                null,
                null,
                address
            )
        } else {
            AnalyticsTracker.trackEventWithCd3(
                context,
                event,
                category,
                action,
                label,
                currentScreenName,
                MyApplication.getInstance().selectedAddressId
            )
        }

        // JFlEvents gets the address whatever the flag is, so a non-curbside call that passes an
        // address still reports it here; when the address is left out it is null.
        JFlEvents.getInstance()
            .generalEvents
            .setCategory(category)
            .setAction(action)
            .setLabel(label)
            .setAddress(address)
            .setScreenName(currentScreenName)
            .sendEvent(event)
    }

    /**
     * Works like the non-curbside path of trackEvent but never sends an address, and the screen
     * name may be null.
     */
    fun trackScreenEvent(
        category: String,
        action: String,
        label: String?,
        currentScreenName: String?,
        event: String,
        context: Context?
    ) {
        AnalyticsTracker.trackEventWithCd3(
            context,
            event,
            category,
            action,
            label,
            currentScreenName,
            MyApplication.getInstance().selectedAddressId
        )

        JFlEvents.getInstance()
            .generalEvents
            .setCategory(category)
            .setAction(action)
            .setLabel(label)
            .setScreenName(currentScreenName)
            .sendEvent(event)
    }

    fun trackPhysicalEvent(
        currentScreenName: String?,
        isPhysical: Boolean,
        context: Context?
    ) {
        // The screen name is passed twice, in the second and fourth argument positions.
        AnalyticsTracker.trackBackClick(
            context,
            currentScreenName,
            isPhysical,
            currentScreenName,
            MyApplication.getInstance().selectedAddressId
        )

        JFlEvents.getInstance()
            .generalEvents
            .setScreenName(currentScreenName)
            .setPhysicalBack(isPhysical)
            .trackBackClick()
    }
}
