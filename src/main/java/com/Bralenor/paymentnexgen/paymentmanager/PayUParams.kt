/*
 * Groups the values a PayU payment step needs, from price and provider to order responses, PayU
 * ids, PaymentParams and completion URL, into one Serializable data class.
 */
package com.Bralenor.paymentnexgen.paymentmanager

import com.Bralenor.models.SubmitOrderModel
import com.Bralenor.models.payment.PaymentWebResponse
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import com.payu.india.Model.PaymentParams
import java.io.Serializable

/**
 * Serializing an instance works only if every property's value is serializable; payUEnv defaults
 * to 0, the wallet flag to false, and secondaryPaymentId to null.
 */
data class PayUParams(
    var price: String,
    var paymentProvider: PaymentProviderModel,
    var orderPaymentResponse: PaymentWebResponse,
    var orderBatchResponse: SubmitOrderModel.ConfirmOrder,
    var payUPaymentId: String,
    var paymentParams: PaymentParams,
    var paymentCompleteUrl: String,
    var orderTransactionId: String,
    var payUEnv: Int = 0,
    var isRedeemDominoWallet: Boolean = false,
    var secondaryPaymentId: String? = null
) : Serializable
