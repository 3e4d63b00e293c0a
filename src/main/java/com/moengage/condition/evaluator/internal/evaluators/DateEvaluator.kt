/*
 * Judges a tracked date attribute against a filter's date conditions. The tracked value is always
 * wrapped as an ABSOLUTE DateDataType, while the filter's value and value1 use the filter's own
 * valueType and are turned into instants before comparison. TODAY, IN_THE_LAST and IN_THE_NEXT
 * compare against the current time in the system default time zone. A valueType is required even
 * for operators that take no value.
 */
package com.moengage.condition.evaluator.internal.evaluators

import com.moengage.condition.evaluator.ConditionLogger
import com.moengage.condition.evaluator.internal.model.CampaignAttributeFilter
import com.moengage.condition.evaluator.internal.model.DateValueType
import com.moengage.condition.evaluator.internal.model.SupportedOperator
import com.moengage.condition.evaluator.internal.model.datatype.DateDataType
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonPrimitive

internal class DateEvaluator:AttributeEvaluator {

    private val tag = "ConditionEvaluator_DateEvaluator"
    override fun evaluate(campaignAttributeFilter: CampaignAttributeFilter, trackedEventAttributes: JsonElement): Boolean {
        ConditionLogger.log { "$tag evaluate(): $trackedEventAttributes" }

        // Checked first, so even EXISTS fails when valueType is null.
        if (campaignAttributeFilter.valueType == null) {
            ConditionLogger.log { "$tag evaluate(): valueType can't be null for date type" }
            return false
        }

        // Tracked values are always read as absolute dates; content gives the primitive's text
        // without JSON quotes.
        val dateValue = DateDataType(
            value = trackedEventAttributes.jsonPrimitive.content,
            type = DateValueType.ABSOLUTE
        )

        // Without a filter value only TODAY and EXISTS can be answered; BEFORE, ON and every other
        // operator return false.
        if (campaignAttributeFilter.value == null) {
            return when (campaignAttributeFilter.operator) {
                SupportedOperator.TODAY -> dateValue.isEqualTo(Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()))
                SupportedOperator.EXISTS -> true
                else -> false
            }
        }

        // value is non-null here because the null case returned above.
        val filterDate = DateDataType(
            value = campaignAttributeFilter.value!!.jsonPrimitive.content,
            type = campaignAttributeFilter.valueType!!
        ).toInstant()

        return when(campaignAttributeFilter.operator) {
            SupportedOperator.BEFORE -> dateValue.isBefore(filterDate)
            SupportedOperator.AFTER -> dateValue.isAfter(filterDate)
            SupportedOperator.ON -> dateValue.isEqualTo(filterDate)
            SupportedOperator.BETWEEN -> {
                if (campaignAttributeFilter.value1 == null) {
                    ConditionLogger.log { "$tag evaluate(): value1 can't be null for between operator" }
                    return false
                }
                // value is passed as the first bound and value1 as the second, both read with the
                // same valueType.
                dateValue.isInRange(filterDate, DateDataType(
                    value = campaignAttributeFilter.value1!!.jsonPrimitive.content,
                    type = campaignAttributeFilter.valueType!!
                ).toInstant())
            }
            // IN_THE_LAST checks from filterDate up to now, while IN_THE_NEXT checks from now up
            // to filterDate, so the two bounds swap places between these branches.
            SupportedOperator.IN_THE_LAST -> dateValue.isInRange(filterDate, Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()))
            SupportedOperator.IN_THE_NEXT -> dateValue.isInRange(Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()), filterDate)
            else -> {
                ConditionLogger.log { "$tag evaluate(): operator not supported" }
                false
            }
        }
    }
}
