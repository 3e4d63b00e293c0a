/*
 * Serializable pair of an optional variable list and an optional variation, both nullable.
 */
package com.brisaro.xlabs.model

import java.io.Serializable

data class ChildCampaigns(
    val variableList: List<Variable>?,
    val variation: Variation?
):Serializable
