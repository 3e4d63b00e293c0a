package com.moengage.condition.evaluator.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * One attribute filter of a campaign condition. Only name and operator are required when decoding;
 * value and value1 stay raw JSON, since each data type's evaluator reads them in its own way.
 */
@Serializable
class CampaignAttributeFilter internal constructor(
    @SerialName("name")
    internal val attributeName: String,
    @SerialName("operator")
    internal val operator: SupportedOperator,
    @SerialName("data_type")
    internal val dataType: SupportedDataType? = null,
    @SerialName("value")
    internal val value: JsonElement? = null,
    @SerialName("value1")
    internal val value1: JsonElement? = null,
    @SerialName("value_type")
    internal val valueType: DateValueType? = null,
    @SerialName("array_filter_type")
    internal val arrayFilterType: ArrayFilterType? = null,
    @SerialName("negate")
    internal val negate: Boolean = false,
    @SerialName("case_sensitive")
    internal val isCaseSensitive: Boolean = false
)
