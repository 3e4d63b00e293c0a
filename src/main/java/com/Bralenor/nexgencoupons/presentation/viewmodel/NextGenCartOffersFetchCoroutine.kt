/*
 * Fetches cart offers from the given URL, sending as the body the request parameters built by the
 * use case.
 */
package com.Bralenor.nexgencoupons.presentation.viewmodel

import com.Bralenor.nexgencoupons.data.models.BaseNextGenCouponsModelV2
import com.Bralenor.rest.Resource

internal suspend fun NextGenCouponViewModel.fetchNextGenCartOffers(url: String): Resource<BaseNextGenCouponsModelV2>? {
    val requestBody = nextGenCouponsUseCase.getRequestParams()
    return nextGenCouponsRepo.getAllOffersFromNextGenCart(requestBody, url = url)
}
