/*
 * Evaluates one string attribute filter against a single tracked primitive value. The tracked text
 * is wrapped in a StringDataType with the filter's case setting. Single-value operators compare it
 * with the filter value, and list operators compare it with each array entry. negate and
 * arrayFilterType are not read here.
 */
package com.moengage.condition.evaluator.internal.evaluators

import com.moengage.condition.evaluator.ConditionLogger
import com.moengage.condition.evaluator.internal.model.CampaignAttributeFilter
import com.moengage.condition.evaluator.internal.model.SupportedOperator
import com.moengage.condition.evaluator.internal.model.datatype.StringDataType
import com.moengage.condition.evaluator.internal.normalizeCase
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

internal class StringEvaluator : AttributeEvaluator {

    private val tag = "ConditionEvaluator_StringEvaluator"
    override fun evaluate(campaignAttributeFilter: CampaignAttributeFilter, trackedEventAttributes: JsonElement): Boolean {
        ConditionLogger.log { "$tag evaluate(): $trackedEventAttributes" }
        val isCaseSensitive = campaignAttributeFilter.isCaseSensitive
        // jsonPrimitive throws when the tracked attribute is an array or object, so such a value
        // ends evaluation with an exception rather than false.
        val trackedValue = StringDataType(trackedEventAttributes.jsonPrimitive.content, isCaseSensitive)
        // EXISTS and EMPTY need no filter value; every other operator fails without one.
        when (campaignAttributeFilter.operator) {
            SupportedOperator.EXISTS -> return true
            SupportedOperator.EMPTY -> return trackedValue.isEqualTo("")
            else -> Unit
        }
        val filterValue = campaignAttributeFilter.value ?: run {
            ConditionLogger.log { "$tag evaluate(): filter value is null" }
            return false
        }
        // Filter values are normalised like the tracked value, since StringDataType compares them
        // as passed. IN and the "…InTheFollowing" operators take a JSON array and match any entry.
        val expected = { normalizeCase(filterValue.jsonPrimitive.content, isCaseSensitive) }
        // These are lambdas, so only the branch taken reads value. Reading a scalar value through
        // expectedList, or an array through expected, throws.
        val expectedList = { filterValue.jsonArray.map { normalizeCase(it.jsonPrimitive.content, isCaseSensitive) } }
        return when (campaignAttributeFilter.operator) {
            SupportedOperator.EQUAL_TO -> trackedValue.isEqualTo(expected())
            SupportedOperator.CONTAINS -> trackedValue.contains(expected())
            SupportedOperator.STARTS_WITH -> trackedValue.startsWith(expected())
            SupportedOperator.ENDS_WITH -> trackedValue.endsWith(expected())
            // For IN with value ["a","B"] and case_sensitive false, a tracked "b" matches the
            // second entry. An empty array gives false, since any finds nothing.
            SupportedOperator.IN -> expectedList().any { trackedValue.isEqualTo(it) }
            SupportedOperator.CONTAINS_IN_THE_FOLLOWING -> expectedList().any { trackedValue.contains(it) }
            SupportedOperator.STARTS_WITH_IN_THE_FOLLOWING -> expectedList().any { trackedValue.startsWith(it) }
            SupportedOperator.ENDS_WITH_IN_THE_FOLLOWING -> expectedList().any { trackedValue.endsWith(it) }
            else -> {
                ConditionLogger.log { "$tag evaluate(): operator not supported" }
                false
            }
        }
    }
}
