/*
 * Passes a payment-offer module analytics event to the view model's trackModuleEvent, copying its
 * display name, type and data.
 */
package com.Bralenor.nextGenCart.presentation

import pa.PaymentOfferEvent

suspend fun ModuleAnalyticsCoroutine(
    nextGenCartViewModel: NextGenCartViewModel,
    moduleAnalyticsEvent: PaymentOfferEvent.ModuleAnalyticsEvent,
) {
    nextGenCartViewModel.trackModuleEvent(
        moduleDisplayName = moduleAnalyticsEvent.displayName,
        moduleType = moduleAnalyticsEvent.type,
        moduleData = moduleAnalyticsEvent.data,
    )
}
