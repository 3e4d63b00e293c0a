/*
 * Serializable holder for cart control flags; the multi-payment CTA flag defaults to off.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

import java.io.Serializable

data class Controls(
    val enableMultiPaymentCTA: Boolean = false
):Serializable
