/*
 * Bundles optional confetti text, savings text and a message list, each defaulting to null.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

import java.io.Serializable

data class EffectMessage(
    val confettiMessage: String? = null,
    val messages: List<Message>? = null,
    val savingsMessage: String? = null,
) : Serializable
