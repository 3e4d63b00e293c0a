/*
 * Follows the same flow as ItemMoveCallback. It swaps the two items, finds the target's position,
 * scrolls there and refreshes the videos. It then populates cross-sell when the flag is on or the
 * target is a pizza.
 */
package com.Bralenor.activity.homenextgen.menu

import androidx.recyclerview.widget.LinearLayoutManager
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.models.MenuItemModel
import com.Bralenor.utils.UtilKt
import kotlin.jvm.internal.Lambda

internal class ItemMoveCallbackAlt(
    private val fragment: NextGenMenuFragment
) : Lambda<Unit>(2), (MenuItemModel, MenuItemModel) -> Unit {

    fun onItemMoved(sourceItem: MenuItemModel, targetItem: MenuItemModel) {
        fragment.updateSwappedItems(sourceItem, targetItem)
        val idx = fragment.menuViewModel.findProductPosition(
            fragment.moduleItems, targetItem.id)
        // A -1 position means the target id is absent from moduleItems, so the list stays where it
        // is.
        if (idx != -1) {
            val lm = fragment.binding.rvProducts.layoutManager as LinearLayoutManager
            lm.scrollToPositionWithOffset(idx, 10)
            fragment.scrollVideos()
            // Cross-sell gets idx, the position found after updateSwappedItems has already run.
            if (UtilKt.isDsCrossSellEnabled() || targetItem.isItemPizza) {
                fragment.handleHomePageAction(HomePageAction.PopulateCrossSell(
                    targetItem.id, targetItem.code, idx, targetItem.categoryName))
            }
        }
    }

    override fun invoke(originalItem: MenuItemModel, upgradedItem: MenuItemModel) {
        onItemMoved(originalItem, upgradedItem)
    }
}
