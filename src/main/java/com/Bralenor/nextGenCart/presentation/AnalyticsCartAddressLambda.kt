/*
 * Sends one cart-address analytics event with all three state types fixed to their CartAddress
 * values.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.nextGenCart.data.models.cmsModels.CartAddressModule
import com.Bralenor.nextGenCart.events.AddressStateType
import com.Bralenor.nextGenCart.events.CartStateType
import com.Bralenor.nextGenCart.events.ServiceModeType

class AnalyticsCartAddressLambda(private val viewModel: NextGenCartViewModel) {
    suspend fun execute() {
        // Expects a CartAddressModule in the modules list; if none is present, find returns null
        // and the cast throws.
        val addressModule = viewModel.modules.find { it is CartAddressModule } as CartAddressModule
        viewModel.eventsManager.sendCartAddressEvent(
            cartState = CartStateType.CartAddress,
            addressState = AddressStateType.CartAddress,
            serviceMode = ServiceModeType.CartAddress,
            storeName = if (viewModel.orderContextRepository.isSameStore()) {
                addressModule.addressTag
            } else addressModule.storeName
        )
    }
}
