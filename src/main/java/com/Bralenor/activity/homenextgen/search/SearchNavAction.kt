/*
 * Lists the navigation outcomes of the search screen as a sealed hierarchy, so a `when` over them
 * can be exhaustive. EmptyAction and DismissAction carry no data. Every other action carries a
 * menu item, which is nullable only in ActionSearchIngredientsScroll, along with position and
 * section details for the target screen.
 */
package com.Bralenor.activity.homenextgen.search

import com.Bralenor.models.MenuItemModel

sealed class SearchNavAction {

    object EmptyAction : SearchNavAction()

    object DismissAction : SearchNavAction()

    /**
     * crossSellPos falls back to -1 when it is not given. itemPos is a var, so it can change after
     * creation, and that also changes this data class's equals and hashCode.
     */
    data class NavToNonCustomizableDetailPage(
        var itemPos: Int,
        val product: MenuItemModel,
        val crossSellPos: Int = -1,
        val subCategory: String,
        val sectionName: String,
    ) : SearchNavAction()

    data class NavToCustomization(
        val itemPos: Int,
        val menuItem: MenuItemModel,
        val entryForm: String,
        val sectionName: String,
    ) : SearchNavAction()

    data class NavToCart(
        val itemPos: Int,
        val menuItem: MenuItemModel,
    ) : SearchNavAction()

    data class NavToAddEditPizza(
        val showCustomization: Boolean,
        val itemPos: Int,
        val menuItem: MenuItemModel,
        val sectionName: String?,
        val entryForm: String,
    ) : SearchNavAction()

    /**
     * sectionPos and posWithinSection are Strings here, not Int. actionWidgetType is mutable after
     * creation.
     */
    data class ActionSearchViewMore(
        val menuItem: MenuItemModel,
        val sectionName: String?,
        val sectionPos: String,
        val posWithinSection: String,
        val currentScreenName: String?,
        var actionWidgetType: String,
    ) : SearchNavAction()

    data class ActionSearchIngredientsScroll(
        val menuItem: MenuItemModel?,
        val pos: Int?,
        val scrollSection: String?,
        val currentScreenName: String?,
        val posWithinSection: String,
    ) : SearchNavAction()
}
