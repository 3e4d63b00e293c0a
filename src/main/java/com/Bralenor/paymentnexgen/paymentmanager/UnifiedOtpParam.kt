/*
 * Holds the data for one payment step in one mutable object: only price is required, and the
 * transaction id, provider, order and payment responses, completion URL and unified actions can be
 * set as they become known.
 */
package com.Bralenor.paymentnexgen.paymentmanager

import com.Bralenor.models.SubmitOrderModel
import com.Bralenor.models.payment.PaymentWebResponse
import com.Bralenor.models.payment.UnifiedInitiateModel
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import java.io.Serializable

/**
 * Being Serializable, an instance serializes only if every non-null nested model is Serializable
 * too.
 */
data class UnifiedOtpParam(
        var price: String,
        var orderTransactionId: String = "",
        var paymentProvider: PaymentProviderModel? = null,
        var orderPaymentResponse: PaymentWebResponse? = null,
        var orderBatchResponse: SubmitOrderModel.ConfirmOrder? = null,
        var paymentCompleteUrl: String? = null,
        var canLoadTransactionUrl: Boolean = false,
        //unified
        var unifiedResponse: UnifiedInitiateModel? = null,
        var submit: UnifiedInitiateModel.Action? = null,
        var resend: UnifiedInitiateModel.Action? = null,
        var redirect: UnifiedInitiateModel.Action? = null,
        var poll: UnifiedInitiateModel.Action? = null,
        var redirect_base64Encoded: UnifiedInitiateModel.Action? = null,
        var encodedPostData: String? = null,
        var validationLength: Int = 6,
): Serializable
