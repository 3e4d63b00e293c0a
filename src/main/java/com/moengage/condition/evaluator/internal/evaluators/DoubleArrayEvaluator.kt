/*
 * Matches a tracked array of numbers against a numeric filter. The tracked JSON array is turned
 * into an ArrayDoubleDataType, and each operator is checked under an array filter type that says
 * whether any element or all elements must match. IN is worked out inline against a list of filter
 * numbers. A negated filter always uses ANY_OF, so once FilterConditionEvaluator flips the result,
 * a negated filter passes only when no element matched.
 */
package com.moengage.condition.evaluator.internal.evaluators

import com.moengage.condition.evaluator.ConditionLogger
import com.moengage.condition.evaluator.internal.model.ArrayFilterType
import com.moengage.condition.evaluator.internal.model.CampaignAttributeFilter
import com.moengage.condition.evaluator.internal.model.SupportedOperator
import com.moengage.condition.evaluator.internal.model.datatype.ArrayDoubleDataType
import com.moengage.condition.evaluator.internal.model.datatype.DoubleDataType
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

class DoubleArrayEvaluator : AttributeEvaluator {

    private val tag = "ConditionEvaluator_DoubleArrayEvaluator"
    override fun evaluate(campaignAttributeFilter: CampaignAttributeFilter, trackedEventAttributes: JsonElement): Boolean {
        ConditionLogger.log { "$tag evaluate(): $trackedEventAttributes" }
        // Checked before the tracked array is parsed; EXISTS with a non-null value falls to the
        // unsupported branch and returns false.
        if (campaignAttributeFilter.value == null) {
            ConditionLogger.log { "$tag evaluate(): filter value or arrayFilterType is null" }
            return campaignAttributeFilter.operator == SupportedOperator.EXISTS
        }
        // jsonArray and double throw when the tracked element is not an array of numeric
        // primitives.
        val trackedValues = ArrayDoubleDataType(
            trackedEventAttributes.jsonArray.map { DoubleDataType(it.jsonPrimitive.double) }
        )
        // An empty tracked array fails every operator, including ALL_OF checks that would
        // otherwise pass with nothing to test; under negate the caller turns this into true.
        if (trackedValues.value.isEmpty()) {
            ConditionLogger.log { "$tag evaluate(): tracked value is empty" }
            return false
        }
        // Example: ALL_OF with negate false stays ALL_OF; with negate true, or when
        // arrayFilterType is null, ANY_OF is used.
        val arrayFilterType = campaignAttributeFilter.arrayFilterType?.takeIf {
            !campaignAttributeFilter.negate
        } ?: ArrayFilterType.ANY_OF
        return when (campaignAttributeFilter.operator) {
            SupportedOperator.EQUAL_TO -> trackedValues.matchesEqualTo(
                campaignAttributeFilter.value!!.jsonPrimitive.double,
                arrayFilterType
            )
            SupportedOperator.LESS_THAN -> trackedValues.matchesLessThan(
                campaignAttributeFilter.value!!.jsonPrimitive.double,
                arrayFilterType
            )
            SupportedOperator.GREATER_THAN -> trackedValues.matchesGreaterThan(
                campaignAttributeFilter.value!!.jsonPrimitive.double,
                arrayFilterType
            )
            SupportedOperator.BETWEEN -> {
                if (campaignAttributeFilter.value1 == null) {
                    ConditionLogger.log {
                        "$tag evaluate(): value1 can't be null for between operator"
                    }
                    return false
                }
                trackedValues.matchesBetween(
                    campaignAttributeFilter.value!!.jsonPrimitive.double,
                    campaignAttributeFilter.value1!!.jsonPrimitive.double,
                    arrayFilterType
                )
            }
            SupportedOperator.IN -> {
                // Here value must be a JSON array of numbers, unlike the other operators, which
                // read a single number.
                val list = campaignAttributeFilter.value!!.jsonArray.map { it.jsonPrimitive.double }
                // The loop exits early: under ANY_OF on the first element found in the list, under
                // ALL_OF on the first element missing from it.
                for (item in trackedValues.value) {
                    if (list.contains(item.value)) {
                        if (arrayFilterType == ArrayFilterType.ANY_OF) return true
                    } else {
                        if (arrayFilterType == ArrayFilterType.ALL_OF) return false
                    }
                }
                // Reaching here means ANY_OF found no match (false) or ALL_OF found no miss
                // (true). Example: tracked [1, 2] with list [1, 2, 3] returns true under ALL_OF,
                // and under ANY_OF returns true at 1.
                return arrayFilterType == ArrayFilterType.ALL_OF
            }
            else -> {
                ConditionLogger.log { "$tag evaluate(): operator not supported" }
                false
            }
        }
    }
}
