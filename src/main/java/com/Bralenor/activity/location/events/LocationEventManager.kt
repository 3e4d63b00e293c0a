/*
 * Sends the location flow's analytics through one shared LocationEventManager. getInstance creates
 * it on the first call and returns that same object afterwards. Each logging method builds a
 * payload from its arguments and, where needed, the address id selected in MyApplication. It hands
 * that payload to AnalyticsTracker, JFlEvents or EventBuilder. Any Exception is caught and written
 * to the error log, so a failed analytics call never reaches the caller. The methods keep no state
 * between calls, so they can be called in any order.
 */
package com.Bralenor.activity.location.events

import android.content.Context
import com.Bralenor.MyApplication
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.utils.AnalyticsTracker
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.event.EventBuilder

class LocationEventManager private constructor() {

    companion object {

        private val TAG = LocationEventManager::class.java.simpleName

        private lateinit var mEventManager: LocationEventManager

        fun getInstance(): LocationEventManager {
            if(!::mEventManager.isInitialized){
                mEventManager = LocationEventManager()
            }
            return mEventManager
        }
    }

    /**
     * Search events always go through trackSearchEvent. They carry the search type and the
     * curbside list index next to the address id currently selected in MyApplication.
     */
    fun logStoreSearchEvent(category: String, action: String, label: String? = null, currentScreenName: String? = null, event: String, context: Context ? = null, curbsideIndexTakeawayListScreen : String?=null, searchType : String? = null) {
        try {
            AnalyticsTracker.trackSearchEvent(context, event, category, action, label, currentScreenName,
                MyApplication.getInstance().selectedAddressId, searchType, curbsideIndexTakeawayListScreen)
        } catch (e: Exception) {
            AppLogger.logError(TAG, throwable = e)
        }
    }

    fun logEvent(category: String, action: String, label: String? = null, currentScreenName: String? = null, event: String, context: Context ? = null, curbsideIndicatorTakeawayScreen : String?=null, curbsideIndexTakeawayListScreen : String?=null , isCurbsideDisplayed :String?=null, isABEvent : Boolean = false) {
        try {

            // Any curbside detail switches to the tracker call that carries the curbside dimensions
            if (curbsideIndicatorTakeawayScreen == null && curbsideIndexTakeawayListScreen == null && isCurbsideDisplayed == null) {
                // With no curbside details, isABEvent picks the mix-and-match eligibility call.
                // That call receives only the context and the action, so category, label and
                // screen name do not reach AnalyticsTracker on that path.
                if (isABEvent) {
                    AnalyticsTracker.logMmEligible(context, action)
                } else {
                    AnalyticsTracker.trackEventWithCd3(context, event, category, action, label, currentScreenName,
                        MyApplication.getInstance().selectedAddressId)
                }
            } else {
                AnalyticsTracker.trackEventWithCd67(context, event, category, action, label, currentScreenName,
                    MyApplication.getInstance().selectedAddressId, curbsideIndicatorTakeawayScreen, curbsideIndexTakeawayListScreen, isCurbsideDisplayed, null, null)
            }

            // Whichever tracker branch ran above, the same event is also sent through JFlEvents
            // with every curbside value, including nulls.
            JFlEvents.factory.getInstance().getGeneralEvents().setCategory(category).setAction(action).setLabel(label)
                .setCurrentScreenName(currentScreenName).setCurbsideIndicatorTakeawayScreen(curbsideIndicatorTakeawayScreen)
                .setCurbsideIndexTakeawayListScreen(curbsideIndexTakeawayListScreen).setIsCurbsideDisplayed(isCurbsideDisplayed)
                .sendEvent(event)
        } catch (e: Exception) {
            AppLogger.logError(TAG, throwable = e)
        }
    }

    fun logLocationEvent(keyManualAuto: String? = null, keyCity: String? = null, keyRegion: String? = null, keyAddressAvailable: Boolean = false, keyStoreName: String? = null, keyStoreId: String? = null, isDineIn: Boolean = false, dineInScreen : String ?= null, pickUpScreen : String ?= null, eventType: String, keyKeyword: String ?= null) {
        try {
            // Only an eventType of exactly "Location" (the comparison is case-sensitive) carries
            // city, region, store and address attributes. Every other type sends only the keyword.
            // In both cases the screen name is pickUpScreen unless isDineIn is true. For example,
            // isDineIn=false with pickUpScreen "A" and dineInScreen "B" gives "A".
            if(eventType == "Location") {
                EventBuilder.createNamed(eventType)
                    .withObjectAttribute("Manual/Auto", keyManualAuto)
                    .withObjectAttribute("City", keyCity)
                    .withObjectAttribute("Region", keyRegion)
                    .withObjectAttribute("Address Available", keyAddressAvailable)
                    .withObjectAttribute("Store Name", keyStoreName)
                    .withObjectAttribute("Store ID", keyStoreId)
                    .withScreenName(if (!isDineIn)pickUpScreen else dineInScreen)
                    .build()
            }else{
                EventBuilder.createNamed(eventType)
                    .withScreenName(if(!isDineIn)pickUpScreen else dineInScreen)
                    .withObjectAttribute("Keyword",keyKeyword)
                    .build()
            }

        } catch (e: Exception) {
            AppLogger.logError(TAG, throwable = e)
        }
    }

    fun logMixMaxEvent(mixMaxShownOrNot: String? = null,orderType: String? = null) {
        try{
            // Sends the mix-and-match flag and the order type as user properties rather than as an
            // event, so they are attached to the user instead of to a single action.
            JFlEvents.factory.getInstance().getUserPropertyBuilder().setMixMatchShown(mixMaxShownOrNot).setOrderType(orderType).sendUserProperties()
        }catch (e: Exception){
            AppLogger.logError(TAG, throwable = e)
        }
    }
}
