/*
 * Calls the payment service's COD OTP request at the given URL, sending headers built from an
 * empty map.
 */
package com.Bralenor.paymentnexgen.repo

import com.Bralenor.models.BaseResponseModel
import com.Bralenor.rest.API
import com.Bralenor.utils.Util

suspend fun requestCodOtpCall(url:String):BaseResponseModel{
    return API.nexGenPaymentService(false, false).requestCodOtp(Util.buildRequestHeaders(HashMap(),false),url)
}
