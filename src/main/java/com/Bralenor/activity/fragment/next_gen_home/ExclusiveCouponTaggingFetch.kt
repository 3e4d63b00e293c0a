/*
 * Passes the coupon code straight to HomeNextGenRepository.joinCampaign and returns its result.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.repository.homenextgen.HomeNextGenRepository

internal suspend fun ExclusiveCouponTaggingFetch(couponCode: String) =
    HomeNextGenRepository.joinCampaign(couponCode)
