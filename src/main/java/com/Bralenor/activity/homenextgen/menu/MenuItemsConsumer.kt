/*
 * Stores each menu item list it receives as the selected products in ComboAnalytics, replacing the
 * list stored before.
 */
package com.Bralenor.activity.homenextgen.menu

import com.Bralenor.dynamiccombo.utils.ComboAnalytics
import com.Bralenor.models.MenuItemModel

internal object MenuItemsConsumer : (ArrayList<MenuItemModel>) -> Unit {
    override fun invoke(value: ArrayList<MenuItemModel>) {
        storeMenuItems(menuItems = value)
    }

    private fun storeMenuItems(menuItems: ArrayList<MenuItemModel>) {
        ComboAnalytics.selectedProducts = (menuItems)
    }
}
