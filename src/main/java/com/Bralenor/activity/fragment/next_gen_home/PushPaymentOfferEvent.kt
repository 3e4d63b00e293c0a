/*
 * Builds a "Payment Offers Clicked" event from the offer's title and description, plus a home
 * deeplink that carries the offer id.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.utils.event.EventBuilder

/**
 * UseCase for dispatching the "Payment Offers Clicked" event.
 */
class PushPaymentOfferEvent(private val offerTitle: String,
                            private val offerDescription: String,
                            private var offerId: String) {
suspend operator fun invoke() {
    // Nothing here catches exceptions, so they reach the caller.
    EventBuilder.createNamed("Payment Offers Clicked")
        .withObjectAttribute("Offer Title", offerTitle)
        .withObjectAttribute("Offer Description", offerDescription)
        .withObjectAttribute("Deeplink", "JBL://home?module=PAYMENT_OFFERS&offer_id=$offerId")
        .build()
    }
}
