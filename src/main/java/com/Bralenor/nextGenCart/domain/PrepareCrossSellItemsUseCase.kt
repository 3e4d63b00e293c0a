/*
 * Builds the cart's cross-sell section from the CartItemsCrossSellModule in the CMS module list.
 * It removes recommended products tied to items already in the cart, then writes tabs, the
 * selected tab and product lists onto that module. Cart parent SKUs come from both valid and
 * invalid items, and categories left with no products are dropped. The module object found in the
 * list is changed in place and returned, so its fields stay set in that list between calls.
 */
package com.Bralenor.nextGenCart.domain

import com.Bralenor.nextGenCart.data.models.CrossSellResponse
import com.Bralenor.nextGenCart.data.models.Data
import com.Bralenor.nextGenCart.data.models.FilteredCrossSellResponse
import com.Bralenor.nextGenCart.data.models.Product
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.CartItemsResponse
import com.Bralenor.nextGenCart.data.models.cmsModels.CartItemsCrossSellModule
import com.Bralenor.nextGenCart.data.models.cmsModels.Module

class PrepareCrossSellItemsUseCase {
    fun prepareCrossSellModule(
        modulesList: List<Module>,
        crossSellResponse: CrossSellResponse,
        selectedLabel: String,
        cartApiResponse: CartItemsResponse?
    ): CartItemsCrossSellModule {

        val context = modulesList
        // The list must hold a CartItemsCrossSellModule; when none is present, the cast of null to
        // the non-null type throws.
        val crossSellModule =
            context.firstOrNull { it is CartItemsCrossSellModule } as CartItemsCrossSellModule

        // Drop cross-sell products whose parent SKU is already in the cart
        val filteredCrossSellResponse = cartApiResponse?.let { cartItemsResponse ->
            val cartParentSkuIds = hashMapOf<String, Boolean>()

            // Records parent SKUs of valid items; invalid items are added below too, so either
            // kind hides its matching cross-sell products.
            cartItemsResponse.validItems?.forEach { item ->
                item.productMetadata?.parentSkuId?.let {
                    cartParentSkuIds[it] = true
                }
            }

            cartItemsResponse.inValidItems?.forEach { item ->
                item.productMetadata?.parentSkuId?.let {
                    cartParentSkuIds[it] = true
                }
            }

            val filteredData = mutableListOf<Data>()


            for (category in crossSellResponse.data) {

                val filteredProducts = mutableListOf<Product>()
                for (product in category.products) {
                    // products without a parent SKU are skipped as well
                    val hasParentSkuInCart = product.productMetadata?.parentSkuId?.let { parentSkuId ->
                        cartParentSkuIds[parentSkuId] == true
                    } ?: true

                    if (!hasParentSkuInCart) {
                        filteredProducts.add(product)
                    }
                }

                val filteredCategory = Data(
                    categoryId = category.categoryId,
                    categoryLabel = category.categoryLabel,
                    products = filteredProducts
                )

                // Categories emptied by the filter are left out, so they produce no tab.
                if (filteredProducts.isNotEmpty()) {
                    filteredData.add(filteredCategory)
                }
            }

            FilteredCrossSellResponse(filteredData)

        } ?: FilteredCrossSellResponse(crossSellResponse.data)

        val selectAllText = crossSellModule.moduleProps?.selectAllFilter ?: "All"
        val listOfTabs = arrayListOf(selectAllText)

        // A single category replaces the all-label tab with its own label, e.g. ["Shoes"];
        // otherwise the tabs are the all-label followed by each category, e.g. [selectAllText,
        // "Shoes", "Bags"], or just [selectAllText] when nothing remains.
        if (filteredCrossSellResponse?.data?.size == 1) {
            listOfTabs[0] = filteredCrossSellResponse.data[0].categoryLabel
        } else {
            filteredCrossSellResponse?.let { response ->
                for (j in response.data.indices) {
                    listOfTabs.add(response.data[j].categoryLabel)
                }
            }
        }

        crossSellModule.listOfFilters = listOfTabs

        if (!crossSellModule.listOfFilters.isNullOrEmpty()) {
            // A previous label that is no longer among the tabs resets the selection to the first
            // tab with position 1; otherwise the incoming selectedLabel is stored.
            if (!crossSellModule.listOfFilters!!.contains(crossSellModule.lastSelectedCategoryLabel)) {
                crossSellModule.lastSelectedCategoryLabel = crossSellModule.listOfFilters!![0]
                crossSellModule.lastSelectedCategoryPosition = 1
            } else {
                crossSellModule.lastSelectedCategoryLabel = selectedLabel
            }
        } else {
            crossSellModule.lastSelectedCategoryLabel = selectedLabel
        }

        val allFilteredProducts = mutableListOf<Product>()
        filteredCrossSellResponse?.let { response ->
            for (category in response.data) {
                allFilteredProducts.addAll(category.products)
            }
        }

        val uniqueAllProducts = mutableListOf<Product>()
        // Keeps the first product for each skuId across categories; because the keys are nullable,
        // all products without a skuId collapse into the first such one.
        val seenSkuIds = mutableSetOf<String?>()
        for (product in allFilteredProducts) {
            if (seenSkuIds.add(product.skuId)) {
                uniqueAllProducts.add(product)
            }
        }
        crossSellModule.listOfProductsForAllType = uniqueAllProducts

        // Only an exact match with the all-label shows every product; with a single category the
        // only tab is that category's label, so selecting it takes the else branch.
        if (selectedLabel == selectAllText) {
            crossSellModule.listOfProducts = uniqueAllProducts
            crossSellModule.listOfItemsForFilter = filteredCrossSellResponse
        } else {
            val filterCategory = filteredCrossSellResponse.data.filter { category ->
                category.categoryLabel == selectedLabel
            }

            if (uniqueAllProducts.isEmpty()) {
                crossSellModule.listOfProducts = uniqueAllProducts
                crossSellModule.listOfItemsForFilter = filteredCrossSellResponse
            } else {
                // A label that matches no category, or a category with no products, falls back to
                // all unique products; when several categories share the label, only the first is
                // used.
                if (filterCategory.isEmpty() || filterCategory[0].products.isEmpty()) {
                    crossSellModule.listOfProducts = uniqueAllProducts
                } else {
                    crossSellModule.listOfProducts = filterCategory[0].products
                }
                crossSellModule.listOfItemsForFilter = filteredCrossSellResponse
            }
        }
        return crossSellModule
    }
}
