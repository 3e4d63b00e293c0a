package com.moengage.condition.evaluator.internal.evaluators

import com.moengage.condition.evaluator.internal.model.CampaignAttributeFilter
import kotlinx.serialization.json.JsonElement

/**
 * Checks one attribute filter against the tracked value of that attribute, for one data type.
 */
interface AttributeEvaluator {

    fun evaluate(campaignAttributeFilter: CampaignAttributeFilter, trackedEventAttributes: JsonElement): Boolean
}
