package com.Bralenor.customviews.bottom_nav

/**
 * One tab of the home bottom navigation as the server configures it. A tab shows only at the
 * listed stores (comma-separated ids; none means everywhere) and for the listed experiment
 * variations; when it cannot show, the tab named by alternateTabId may take its place.
 */
data class BottomNavItem(
    var tabId: String? = null,
    var title: String? = null,
    var titleColor: String? = null,
    var backgroundColor: String? = null,
    var iconUrl: String? = null,
    var sortOrder: Int? = null,
    var alternateTabId: String? = null,
    var storeIds: String? = null,
    var experimentsJson: String? = null,
    var edvLinksJson: String? = null,
)
