/*
 * Handles the result of loading cart cross-sell items. On success it stores the response, fills
 * the parent-SKU product map if it is still empty, and rebuilds the cart modules through
 * refreshCartModules. On failure or no network it flips forceRefreshCrossSell on every cross-sell
 * module, then publishes a new cart UI state built from cmsModules, with the shimmer hidden.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.nextGenCart.data.models.cmsModels.CartItemsCrossSellModule
import com.Bralenor.rest.ResourceStatus

internal suspend fun NextGenCartViewModel.fetchCrossSellItemsCoroutine() {
    val result = cartRepository.getCrossSellItems(null, "cart_v2")
    when(result.status){
        ResourceStatus.SUCCESS -> {
            val response = result?.data
            crossSellResponse = response
            // The map is filled only once, so later successful fetches update crossSellResponse
            // but leave existing entries alone. Products with the same parent SKU overwrite one
            // another, and the last one wins. A missing parentSkuId is stored under the
            // empty-string key.
            if (crossSellProductsByParent.isEmpty()) {
                crossSellResponse?.data?.forEach { group ->
                    group.products.forEach { product ->
                        val parentId = product.productMetadata?.parentSkuId.orEmpty()
                        crossSellProductsByParent[parentId] = product
                    }
                }
            }

            //update the cart items
            refreshCartModules()
        }
        // On failure every CartItemsCrossSellModule has its flag flipped, so a module set to false
        // becomes true and one set to true becomes false.
        ResourceStatus.FAILURE -> {
            // Toggle the flag so the cross-sell modules get redrawn
            val list = cmsModules.filterIsInstance<CartItemsCrossSellModule>()
            var index = 0
            val length = list.size
            while (index < length) {
                val nextIndex = index + 1
                val cartItemsCrossSellModule = list[index]
                cartItemsCrossSellModule.forceRefreshCrossSell =
                    !(cartItemsCrossSellModule?.forceRefreshCrossSell ?: false)
                index = nextIndex
            }
            val value = _cartUiState.value
            val cartModulesList = cmsModules
            // Flipping stateChange makes the new state differ from the current one even when the
            // module list and the other fields have not changed.
            val toggledStateChange = !(_cartUiState.value.stateChange)
            val error = result?.error
            _cartUiState.value = value.copy(
                modulesList = cartModulesList,
                errorReason = error?.displayMsg,
                stateChange = toggledStateChange,
                showShimmerProgress = false
            )
        }
        // Unlike the failure branch, this one leaves errorReason untouched and sets
        // noNetworkAvailable to true instead.
        ResourceStatus.NO_NETWORK ->{
            // Toggle the flag so the cross-sell modules get redrawn
            val list = cmsModules.filterIsInstance<CartItemsCrossSellModule>()
            var index = 0
            val length = list.size
            while (index < length) {
                val nextIndex = index + 1
                val cartItemsCrossSellModule = list[index]
                cartItemsCrossSellModule.forceRefreshCrossSell =
                    !(cartItemsCrossSellModule?.forceRefreshCrossSell ?: false)
                index = nextIndex
            }
            val value = _cartUiState.value
            val copy = value.copy(
                modulesList = cmsModules,
                noNetworkAvailable = true,
                stateChange = !_cartUiState.value.stateChange,
                showShimmerProgress = false
            )
            _cartUiState.value = copy
        }
        else -> {}
    }
}
