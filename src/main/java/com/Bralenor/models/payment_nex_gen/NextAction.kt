/*
 * Pairs an action string with an optional validation Action, and can be serialized.
 */
package com.Bralenor.models.payment_nex_gen

import java.io.Serializable

data class NextAction(var action: String? = null,
                            var validation: Action? = null
): Serializable
