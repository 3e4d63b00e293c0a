package com.Bralenor.nextGenCart.presentation

import com.Bralenor.nextGenCart.data.models.cmsModels.CartAddressModule
import com.Bralenor.nextGenCart.data.utils.NextGenCartVwoUtils

private suspend fun NextGenCartViewModel.setDataForAddressWidget(isApiCallCompleted: Boolean) {
    setAddressDataUseCase(modulesList).let { (modules, cartUserStateDetails) ->
        // Nothing to update when the cart has no address module
        val cartAddressModule = modules.firstOrNull { it is CartAddressModule } ?: return
        (cartAddressModule as CartAddressModule).advanceDateTime = advanceOrderUseCase.validateLastSavedTime()
        cartAddressModule.isSgApiCallCompleted = isApiCallCompleted
        if (isApiCallCompleted) {
            handleModules(modulesList)
            // This reads userAddressStateFlow before it is overwritten below, so the widget gets
            // the previous user state.
            showNewAddressWidget(cartAddressModule, userAddressStateFlow.value)
        }
        cartUserStateDetails.isPixelReductionVariant =
            NextGenCartVwoUtils.isPixelReductionVariant()
        userAddressStateFlow.value = cartUserStateDetails
        setDataForStickyWidget(cartAddressModule, isApiCallCompleted)
        // Flipping stateChange makes each new state differ from the old one, even when the modules
        // are unchanged.
        cartUIState.value =
            cartUIState.value.copy(
                modulesList = modules,
                stateChange = !cartUIState.value.stateChange,
                selectedAddress = cartAddressModule.selectedAddressObject,
                isSgApiCallCompleted = isApiCallCompleted
            )
    }
}
