/*
 * Groups a code, two message texts and a type, each of which may be null.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

import java.io.Serializable

data class Message(
    val code: String?,
    val displayMessage: String?,
    val message: String?,
    val type: String?
) : Serializable
