package com.Bralenor.activity.homenextgen.menu

import androidx.recyclerview.widget.LinearLayoutManager
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.utils.UtilKt

/**
 * Records a move from the source item to the target item, scrolls the menu to the target
 * and forwards it to the page.
 */
internal class ItemDropAction(
    private val fragment: NextGenMenuFragment
) : (com.Bralenor.models.MenuItemModel, com.Bralenor.models.MenuItemModel) -> Unit {
    override fun invoke(sourceItem: com.Bralenor.models.MenuItemModel, targetItem: com.Bralenor.models.MenuItemModel) {
        // The move is recorded even when the target is not found below.
        fragment.updateSwappedItems(sourceItem, targetItem)
        val moveTo = fragment.menuViewModel.findProductPosition(fragment.moduleItems, targetItem.id)
        // -1 means the target id is absent from moduleItems2, so nothing scrolls and no focus
        // action is sent.
        if (moveTo != -1) {
            (fragment.binding.rvProducts.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(moveTo, 10)
            fragment.scrollVideos()

            // Pizzas are forwarded even when DS cross-sell is disabled.
            if (UtilKt.isDsCrossSellEnabled() || targetItem.isItemPizza)
                fragment.handleHomePageAction(HomePageAction.PopulateCrossSell(targetItem.id, targetItem.code, moveTo, targetItem.categoryName))
        }
    }
}
