/*
 * Event data for a collection filter action. Every field except screenName defaults to null, and
 * screenName defaults to the collection landing screen.
 */
package com.Bralenor.collections

data class CollectionFilterEventData(
        val category: String? = null,
        val positionWithinSection: String? = null,
        val sectionPosition: String? = null,
        val sectionName: String? = null,
        val collectionSetName: String? = null,
        val collectionCategory: String? = null,
        val collectionFilterEnable: String? = null,
        val userAction: String? = null,
        val screenName: String = "nextgen collection landing screen",
        val previousScreenName: String? = null)
