/*
 * Decides whether one campaign attribute filter matches the attributes of a tracked event.
 * evaluate looks up the filter's attribute name in the event's JSON object, builds a type-specific
 * evaluator from the filter's data type, and lets it compare the tracked value with the filter.
 * Missing attributes and a missing key are settled here before any evaluator is built. The
 * filter's negate flag is applied here, after the type evaluator returns its result.
 */
package com.moengage.condition.evaluator.internal

import com.moengage.condition.evaluator.ConditionLogger
import com.moengage.condition.evaluator.internal.evaluators.AttributeEvaluator
import com.moengage.condition.evaluator.internal.evaluators.BoolEvaluator
import com.moengage.condition.evaluator.internal.evaluators.DateEvaluator
import com.moengage.condition.evaluator.internal.evaluators.DoubleArrayEvaluator
import com.moengage.condition.evaluator.internal.evaluators.DoubleEvaluator
import com.moengage.condition.evaluator.internal.evaluators.StringArrayEvaluator
import com.moengage.condition.evaluator.internal.evaluators.StringEvaluator
import com.moengage.condition.evaluator.internal.model.CampaignAttributeFilter
import com.moengage.condition.evaluator.internal.model.SupportedDataType
import com.moengage.condition.evaluator.internal.model.SupportedOperator
import kotlinx.serialization.json.JsonObject

internal class FilterConditionEvaluator(
    private val campaignAttributeFilter: CampaignAttributeFilter
) {

    private val logTag = "ConditionEvaluator_FilterConditionEvaluator"
    /**
     * A fresh evaluator is created on every call; the when covers every SupportedDataType, so a
     * new data type needs a new branch here.
     */
    private fun createEvaluator(dataType: SupportedDataType): AttributeEvaluator {
        return when (dataType) {
            SupportedDataType.STRING -> StringEvaluator()
            SupportedDataType.BOOL -> BoolEvaluator()
            SupportedDataType.DOUBLE -> DoubleEvaluator()
            SupportedDataType.ARRAY_STRING -> StringArrayEvaluator()
            SupportedDataType.ARRAY_DOUBLE -> DoubleArrayEvaluator()
            SupportedDataType.DATE -> DateEvaluator()
        }
    }

    fun evaluate(trackedEventAttributes: JsonObject?): Boolean {
        ConditionLogger.log { "$logTag evaluate(): $trackedEventAttributes" }
        // With no attributes at all the result is just negate: a negated filter passes, a plain
        // one fails.
        if (trackedEventAttributes == null) {
            ConditionLogger.log {
                "$logTag evaluate(): tracked attribute filter null with negate ${campaignAttributeFilter.negate}"
            }
            return campaignAttributeFilter.negate
        }
        val trackedValue = trackedEventAttributes[campaignAttributeFilter.attributeName]
        if (trackedValue == null) {
            ConditionLogger.log { "$logTag evaluate(): no value exist for ${campaignAttributeFilter.attributeName}" }
            // Absent key: only a negated EXISTS filter passes, and every other operator fails
            // whether negated or not, so negate is not flipped on this path.
            return campaignAttributeFilter.operator == SupportedOperator.EXISTS && campaignAttributeFilter.negate
        }
        var isFilterSatisfied = false
        // A null data type leaves isFilterSatisfied false, which a negated filter then turns into
        // true.
        campaignAttributeFilter.dataType?.let {
            isFilterSatisfied = createEvaluator(it).evaluate(campaignAttributeFilter, trackedValue)
        }
        ConditionLogger.log {
            "$logTag evaluate(): isFilterSatisfied = $isFilterSatisfied, negate = ${campaignAttributeFilter.negate}"
        }
        // Example: EQUAL_TO matched (true) with negate = true returns false; unmatched with negate
        // = true returns true.
        return if (campaignAttributeFilter.negate) !isFilterSatisfied else isFilterSatisfied
    }
}
