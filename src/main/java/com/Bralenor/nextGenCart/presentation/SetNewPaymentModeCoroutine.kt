/*
 * Changes the cart's payment mode only after a wallet-balance lookup for the cart's grand total
 * has completed. invoke runs PaytmWalletBalanceCoroutine through async in the given scope and
 * awaits it before calling updatePaymentMode.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.models.payment.PaymentOptions
import com.Bralenor.nextGenCart.data.models.cmsModels.ModuleProps
import com.Bralenor.paymentnexgen.repo.NexGenPaymentRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class SetNewPaymentModeCoroutine(
        val viewModel: NextGenCartViewModel,
        val options: PaymentOptions,
        val props: ModuleProps
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Wait for the Paytm wallet balance before switching the payment mode
        scope.async(block = PaytmWalletBalanceCoroutine(viewModel)).await()
        viewModel.updatePaymentMode(options, props)
    }

    class PaytmWalletBalanceCoroutine(
            val viewModel: NextGenCartViewModel
    ) : suspend (CoroutineScope) -> Unit? {

        override suspend fun invoke(scope: CoroutineScope): Unit? {
            // If the cart response, its calculations map or the grand_total entry is missing, it
            // returns null and requests no balance.
            val amount = viewModel.cartItemsResponse()?.baseCalculationsMap?.get("grand_total")?.roundedValue ?: return null
            NexGenPaymentRepository.getAndSetPaytmBalanceStatus(amount)
            return Unit
        }
    }
}
