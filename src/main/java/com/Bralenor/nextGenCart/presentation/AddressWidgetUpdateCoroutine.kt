/*
 * Refreshes the cart's address widget by finding the address module in the view model's modules.
 * It has the address use case show the new widget for the current address, updates the widget,
 * posts a fresh address state and republishes the module list.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.nextGenCart.data.models.cmsModels.CartAddressModule
import com.Bralenor.nextGenCart.data.utils.NextGenCartVwoUtils

class AddressWidgetUpdateCoroutine(private val viewModel: NextGenCartViewModel) {

    suspend fun run() {
        var addressModule =
            viewModel.modules.find { it is CartAddressModule } as CartAddressModule
        viewModel.addressUseCase.showNewAddressWidget(
            addressModule,
            viewModel.currentAddress()
        )
        viewModel.updateAddressWidget(addressModule, true)
        viewModel.addressLiveData.postValue(UserAddressState(
            viewModel.orderContextRepository.fetchAddressCount(),
            false,
            false,
            viewModel.orderContextRepository.getOrderType(),
            isPixelReductionVariant = NextGenCartVwoUtils.isPixelReductionVariant()
        ))
        // This uses setValue, so it must run on the main thread. Negating cartUiState's current
        // stateChange makes the new state differ from the old one.
        viewModel.cartUiStateLiveData.value = viewModel.cartUiStateLiveData.value!!.copy(
            modulesList = viewModel.modules,
            stateChange = !viewModel.cartUiState.value!!.stateChange
        )
    }
}
