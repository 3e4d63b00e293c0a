/*
 * Decides whether a tracked event's JSON attributes satisfy a campaign's JSON filter condition.
 * evaluate combines the results of the condition's filters under its filter_operator. A filter
 * that has its own filter_operator is a nested group sent to evaluateFilters; any other filter is
 * decoded and checked by FilterConditionEvaluator. evaluateFilters calls evaluate back, so the two
 * methods recurse through nested groups.
 */
package com.moengage.condition.evaluator

import com.moengage.condition.evaluator.internal.FilterConditionEvaluator
import com.moengage.condition.evaluator.internal.decodeFromJsonElement
import com.moengage.condition.evaluator.internal.model.CampaignAttributeFilter
import com.moengage.condition.evaluator.internal.model.LogicalOperator
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class ConditionEvaluator {
    private val tag = "ConditionEvaluator_ConditionEvaluator"

    /**
     * Returns true when the condition has no filters key or an empty filter list, and false when
     * any step throws.
     */
    fun evaluate(
        campaignFilterCondition: JsonObject,
        trackedEventAttributes: JsonObject
    ): Boolean {

        ConditionLogger.log {
            "$tag evaluate(): campaignFilterCondition = $campaignFilterCondition, " +
                    "trackedEventAttributes = $trackedEventAttributes"
        }

        try {
            campaignFilterCondition["filters"]?.jsonArray?.let { filters: JsonArray ->
                var result = false
                filters.forEach { element ->
                    val filter = element.jsonObject
                    result = if (filter.containsKey("filter_operator"))
                        evaluateFilters(filter, trackedEventAttributes)
                    else FilterConditionEvaluator(
                        campaignAttributeFilter = decodeFromJsonElement(
                            CampaignAttributeFilter.serializer(),
                            filter
                        )
                    ).evaluate(trackedEventAttributes)

                    // The operator is read from the enclosing condition, so every sibling filter
                    // shares one operator.
                    val operator = campaignFilterCondition["filter_operator"]
                        ?.jsonPrimitive
                        ?.content

                    // OR stops at the first true filter and AND at the first false one; under AND,
                    // results [true, false] return false at the second filter.
                    if (operator == LogicalOperator.OR.value && result) {
                        ConditionLogger.log { "$tag evaluate(): success for OR condition" }
                        return true
                    }
                    if (operator == LogicalOperator.AND.value && !result) {
                        ConditionLogger.log { "$tag evaluate(): Failure for AND condition" }
                        return false
                    }
                }
                ConditionLogger.log { "$tag evaluate(): evaluation success? ${filters.isEmpty() || result}" }
                // With no short-circuit, the answer is the last filter's result: OR with [false,
                // false] gives false and AND with [true, true] gives true. Under any other
                // operator, only the last filter counts.
                return filters.isEmpty() || result
            }
        } catch (throwable: Throwable) {
            ConditionLogger.log(logLevel = LogLevel.ERROR, throwable = throwable) {
                "$tag evaluate(): "
            }
            return false
        }
        ConditionLogger.log { "$tag evaluate(): no campaign filter available" }
        return true
    }

    private fun evaluateFilters(
        campaignFilter: JsonObject,
        trackedEventAttribute: JsonObject
    ): Boolean {

        ConditionLogger.log {
            "$tag evaluateFilters(): campaignFilter = $campaignFilter, " +
                    "trackedEventAttribute = $trackedEventAttribute"
        }

        // data_type points the group at a nested attribute. An "object" value becomes a
        // one-element list, any other value must be a JSON array, and an absent name leaves the
        // list empty.
        if (campaignFilter.containsKey("data_type")) {
            val dataType = campaignFilter["data_type"]?.jsonPrimitive?.content
            val name = campaignFilter["name"]?.jsonPrimitive?.content

            var attributes = JsonArray(emptyList())

            if (trackedEventAttribute.containsKey(name)) {
                if (dataType == "object") {
                    trackedEventAttribute[name]?.jsonObject?.let {
                        attributes = JsonArray(attributes + it)
                    }
                } else {
                    trackedEventAttribute[name]?.jsonArray?.let {
                        attributes = it
                    }
                }
            }

            // The group matches if evaluate succeeds with any one element as the attribute set. An
            // empty list yields false, and a non-object element throws to the caller's catch.
            JsonArray(attributes.toList()).forEach {
                if (evaluate(campaignFilter, it.jsonObject)) {
                    ConditionLogger.log { "$tag evaluateFilters(): success" }
                    return true
                }
            }
            ConditionLogger.log { "$tag evaluateFilters(): failed, no matching attribute" }
            return false
        }

        // Without data_type, the group is a nested condition over the same attributes.
        return evaluate(campaignFilter, trackedEventAttribute)
    }
}
