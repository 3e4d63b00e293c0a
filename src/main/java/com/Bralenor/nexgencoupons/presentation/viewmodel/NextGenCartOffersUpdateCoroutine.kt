/*
 * Turns a cart offers response into offer modules, keeps the raw response in couponsModel and
 * publishes the modules. It then records where the last module sits in the shared params.
 */
package com.Bralenor.nexgencoupons.presentation.viewmodel

import com.Bralenor.nexgencoupons.data.models.BaseNextGenCouponsModelV2
import com.Bralenor.nexgencoupons.data.models.GenericOfferModuleData
import com.Bralenor.nexgencoupons.presentation.util.CouponModuleBuilder
import com.Bralenor.rest.Resource

internal fun NextGenCouponViewModel.updateNextGenCartOffers(response: Resource<BaseNextGenCouponsModelV2>) {
    nextGenOfferModules =
        CouponModuleBuilder.buildOfferModulesV2(
            response.data,
            nextGenCouponsParams = nextGenCouponsParams,
            showOldTimerLayout = moduleProps?.showOldTimerLayoutOnCouponPage == true
        )

    couponsModel = response.data
    offersLiveData.postValue(nextGenOfferModules)

    // On an empty module list, the earlier lastModulePos and lastOfferWithinCategory stay
    // unchanged.
    if(nextGenOfferModules.isNotEmpty()) {
        val lastModule = nextGenOfferModules[nextGenOfferModules.size - 1]
        nextGenCouponsParams.lastModulePos = lastModule.modulePosition
        val lastModuleData = lastModule.data
        // Only generic offer module data has a list to count; a last module holding 4 offers sets
        // lastOfferWithinCategory to 4.
        if (lastModuleData is GenericOfferModuleData) {
            nextGenCouponsParams.lastOfferWithinCategory = lastModuleData.list.size
        }
    }
}
