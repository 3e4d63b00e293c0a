/*
 * Fetches banner data for a module and updates the promo banner. When the first offer qualifies
 * for the selected store, it also updates the coupons module. It then publishes the modules to the
 * UI state. A failed fetch returns before any module or state changes.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.nextGenCart.data.models.cmsModels.CartCouponsAndSavingsModule
import com.Bralenor.nextGenCart.data.models.cmsModels.CartPromoBannerModule
import com.Bralenor.nextGenCart.data.models.cmsModels.Module
import com.Bralenor.rest.ResourceStatus

suspend fun NextGenCartViewModel.CallStandAloneApisCoroutine(module: Module) {
    // apiUrl must be set, because the !! throws when it is null.
    val response = cartItemsRepository.fetchBannerData(module.apiUrl!!)
    if (response.status != ResourceStatus.SUCCESS) return

    if (response.data?.topbanner != null) {
        // The rebuilt promo module replaces the old one in cartModules, and the same object goes
        // to saveAndRefreshPromo.
        val promoModule = bannerUseCase.updatePromoBanner(
            cartModules[promoBannerIndex()] as CartPromoBannerModule,
            response.data,
            selectedStoreId()
        )
        cartModules[promoBannerIndex()] = promoModule
        saveAndRefreshPromo(promoModule)
    } else {
        // Flip the flag so the banner is drawn again
        val promoModule = cartModules[promoBannerIndex()] as CartPromoBannerModule
        promoModule.toggleToRefresh = !promoModule.toggleToRefresh
    }

    // Only the first applyOffer entry is checked. If it does not qualify, the coupons module is
    // left unchanged.
    if (!response.data?.applyOffer.isNullOrEmpty()){
        if (bannerUseCase.canApplyOffer(
                response.data!!.applyOffer?.get(0)?.props,
                selectedStoreId()
            )) {
            cartModules[couponsIndex()] = bannerUseCase.updateCouponsModule(
                cartModules[couponsIndex()] as CartCouponsAndSavingsModule,
                response.data.applyOffer!![0],
                selectedStoreId()
            )
        }
    }

    // Loading, error and address nudge flags are cleared.
    cartUiState.value = cartUiState.value.copy(
        data = cartModules,
        isLoading = false,
        hasItems = cartUiState.value.hasItems(),
        isError = false,
        shouldShowAddressNudge = false
    )
}
