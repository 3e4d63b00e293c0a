/*
 * Fetches the delivery guarantee time and, on success, builds updated address modules from it and
 * emits the event that shows the guarantee address bottom sheet. Failure and no-network responses
 * stop the spinner and set the error message or the no-network flag. Other statuses change
 * nothing.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.rest.ResourceStatus

suspend fun NextGenCartViewModel.guaranteeAddressBottomSheetCoroutine() {
    val result = deliveryTimeService().fetchDeliveryGuaranteeTime()
    when (result.status) {
        ResourceStatus.SUCCESS -> {
            // A success with null data neither clears loading nor emits the sheet event.
            result.data?.let { response ->
                val updatedModules =
                    deliveryGuaranteeUseCase().buildModules(addressModules(), response)
                // ✅ Clear loading before routing
                uiState.value = uiState.value.copy(
                    isLoading = false
                )
                uiEvents().emit(CartUIEvent.ShowDeliveryGuaranteeAddressSheet(updatedModules))
            }
        }
        ResourceStatus.FAILURE -> {
            uiState.value = uiState.value.copy(
                isLoading = false,   // ✅ stop spinner
                errMsg = result.error?.displayMsg
            )
        }
        ResourceStatus.NO_NETWORK -> {
            uiState.value = uiState.value.copy(
                isLoading = false,   // ✅ stop spinner
                isNoNetwork = true
            )
        }
        else -> Unit
    }
}
