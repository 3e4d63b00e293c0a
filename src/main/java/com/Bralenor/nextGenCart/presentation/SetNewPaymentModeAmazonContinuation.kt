/*
 * Refreshes the Amazon balance status, then applies the chosen payment mode with its module.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.models.payment.PaymentOptions
import com.Bralenor.nextGenCart.data.models.cmsModels.ModuleProps
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun NextGenCartViewModel.setNewPaymentModeAmazon(paymentOption: PaymentOptions, module: ModuleProps?) = coroutineScope {
    val amazonWalletBalance = async { checkAmazonBalanceStatus() }
    // Awaiting holds back applyPaymentMode until the balance check finishes; a failure there
    // propagates out.
    amazonWalletBalance.await()
    applyPaymentMode(paymentOption, module)
}
