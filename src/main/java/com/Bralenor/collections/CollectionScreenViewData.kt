/*
 * Screen-view event data for the collection landing screen, with userAction defaulting to
 * screenView.
 */
package com.Bralenor.collections

data class CollectionScreenViewData(
        val collectionSetName: String? = null,
        val collectionCategory: String? = null,
        val userAction: String? = "screenView",
        val screenName: String = "nextgen collection landing screen",
        val previousScreenName: String? = null)
