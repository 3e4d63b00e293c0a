/*
 * Refreshes the cart's address module from the address use case and publishes the result: the
 * module gets the advance-order time and the API-completion flag, user-state details go to
 * addressLiveData, the sticky widget is updated, and a new cart UI state carries the modules and
 * the selected address.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.nextGenCart.data.models.cmsModels.CartAddressModule
import com.Bralenor.nextGenCart.data.utils.NextGenCartVwoUtils

internal suspend fun NextGenCartViewModel.setDataForAddressWidget(isApiCallCompleted: Boolean) {
    setAddressDataUseCase(cmsModules).let { (modules, cartUserStateDetails) ->
        // Nothing to update when the cart has no address module
        val cartAddressModule = modules.firstOrNull { it is CartAddressModule } ?: return
        (cartAddressModule as CartAddressModule).advanceDateTime = advanceOrderUseCase.validateLastSavedTime()
        cartAddressModule.isSgApiCallCompleted = isApiCallCompleted
        if (isApiCallCompleted) {
            setAddressDataUseCase.showNewAddressWidget(cartAddressModule, orderContextRepository.getSavedAddress())
        }
        cartUserStateDetails.isPixelReductionVariant =
            NextGenCartVwoUtils.isPixelReductionVariant()
        addressLiveData.value = cartUserStateDetails
        setDataForStickyWidget(cartAddressModule, isApiCallCompleted)
        _cartUiState.value =
            _cartUiState.value.copy(
                modulesList = modules,
                stateChange = !_cartUiState.value.stateChange,
                selectedAddress = cartAddressModule.selectedAddressObject,
                isSgApiCallCompleted = isApiCallCompleted
            )
    }
}
