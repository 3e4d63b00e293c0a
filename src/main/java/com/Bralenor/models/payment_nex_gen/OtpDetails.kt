/*
 * Serializable holder for the card's iin, last4, issuer and network, plus resend and submit URLs,
 * all private and null by default.
 */
package com.Bralenor.models.payment_nex_gen

import java.io.Serializable

class OtpDetails : Serializable {
    private val iin: String? = null
    private val last4: String? = null
    private val issuer: String? = null
    private val resendUrl: String? = null
    private val submitUrl: String? = null
    private val network: String? = null
}
