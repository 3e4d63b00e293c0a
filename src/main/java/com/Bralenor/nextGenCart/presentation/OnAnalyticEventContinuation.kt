/*
 * Tracks an address event whose store name is the address module's tag for delivery and its store
 * name otherwise.
 */
package com.Bralenor.nextGenCart.presentation

import cartevents.CartEventAction
import cartevents.CartEventCategory
import cartevents.CartEventLabel
import com.Bralenor.nextGenCart.data.models.cmsModels.CartAddressModule

suspend fun NextGenCartViewModel.onAnalyticEvent() {
    // modules() must hold a CartAddressModule; with none, this cast throws.
    val addressModule = modules().firstOrNull { it is CartAddressModule } as CartAddressModule
    eventsManager().trackEvent(
        CartEventCategory.Address,
        CartEventAction.Address,
        custom = CartEventLabel.Address,
        storeName = if (addressRepository().isDelivery()) addressModule.addressTag else addressModule.storeName,
    )
}
