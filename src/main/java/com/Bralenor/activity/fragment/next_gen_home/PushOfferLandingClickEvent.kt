/*
 * Sends a "Click" analytics event for the offer landing screen. It copies the event model's fields
 * into the general-events builder and adds a send-time timestamp.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.activity.fragment.next_gen_home.offers.OfferLandingEventModel
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.utils.DominosLog

/**
 * This event sets subCategory, which the impression event does not.
 */
internal suspend fun pushOfferLandingClickEvent(model: OfferLandingEventModel) {
    try {
        // The screen name is set twice: first from the model, then to the "offer landing screen"
        // literal. The timestamp is the current epoch milliseconds as a decimal string.
        JFlEvents.factory.getInstance()
            .generalEvents
            .setValidStatusUserAction(model.validStatusUserAction)
            .setSectionName(model.sectionName)
            .setUserAction(model.userAction)
            .setSubCategory(model.subCategory)
            .setOfferDetails(model.offerDetails)
            .setCouponName(model.couponName)
            .setFlowType(model.flowType)
            .setScreenName(model.screenName)
            .setOfferStatus(model.offerStatus)
            .setValidStatus(model.validStatus)
            .setOfferValidTime(model.offerValidTime)
            .setScreenName("offer landing screen")
            .setPreviousScreenName(model.previousScreenName)
            .setTimestamp(System.currentTimeMillis().toString())
            .send("Click")

    } catch (e: Exception) {
        // Any exception from the builder chain is logged under the view model's tag and swallowed,
        // so a failed event never interrupts the caller.
        DominosLog.logError(NextGenHomeViewModel.TAG, e.message)
    }
}
