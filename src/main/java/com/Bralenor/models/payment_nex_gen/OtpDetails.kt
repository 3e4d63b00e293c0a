package com.Bralenor.models.payment_nex_gen

/**
 * All fields are private vals without getters; only reflection can set or read them.
 */
class OtpDetails {
    private val iin: String? = null
    private val last4: String? = null
    private val issuer: String? = null
    private val resendUrl: String? = null
    private val submitUrl: String? = null
    private val network: String? = null
}
