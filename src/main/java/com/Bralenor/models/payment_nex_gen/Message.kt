/*
 * A mutable pair of a label and its display text that can be serialized.
 */
package com.Bralenor.models.payment_nex_gen

import java.io.Serializable

data class Message(var label: String? = null,
                         var displayMsg: String? = null
): Serializable
