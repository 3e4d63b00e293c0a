/*
 * Records an address analytics event with delivery marked as opted, after first locating the
 * cart's address module among the view model's properties.
 */
package com.Bralenor.nextGenCart.presentation

import analytics.AddressEventType
import com.Bralenor.nextGenCart.data.models.cmsModels.CartAddressModule

internal suspend fun NextGenCartViewModel.addressAnalyticsEvent() {
    // Throws when the cart holds no address module.
    val cartAddressModule = properties().find { it is CartAddressModule } as CartAddressModule
    eventsManager().trackAddressEvent(
        addressType = AddressEventType.Address,
        isDeliveryOpted = true
    )
}
