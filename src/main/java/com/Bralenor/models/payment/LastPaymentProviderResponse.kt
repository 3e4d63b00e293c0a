/*
 * Response model holding the last used payment option, whether it is blocked, a payment URL and
 * the last-used card.
 */
package com.Bralenor.models.payment

import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import java.io.Serializable

data class LastPaymentProviderResponse(
    var paymentOption: PaymentProviderModel? = null,
    var isPaymentOptionBlocked: Boolean = false,
    var paymentUrl: String? = null,
    var lastUsedCard: Cards? = null
) : BaseResponseModel(), Serializable
