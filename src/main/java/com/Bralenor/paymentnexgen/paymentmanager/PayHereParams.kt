/*
 * Holds the state of one payment attempt in a single mutable, serializable object; only price and
 * provider must be given, and every other field starts as an empty string, false or null.
 */
package com.Bralenor.paymentnexgen.paymentmanager

import com.Bralenor.models.SubmitOrderModel
import com.Bralenor.models.payment.PaymentWebResponse
import com.Bralenor.models.payment.UnifiedInitiateModel
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import java.io.Serializable

/**
 * Java serialization writes every field, so any non-null model stored here must itself be
 * Serializable or writing fails; copy duplicates all fifteen properties shallowly.
 */
data class PayHereParams(
    var price: String,
    var paymentProvider: PaymentProviderModel,
    var orderPaymentResponse: PaymentWebResponse? = null,
    var orderBatchResponse: SubmitOrderModel.ConfirmOrder? = null,
    var processTransactionUrl: String = "",
    var upiIntentPayload: PaymentWebResponse.PaytmUpiPayload? = null,
    var orderTransactionId: String = "",
    var paymentId: String = "",
    var resultUpiDeeplink: String = "",
    var isRedeemDominoWallet: Boolean = false,
    var secondaryPaymentId: String? = null,
    var isUnified: Boolean = false,
    var unifiedResponse: UnifiedInitiateModel? = null,
    var pgSDKHashContent: UnifiedInitiateModel.PgSDKHash.PgSDKHashContent? = null,
    var poll: UnifiedInitiateModel.Action? = null
) : Serializable
