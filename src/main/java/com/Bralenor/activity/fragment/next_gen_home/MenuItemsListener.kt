/*
 * A singleton callback that passes every menu item list it receives, unchanged and even when
 * empty, straight to ComboAnalytics.setSelectedProducts.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.dynamiccombo.utils.ComboAnalytics
import com.Bralenor.models.MenuItemModel

object MenuItemsListener : (ArrayList<MenuItemModel>) -> Unit {
    override fun invoke(menuItemModels: ArrayList<MenuItemModel>) {
        saveMenuItems(menuItemModels)
    }

    private fun saveMenuItems(menuItemModels: ArrayList<MenuItemModel>){
        ComboAnalytics.setSelectedProducts(
            menuItemModels
        )
    }
}
