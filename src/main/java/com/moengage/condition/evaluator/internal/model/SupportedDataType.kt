/*
 * Lists the value types a condition can carry, each decoded by kotlinx.serialization from its
 * serial name; note that DATE is read from "datetime", not "date".
 */
package com.moengage.condition.evaluator.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class SupportedDataType {
    @SerialName("string")
    STRING,

    @SerialName("double")
    DOUBLE,

    @SerialName("bool")
    BOOL,

    @SerialName("datetime")
    DATE,

    @SerialName("array_string")
    ARRAY_STRING,

    @SerialName("array_double")
    ARRAY_DOUBLE
}
