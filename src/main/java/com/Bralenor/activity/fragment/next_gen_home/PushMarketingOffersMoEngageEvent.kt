/*
 * Builds a named offer-details event with the current offers' titles and descriptions as two list
 * attributes. A null offer list passes null for both attributes, and any exception is logged.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.models.OffersResponseData
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.event.EventBuilder

fun pushMarketingOffersMoEngageEvent(mOffersResponse: ArrayList<OffersResponseData>?) {
    try {
        EventBuilder.createNamed("Offer Details ")
            .withObjectAttribute("Current Offer Title", mOffersResponse?.map { it.title })
            .withObjectAttribute("Current Offers Description",
                mOffersResponse?.map { it.description }).build()

    } catch (e: Exception) {
        DominosLog.logError(NextGenHomeViewModel.TAG, e.message)
    }
}
