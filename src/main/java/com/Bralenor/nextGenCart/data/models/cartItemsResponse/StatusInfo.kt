/*
 * Pairs an optional status code with its message, both null by default.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

import java.io.Serializable

data class StatusInfo(
    val statusCode: String? = null,
    val statusMessage: String? = null
) : Serializable
