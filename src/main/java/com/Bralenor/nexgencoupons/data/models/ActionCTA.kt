/*
 * Serializable pair of an optional validation string and target screen.
 */
package com.Bralenor.nexgencoupons.data.models

import java.io.Serializable

data class ActionCTA(
    var validation: String? = null,
    var screen: Screen? = null
) : Serializable
