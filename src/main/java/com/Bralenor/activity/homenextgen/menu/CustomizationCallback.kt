/*
 * Applies a crust and size choice to one top-level menu item in the adapter's module list and
 * redraws that row. ItemSelectionCallback registers it as the upgrade sheet's dismiss-result
 * listener.
 */
package com.Bralenor.activity.homenextgen.menu

import com.Bralenor.models.MenuItemModel
import com.Bralenor.utils.extension.StringExtensions
import kotlin.jvm.internal.Lambda

internal class CustomizationCallback(private val fragment: NextGenMenuFragment) :
    Lambda<Unit>(1), (Triple<Int, String?, String?>) -> Unit {
    fun applyCustomization(result: Triple<Int, String?, String?>) {
        // result.first = item index, result.second = crustId, result.third = sizeId
        if (result.first < 0) return
        // The cast assumes the module at this index is a MenuItemModel, and any other type throws
        // ClassCastException.
        val item = fragment.requireMenuAdapter().getHomeData().moduleItems[result.first].module as MenuItemModel
        // Blank or null ids leave the current selection in place, so crust and size can each be
        // updated alone.
        if (StringExtensions.isNotBlankString(result.second)) {
            item.selectedCrustId = result.second
        }
        if (StringExtensions.isNotBlankString(result.third)) {
            item.selectedSizeId = result.third
        }
        fragment.requireMenuAdapter().notifyItemChanged(result.first)
    }

    override fun invoke(p1: Triple<Int, String?, String?>) {
        applyCustomization(p1)
    }
}
