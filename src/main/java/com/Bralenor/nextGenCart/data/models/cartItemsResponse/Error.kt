/*
 * Carries error details as nullable strings that all default to null, so any subset may be set.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

import java.io.Serializable

data class Error(
    val type: String? = null,
    val code: String? = null,
    val message: String? = null,
    val displayMessage: String? = null,
    val description: String? = null,
) : Serializable
