/*
 * Selects the tab for a category after 100 ms and keeps the activity's loading flag set until 700
 * ms later.
 */
package com.Bralenor.activity.homenextgen.menu

import kotlinx.coroutines.delay

private suspend fun selectCategoryTab(activity: NextGenMenuActivity, category: String) {
    activity.isLoadingTab = true
    delay(100)

    // If no tab exists at the returned index, getTabAt yields null and no tab is selected.
    activity.binding.tlAnchors
        .getTabAt(activity.viewModel.findCategoryIndex(category))
        ?.select()

    delay(700)
    activity.isLoadingTab = false
}
