/*
 * Holds a category's menu items for a horizontal product module.
 */
package com.Bralenor.models.next_gen_home

import com.Bralenor.models.MenuItemModel

/**
 * Only menuItems is reassignable and non-null.
 */
data class HorizontalProductsData(
    val categoryName:String? = null,
    val moduleProps: ModuleProps?,
    var menuItems:ArrayList<MenuItemModel>
)
