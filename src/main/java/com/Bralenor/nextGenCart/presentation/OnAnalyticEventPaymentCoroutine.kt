/*
 * Sends the options from a payment-options-selected analytic event to the events manager, and
 * tracks nothing when the event carries null options.
 */
package com.Bralenor.nextGenCart.presentation

import events.CartAnalyticEvent
import kotlinx.coroutines.CoroutineScope

class OnAnalyticEventPaymentCoroutine(
        val paymentEvent: CartAnalyticEvent,
        val viewModel: NextGenCartViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Any other event subtype throws here.
        val paymentOptions = (paymentEvent as CartAnalyticEvent.PaymentOptionsSelected).paymentOptions
        if (paymentOptions == null) {
            return
        }
        viewModel.eventsManager.trackPaymentOption(paymentOptions)
    }
}
