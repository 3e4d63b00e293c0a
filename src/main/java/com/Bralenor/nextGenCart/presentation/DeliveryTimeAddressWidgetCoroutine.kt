/*
 * Refreshes the cart's delivery-time address widget. It shows the loader, fetches delivery time
 * based on whether a saved address exists, applies the response to the address modules and
 * reprocesses the cart state. When addressFlag is set, the address state is turned off before the
 * request and turned back on after success or failure, but not on no network or other statuses.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.nextGenCart.data.models.DeliveryTimeResponse
import com.Bralenor.nextGenCart.data.models.cmsModels.CartAddressModule
import com.Bralenor.rest.ResourceStatus

suspend fun NextGenCartViewModel.deliveryTimeAddressWidgetCoroutine(addressFlag: Boolean) {
    uiEvents().emit(CartUIEvent.ShowLoader(true))
    val addressModule = addressModules()
        .filterIsInstance<CartAddressModule>()
    // An address counts as saved only when a CartAddressModule exists and the fetched label is
    // non-empty.
    val savedAddress = if (addressModule.isNullOrEmpty()) {
        false
    } else {
        labelService().fetchLabel()
            .isNotEmpty()
    }
    if (addressFlag)
        updateAddressState(false)
    val response =
        deliveryTimeService().fetchDeliveryTime(hasAddress = savedAddress)
    when (response.status) {
        ResourceStatus.SUCCESS -> {
            deliveryTimeAddressWidgetUseCase().applyDeliveryTime(
                addressModules(),
                response.data as DeliveryTimeResponse
            )
            updateAddressState(true)
        }
        ResourceStatus.FAILURE -> {
            uiState.value = uiState.value.copy(
                isLoading = false,
                errMsg = response.error?.displayMsg
            )
            updateAddressState(true)
            return
        }
        ResourceStatus.NO_NETWORK -> {
            uiState.value = uiState.value.copy(
                isNoNetwork = true
            )
            return
        }
        else -> return
    }
    processCartResponse(cartState())
}
