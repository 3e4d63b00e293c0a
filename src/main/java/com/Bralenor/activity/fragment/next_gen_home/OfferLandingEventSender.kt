/*
 * Fires an offer landing analytics event that carries the offer data, sending an empty string when
 * it is null and logging any exception instead of throwing it.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.analytics.JFlEvents
import com.Bralenor.utils.DominosLog

internal class OfferLandingEventSender(private val offerData: String?) {

    fun send() {
        try {
            JFlEvents.getInstance().generalEvents
                .setOfferLandingData(offerData ?: "")
                .fireEventByName("Offer Landing DATA EVENT")
        } catch (e: Exception) {
            DominosLog.logError(NextGenHomeViewModel.getTag(), e.message)
        }
    }
}
