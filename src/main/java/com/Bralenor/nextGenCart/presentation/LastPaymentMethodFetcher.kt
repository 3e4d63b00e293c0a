/*
 * Fetches the last payment provider and, on success, turns its first provider into a payment
 * option. That option is stored in lastSuccessfulPaymentResponse and passed to
 * updateLastPaymentMethod. Failure and no-network results each launch their own handler coroutine
 * on the view model scope, and any other status is ignored.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.models.payment.LastPaymentProviderResponse
import com.Bralenor.nextGenCart.data.models.LastSuccessfulPaymentApiResponse
import com.Bralenor.paymentnexgen.util.PaymentProviderMapper
import com.Bralenor.rest.ResourceStatus
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

suspend fun NextGenCartViewModel.lastPaymentMethodFetcher() {
    val apiResponseModel = paymentRepository().getLastPaymentProvider(false)
    when (apiResponseModel.status) {
        ResourceStatus.SUCCESS -> {
            val lastSuccessfulPaymentApiResponse =
                apiResponseModel.data as LastPaymentProviderResponse?
            if (lastSuccessfulPaymentApiResponse?.paymentOption != null &&
                !(lastSuccessfulPaymentApiResponse.paymentOption!!.providers.isNullOrEmpty())
            ) {
                val url = lastSuccessfulPaymentApiResponse.paymentUrl
                    ?: ""
                // Copies the option's method code onto the first provider before mapping, so the
                // converted payment option carries it.
                lastSuccessfulPaymentApiResponse.paymentOption!!.providers!![0].methodCode =
                    lastSuccessfulPaymentApiResponse.paymentOption!!.methodCode
                val paymentOptions = PaymentProviderMapper.convertProviderOptionToPaymentOption(
                    paymentProvider = lastSuccessfulPaymentApiResponse.paymentOption!!.providers!![0]
                )
                lastSuccessfulPaymentResponse =
                    LastSuccessfulPaymentApiResponse(
                        paymentOption = paymentOptions,
                        isPaymentOptionBlocked = lastSuccessfulPaymentApiResponse.isPaymentOptionBlocked,
                        paymentUrl = url,
                        lastUsedCardDetails = lastSuccessfulPaymentApiResponse.lastUsedCard
                    )
            }
            // Runs on every success, even when the check above fails, passing whatever
            // lastSuccessfulPaymentResponse already holds.
            updateLastPaymentMethod(lastSuccessfulPaymentResponse)
        }

        ResourceStatus.FAILURE -> {
            viewModelScope.launch { paymentFailureHandler() }
        }

        ResourceStatus.NO_NETWORK -> {
            viewModelScope.launch { noNetworkHandler() }
        }

        else -> {}
    }
}
