/*
 * Processes menu items and EDV modules in memory: it splits items by product type, sorts copies by
 * discount or price, keeps only modules that hold data, and merges saved customisations and upsell
 * suggestions into items. Every public method catches any Exception and logs it under TAG, so a
 * failure gives an empty or partial result instead of a throw. The context is used only to read
 * customisation details.
 */
package com.Bralenor.edv.domain.usecases

import android.content.Context
import android.text.SpannableStringBuilder
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.modules.product.SpannableCache
import com.Bralenor.database.CustomizedMenuItemORM
import com.Bralenor.edv.data.models.Module
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.next_gen_home.PersonalizedDataItem
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.UtilKt

class NextGenEdvLocalUseCase(private val context: Context) {

    companion object {
        private val TAG: String = NextGenEdvLocalUseCase::class.java.simpleName

    }

    /**
     * True when the module, its data list, or the data of its first entry is null or empty.
     * Entries after the first are not checked.
     */
    private fun hasEmptyModuleData(module: Module?): Boolean {
        return module == null || module.data == null || module.data.isEmpty() || module.data.getOrNull(0)?.data.isNullOrEmpty()
    }

    fun filterPizzaItems(menuItems: ArrayList<MenuItemModel>?): ArrayList<MenuItemModel> {
        val pizzaItems = ArrayList<MenuItemModel>()
        try {
            if (!menuItems.isNullOrEmpty()) {
                for (menuItem in menuItems) {
                    // Product type 1 counts as pizza, and null entries are skipped.
                    // filterNonPizzaItems keeps the rest, so types [1, 2, 1] give two items here
                    // and one there.
                    if (menuItem != null && menuItem.productType == 1) {
                        pizzaItems.add(menuItem)
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.logError(TAG, throwable = e)
        }
        return pizzaItems
    }

    fun sortByHighToLowDiscount(isHighToLow: Boolean, menuItems: ArrayList<MenuItemModel>): ArrayList<MenuItemModel> {
        try {
            // Sorts a copy, so the caller's list keeps its order. Passing true reverses the
            // comparator's order. Any failure returns an empty list.
            val items: MutableList<MenuItemModel> = ArrayList<MenuItemModel>(menuItems)
            items.sortWith(MenuItemModel.SortByHighToLowDiscount())
            if (isHighToLow) items.reverse()
            return ArrayList<MenuItemModel>(items)
        } catch (e: Exception) {
            AppLogger.logError(TAG, throwable = e)
        }
        return ArrayList()
    }

    fun sortByHighToLowPrice(isHighToLow: Boolean, menuItems: ArrayList<MenuItemModel>): ArrayList<MenuItemModel> {
        try {
            // Works like the discount sort, copying, sorting and optionally reversing, but uses
            // the price comparator.
            val items: MutableList<MenuItemModel> = ArrayList<MenuItemModel>(menuItems)
            items.sortWith(MenuItemModel.SortByHighToLowPrice())
            if (isHighToLow) items.reverse()
            return ArrayList<MenuItemModel>(items)
        } catch (e: Exception) {
            AppLogger.logError(TAG, throwable = e)
        }
        return ArrayList()
    }


    fun filterNonPizzaItems(menuItems: ArrayList<MenuItemModel>?): ArrayList<MenuItemModel> {
        val nonPizzaItems = ArrayList<MenuItemModel>()
        try {
            if (!menuItems.isNullOrEmpty()) {
                for (menuItem in menuItems) {
                    if (menuItem != null && menuItem.productType != 1) {
                        nonPizzaItems.add(menuItem)
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.logError(TAG, throwable = e)
        }
        return nonPizzaItems
    }

    fun addModuleIfNotEmpty(module: Module?, edvItemsHash: MutableMap<String?, Module?>) {
        try {
            if (!hasEmptyModuleData(module)) {
                // Modules are keyed by name, so a later module with the same name overwrites the
                // earlier entry. This includes two modules whose name is null.
                edvItemsHash[module?.name] = module
            }
        } catch (e: Exception) {
            AppLogger.logError(TAG, throwable = e)
        }
    }
    fun updateMenuItemsFromCustomizedMenuORM(menuItems: ArrayList<MenuItemModel>?, upSellData: List<PersonalizedDataItem?>?) {
        try {
            if (menuItems != null) {
                for (item in menuItems) {
                    if(item != null) {
                        val customizedItem = CustomizedMenuItemORM.fillCustomizedDetails(context, item, true)
                        if (customizedItem != null) {
                            // Topping fields are copied and the item is marked checked only when
                            // add or replace toppings exist or extra cheese is on. Delete toppings
                            // alone do not cause the copy.
                            val hasToppings = !customizedItem.addToppings.isNullOrEmpty() || !customizedItem.replaceToppings.isNullOrEmpty() || customizedItem.isExtraCheeseAdded
                            if (hasToppings) {
                                item.addToppings = customizedItem.addToppings
                                item.isExtraCheeseAdded = customizedItem.isExtraCheeseAdded
                                item.replaceToppings = customizedItem.replaceToppings
                                item.deleteToppings = customizedItem.deleteToppings
                                item.isChecked = true
                            }
                        }

                        if (item.isCustomizable) {
                            val infoCount = UtilKt.describeToppingChanges(customizedItem!!, MyApplication.getInstance()).first
                            // The first value of the topping description is stored in
                            // SpannableCache, and the item keeps what addSpannable returns.
                            item.toppingInfoCount = SpannableCache.addSpannable(infoCount as SpannableStringBuilder)
                        }
                        if (upSellData != null) {
                            for (upsell in upSellData) {
                                // Each upsell entry whose crust and size ids both match the saved
                                // ones replaces upSellData with its suggestions sorted by
                                // position, so the last match wins.
                                if (upsell?.crustId.equals(customizedItem.selectedCrustId) && upsell?.sizeId.equals(customizedItem.selectedSizeId)) {
                                    item.upSellData = ArrayList()
                                    upsell?.suggestions?.sortedBy { item -> item?.position }?.let {
                                        item.upSellData.addAll(it)
                                    }
                                }
                            }
                        }
                    }
                }
            }

        } catch (e: Exception) {
            // One try covers the whole loop, so an error on one item leaves every later item
            // unprocessed.
            AppLogger.logError(TAG, throwable = e)
        }
    }
}
