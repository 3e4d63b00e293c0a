/*
 * Gathers the price, order transaction id, payment provider and the results of the order, initiate
 * and e-voucher balance steps into one mutable, Java-serializable holder.
 */
package com.Bralenor.paymentnexgen.paymentmanager

import com.Bralenor.models.SubmitOrderModel
import com.Bralenor.models.payment.PaymentWebResponse
import com.Bralenor.models.payment.UnifiedInitiateModel
import com.Bralenor.models.payment_nex_gen.EVoucherBalanceModel
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel

import java.io.Serializable

/**
 * Only price and orderTransactionId must be given; validationLength defaults to 6 and every other
 * property to null, so these can be filled in later through their var setters.
 */
data class UnifiedPinParams(
    var price : String,
    var paymentProvider : PaymentProviderModel? = null,
    var orderTransactionId : String,
    var orderPaymentResponse : PaymentWebResponse? = null,
    var orderBatchResponse : SubmitOrderModel.ConfirmOrder? = null,
    var unifiedResponse : UnifiedInitiateModel? = null,
    var pin : UnifiedInitiateModel.Action? = null,
    var poll : UnifiedInitiateModel.Action? = null,
    var validationLength : Int = 6,
    var balance : String? = null,
    var eVoucherBalanceModel: EVoucherBalanceModel? = null
) : Serializable
