/*
 * Builds one "Milestone Offer" event for each offer. Each event carries the store details, the
 * offer's promo code as its name attribute, and the next-gen home screen name.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.models.OffersResponseData
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.event.EventBuilder

internal suspend fun pushMilestoneOfferMoEngageEvent(offers: ArrayList<OffersResponseData>?) {
    try {
        // A null list builds nothing. An exception during the loop skips the remaining offers and
        // is only logged.
        offers?.forEach { data ->
            EventBuilder.createNamed("Milestone Offer")
                .withStoreDetails()
                .withObjectAttribute("name", data.promoCode)
                .withScreenName("nextgen home screen")
                .build()
        }

    } catch (e: Exception) {
        DominosLog.logError(NextGenHomeViewModel.TAG, e.message)
    }
}
