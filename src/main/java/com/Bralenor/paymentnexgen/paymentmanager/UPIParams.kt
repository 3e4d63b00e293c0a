/*
 * Holds UPI payment data: a required price and provider, plus optional payment responses, intent
 * payload, deep link, unified response and poll action, all kept as mutable vars that can be
 * reassigned after construction.
 */
package com.Bralenor.paymentnexgen.paymentmanager

import com.Bralenor.models.SubmitOrderModel
import com.Bralenor.models.payment.PaymentWebResponse
import com.Bralenor.models.payment.UnifiedInitiateModel
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import java.io.Serializable

/**
 * Because it is Serializable, Java serialization of an instance succeeds only if every non-null
 * field's type is serializable as well.
 */
data class UPIParams(
    var price: String ,
    var paymentProvider: PaymentProviderModel,
    var orderPaymentResponse: PaymentWebResponse? = null,
    var orderBatchResponse: SubmitOrderModel.ConfirmOrder? = null,
    var processTransactionUrl: String = "",
    var upiIntentPayload: PaymentWebResponse.PaytmUpiPayload? = null,
    var orderTransactionId: String = "",
    var paymentId: String = "",
    var upiDeepLinkUrl: String = "",
    var isRedeemDominoWallet: Boolean = false,
    var secondaryPaymentId: String? = null,
    var isUnified: Boolean = false,
    var unifiedResponse: UnifiedInitiateModel? = null,
    var poll: UnifiedInitiateModel.Action? = null,
) : Serializable
