/*
 * Applies a newly chosen payment option only after the Amazon wallet status has been refreshed for
 * the cart's place-order price.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.models.payment.PaymentOptions
import com.Bralenor.nextGenCart.data.models.cmsModels.ModuleProps
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class SetNewPaymentMode5Coroutine(
    private val viewModel: NextGenCartViewModel,
    private val paymentOptions: PaymentOptions,
    private val cartPaymentModuleProps: ModuleProps?,
) {
    suspend fun run(scope: CoroutineScope){
        val amazonWalletStatusDeferred = scope.async { AmazonWalletStatusCoroutine(viewModel).run() }
        // The method waits here, so applyNewPaymentMode runs only after the status call finishes.
        // If that call fails, await rethrows the failure and the mode is not applied.
        amazonWalletStatusDeferred.await()
        viewModel.applyNewPaymentMode(paymentOptions = paymentOptions, cartPaymentModuleProps)
    }
}
