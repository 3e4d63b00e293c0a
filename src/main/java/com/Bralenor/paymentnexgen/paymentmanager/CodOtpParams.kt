/*
 * Holds the price, provider, order responses, wallet flag and IRCTC flag for a cash-on-delivery
 * OTP payment as a mutable, serializable data class.
 */
package com.Bralenor.paymentnexgen.paymentmanager

import com.Bralenor.models.SubmitOrderModel
import com.Bralenor.models.payment.PaymentWebResponse
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel

import java.io.Serializable

/**
 * Only price is required. isIRCTCFlow is nullable, so null is a separate state from its false
 * default.
 */
data class CodOtpParams(
    var price: String,
    var paymentProvider: PaymentProviderModel? = null,
    var orderTransactionId: String = "",
    var orderPaymentResponse: PaymentWebResponse? = null,
    var orderBatchResponse: SubmitOrderModel.ConfirmOrder? = null,
    var isRedeemDominoWallet: Boolean = false,
    var secondaryPaymentId: String? = null,
    var isIRCTCFlow: Boolean? = false,
) : Serializable
