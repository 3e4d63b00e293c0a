/*
 * Holds an order transaction id, which must be given, with an optional payment provider, payment
 * web response and confirmed-order batch, each null by default.
 */
package com.Bralenor.paymentnexgen.paymentmanager

import com.Bralenor.models.SubmitOrderModel
import com.Bralenor.models.payment.PaymentWebResponse
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel

data class ThankYouParams(
    var orderTransactionId: String,
    var paymentProvider: PaymentProviderModel? = null,
    var orderPaymentResponse: PaymentWebResponse? = null,
    var orderBatchResponse: SubmitOrderModel.ConfirmOrder? = null
)
