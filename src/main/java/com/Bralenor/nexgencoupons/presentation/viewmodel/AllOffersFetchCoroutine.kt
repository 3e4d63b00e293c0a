/*
 * Fetches all offers from the given URL through the repository with no request headers, returning
 * the repository's resource as is.
 */
package com.Bralenor.nexgencoupons.presentation.viewmodel

import com.Bralenor.nexgencoupons.data.models.BaseNextGenOfferModel
import com.Bralenor.rest.Resource

internal suspend fun NextGenCouponViewModel.fetchAllOffers(url: String): Resource<BaseNextGenOfferModel>? {
    return nextGenCouponsRepo.getAllNexGenOffers(mRequestHeaders = null, url = url)
}
