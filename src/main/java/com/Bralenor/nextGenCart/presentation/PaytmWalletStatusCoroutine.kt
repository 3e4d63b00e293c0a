/*
 * Prices the cart for the payment provider in the current payment UI state, then has the payment
 * repository fetch and store the Paytm balance status for that price.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.paymentnexgen.repo.NexGenPaymentRepository
import com.Bralenor.utils.extension.getPlaceOrderPrice

internal class PaytmWalletStatusCoroutine(
    private val viewModel: NextGenCartViewModel,
) {
    suspend fun run() {
        // If there is no cart response or no price is returned, the method returns without calling
        // the repository.
        val placeOrderPrice = viewModel.cartItemsResponse?.getPlaceOrderPrice((viewModel.paymentUiState.value as PaymentUIState).paymentProviderModel)?: return
        NexGenPaymentRepository.getAndSetPaytmBalanceStatus(placeOrderPrice)
    }
}
