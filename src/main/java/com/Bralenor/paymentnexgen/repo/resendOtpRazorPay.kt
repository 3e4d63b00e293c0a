/*
 * Asks the payment service to resend a RazorPay OTP at the given URL, first running the caller's
 * headers through the header builder.
 */
package com.Bralenor.paymentnexgen.repo

import com.Bralenor.models.payment_nex_gen.RazorPayResendOtpModel
import com.Bralenor.rest.API
import com.Bralenor.utils.Util

suspend fun resendOtpRazorPayCall(headers: HashMap<String,String>,url:String):RazorPayResendOtpModel{
    return API.nexGenPaymentService(false, false).razorPayResendOtp(Util.buildRequestHeaders(headers,false),url)
}
