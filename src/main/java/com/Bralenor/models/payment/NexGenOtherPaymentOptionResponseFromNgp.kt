/*
 * Response wrapper for a serializable list of payment options.
 */
package com.Bralenor.models.payment

import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.payment_nex_gen.PaymentProviderModelFromNGP
import java.io.Serializable
import java.util.ArrayList

class NexGenOtherPaymentOptionResponseFromNgp : BaseResponseModel(), Serializable {
  /**
   * Defaults to null rather than empty, so callers must null-check before iterating.
   */
  var paymentOptions: ArrayList<PaymentProviderModelFromNGP>? = null

}
