package com.Bralenor.paymentnexgen.viewmodel

import com.Bralenor.models.BaseConfigResponse
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.paymentnexgen.data.RetryPaymentParam
import com.Bralenor.paymentnexgen.paymentmanager.ErrorParams
import com.Bralenor.paymentnexgen.repo.NexGenPaymentRepository
import com.Bralenor.paymentnexgen.util.getAvailableOptionsForRetryOptions
import com.Bralenor.paymentnexgen.util.getPaymentIdOrBlank
import com.Bralenor.paymentnexgen.util.getRecommendedPaymentOptionResponse
import com.Bralenor.paymentnexgen.util.markAsGenericError
import com.Bralenor.utils.extension.hasRecipientDetails

/**
 * Fetches recommended retry options for a failed transaction. It emits them for retry, or turns
 * the original error into a generic one when none are usable.
 */
private suspend fun NexGenPaymentViewModel.getRetryPaymentOptions(errorResponse: ErrorResponseModel, config: BaseConfigResponse) {
    // The second argument is whether the selected address has recipient details.
    val response =
        NexGenPaymentRepository.getRetryPaymentOption(
            errorResponse.orderTransactionId,
            nexGenPaymentParam.selectedAddress.hasRecipientDetails()
        )

    val recommendedResponse = response.getRecommendedPaymentOptionResponse()
    loaderCall.value = false

    // No parsed response and a null or empty recommended list are handled like having no usable
    // options.
    if (recommendedResponse == null || recommendedResponse.recommendedPayOptions.isNullOrEmpty()) {
        errorResponse.markAsGenericError()

        handleError(
            ErrorParams(
                NexGenPaymentViewModel.selectedPaymentProvider.getPaymentIdOrBlank(),
                errorResponse
            )
        )
    } else {
        // Options are filtered by wallet selection and config, which can leave the list empty.
        val retryOptions =
            recommendedResponse.recommendedPayOptions.getAvailableOptionsForRetryOptions(
                nexGenPaymentParam.isDominoWalletSelected(), config)

        if (retryOptions.isEmpty()) {
            // errorResponse is changed in place, so the handler sees the generic form.
            errorResponse.markAsGenericError()

            handleError(
                ErrorParams(
                    NexGenPaymentViewModel.selectedPaymentProvider.getPaymentIdOrBlank(),
                    errorResponse
                )
            )
        } else {
            // One-click orders stay on the current view; others switch back before retry options
            // are emitted.
            if (!isOneClickOrder()) {
                switchToPreviousView.value = true
            }

            onRetryPayment.value = RetryPaymentParam(errorResponse, retryOptions)
        }
    }
}
