package com.Bralenor.activity.homenextgen.menu

import kotlinx.coroutines.delay

private suspend fun selectCategoryTab(activity: NextGenMenuActivity, category: String) {
    activity.viewModel.setCategoryLoading(true)
    delay(100)

    // An out-of-range position gives a null tab, so nothing is selected.
    activity.binding.tabLayout
        .getTabAt(activity.viewModel.getCategoryPosition(category))
        ?.select()

    delay(700)
    activity.viewModel.setCategoryLoading(false)
}
