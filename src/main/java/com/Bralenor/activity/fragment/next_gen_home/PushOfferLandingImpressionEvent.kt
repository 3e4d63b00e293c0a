/*
 * Sends an "Offer Impression" analytics event for the offer landing screen. It copies the event
 * model's fields, except subCategory, into the general-events builder and adds a send-time
 * timestamp.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.activity.fragment.next_gen_home.offers.OfferLandingEventModel
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.utils.DominosLog

internal suspend fun pushOfferLandingImpressionEvent(model: OfferLandingEventModel) {
    try {
        // The screen name is set from the model and then again to the literal. The timestamp is
        // epoch milliseconds, read when the chain runs, as a string.
        JFlEvents.factory.getInstance()
            .generalEvents
            .setValidStatusUserAction(model.validStatusUserAction)
            .setSectionName(model.sectionName)
            .setUserAction(model.userAction)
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
            .send("Offer Impression")

    } catch (e: Exception) {
        // A failure anywhere in the chain is only logged, so the impression is dropped without
        // affecting the caller.
        DominosLog.logError(NextGenHomeViewModel.TAG, e.message)
    }
}
