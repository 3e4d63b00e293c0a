/*
 * Rebuilds the cart from a past order. It fetches the reorder details for orderId, stores the
 * returned cart and rebuilds the cart info from the current modules, saved items and payment
 * provider, then handles any dynamic combos. Failure and no-network results emit an error bottom
 * sheet and return early, so the final refresh steps run only after SUCCESS.
 */
package com.Bralenor.nextGenCart.presentation

import androidx.lifecycle.viewModelScope
import com.Bralenor.nextGenCart.data.models.reorderResponse.CartReorderResponse
import com.Bralenor.rest.Resource
import com.Bralenor.rest.ResourceStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DoReorderApiCallSuspend(private val viewModel: NextGenCartViewModel, private val orderId: String){
        suspend operator fun invoke(){
        // Progress is switched on and the no-network flag is reset before the request is made.
        viewModel.uiState.value = viewModel.uiState.value.copy(
            showProgress = true,
            noNetworkAvailable = false
        )
        val reqBody = viewModel.prepareCartItemsRequestUseCase.invoke()

        val response: Resource<CartReorderResponse> = viewModel.cartRepository.fetchReorderDetails(orderId)
        when (response.status) {
            ResourceStatus.SUCCESS -> {
                // Both saves receive the same cart object, which is null if the response, its data
                // or its cart is null.
                viewModel.saveCartItemsResponse(response.data?.data?.cart)
                viewModel.saveReorderCartItems(response.data?.data?.cart)
                val cartModules = viewModel.getModules()
                val cartSavedItems = viewModel.getSavedItems()
                val paymentProviderModel = viewModel.paymentUiState.value.paymentProviderModel

                val cartResponseInfo = viewModel.cartItemsProcessor.process(
                    moduleList = cartModules,
                    cartResponse = viewModel.cartItemsResponse(),
                    orderItems = cartSavedItems,
                    paymentProviderModel = paymentProviderModel
                )
                viewModel.applyCartResponseInfo(cartResponseInfo)
                // Queued additions and removals are emptied only on success, after the new cart
                // info is applied; the other branches leave them as they were.
                viewModel.getPendingRemovals().clear()
                viewModel.getPendingAdditions().clear()
                /**
                 * Handles dynamic combos found in the reorder response.
                 */
                if (viewModel.cartResponseInfo.dynamicComboFound == true){
                    // Combos are processed only when the flag is exactly true and the id list is
                    // non-null.
                    viewModel.cartResponseInfo.dynamicComboSkuIds?.let { dynamicComboListIds ->
                        viewModel.processReorderCombos(carriedComboIds = dynamicComboListIds)
                    }
                }
            }

            ResourceStatus.FAILURE -> {
                viewModel.cartUiEvents.emit(CartUIEvent.ShowErrorBottomSheet(message =  response.error?.message))
                // The error event is emitted first, and then a new view-model coroutine turns
                // progress off and records the error message.
                viewModel.viewModelScope.launch {
                    viewModel.uiState.value = viewModel.uiState.value.copy(
                        showProgress = false,
                        errorReason = response.error?.message,
                        isSgApiCallCompleted = false
                    )
                }
                return
            }

            ResourceStatus.NO_NETWORK -> {
                // Waits 300 ms before the network-issue bottom sheet is emitted.
                delay(300)
                viewModel.cartUiEvents.emit(CartUIEvent.ShowErrorBottomSheet(networkIssue = true))
                return
            }

            else -> return
        }
            // Reached only from SUCCESS, since every other branch returns.
            viewModel.refreshCartState(false, null, null)

            viewModel.updateCartInfo(formSkuId = null)
            val reorderLists = viewModel.getReorderLists()
            // These casts require getReorderLists to return ArrayList instances; any other List
            // type throws ClassCastException here.
            viewModel.cartResponseInfo.sectionNames = reorderLists.first as ArrayList<String>
            viewModel.cartResponseInfo.categoryTypes = reorderLists.second as ArrayList<String>

        }
}
