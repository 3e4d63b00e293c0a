/*
 * Groups a payment id, its error response and provider; paymentId defaults to empty, the others to
 * null.
 */
package com.Bralenor.paymentnexgen.paymentmanager

import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel

data class ErrorParams(
  var paymentId: String? = "",
  var errorResponseModel: ErrorResponseModel? = null,
  var paymentProvider: PaymentProviderModel? = null,

)
