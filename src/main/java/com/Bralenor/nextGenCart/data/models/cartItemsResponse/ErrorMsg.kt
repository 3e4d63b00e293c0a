/*
 * Pairs max and min error texts, both non-null and required.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

import java.io.Serializable

data class ErrorMsg(
    val maxErrorMsg: String,
    val minErrorMsg: String
) : Serializable
