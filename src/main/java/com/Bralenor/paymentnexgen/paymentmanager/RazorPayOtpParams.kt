/*
 * Holds the values for a one-time-password payment step: the price as text, the provider, optional
 * order responses and URLs, and a wallet flag.
 */
package com.Bralenor.paymentnexgen.paymentmanager

import com.Bralenor.models.SubmitOrderModel
import com.Bralenor.models.payment.PaymentWebResponse
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel

import java.io.Serializable

/**
 * Only price, paymentProvider and razorpayPaymentId lack defaults, so callers must supply them.
 */
data class RazorPayOtpParams(
    var price: String,
    var paymentProvider: PaymentProviderModel,
    var orderPaymentResponse: PaymentWebResponse? = null,
    var orderBatchResponse: SubmitOrderModel.ConfirmOrder? = null,
    var razorpayPaymentId: String,
    var bankPageRedirectUrl: String? = null,
    var resendOtpUrl: String? = null,
    var submitOtpUrl: String? = null,
    var isRedeemDominoWallet: Boolean = false,
    var secondaryPaymentId: String? = null,
    var orderTransactionId: String = "")  : Serializable {
}
