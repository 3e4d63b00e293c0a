package com.Bralenor.paymentnexgen.viewmodel

import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import com.Bralenor.paymentnexgen.paymentmanager.ErrorParams
import com.Bralenor.paymentnexgen.repo.NexGenPaymentRepository
import com.Bralenor.paymentnexgen.util.getPaymentIdOrBlank
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.extension.isSuccessfulResponse

/**
 * Deletes the provider's saved card and rebuilds the payment widgets on success. The loader is
 * cleared on success, failure, no-network and exception.
 */
private suspend fun NexGenPaymentViewModel.deleteSavedCardsCall(paymentProvider: PaymentProviderModel){
    // With a null card or cardId, Kotlin's nullable toString sends the string "null".
    val response = NexGenPaymentRepository.deleteSavedCard(paymentProvider.card?.cardId.toString())
    try {
        when (response.status) {
            ResourceStatus.SUCCESS -> {
                val data = response.data as? BaseResponseModel

                if (data != null && data.isSuccessfulResponse()) {
                    // Widgets are rebuilt before the loader is hidden.
                    setupPaymentWidgetModulesOnUI()
                    loaderCall.value = false
                } else {
                    loaderCall.value = false
                    onErrorAction.value = ErrorParams(paymentProvider.getPaymentIdOrBlank(), response.error)
                }
            }

            ResourceStatus.FAILURE, ResourceStatus.NO_NETWORK -> {
                loaderCall.value = false
                onErrorAction.value = ErrorParams(paymentProvider.getPaymentIdOrBlank(), response.error)
            }

            else -> {

            }
        }
    } catch (e: Exception) {
        // The exception is only logged; the user-facing error still carries response.error.
        DominosLog.logError(NexGenPaymentViewModel.TAG, e.message)
        loaderCall.value = false
        onErrorAction.value = ErrorParams(paymentProvider.getPaymentIdOrBlank(), response.error)
    }
}
