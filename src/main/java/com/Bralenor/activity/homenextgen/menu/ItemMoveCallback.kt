/*
 * Swaps two menu items in the fragment, then scrolls the product list to the target item,
 * refreshes the videos and, when allowed, requests its cross-sell. ItemSelectionCallback registers
 * it as the upgrade sheet's upgrade-click listener.
 */
package com.Bralenor.activity.homenextgen.menu

import androidx.recyclerview.widget.LinearLayoutManager
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.models.MenuItemModel
import com.Bralenor.utils.UtilKt
import kotlin.jvm.internal.Lambda

internal class ItemMoveCallback(
    private val fragment: NextGenMenuFragment
) : Lambda<Unit>(2), (MenuItemModel, MenuItemModel) -> Unit {

    fun onItemDropped(sourceItem: MenuItemModel, targetItem: MenuItemModel) {
        fragment.updateSwappedItems(sourceItem, targetItem)
        val result =
            fragment.menuViewModel.findProductPosition(
                fragment.moduleItems,
                targetItem.id
            )
        // findProductPosition returns -1 when the target id is not in moduleItems, and then no
        // scroll, video update or cross-sell happens.
        if (result != -1) {
            val scrollManager =
                fragment.binding.rvProducts.layoutManager as LinearLayoutManager
            scrollManager.scrollToPositionWithOffset(result, 10)
            fragment.scrollVideos()
            if (UtilKt.isDsCrossSellEnabled() || targetItem.isItemPizza()) {
                fragment.handleHomePageAction(HomePageAction.PopulateCrossSell(
                        targetItem.id, targetItem.code,
                        result, targetItem.categoryName
                    )
                )
            }
        }
    }

    override fun invoke(p1: MenuItemModel, p2: MenuItemModel) {
        onItemDropped(p1, p2)
    }

}
