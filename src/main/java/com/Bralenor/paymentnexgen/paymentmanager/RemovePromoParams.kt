/*
 * Holds the values for removing a promo during payment, much like the OTP parameters but requiring
 * a removePromoPayload instead of a payment id.
 */
package com.Bralenor.paymentnexgen.paymentmanager

import com.Bralenor.models.SubmitOrderModel
import com.Bralenor.models.payment.PaymentWebResponse
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel

import java.io.Serializable

/**
 * Serializing succeeds only if every non-null property value is itself Serializable.
 */
data class RemovePromoParams(
    var price: String,
    var orderTransactionId: String = "",
    var paymentProvider: PaymentProviderModel,
    var orderPaymentResponse: PaymentWebResponse? = null,
    var orderBatchResponse: SubmitOrderModel.ConfirmOrder? = null,
    var removePromoPayload: PaymentWebResponse.RemovePromoPayload,
    var isRedeemDominoWallet: Boolean = false,
    var secondaryPaymentId: String? = null
)  : Serializable {
}
