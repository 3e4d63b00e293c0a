package com.moengage.condition.evaluator.internal.evaluators

import com.moengage.condition.evaluator.ConditionLogger
import com.moengage.condition.evaluator.internal.model.ArrayFilterType
import com.moengage.condition.evaluator.internal.model.CampaignAttributeFilter
import com.moengage.condition.evaluator.internal.model.SupportedOperator
import com.moengage.condition.evaluator.internal.model.datatype.ArrayStringDataType
import com.moengage.condition.evaluator.internal.model.datatype.StringDataType
import com.moengage.condition.evaluator.internal.normalizeCase
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

internal class StringArrayEvaluator : AttributeEvaluator {

    private val tag = "ConditionEvaluator_StringArrayEvaluator"
    override fun evaluate(campaignAttributeFilter: CampaignAttributeFilter, trackedEventAttributes: JsonElement): Boolean {
        ConditionLogger.log { "$tag evaluate(): $trackedEventAttributes" }
        val isCaseSensitive = campaignAttributeFilter.isCaseSensitive
        // This throws unless the tracked value is an array of primitives.
        val trackedValues = ArrayStringDataType(
            trackedEventAttributes.jsonArray.map { StringDataType(it.jsonPrimitive.content, isCaseSensitive) }
        )
        // EXISTS and EMPTY need no filter value; every other operator fails without one.
        when (campaignAttributeFilter.operator) {
            SupportedOperator.EXISTS -> return true
            SupportedOperator.EMPTY -> return trackedValues.values.isEmpty()
            else -> Unit
        }
        val filterValue = campaignAttributeFilter.value ?: run {
            ConditionLogger.log { "$tag evaluate(): filter value is null" }
            return false
        }
        // As in DoubleArrayEvaluator, an empty tracked array fails before negate is applied.
        if (trackedValues.values.isEmpty()) {
            ConditionLogger.log { "$tag evaluate(): tracked value is empty" }
            return false
        }
        // Negate forces ANY_OF, which the caller's inversion turns into "none match"; a missing
        // arrayFilterType also defaults to ANY_OF.
        val arrayFilterType = campaignAttributeFilter.arrayFilterType?.takeIf {
            !campaignAttributeFilter.negate
        } ?: ArrayFilterType.ANY_OF
        // Filter values are normalised like the tracked values, since StringDataType compares them
        // as passed.
        val expected = { normalizeCase(filterValue.jsonPrimitive.content, isCaseSensitive) }
        val expectedList = { filterValue.jsonArray.map { normalizeCase(it.jsonPrimitive.content, isCaseSensitive) } }
        return when (campaignAttributeFilter.operator) {
            SupportedOperator.EQUAL_TO -> trackedValues.matchesEqualTo(expected(), arrayFilterType)
            SupportedOperator.CONTAINS -> trackedValues.matchesContains(expected(), arrayFilterType)
            SupportedOperator.STARTS_WITH -> trackedValues.matchesStartsWith(expected(), arrayFilterType)
            SupportedOperator.ENDS_WITH -> trackedValues.matchesEndsWith(expected(), arrayFilterType)
            SupportedOperator.IN -> matchesAnyEntry(trackedValues, expectedList(), arrayFilterType) { item, entry ->
                item.isEqualTo(entry)
            }
            SupportedOperator.CONTAINS_IN_THE_FOLLOWING -> matchesAnyEntry(trackedValues, expectedList(), arrayFilterType) { item, entry ->
                item.contains(entry)
            }
            SupportedOperator.STARTS_WITH_IN_THE_FOLLOWING -> matchesAnyEntry(trackedValues, expectedList(), arrayFilterType) { item, entry ->
                item.startsWith(entry)
            }
            SupportedOperator.ENDS_WITH_IN_THE_FOLLOWING -> matchesAnyEntry(trackedValues, expectedList(), arrayFilterType) { item, entry ->
                item.endsWith(entry)
            }
            else -> {
                ConditionLogger.log { "$tag evaluate(): operator not supported" }
                false
            }
        }
    }

    /**
     * An item matches when it matches any entry of the filter's list. ANY_OF returns on the first
     * matching item and ALL_OF on the first item that matches none.
     */
    private fun matchesAnyEntry(
        trackedValues: ArrayStringDataType,
        entries: List<String>,
        arrayFilterType: ArrayFilterType,
        matches: (StringDataType, String) -> Boolean
    ): Boolean {
        for (item in trackedValues.values) {
            if (entries.any { matches(item, it) }) {
                if (arrayFilterType == ArrayFilterType.ANY_OF) return true
            } else {
                if (arrayFilterType == ArrayFilterType.ALL_OF) return false
            }
        }
        return arrayFilterType == ArrayFilterType.ALL_OF
    }
}
