/*
 * Carries the last successful payment option, its blocked flag, a non-null payment URL and the
 * optional last card, extending the base response.
 */
package com.Bralenor.nextGenCart.data.models

import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.payment.Cards
import com.Bralenor.models.payment.PaymentOptions

data class LastSuccessfulPaymentApiResponse(
    val paymentOption: PaymentOptions?,
    val isPaymentOptionBlocked: Boolean,
    val paymentUrl: String,
    val lastUsedCardDetails: Cards?
): BaseResponseModel()
