package com.moengage.condition.evaluator.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Whether every item of a tracked array must match the filter (ALL_OF) or any one item (ANY_OF).
 */
@Serializable
internal enum class ArrayFilterType {
    @SerialName("all_of")
    ALL_OF,

    @SerialName("any_of")
    ANY_OF
}
