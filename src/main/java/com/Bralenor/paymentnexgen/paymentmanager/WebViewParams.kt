/*
 * Holds the values a payment web view needs in one mutable, Serializable data class; only price
 * must be supplied, and every other field starts as null or false until set.
 */
package com.Bralenor.paymentnexgen.paymentmanager

import com.Bralenor.models.SubmitOrderModel
import com.Bralenor.models.payment.PaymentWebResponse
import com.Bralenor.models.payment.UnifiedInitiateModel
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import java.io.Serializable

/**
 * Java serialization writes every non-null field, so each object stored here must itself be
 * Serializable, or writing this instance fails at runtime.
 */
data class WebViewParams (
    var price : String,
    var paymentProvider: PaymentProviderModel? = null,
    var orderPaymentResponse : PaymentWebResponse? = null,
    var orderBatchResponse : SubmitOrderModel.ConfirmOrder? = null,
    var canLoadTransactionUrl : Boolean = false,
    var isRedeemDominoWallet : Boolean = false,
    var paymentId : String? = null,
    var merchantId : String? = null,
    var paymentCompleteUrl : String? = null,
    var orderTransactionId : String? = null,
    var paytmTransactionId : String? = null,
    var processTransactionUrl : String? = null,
    var initiateHtml : String? = null,
    var secondaryPaymentId : String? = null,
    var isUnified : Boolean = false,
    var redirect :  UnifiedInitiateModel.Action? = null,
    var acsTemplate :  String? = null,
    var encodedPostData :  String? = null
): Serializable
