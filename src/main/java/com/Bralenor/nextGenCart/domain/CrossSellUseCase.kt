/*
 * Builds a cross-sell response with an added "recently ordered" category. Reordered items become
 * products unless a cart item already has that parent sku id. Each product comes from the
 * cross-sell map when present, or else is converted from the reorder item. The new category is
 * inserted into a copy of the latest response at a configured tab index.
 */
package com.Bralenor.nextGenCart.domain

import com.Bralenor.models.orders.ReorderItemsResponse
import com.Bralenor.nextGenCart.data.models.CrossSellResponse
import com.Bralenor.nextGenCart.data.models.Data
import com.Bralenor.nextGenCart.data.models.Product
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.CartItemsResponse
import com.Bralenor.nextGenCart.data.models.cmsModels.ModuleProps
import com.Bralenor.nextGenCart.repository.CartRepository
import com.Bralenor.nextGenCart.util.toProduct
import com.Bralenor.utils.Util

class CrossSellUseCase (private var cartRepository: CartRepository) {

    suspend fun buildCrossSellWithRecentlyOrdered(
        cartItemsResponse: CartItemsResponse?,
        crossSellModuleProps: ModuleProps?,
        latestCrossSellResponse: CrossSellResponse?,
        reorderItemsResponse: ReorderItemsResponse?,
        crossSellItemsSkuIdHashmap: HashMap<String, Product>?,
    ): CrossSellResponse? {

        // These fallback title and category id are used when the module props or their fields are
        // null.
        val recentlySelectedItemsTitle = crossSellModuleProps?.recentlyOrderedItemsCategoryTitle ?: "Recently Ordered"
        val recentlyOrderedItemsCategoryId = crossSellModuleProps?.recentlyOrderedItemsCategoryId ?: "9999"
        // Without reorder data, the latest response is returned as is and is not copied.
        if(reorderItemsResponse == null){
            return latestCrossSellResponse
        }
        val data: ArrayList<Product> = ArrayList()
        var recentlySelectedTabPosition = 0
        var crossSellRef: CrossSellResponse? = null
        try {
            // Keys are the parent sku ids of both valid and invalid cart items. Only key presence
            // is read, so either kind excludes a reorder item. A missing parent id is stored under
            // the empty key.
            val skuIdMap = HashMap<String?, Boolean>()

            cartItemsResponse?.validItems?.let {
                for (validItem in it) {
                    skuIdMap[validItem.productMetadata?.parentSkuId ?: ""] = true
                }
            }
            cartItemsResponse?.inValidItems?.let {
                for (validItem in it) {
                    skuIdMap[validItem.productMetadata?.parentSkuId ?: ""] = false
                }
            }
            reorderItemsResponse.let { items ->
                for (item in items.items) {
                    if (!skuIdMap.containsKey(item.skuId)) {
                        // A cross-sell product with the same sku id is preferred over converting
                        // the reorder item. A null conversion is skipped.
                        var selectedItem = crossSellItemsSkuIdHashmap?.get(item.skuId)
                        if(selectedItem!=null) {
                            selectedItem?.let { data.add(it) }
                            continue
                        }
                        selectedItem = item.toProduct()
                        if(selectedItem != null) {
                            data.add(selectedItem)
                        }
                    }
                }
            }
            // A missing or non-numeric index gives 0. An index past the end is clamped, so 5 with
            // 3 categories becomes 3, which appends the tab.
            recentlySelectedTabPosition = crossSellModuleProps?.recentlyOrderedTabIndexPosition?.toIntOrNull()
                ?: 0
           val crossSellDataSize = latestCrossSellResponse?.data?.size?:0
            if(crossSellDataSize<recentlySelectedTabPosition){
                recentlySelectedTabPosition = latestCrossSellResponse?.data?.size?:0
            }
        } catch (exception: Exception) {
            // After a failure, the products gathered so far are still used.
            Util.logCrash(exception)
        }
       val recentData = Data(
            categoryId = recentlyOrderedItemsCategoryId,
            categoryLabel = recentlySelectedItemsTitle,
           products = data
        )
        // A new list lets the insert below leave the latest response's list untouched. With no
        // latest response, null is returned.
        crossSellRef = latestCrossSellResponse?.let { it.copy(data = ArrayList(it.data)) }

        // An empty category is never inserted, so the result is then just the copy.
        if(recentData.products.isNotEmpty()){
            val crossSellDataSize = crossSellRef?.data?.size?:0
            if(recentlySelectedTabPosition<= crossSellDataSize){
                crossSellRef?.data?.add(recentlySelectedTabPosition, recentData)
            }
        }
        return crossSellRef
    }


}
