/*
 * Sends hamburger-menu analytics through the general event builder from JFlEvents. Each call sets
 * its own fields before sendEvent. Every public method wraps its work in try/catch, so an
 * Exception thrown while tracking is logged with AppLogger instead of reaching the caller.
 */
package com.Bralenor.nextGenNavDrawer.presentation.events

import com.Bralenor.MyApplication
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.event.EventBuilder

object NextGenDrawerEvents {

    /**
     * A label-only form of the menu-select event, used by trackDrawerClick.
     */
    private fun trackMenuEvent(eventLabel: String) {
        try {
            JFlEvents.getInstance().generalEvents.setEventCategory("Hamburger Menu").setEventAction("Select")
                .setEventLabel(eventLabel).setScreenName("Left Menu Screen").sendEvent("hamburgerMenu")
        } catch (e: Exception) {
            AppLogger.logError("nextGenDrawerEvents", null, e)
        }
    }

    /**
     * title may be null; it serves as the event label and as the Action Value attribute, and
     * position is the Action Index.
     */
    fun trackMenuSelect(title: String?, position: Int?) {
        try {
            JFlEvents.getInstance().generalEvents.setEventCategory("Hamburger Menu")
                .setEventAction("Select").setEventLabel(title)
                .setScreenName("Left Menu Screen").sendEvent("hamburgerMenu")
            // Builds a second, named event that carries the index and title as object attributes.
            EventBuilder.createNamed("Hamburger Menu")
                .withScreenName("Left Menu Screen")
                .withObjectAttribute("Action Index", position)
                .withObjectAttribute("Action Value", title)
                .build()

        } catch (e: Exception) {
            AppLogger.logError("nextGenDrawerEvents", null, e)
        }
    }


    /**
     * apiName defaults to leftMenu/data and the other fields default to null, so callers pass only
     * what they measured.
     */
    fun trackApiEvent(apiTime: String? = null, apiName: String? = "leftMenu/data", apiStatus: String? = null, apiException: String? = null) {
        try {
            JFlEvents.getInstance().generalEvents.setApiCategory("nghAPI").setApiName(apiName).setApiStatus(apiStatus).setApiTime(apiTime).setApiException(apiException).sendEvent("nghAPI")

        } catch (e: Exception) {
            AppLogger.logError("nextGenDrawerEvents", null, e)
        }
    }

    fun trackDrawerClick(eventLabel: String, fireNGHEvent: Boolean) {
        try {
            // With fireNGHEvent false, only the menu event is sent, so trackDrawerClick("Orders",
            // false) sends one hamburgerMenu event labelled Orders.
            if (fireNGHEvent)
                JFlEvents.getInstance().generalEvents.setClickType("Click")
                    .setClickSection("topbar")
                    .setClickPosition("1")
                    .setClickItem("hamburger menu")
                    .setClickValue("edit")
                    .setScreenName("screenName")
                    .setSelectedAddressId(MyApplication.getInstance().selectedAddressId)
                    .setLoginStatus(if (PrefUtil.getBoolean2(MyApplication.getInstance(), "is_login", false)) "yes" else "no")
                    .sendEvent("Click")
            // Both sends share one try, so if the click event throws, this menu event is skipped
            // as well.
            trackMenuEvent(eventLabel)
        } catch (e: Exception) {
            AppLogger.logError("nextGenDrawerEvents", null, e)
        }
    }


}
