/*
 * Bundles the price and order transaction id with an optional provider, payment response and batch
 * confirmation; being Serializable, every non-null property must also be serializable when
 * written.
 */
package com.Bralenor.paymentnexgen.paymentmanager

import com.Bralenor.models.SubmitOrderModel
import com.Bralenor.models.payment.PaymentWebResponse
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import java.io.Serializable

data class EVoucherParams(
    var price: String,
    var paymentProvider: PaymentProviderModel? = null,
    var orderTransactionId: String,
    var orderPaymentResponse: PaymentWebResponse? = null,
    var orderBatchResponse: SubmitOrderModel.ConfirmOrder? = null
) : Serializable
