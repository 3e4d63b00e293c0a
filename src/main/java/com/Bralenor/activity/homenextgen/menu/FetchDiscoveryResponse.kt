/*
 * Works out which menu category id to request and loads the menu response for it from
 * HomeNextGenRepository. Store flags are checked in a fixed order, and the first enabled one
 * decides where the id comes from.
 */
package com.Bralenor.activity.homenextgen.menu

import com.Bralenor.models.next_gen_home.HomeResponseV2
import com.Bralenor.repository.homenextgen.HomeNextGenRepository
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.extension.isNotBlankString

// Picks the menu category to request, falling back to a default when none is configured
internal suspend fun NextGenMenuViewModel.fetchDiscoveryResponse(): HomeResponseV2 {
    // The Nxg store flag is checked before the dynamic combo flag, and that before the plain menu
    // settings. Each branch puts in its own hard-coded default when its result is empty.
    val categoryId = if (UtilKt.isNxgEnabledForStore()){
        UtilKt.getNxgCategory().orEmpty().ifEmpty {"menu-ngc-apps"}
    } else if (UtilKt.isDynamicComboEnabled()) {
        // The newer field wins only if it passes isNotBlankString and is not "NA" in any case. For
        // example, new = "na" with old = "" gives "menu-dynamic-combo".
        if (UtilKt.dynamicComboMenuCategoryNew.isNotBlankString() && !UtilKt.dynamicComboMenuCategoryNew.equals(
                "NA", ignoreCase = true
            )
        ) {
            UtilKt.dynamicComboMenuCategoryNew
        } else {
            UtilKt.dynamicComboMenuCategory
        }.ifEmpty { "menu-dynamic-combo" }
    } else {
        // Follows the same newer-then-older rule, but uses "menu" when StringUtils.isEmpty reports
        // the chosen value empty.
        if (UtilKt.getMenuCategoryNew().isNotBlankString() && !UtilKt.getMenuCategoryNew().equals(
                "NA", ignoreCase = true
            )
        ) {
            UtilKt.getMenuCategoryNew()
        } else {
            UtilKt.getMenuCategory()
        }.let { if (StringUtils.isEmpty(it)) "menu" else it }
    }
    // This is a suspend call, so the function must run inside a coroutine.
    return HomeNextGenRepository.nextGenHomeFallbackAPI(
        categoryId,
    )
}
