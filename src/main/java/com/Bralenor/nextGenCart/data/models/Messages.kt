/*
 * Immutable pair of a code and a message, both nullable and null by default.
 */
package com.Bralenor.nextGenCart.data.models

data class Messages(
    val code: String? = null,
    val message: String? = null
)
