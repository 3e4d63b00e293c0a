/*
 * Runs the wallet status load in the given scope and applies the selected payment mode only after
 * that load finishes.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.models.payment.PaymentOptions
import com.Bralenor.nextGenCart.data.models.cmsModels.ModuleProps
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Fetches the Amazon wallet status, then applies the selected payment mode.
 */
internal suspend fun NextGenCartViewModel.setPaymentModeCoroutine(
    scope: CoroutineScope,
    selectedPaymentOption: PaymentOptions,
    prop: ModuleProps,
) {
    val wallet = scope.async { amazonWalletStatusCoroutine() }
    // await rethrows a failed load, so the payment mode is then not applied.
    wallet.await()
    applyPaymentMode(selectedPaymentOption, prop)
}
