/*
 * Mutable, Serializable holder of nullable text for cash and online payment charges, the cash
 * strike-through price and the two payment labels.
 */
package com.Bralenor.nextGenCart.data.models

import java.io.Serializable

data class PayCtaCashHandlingChargeData(
    var cashPaymentCharge: String? = null,
    var cashPaymentStrikeThroughPrice: String? = null,
    var onlinePaymentCharge: String? = null,
    var payOnDeliveryText: String? = null,
    var payOnlineText: String? = null,
) : Serializable
