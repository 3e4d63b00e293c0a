/*
 * Holds one event message's display text, properties and view code; each is nullable and defaults
 * to null.
 */
package com.Bralenor.nextGenCart.data.models

data class EventMessage(
    val displayMessage: String? = null, val properties: EventMessageProperties?=null, val messageCodeView: String? = null
)
