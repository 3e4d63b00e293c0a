/*
 * Compares a single tracked number with a numeric filter, covering equality, less than, greater
 * than, between and membership in a list. Both sides are read as doubles from JSON primitives, so
 * integer and decimal JSON numbers compare on the same scale. A filter without a value is treated
 * as an existence check.
 */
package com.moengage.condition.evaluator.internal.evaluators

import com.moengage.condition.evaluator.ConditionLogger
import com.moengage.condition.evaluator.internal.model.CampaignAttributeFilter
import com.moengage.condition.evaluator.internal.model.SupportedOperator
import com.moengage.condition.evaluator.internal.model.datatype.DoubleDataType
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

class DoubleEvaluator : AttributeEvaluator {

    private val tag = "ConditionEvaluator_DoubleEvaluator"
    override fun evaluate(campaignAttributeFilter: CampaignAttributeFilter, trackedEventAttributes: JsonElement): Boolean {
        ConditionLogger.log { "$tag evaluate(): $trackedEventAttributes" }
        // Null value: only EXISTS passes; EXISTS with a value set reaches the unsupported branch
        // and returns false.
        if (campaignAttributeFilter.value == null) {
            ConditionLogger.log { "$tag evaluate(): filter value is null" }
            return campaignAttributeFilter.operator == SupportedOperator.EXISTS
        }
        // Parsed before the operator is checked, so a non-numeric tracked value throws even for
        // operators that would return false.
        val trackedValue = DoubleDataType(trackedEventAttributes.jsonPrimitive.double)
        return when (campaignAttributeFilter.operator) {
            SupportedOperator.EQUAL_TO -> trackedValue.isEqualTo(
                campaignAttributeFilter.value!!.jsonPrimitive.double
            )
            SupportedOperator.LESS_THAN -> trackedValue.isLessThan(
                campaignAttributeFilter.value!!.jsonPrimitive.double
            )
            SupportedOperator.GREATER_THAN -> trackedValue.isGreaterThan(
                campaignAttributeFilter.value!!.jsonPrimitive.double
            )
            SupportedOperator.BETWEEN -> {
                if (campaignAttributeFilter.value1 == null) {
                    ConditionLogger.log {
                        "$tag evaluate(): value1 can't be null for between operator"
                    }
                    return false
                }
                // value is passed as the first bound and value1 as the second; how the bounds are
                // ordered and whether they are inclusive is decided by DoubleDataType.isBetween.
                trackedValue.isBetween(
                    campaignAttributeFilter.value!!.jsonPrimitive.double,
                    campaignAttributeFilter.value1!!.jsonPrimitive.double
                )
            }
            SupportedOperator.IN -> {
                // Exact double equality: tracked 5 with filter list [3, 5.0] returns true since
                // both parse to 5.0; when nothing is equal, including an empty list, the loop ends
                // and false is returned.
                for (item in campaignAttributeFilter.value!!.jsonArray) {
                    if (item.jsonPrimitive.double == trackedValue.value) {
                        return true
                    }
                }
                return false
            }
            else -> {
                ConditionLogger.log { "$tag evaluate(): operator not supported" }
                false
            }
        }
    }
}
