/*
 * Fetches base toppings, then either saves the existing cart id or, when there is none, asks the
 * view model to post a new cart; a failed fetch shows an error bottom sheet.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.rest.ResourceStatus

class FetchBaseToppingsLambda(private val viewModel: NextGenCartViewModel) {
    suspend fun execute() {
        val response = viewModel.cartRepository.fetchBaseToppings()

        when (response.status) {
            ResourceStatus.SUCCESS -> {
                if (!viewModel.cartId.isNullOrEmpty()) {
                    viewModel.saveCartId(cartId = viewModel.cartId!!)
                } else {
                    viewModel.updateCartState(shouldCallCartPostApi = true)
                }
            }

            // The error can be null, and then the sheet is given a null message.
            ResourceStatus.FAILURE -> {
                val error = response.error
                viewModel.uiEvents.emit(
                    CartUIEvent.ShowErrorBottomSheet(message = error?.message)
                )
            }

            else -> {

            }
        }
    }
}
