/*
 * Bundles the inputs and results of one Amazon Pay payment into a mutable, serializable data
 * class. Only price and paymentProvider lack defaults; order responses, IDs and the four
 * unified-initiate actions start as null or empty strings and can be assigned afterwards.
 */
package com.Bralenor.paymentnexgen.paymentmanager

import com.Bralenor.models.SubmitOrderModel
import com.Bralenor.models.payment.PaymentWebResponse
import com.Bralenor.models.payment.UnifiedInitiateModel
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel

import java.io.Serializable

/**
 * Serializing an instance fails unless each non-null model object it holds is itself serializable.
 */
data class AmazonPayParams(
    var actionType: String = "amazonLinkUser",
    var price: String,
    var paymentProvider: PaymentProviderModel,
    var orderPaymentResponse: PaymentWebResponse? = null,
    var orderBatchResponse: SubmitOrderModel.ConfirmOrder? = null,
    var orderTransactionId: String = "",
    var paymentId: String = "",
    var isRedeemDominoWallet: Boolean = false,
    var secondaryPaymentId: String? = null,
    var unifiedResponse: UnifiedInitiateModel? = null,
    var amazonLink: UnifiedInitiateModel.Action? = null,
    var amazonCharge: UnifiedInitiateModel.Action? = null,
    var amazonRedirect: UnifiedInitiateModel.Action? = null,
    var poll: UnifiedInitiateModel.Action? = null
) : Serializable
