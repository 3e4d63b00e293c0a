package com.Bralenor.nextGenCart.presentation

import com.Bralenor.nextGenCart.data.models.cmsModels.CartCouponsAndSavingsModule
import com.Bralenor.nextGenCart.data.models.cmsModels.CartPromoBannerModule
import com.Bralenor.nextGenCart.data.models.cmsModels.Module
import com.Bralenor.nextGenCart.events.NextGenCartEventsManager
import com.Bralenor.nextGenCart.presentation.adapter.ModuleAction
import com.Bralenor.rest.ResourceStatus

class NextGenCartViewModel() {
    private suspend fun sendAnalyticEvent(event: CartScreenEvent){
        // Only SendChangePaymentModeEvent is accepted; any other subtype fails the cast with
        // ClassCastException.
        with(event as CartScreenEvent.SendChangePaymentModeEvent){
            eventsManager.changePaymentMode(lastPaymentData,cartSnapshot.paymentOption,cartSnapshot.paymentProvider)
        }
    }

    private suspend fun cartRefresh() {
        cartRepository.resetCart()
    }

    private suspend fun invalidItemsAnalytics() {
        updateCartState(cartSnapshot, isFetchCoupons = true)
        with(currentCartResponse()) {
            if ((this?.inValidItems?.isNotEmpty() == true)) {
                StringBuilder().run {
                    append("IN-")
                    this@with?.inValidItems?.forEach {
                        // Items without a skuId are skipped, and ids are joined with no separator,
                        // so skus "A1" and "B2" give "IN-A1B2".
                        append(it.skuId ?: return@forEach)
                    }
                    eventsManager.sendInValidItems(toString())
                }
            }
        }
        // Only an explicit false sends the event; true or null skips it.
        if (cartSnapshot.isPaymentPending == false) {
            eventsManager.sendPaymentEvent(cartSnapshot.cartToken, cartSnapshot.orderId)
        }
    }

    private suspend fun standAloneBannerUpdate(module: Module) {
        val response = cartRepository.fetchBannerWidget(module.apiUrl!!)
        val promoModuleIndex = cmsModules.indexOfFirst { it is CartPromoBannerModule }
        var enabled = false
        when (response.status) {
            ResourceStatus.SUCCESS -> {
                if (response.data?.topbanner != null) {
                    // Binding needs an existing promo module to replace in place.
                    if (cmsModules.size > 0 && promoModuleIndex >= 0) {
                        val promoBanner = bannerMapper.bindPromoBanner(
                            promoBannerModule = cmsModules[promoModuleIndex] as CartPromoBannerModule,
                            staticDataResponse = response.data,
                            updatedPriceLoading = currentCartResponse(),
                            modules = cmsModules,
                            cartPaymentModel = paymentUIState.value.paymentProviderModel
                        )
                        // The pay button is enabled only when a promo banner was bound here; every
                        // other path writes false below.
                        enabled = true
                        cmsModules[promoModuleIndex] = promoBanner
                    }
                } else {
                    // Flip the flag so the existing banner module gets redrawn
                    (cmsModules[promoModuleIndex] as CartPromoBannerModule).apply {
                        toggleToRefresh = !toggleToRefresh
                    }
                }
                // The offer is applied only when applyOffer is non-null and non-empty and its
                // first entry is visible. The size fallback of 1 is never reached, since null is
                // already excluded.
                if (response.data?.applyOffer != null && (response.data?.applyOffer?.size
                        ?: 1) != 0 && bannerMapper.isBannerVisible(
                        props = response.data?.applyOffer?.get(0)?.props,
                        updatedPriceLoading = currentCartResponse()
                    )
                ) {
                    val couponModule =
                        cmsModules[couponsModuleIndex()] as CartCouponsAndSavingsModule
                    val applyCouponModule = bannerMapper.applyOfferToCoupon(
                        cartCouponsAndSavingsModule = couponModule,
                        data = response.data?.applyOffer!![0],
                        updatedPriceLoading = currentCartResponse(),
                        cartPaymentModel = paymentUIState.value.paymentProviderModel
                    )

                    cmsModules[couponsModuleIndex()] = applyCouponModule
                }
                cartUIState.value = cartUIState.value.copy(
                    modulesList = cmsModules,
                    showShimmerProgress = !cartUIState.value.stateChange,
                    isLoading = false,
                    isPayButtonEnable = enabled
                )
            }
            else -> {}
        }
    }

    private suspend fun couponToggle(event: ModuleAction) {
        eventsManager.sendOptionalCharges(
            true,
            if (couponCodes.isEmpty()) {
                false
            } else {
                couponCodes.contains((event as ModuleAction.OptionalChargesClickApiCall).optionalCalculation.key)
            },
            label = (event as ModuleAction.OptionalChargesClickApiCall).optionalCalculation.label,
            amount = event.optionalCalculation.value
        )
        val keyList = mutableListOf<String>()

        // This toggles the key. With codes ["A","B"], key "B" gives ["A"] and key "C" gives
        // ["A","B","C"]. A null key leaves the list as it was.
        if (couponCodes.contains(event.optionalCalculation.key)) {
            keyList.addAll(couponCodes)
            keyList.remove(event.optionalCalculation.key)
        } else {
            keyList.addAll(couponCodes)
            event.optionalCalculation.key?.let { keyList.add(it) }
        }
        updateCartState(
            couponCodes = keyList,
            refreshAbstractPricing = event.refreshAbstractPricing
        )
    }

    private suspend fun analyticEventReporter(event: CartScreenEvent){
        with(event as CartScreenEvent.SendCrustUpgradeSnackBarCloseEvent){
            NextGenCartEventsManager().sendCrustUpgradeSnackBarClose(true, nudgeText, validItem)
        }
    }
}
