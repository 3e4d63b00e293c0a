/*
 * Event data for a header button click, with defaults for section position 1, the top bar section
 * name, the click action and the landing screen.
 */
package com.Bralenor.collections

data class CollectionHeaderBtnClickData(
        val category: String? = null,
        val sectionPosition: String? = "1",
        val sectionName: String? = "menu top bar / physical button",
        val collectionSetName: String? = null,
        val collectionCategory: String? = null,
        val userAction: String? = "click",
        val screenName: String = "nextgen collection landing screen",
        val previousScreenName: String? = null)
