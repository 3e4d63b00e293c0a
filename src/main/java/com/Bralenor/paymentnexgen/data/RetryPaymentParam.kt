/*
 * Pairs an error response with a provider list as one Serializable value; writing it succeeds only
 * if the error model and the list elements are serializable too.
 */
package com.Bralenor.paymentnexgen.data

import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import java.io.Serializable
import java.util.ArrayList

data class RetryPaymentParam(
    var errorResponseModel: ErrorResponseModel,
    var paymentProviderList: ArrayList<PaymentProviderModel>
) : Serializable
