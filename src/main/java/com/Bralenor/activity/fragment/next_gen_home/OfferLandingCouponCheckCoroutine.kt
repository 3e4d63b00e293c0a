/*
 * Fetches the offer landing model for a selected coupon code through the home repository.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.activity.fragment.next_gen_home.offers.OfferLandingModel
import com.Bralenor.repository.homenextgen.HomeNextGenRepository

suspend fun offerLandingCouponCheckCoroutine(selectedCouponCode: String?): OfferLandingModel {
    // A null coupon code is turned into an empty string before the repository call.
    val selectedCouponCode: kotlin.String = selectedCouponCode ?: ""
    return HomeNextGenRepository.fetchOfferLanding(selectedCouponCode)
}
