/*
 * Response model carrying a message and OTP details; both stay null until set.
 */
package com.Bralenor.models.payment_nex_gen

import com.Bralenor.models.BaseResponseModel
import java.io.Serializable

class RazorPayResendOtpModel : BaseResponseModel(), Serializable {
    var mssage: String? = null
    var otpDetails: OtpDetails? = null
}
