package com.Bralenor.nextGenCart.events

/**
 * Address analytics events of the cart (NextGenCartEventsManager.postEvent).
 */
sealed class CartAnalyticsEvent(val action: String) {
    object AddressEmpty : CartAnalyticsEvent("Address Empty")
    object AddressSend : CartAnalyticsEvent("Address")
    object AddressDelivery : CartAnalyticsEvent("Address Delivery")
}
