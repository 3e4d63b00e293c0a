/*
 * Pairs an optional event code with an optional list of event messages; both default to null.
 */
package com.Bralenor.nextGenCart.data.models

data class EventDetails(
    val code: String? = null,
    val messages: List<EventMessage>? = null
)
