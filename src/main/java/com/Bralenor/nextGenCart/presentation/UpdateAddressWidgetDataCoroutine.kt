/*
 * Writes the selected address into the cart's address module and pushes an address state built
 * from cart settings. It then republishes the modules with the address nudge hidden.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.nextGenCart.data.models.cmsModels.CartAddressModule

suspend fun NextGenCartViewModel.UpdateAddressWidgetDataCoroutine() {
    // Expects an address module to exist, because a null result fails the cast.
    val module = cartModules.firstOrNull { it is CartAddressModule } as CartAddressModule
    addressUseCase.updateAddress(module, selectedAddress())
    updateCartAddress(module, true)
    addressLiveData().n(
        UserAddressState(
            cartSettings.getItemCount(),
            false,
            false,
            cartSettings.getAddressLabel()
        )
    )
    cartUiState.value = cartUiState.value.copy(
        data = cartModules,
        hasItems = cartUiStateData.value.hasItems(),
        shouldShowAddressNudge = false
    )
}
