/*
 * Refreshes the Paytm balance status from the cart's place-order price.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.paymentnexgen.repo.NexGenPaymentRepository
import com.Bralenor.utils.extension.getPlaceOrderPrice

internal suspend fun NextGenCartViewModel.checkPaytmBalanceStatus() {
    cartItemsResponse?.let {
        // Skipped when no cart response is loaded or the computed price is null.
        getPlaceOrderPrice(it, paymentUiState.value.paymentProviderModel)?.let {
            NexGenPaymentRepository.getAndSetPaytmBalanceStatus(
                it
            )
        }
    }
}
