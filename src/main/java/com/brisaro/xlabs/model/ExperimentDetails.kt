/*
 * Serializable experiment result with optional variables, an optional variation, and
 * ChildCampaigns entries keyed by string.
 */
package com.brisaro.xlabs.model

import java.io.Serializable

data class ExperimentDetails(
    val variableList: List<Variable>?,
    val variation: Variation?,
    val childCampaignsVariationResponse: Map<String,ChildCampaigns>?
):Serializable
