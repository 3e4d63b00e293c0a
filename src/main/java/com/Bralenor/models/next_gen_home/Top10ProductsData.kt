/*
 * Mutable holder for a product-list module's settings, menu items and a visibility flag.
 */
package com.Bralenor.models.next_gen_home

import com.Bralenor.models.MenuItemModel

/**
 * moduleProps and menuItems have no defaults, so every construction must pass them; hideView
 * starts false.
 */
data class Top10ProductsData(

    var dataHandler:String? = null,

    var alias: String? = null,

    var apiUrl: String? =null,

    var moduleProps: ModuleProps?,

    var menuItems: ArrayList<MenuItemModel>?,

    var hideView: Boolean = false
)
