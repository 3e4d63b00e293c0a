/*
 * Callback that takes (position, crust id, size id), writes the non-blank ids into the
 * MenuItemModel at that adapter position and redraws that row.
 */
package com.Bralenor.activity.homenextgen.menu

import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.next_gen_home.HomeViewModule
import com.Bralenor.utils.extension.isNotBlankString

/**
 * Applies the chosen crust and size to the menu item at the given position.
 */
internal class CustomizationAction(
    private val fragment: NextGenMenuFragment
) : (kotlin.Triple<Int, String, String>) -> Unit {
    override fun invoke(it: kotlin.Triple<Int, String, String>) {
        // A negative position means there is no row to update; the casts throw if that row is not
        // a HomeViewModule wrapping a MenuItemModel.
        if (it.first >= 0) {
            val menuItemModel =
                (fragment.requireMenuAdapter().getHomeData().moduleItems[it.first] as HomeViewModule).module as MenuItemModel
            // Blank ids keep the current choice, so (3, "", "x") changes only the size of row 3.
            if (it.second.isNotBlankString()) menuItemModel.selectedCrustId = it.second
            if (it.third.isNotBlankString()) menuItemModel.selectedSizeId = it.third
            fragment.requireMenuAdapter().notifyItemChanged(it.first)
        }
    }
}
