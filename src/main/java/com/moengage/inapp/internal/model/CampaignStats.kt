/*
 * Groups lists of reason strings under string keys; the map starts empty and both the map and its
 * lists can be changed in place.
 */
package com.moengage.inapp.internal.model

internal data class CampaignStats(
    val reasons: MutableMap<String, MutableList<String>> = mutableMapOf()
)
