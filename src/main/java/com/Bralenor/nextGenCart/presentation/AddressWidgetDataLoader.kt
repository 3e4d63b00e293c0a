/*
 * Loads address data into the cart's address module, stamps it with the stored advance date-time
 * and the completion flag, then publishes the updated module list and selected address to the UI
 * state.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.nextGenCart.data.models.cmsModels.CartAddressModule

internal suspend fun NextGenCartViewModel.addressWidgetDataLoader(sgApiCallCompleted: Boolean) {
    // first: the updated modules, second: the user's address state
    val data = dataFactory().loadAddressData(properties())
    val modules = data.first

    // The cast throws if the loaded modules contain no address module.
    val cartAddressModule = modules.find { it is CartAddressModule } as CartAddressModule
    cartAddressModule.advanceDateTime =
        preferenceHelper().getAdvanceDateTime()
    cartAddressModule.sgApiCallCompleted = sgApiCallCompleted
    // Delivery data and the user address are refreshed only after the call has completed.
    if (sgApiCallCompleted) {
        fetchSingaporeDeliveryData(properties())
        updateUserAddress(
            cartAddressModule,
            userAddressState().f()
        )
    }

    userAddressState().n(data.second)

    updateAddressModule(
        cartAddressModule, sgApiCallCompleted
    )
    _ui.value = _ui.value.copy(
        titleList = modules,
        notifyAdapter = !_ui.value.notifyAdapter,
        selectedAddress = cartAddressModule.selectedAddressObject,
        showServiceable = sgApiCallCompleted
    )

}
