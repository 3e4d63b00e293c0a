/*
 * Records one offer-strip impression in two places: first through the TikTok event handler, then
 * as a general analytics event with fixed category, placement and screen values.
 */
package com.Bralenor.activity.homenextgen.menu

import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeViewModel
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.tikTokEvent.TikTokEventHandler
import com.Bralenor.utils.DominosLog

internal class PushOfferImpressionEvent(private val offerName: String, private val offerId: String?) {

    fun run() {
        try {
            // Both calls share one try block, so if this call throws, the analytics event below is
            // never sent.
            TikTokEventHandler.trackOfferStripImpression(offerName, offerId)

            // Item id and position are hard-coded to "-1", and a null offerId is passed through
            // unchanged.
            JFlEvents.get()
                .generalEvents
                .setCategory("offer section")
                .setItemId("-1")
                .setPosition("-1")
                .setItemName(offerName)
                .setOfferId(offerId)
                .setPlacement("bottom strip")
                .setUserAction("Impression")
                .setScreenName("nextgen menu screen")
                .setPreviousScreen(MyApplication.getInstance().previousScreenName.lowercase())
                .fireEventByName("Impression")
        } catch (e: Exception) {
            DominosLog.logError(NextGenHomeViewModel.TAG, e.message)
        }
    }
}
