/*
 * String identifiers for the payment input fields (card number, expiry, CVV, UPI, PIN, OTP and
 * e-voucher number), used as field error types.
 */
package com.Bralenor.paymentnexgen.data

object FieldErrorType {
    const val ADD_CARD_NUMBER = "add_card_number"
    const val ADD_CARD_EXPIRY = "add_card_expiry"
    const val ADD_CARD_CVV = "add_card_cvv"
    const val UPI_VPN_NUMBER = "upi_vpn_number"
    const val ENTER_PIN = "enter_pin"
    const val ENTER_OTP = "enter_otp"
    const val E_VOUCHER_CARD_NUMBER = "evoucher_card_number"
}
