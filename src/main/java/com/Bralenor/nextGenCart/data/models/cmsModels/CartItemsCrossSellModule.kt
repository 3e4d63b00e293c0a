/*
 * Holds cross-sell widget state as a Module: the cross-sell response, filter labels, filtered
 * items, two product lists and the last chosen category's label and position.
 */
package com.Bralenor.nextGenCart.data.models.cmsModels

import com.Bralenor.nextGenCart.data.models.CrossSellResponse
import com.Bralenor.nextGenCart.data.models.FilteredCrossSellResponse
import com.Bralenor.nextGenCart.data.models.Product

/**
 * Every field except itemsTitle is a var, so one instance can be updated in place; both flags
 * start true and the last category label starts empty.
 */
data class CartItemsCrossSellModule(
    val itemsTitle: String? = null,
    var listOfFilters: ArrayList<String>? = null,
    var listOfItemsForFilter: FilteredCrossSellResponse? = null,
    var listOfProducts: List<Product>? = null,
    var listOfProductsForAllType: List<Product>? = null,
    var lastSelectedCategoryLabel: String = "",
    var crossSellResponse: CrossSellResponse? = null,
    var lastSelectedCategoryPosition: Int? = null,
    var showCrossSellWidget: Boolean = true,
    var forceRefreshCrossSell: Boolean = true,
) : Module()
