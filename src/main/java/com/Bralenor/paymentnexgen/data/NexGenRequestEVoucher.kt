/*
 * Serializable e-voucher request: a card number and an optional PIN.
 */
package com.Bralenor.paymentnexgen.data

import java.io.Serializable

data class NexGenRequestEVoucher(
    var cardNumber: String?,
    var pin:String? = null
): Serializable
