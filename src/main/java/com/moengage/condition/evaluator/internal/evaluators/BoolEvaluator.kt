/*
 * Compares a tracked boolean attribute with a filter's boolean value. Only EQUAL_TO and EXISTS are
 * supported, and any other operator logs and returns false.
 */
package com.moengage.condition.evaluator.internal.evaluators

import com.moengage.condition.evaluator.ConditionLogger
import com.moengage.condition.evaluator.internal.model.CampaignAttributeFilter
import com.moengage.condition.evaluator.internal.model.SupportedOperator
import com.moengage.condition.evaluator.internal.model.datatype.BoolDataValue
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonPrimitive

class BoolEvaluator : AttributeEvaluator {

    private val tag = "ConditionEvaluator_BoolEvaluator"
    override fun evaluate(campaignAttributeFilter: CampaignAttributeFilter, trackedEventAttributes: JsonElement): Boolean {
        ConditionLogger.log { "$tag evaluate(): $trackedEventAttributes" }
        // A filter without a value can only be an existence check, so it passes only for EXISTS.
        if (campaignAttributeFilter.value == null) {
            ConditionLogger.log { "$tag evaluate(): filter value is null" }
            return campaignAttributeFilter.operator == SupportedOperator.EXISTS
        }
        return when (campaignAttributeFilter.operator) {
            SupportedOperator.EQUAL_TO -> {
                // jsonPrimitive.boolean throws when the tracked element is not a primitive holding
                // true or false, and nothing here catches it.
                val trackedValue = BoolDataValue(trackedEventAttributes.jsonPrimitive.boolean)
                trackedValue.isEqualTo(campaignAttributeFilter.value!!.jsonPrimitive.boolean)
            }
            // EXISTS passes without a comparison because FilterConditionEvaluator calls this only
            // after finding the key in the event.
            SupportedOperator.EXISTS -> true
            else -> {
                ConditionLogger.log { "$tag evaluate(): operator not supported" }
                false
            }
        }
    }
}
