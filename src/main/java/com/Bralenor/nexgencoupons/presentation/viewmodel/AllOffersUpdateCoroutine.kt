/*
 * Turns a fetched offers response into offer modules, stores them on the view model and publishes
 * them to offer observers.
 */
package com.Bralenor.nexgencoupons.presentation.viewmodel

import com.Bralenor.nexgencoupons.data.models.BaseNextGenOfferModel
import com.Bralenor.nexgencoupons.presentation.util.CouponModuleBuilder
import com.Bralenor.rest.Resource

internal fun NextGenCouponViewModel.updateAllOffers(response: Resource<BaseNextGenOfferModel>) {
    nextGenOfferModules =
        CouponModuleBuilder.buildOfferModules(
            response.data,
            nextGenCouponsParams = nextGenCouponsParams,
            showOldTimerLayout = moduleProps?.showOldTimerLayoutOnCouponPage == true
        )
    // postValue allows this to run off the main thread, and observers get the same list just
    // stored.
    offersLiveData.postValue(nextGenOfferModules)
}
