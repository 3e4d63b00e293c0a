/*
 * Bundles cash-payment loader rows with an optional Long duration and delivery ETA and distance
 * strings, all nullable, and is Serializable as a whole.
 */
package com.Bralenor.nextGenCart.domain

import java.io.Serializable

data class CashPaymentLoaderData(
    val cashPaymentLoaderItemList:ArrayList<CashPaymentLoaderItem>? = null,
    val cashLoaderDurationAB: Long? = null,
    val deliveryEta: String? = null,
    val distanceInKms: String? = null,
    val distanceLimitInKms: String? = null
):Serializable
