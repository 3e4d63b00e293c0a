/*
 * Response model whose list of recommended options defaults to null, not empty.
 */
package com.Bralenor.models.payment_nex_gen

import com.Bralenor.models.BaseResponseModel

data class RecommendedPaymentOptionsResponseFromNGP(
        val recommendedPayOptions : ArrayList<PaymentProviderModelFromNGP>?=null
):BaseResponseModel()
